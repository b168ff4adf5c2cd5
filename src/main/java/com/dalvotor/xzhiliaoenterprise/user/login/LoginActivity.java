/*
 * Builds the login screen and connects the forgot-password link to the same view model as the
 * bound form.
 */
package com.dalvotor.xzhiliaoenterprise.user.login;

import android.os.Bundle;
import android.view.View;

import com.dalvotor.xzhiliaoenterprise.R;
import com.dalvotor.xzhiliaoenterprise.base.ToolbarActivity;
import com.dalvotor.xzhiliaoenterprise.databinding.ActivityLogInBinding;

/**
 * Hosts the login form; validation, the request and opening the next screen live in
 * LoginViewModel.
 */
public class LoginActivity extends ToolbarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("登录");
        ActivityLogInBinding binding = addContentBinding(R.layout.activity_log_in);
        // Declared final so the anonymous click listener below can capture it; one instance serves
        // both the binding and the link.
        final LoginViewModel viewModel = new LoginViewModel(this);
        binding.setViewModel(viewModel);
        // Wired by hand rather than through the layout binding; onClick passes the clicked view
        // on.
        findViewById(R.id.forgot_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.openForgotPassword(v);
            }
        });
    }
}
