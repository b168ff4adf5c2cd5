/*
 * One level of the region picker: the root instance lists provinces and the child instance lists
 * the cities under a province code. Item clicks go to the hosting activity, which must implement
 * RegionSelectListener. A root click asks the host to open the child level; a child click reports
 * the final choice. The view model loads regions each time the view is created, and the fragment
 * cancels that work in onDestroy.
 */
package com.dalvotor.xzhiliaoenterprise.user.pick;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvotor.xzhiliaoenterprise.R;
import com.dalvotor.xzhiliaoenterprise.base.BaseFragment;
import com.dalvotor.xzhiliaoenterprise.databinding.FragmentRegionListBinding;
import com.dalvotor.xzhiliaoenterprise.listener.ItemClickListener;
import com.dalvotor.xzhiliaoenterprise.user.Region;

public class RegionListFragment extends BaseFragment implements ItemClickListener {
    private RegionListViewModel viewModel;
    private RegionSelectListener listener;
    private int regionType;

    /**
     * Type 0 marks the root level; newChildInstance uses type 1 plus the parent code.
     */
    public static final RegionListFragment newRootInstance() {
        Bundle args = new Bundle();
        args.putInt("type", 0);
        RegionListFragment fragment = new RegionListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static final RegionListFragment newChildInstance(String parentCode) {
        Bundle args = new Bundle();
        args.putInt("type", 1);
        args.putString("code", parentCode);
        RegionListFragment fragment = new RegionListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        listener = (RegionSelectListener) activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = (RegionSelectListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Arguments are required; a fragment created without these factories has null arguments
        // here.
        regionType = args.getInt("type");
        viewModel = new RegionListViewModel(this, regionType);
        if (regionType == 1) {
            viewModel.setProvinceCode(args.getString("code"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentRegionListBinding binding = inflateBinding(container, R.layout.fragment_region_list);
        binding.setPickModel(viewModel);
        mRootView = binding.getRoot();
        viewModel.loadRegions();
        return mRootView;
    }

    @Override
    public void onClick(View view, int position) {
        if (regionType == 0) {
            listener.onRegionItemClick(position, viewModel.regions.get(position));
        } else {
            listener.onRegionSelected(viewModel.regions.get(position));
        }
    }

    @Override
    public boolean onLongClick(View view, int position) {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        viewModel.subscription.unsubscribe();
        // Destroying the root level closes the whole picker, since there is no earlier level to go
        // back to.
        if (regionType == 0) {
            getActivity().finish();
        }
    }

    public interface RegionSelectListener {
        void onRegionItemClick(int index, Region region);
        void onRegionSelected(Region region);
    }
}
