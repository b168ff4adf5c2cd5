/*
 * Checks a password change entered in three bound fields and sends the trimmed old and new
 * passwords to the user API. The checks run in a fixed order and stop at the first failure with a
 * toast, so the user sees one message at a time. On success the screen confirms and closes; on
 * error it stays open with the entered values.
 */
package com.dalvotor.xzhiliaoenterprise.user.password;

import android.databinding.ObservableField;
import android.text.TextUtils;
import android.view.View;

import com.dalvotor.xzhiliaoenterprise.base.BaseActivity;
import com.dalvotor.xzhiliaoenterprise.entity.ReqRet;
import com.dalvotor.xzhiliaoenterprise.tools.ApiClient;
import com.dalvotor.xzhiliaoenterprise.tools.AppPreferences;
import com.dalvotor.xzhiliaoenterprise.tools.ResultSubscriber;
import com.dalvotor.xzhiliaoenterprise.user.UserApi;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AlterPasswordViewModel {
    private final BaseActivity activity;
    /**
     * Prefilled from the saved account for display; submit does not send it.
     */
    public final ObservableField<String> account;
    public final ObservableField<String> oldPassword;
    public final ObservableField<String> newPassword;
    public final ObservableField<String> confirmPassword;

    public AlterPasswordViewModel(BaseActivity activity) {
        this.activity = activity;
        account = new ObservableField<>(AppPreferences.getAccount());
        // The password fields start as "" rather than null, so submit can call trim() before
        // anything is typed.
        oldPassword = new ObservableField<>("");
        newPassword = new ObservableField<>("");
        confirmPassword = new ObservableField<>("");
    }

    public void submit(View view) {
        if (TextUtils.isEmpty(oldPassword.get().trim())) {
            activity.showToast("请输入原始密码");
            return;
        }
        if (TextUtils.isEmpty(newPassword.get().trim())) {
            activity.showToast("请输入新密码");
            return;
        }
        // Length is measured after trimming, so "  abc12  " counts as 5 characters and is
        // rejected.
        if (newPassword.get().trim().length() < 6) {
            activity.showToast("请填写6位以上密码");
            return;
        }
        // The confirmation is compared trimmed, as the new password is, so "abcdef " matches
        // "abcdef ".
        if (TextUtils.isEmpty(confirmPassword.get().trim()) ||
                !confirmPassword.get().trim().equals(newPassword.get().trim())) {
            activity.showToast("您两次输入的密码不同，请重新输入密码");
            return;
        }
        activity.showLoading();
        // Both passwords are sent trimmed, matching the values that were checked.
        ApiClient.create(UserApi.class).alterPassword(oldPassword.get().trim(), newPassword.get().trim())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultSubscriber<ReqRet>() {
                    @Override
                    public void onSuccess(ReqRet ret) {
                        activity.dismissLoading();
                        activity.showToast("修改成功");
                        activity.finish();
                    }

                    @Override
                    public void onError(Throwable t) {
                        activity.dismissLoading();
                        t.printStackTrace();
                        activity.showError(t);
                    }
                });
    }
}
