/*
 * One page of the position pager, showing positions of a single status. The status string travels
 * in the fragment arguments so it survives recreation, and onCreate reads it before onCreateView
 * builds a PositionListViewModel with it. The view loads page 1 first, then listens for the
 * resubmit and delete broadcasts, and onDestroy removes those listeners.
 */
package com.dalvotor.xzhiliaoenterprise.position;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvotor.xzhiliaoenterprise.R;
import com.dalvotor.xzhiliaoenterprise.databinding.FragmentPositionListBinding;
import com.dalvotor.xzhiliaoenterprise.base.BaseFragment;

public class PositionListFragment extends BaseFragment
{
  private static final String ARG_TYPE = "type";
  private String type;
  private PositionListViewModel viewModel;

  /**
   * type is a position status string; it is sent unchanged as positionStatus in the list request.
   */
  public static PositionListFragment newInstance(String type)
  {
    Bundle args = new Bundle();
    args.putString(ARG_TYPE, type);
    PositionListFragment fragment = new PositionListFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    type = getArguments().getString(ARG_TYPE);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    FragmentPositionListBinding binding = inflateBinding(container,
        R.layout.fragment_position_list);
    // Stored in the inherited mRootView as well as returned.
    mRootView = binding.getRoot();
    viewModel = new PositionListViewModel(this, type);
    binding.setViewModel(viewModel);
    viewModel.refresh();
    // registerReceivers also attaches the empty-state observer to the adapter, so it is paired
    // with unregisterReceivers in onDestroy.
    viewModel.registerReceivers();
    return mRootView;
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();
    viewModel.unregisterReceivers();
  }
}
