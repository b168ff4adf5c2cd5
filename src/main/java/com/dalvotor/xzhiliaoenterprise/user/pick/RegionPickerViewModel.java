/*
 * Holds the fragment the region picker currently shows. showProvinces sets the root province list,
 * and showCities sets a child list scoped to one province code; the bound view reacts to each
 * change of the observable field.
 */
package com.dalvotor.xzhiliaoenterprise.user.pick;

import android.databinding.ObservableField;

import com.dalvotor.xzhiliaoenterprise.base.BaseActivity;
import com.dalvotor.xzhiliaoenterprise.base.BaseFragment;
import com.dalvotor.xzhiliaoenterprise.user.Region;

import java.util.ArrayList;
import java.util.List;

public class RegionPickerViewModel {
    /**
     * Each set replaces the shown fragment; the previous list is not kept.
     */
    public final ObservableField<BaseFragment> fragment;

    private final BaseActivity activity;
    private List<Region> regions;

    public RegionPickerViewModel(BaseActivity activity) {
        this.activity = activity;
        regions = new ArrayList<>();
        fragment = new ObservableField<>();
    }

    public void showProvinces() {
        fragment.set(RegionListFragment.newRootInstance());
    }

    public void showCities(String provinceCode) {
        fragment.set(RegionListFragment.newChildInstance(provinceCode));
    }
}
