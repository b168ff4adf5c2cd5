/*
 * Collects feedback text and a contact from two bound fields, checks both, and submits them with
 * the device brand and OS release plus a signature built from the stored account and the contact.
 * A loading indicator covers the request. On success the screen closes; on failure the error is
 * shown and the inputs stay for another try.
 */
package com.dalvotor.xzhiliaoenterprise.more;

import android.databinding.ObservableField;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.dalvotor.xzhiliaoenterprise.base.BaseActivity;
import com.dalvotor.xzhiliaoenterprise.main.AppApi;
import com.dalvotor.xzhiliaoenterprise.tools.ApiClient;
import com.dalvotor.xzhiliaoenterprise.tools.AppPreferences;
import com.dalvotor.xzhiliaoenterprise.tools.EncryptionUtils;
import com.dalvotor.xzhiliaoenterprise.tools.ResultSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FeedbackViewModel {
    private final BaseActivity activity;
    /**
     * Both fields start as empty strings, so trim in onSubmitClick does not meet null in the
     * initial state.
     */
    public ObservableField<String> contact;
    public ObservableField<String> content;

    public FeedbackViewModel(BaseActivity activity) {
        this.activity = activity;
        contact = new ObservableField<>("");
        content = new ObservableField<>("");
    }

    public void onSubmitClick(View v) {
        // Content is checked before contact, so only one prompt shows per tap. Input made only of
        // spaces counts as empty after trim.
        if (TextUtils.isEmpty(content.get().trim())) {
            activity.showToast("请填写您的宝贵意见");
        } else if (TextUtils.isEmpty(contact.get().trim())) {
            activity.showToast("请填写您的联系方式");
        } else {
            activity.showLoading();
            String account = AppPreferences.getAccount();
            // request signature: hash of (hash of account + contact) followed by the salt
            String sign = EncryptionUtils.encrypt(EncryptionUtils.encrypt(account + contact.get().trim()) + "FEEDBACK_SALT_PLACEHOLDER");
            // The trimmed values are sent, the same contact value the signature was built from.
            ApiClient.create(AppApi.class).submitFeedback(contact.get().trim(), content.get().trim(), Build.BRAND, "Android", Build.VERSION.RELEASE, sign, account)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResultSubscriber<String>() {
                        @Override
                        public void onSuccess(String ret) {
                            activity.dismissLoading();
                            activity.showToast("提交成功");
                            activity.finish();
                        }

                        @Override
                        public void onError(Throwable error) {
                            error.printStackTrace();
                            activity.dismissLoading();
                            // The screen stays open with its inputs intact so the user can
                            // resubmit.
                            activity.showError(error);
                        }
                    });
        }
    }
}
