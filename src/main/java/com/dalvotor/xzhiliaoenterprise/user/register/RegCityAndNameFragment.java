/*
 * First step of registration: a form for the company's city and name, bound to a RegCityViewModel.
 * The picked region and company come back from the picker activities through onActivityResult and
 * are written into the view model. The view model reports the final values to the host's callback.
 * Location work starts in onCreateView and is stopped in onDestroy, which also finishes the host
 * activity.
 */
package com.dalvotor.xzhiliaoenterprise.user.register;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvotor.xzhiliaoenterprise.R;
import com.dalvotor.xzhiliaoenterprise.base.BaseFragment;
import com.dalvotor.xzhiliaoenterprise.databinding.FragmentRegCityNameBinding;
import com.dalvotor.xzhiliaoenterprise.user.Company;
import com.dalvotor.xzhiliaoenterprise.user.Region;

public class RegCityAndNameFragment extends BaseFragment{
    /**
     * Set from the host in onAttach; the view model calls it once the company check passes.
     */
    public RegCityAndNameCallback callback;

    /**
     * Used as switch case labels in onActivityResult, so the two codes must stay distinct
     * constants.
     */
    protected final int regionRequestCode = 0;
    protected final int companyRequestCode = 1;
    private FragmentRegCityNameBinding binding;
    private RegCityViewModel viewModel;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        callback = (RegCityAndNameCallback) activity;
    }

    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        callback = (RegCityAndNameCallback) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater , R.layout.fragment_reg_city_name , container , false);
        // A new view model is created and starts location each time the view is created.
        viewModel = new RegCityViewModel(this);
        binding.setRegisterModel(viewModel);
        viewModel.start();
        mRootView = binding.getRoot();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored; an OK result is assumed to carry the matching extra.
        if (resultCode == Activity.RESULT_OK)
            switch (requestCode) {
                case regionRequestCode:
                    Region region = (Region) data.getSerializableExtra("region");
                    // Choosing a different city clears the company (see RegCityViewModel.setCity).
                    viewModel.setCity(region.getName());
                    viewModel.setCityCode(region.getCode());
                    break;
                case companyRequestCode:
                    Company company = (Company) data.getSerializableExtra("company");
                    // The company object is kept as well as its name, so submit can pass on the
                    // company's email.
                    viewModel.setCompanyName(company.getName());
                    viewModel.setCompany(company);
                    break;
            }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the location client and any pending city lookup before the host is finished.
        viewModel.stop();
        // Destroying this step closes the whole registration screen.
        getActivity().finish();
    }
    /**
     * Implemented by the host activity, which receives the city, city code, company name and
     * company email.
     */
    public interface RegCityAndNameCallback{
        void submitCityAndName(String city , String cityCode , String companyName , String email);
    }
}
