/*
 * Builds the feedback screen: sets the toolbar title, inflates the form layout and binds a fresh
 * FeedbackViewModel that does the sending.
 */
package com.dalvotor.xzhiliaoenterprise.more;

import android.os.Bundle;

import com.dalvotor.xzhiliaoenterprise.R;
import com.dalvotor.xzhiliaoenterprise.base.ToolbarActivity;
import com.dalvotor.xzhiliaoenterprise.databinding.ActivityFeedbackBinding;

/**
 * Feedback form: content and contact go to the server, and the screen closes once they are taken.
 */
public class FeedBackActivity extends ToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("意见反馈");

        ActivityFeedbackBinding binding = addContentBinding(R.layout.activity_feedback);
        // The layout's viewModel variable stays null until this call, so its expressions have
        // nothing to bind to before it.
        binding.setViewModel(new FeedbackViewModel(this));
    }
}
