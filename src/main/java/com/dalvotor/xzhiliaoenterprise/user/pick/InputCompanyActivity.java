/*
 * Shows the company-name screen. The caller's city code rides in the intent extra "code" and goes
 * to PickViewModel, which searches companies in that city and returns the choice as the "company"
 * result extra.
 */
package com.dalvotor.xzhiliaoenterprise.user.pick;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import com.dalvotor.xzhiliaoenterprise.R;
import com.dalvotor.xzhiliaoenterprise.base.ToolbarActivity;
import com.dalvotor.xzhiliaoenterprise.databinding.ActivityInputCompanyBinding;

public class InputCompanyActivity extends ToolbarActivity {

    public static final void start(Fragment fragment, String cityCode, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), InputCompanyActivity.class);
        intent.putExtra("code", cityCode);
        // Started through the fragment, so the result comes back to that fragment's
        // onActivityResult with requestCode.
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("企业名称");
        ActivityInputCompanyBinding binding = addContentBinding(R.layout.activity_input_company);
        binding.setViewModel(new PickViewModel(this, getIntent().getStringExtra("code")));
    }
}
