/*
 * Hosts the change-password form: it sets the title, inflates the data-bound layout under the
 * toolbar and binds a new AlterPasswordViewModel, which does the checks, sends the request and
 * closes the screen.
 */
package com.dalvotor.xzhiliaoenterprise.user.password;

import android.os.Bundle;

import com.dalvotor.xzhiliaoenterprise.R;
import com.dalvotor.xzhiliaoenterprise.base.ToolbarActivity;
import com.dalvotor.xzhiliaoenterprise.databinding.ActivityAlterPasswordBinding;

public class AlterPasswordActivity extends ToolbarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("修改密码");
        ActivityAlterPasswordBinding binding = addContentBinding(R.layout.activity_alter_password);
        binding.setViewModel(new AlterPasswordViewModel(this));
    }
}
