/*
 * Screen that lists the user's favourited resumes. It binds a ResumeCollectionViewModel to the
 * layout, starts the first page load, and keeps the model's observer and receiver registered for
 * the activity's lifetime.
 */
package com.dalvotor.xzhiliaoenterprise.resume;

import android.os.Bundle;

import com.dalvotor.xzhiliaoenterprise.R;
import com.dalvotor.xzhiliaoenterprise.databinding.ActivityResumeCollectionBinding;
import com.dalvotor.xzhiliaoenterprise.base.ToolbarActivity;

/**
 * 收藏的简历列表
 */
public class ResumeCollectionActivity extends ToolbarActivity {
    private ResumeCollectionViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("收藏");

        ActivityResumeCollectionBinding binding = addContentBinding(R.layout.activity_resume_collection);
        viewModel = new ResumeCollectionViewModel(this);
        binding.setViewModel(viewModel);
        // The request result is delivered on the main thread only after onCreate returns. So
        // register() below is already in place when the first notifyDataSetChanged fires and empty
        // is computed.
        viewModel.refresh();
        viewModel.register();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with register(). Without it, the local broadcast manager keeps holding the
        // receiver and, through it, the view model and this activity.
        viewModel.unregister();
    }
}
