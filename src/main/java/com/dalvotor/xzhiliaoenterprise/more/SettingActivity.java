/*
 * Shows the system settings screen and binds a new SettingViewModel for its push sound and
 * vibration switches.
 */
package com.dalvotor.xzhiliaoenterprise.more;

import android.os.Bundle;

import com.dalvotor.xzhiliaoenterprise.R;
import com.dalvotor.xzhiliaoenterprise.base.ToolbarActivity;
import com.dalvotor.xzhiliaoenterprise.databinding.SettingBinding;

public class SettingActivity extends ToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("系统设置");

        SettingBinding binding = addContentBinding(R.layout.activity_setting);
        binding.setViewModel(new SettingViewModel());
    }
}
