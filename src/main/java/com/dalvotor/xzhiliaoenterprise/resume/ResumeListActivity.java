/*
 * Screen of recommended resumes, with a filter menu item that toggles a position picker fragment.
 * Picking a position closes the picker, stores the id in ResumeListViewModel and reloads the list.
 */
package com.dalvotor.xzhiliaoenterprise.resume;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.dalvotor.xzhiliaoenterprise.R;
import com.dalvotor.xzhiliaoenterprise.databinding.ActivityResumeListBinding;
import com.dalvotor.xzhiliaoenterprise.base.ToolbarActivity;

/**
 * 简历推荐
 */
public class ResumeListActivity extends ToolbarActivity implements ResumePositionsFragment.PositionSelectListener {
    private ResumeListViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("全部推荐");

        ActivityResumeListBinding binding = addContentBinding(R.layout.activity_resume_list);
        viewModel = new ResumeListViewModel(this);
        binding.setViewModel(viewModel);

        viewModel.refresh();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.resume, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_filter) {
            // Works as a toggle. If the picker is already attached, popping the back stack closes
            // it; otherwise the view model opens it.
            if (viewModel.fragment.get() != null && viewModel.fragment.get().isAdded()) {
                getFragmentManager().popBackStack();
            } else {
                viewModel.openPositionPicker();
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPositionSelected(String id) {
        // Closes the picker first, then sets the filter before refreshing, so the reload uses the
        // chosen id.
        getFragmentManager().popBackStack();
        viewModel.setPositionId(id);
        viewModel.refresh();
    }
}
