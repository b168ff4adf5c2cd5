/*
 * Chooses at launch between the guide pages and Home, using the stored guide flag that
 * GuideViewModel clears when the guide is skipped.
 */
package com.dalvotor.xzhiliaoenterprise.main;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.dalvotor.xzhiliaoenterprise.R;
import com.dalvotor.xzhiliaoenterprise.base.BaseActivity;
import com.dalvotor.xzhiliaoenterprise.databinding.ActivityGuideBinding;
import com.dalvotor.xzhiliaoenterprise.tools.AppPreferences;

/**
 * The launcher. The first start shows the guide pages; once its skip button has been pressed,
 * starts go straight to Home.
 */
public class GuideActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag stays true until GuideViewModel calls setGuide(false).
        if (!AppPreferences.isGuide()) {
            openActivity(HomeActivity.class);
            finish();
            // Returning here means a finished launcher never inflates the guide layout.
            return;
        }
        ActivityGuideBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_guide);
        // The view model gets the activity so it can open Home and finish the guide.
        binding.setViewModel(new GuideViewModel(this));
    }
}
