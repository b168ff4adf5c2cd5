package com.dalvotor.xzhiliaoenterprise.resume;

import android.os.Bundle;

import com.dalvotor.xzhiliaoenterprise.R;
import com.dalvotor.xzhiliaoenterprise.databinding.ActivityResumeCollectionBinding;
import com.dalvotor.xzhiliaoenterprise.base.ToolbarActivity;

/**
 * 收藏的简历列表
 */
public class ResumeCollectionActivity extends ToolbarActivity {
    private ResumeCollectionViewModel presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("收藏");

        ActivityResumeCollectionBinding binding = addContentBinding(R.layout.activity_resume_collection);
        presenter = new ResumeCollectionViewModel(this);
        binding.setViewModel(presenter);
        presenter.refresh();
        presenter.register();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unregister();
    }
}
