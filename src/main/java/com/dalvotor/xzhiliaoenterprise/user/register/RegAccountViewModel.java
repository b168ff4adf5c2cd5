/*
 * Holds the email, password and confirmation fields bound to the account form. On submit it checks
 * them in a fixed order, shows the first failing message as a toast, and calls fragment.submit
 * only when every check passes.
 */
package com.dalvotor.xzhiliaoenterprise.user.register;

import android.databinding.ObservableField;
import android.text.TextUtils;
import android.view.View;

import com.dalvotor.xzhiliaoenterprise.tools.StringUtils;

public class RegAccountViewModel {
    public final ObservableField<String> email;
    public final ObservableField<String> password;
    public final ObservableField<String> confirmPassword;

    private final RegAccountFragment fragment;

    public RegAccountViewModel(RegAccountFragment fragment) {
        this.fragment = fragment;
        // Fields start as "" so the get().trim() calls in onSubmitClick work before anything is
        // typed.
        email = new ObservableField<>("");
        password = new ObservableField<>("");
        confirmPassword = new ObservableField<>("");
    }

    /**
     * The email is checked trimmed, but the untrimmed value is what gets submitted.
     */
    public void onSubmitClick(View view) {
        if (TextUtils.isEmpty(email.get().trim()))
            fragment.showToast("请填写企业邮箱");
        else if (!StringUtils.isEmail(email.get().trim()))
            fragment.showToast("请填写正确格式的企业邮箱");
        else if (TextUtils.isEmpty(password.get().trim()))
            fragment.showToast("请填写企业密码");
        else if (password.get().length() < 6)
            fragment.showToast("请填写6位以上密码");
        else if (TextUtils.isEmpty(confirmPassword.get().trim()) || !confirmPassword.get().equals(password.get()))
            fragment.showToast("您两次输入的密码不同，请重新输入密码");
        else
            fragment.submit();
    }
}
