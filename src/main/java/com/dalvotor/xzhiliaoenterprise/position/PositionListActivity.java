/*
 * Hosts the position tabs: it sets the title, inflates the pager layout, binds a PositionViewModel
 * to it and starts the user-header query. onDestroy ends that query's subscription.
 */
package com.dalvotor.xzhiliaoenterprise.position;

import android.os.Bundle;

import com.dalvotor.xzhiliaoenterprise.R;
import com.dalvotor.xzhiliaoenterprise.databinding.ActivityPositionListBinding;
import com.dalvotor.xzhiliaoenterprise.base.ToolbarActivity;

public class PositionListActivity extends ToolbarActivity
{
  private PositionViewModel viewModel;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    setTitleText("企业•职位");
    ActivityPositionListBinding binding = addContentBinding(
        R.layout.activity_position_list);
    viewModel = new PositionViewModel(this, binding.viewPager);
    binding.setPosition(viewModel);
    // Must run before onDestroy, because unsubscribe uses the subscription loadUser stores.
    viewModel.loadUser();
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    viewModel.unsubscribe();
  }
}
