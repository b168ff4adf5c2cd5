/*
 * Hosts the two-level region picker and returns the picked region. It starts on provinces. A
 * province click becomes showCities with that province's code, and a city pick is returned as the
 * "region" extra with RESULT_OK before the activity closes.
 */
package com.dalvotor.xzhiliaoenterprise.user.pick;

import android.content.Intent;
import android.os.Bundle;

import com.dalvotor.xzhiliaoenterprise.R;
import com.dalvotor.xzhiliaoenterprise.base.ToolbarActivity;
import com.dalvotor.xzhiliaoenterprise.databinding.ActivitySelectRegionBinding;
import com.dalvotor.xzhiliaoenterprise.user.Region;

public class SelectRegionActivity extends ToolbarActivity implements RegionListFragment.RegionSelectListener {
    private RegionPickerViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("选择地点");

        ActivitySelectRegionBinding binding = addContentBinding(R.layout.activity_select_region);
        viewModel = new RegionPickerViewModel(this);
        binding.setViewModel(viewModel);
        viewModel.showProvinces();
    }

    @Override
    public void onRegionItemClick(int index, Region region) {
        // Only root-level fragments call this; child levels call onRegionSelected.
        viewModel.showCities(region.getCode());
    }

    @Override
    public void onRegionSelected(Region region) {
        setResult(RESULT_OK, new Intent().putExtra("region", region));
        finish();
    }
}
