/*
 * Hosts the two-step registration and implements both step callbacks. The city step's results go
 * into RegisterViewModel before it switches to the account step; the account step's email and
 * password are then stored and register is called.
 */
package com.dalvotor.xzhiliaoenterprise.user.register;

import android.os.Bundle;

import com.dalvotor.xzhiliaoenterprise.R;
import com.dalvotor.xzhiliaoenterprise.base.ToolbarActivity;
import com.dalvotor.xzhiliaoenterprise.databinding.ActivityRegBinding;

public class RegisterActivity extends ToolbarActivity implements RegAccountFragment.RegAccountCallback , RegCityAndNameFragment.RegCityAndNameCallback{

    private RegisterViewModel viewModel;
    private ActivityRegBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("注册");
        binding = addContentBinding(R.layout.activity_reg);

        viewModel = new RegisterViewModel(this);
        binding.setPresenter(viewModel);
    }

    @Override
    public void submitCityAndName(String city, String cityCode, String companyName, String email) {
        viewModel.setCompanyName(companyName);
        viewModel.setCityCode(cityCode);
        // Carries the picked company's email (or "") forward, so the account step can be prefilled
        // from it.
        viewModel.setEmail(email);
        viewModel.showAccountStep();
    }

    @Override
    public void submitAccount(String email, String password) {
        // The email from the account form replaces the one stored by the city step.
        viewModel.setEmail(email);
        viewModel.setPassword(password);
        viewModel.register();
    }
}
