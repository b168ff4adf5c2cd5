/*
 * Fragment for picking a position to filter resumes by. It creates a ResumePositionsViewModel
 * seeded with the current position id and reports the choice to its host through
 * PositionSelectListener. The host must implement that interface, because both onAttach overloads
 * cast to it.
 */
package com.dalvotor.xzhiliaoenterprise.resume;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvotor.xzhiliaoenterprise.R;
import com.dalvotor.xzhiliaoenterprise.databinding.FragmentResumePositionBinding;
import com.dalvotor.xzhiliaoenterprise.base.BaseFragment;

public class ResumePositionsFragment extends BaseFragment {
    private ResumePositionsViewModel viewModel;
    public PositionSelectListener listener;

    /**
     * Create the fragment with this factory, not the constructor. onCreate reads the "id"
     * argument, and arguments set here survive when the fragment is recreated.
     */
    public static ResumePositionsFragment newInstance(String positionId) {
        ResumePositionsFragment fragment = new ResumePositionsFragment();
        Bundle args = new Bundle();
        args.putString("id", positionId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ResumePositionsViewModel(this, getArguments().getString("id"));
    }

    /**
     * Older platform versions call the Activity overload and newer ones the Context overload. Both
     * set the same listener, and a host that does not implement the interface causes a
     * ClassCastException.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        listener = (PositionSelectListener) activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = (PositionSelectListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentResumePositionBinding binding = inflateBinding(container, R.layout.fragment_resume_position);
        mRootView = binding.getRoot();
        binding.setViewModel(viewModel);

        // Loading starts each time the view is created, so coming back to the fragment's view
        // reloads its list.
        viewModel.refresh();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public interface PositionSelectListener {
        void onPositionSelected(String id);
    }
}
