/*
 * Drives the login screen. It prefills the last used account and offers earlier accounts in a
 * dropdown. On login it checks the input and sends the account, password and a derived signature
 * to the user API. On success it stores the session locally before moving to the home screen. The
 * request runs on an I/O thread and its callbacks on the main thread, so the activity calls inside
 * them happen on the UI thread. A failure only hides the loading indicator and shows the error;
 * nothing is stored.
 */
package com.dalvotor.xzhiliaoenterprise.user.login;

import android.databinding.ObservableField;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;

import com.dalvotor.xzhiliaoenterprise.base.BaseActivity;
import com.dalvotor.xzhiliaoenterprise.db.DatabaseProvider;
import com.dalvotor.xzhiliaoenterprise.entity.ReqRet;
import com.dalvotor.xzhiliaoenterprise.main.HomeActivity;
import com.dalvotor.xzhiliaoenterprise.main.WebActivity;
import com.dalvotor.xzhiliaoenterprise.services.BindPushService;
import com.dalvotor.xzhiliaoenterprise.tools.ApiClient;
import com.dalvotor.xzhiliaoenterprise.tools.AppPreferences;
import com.dalvotor.xzhiliaoenterprise.tools.EncryptionUtils;
import com.dalvotor.xzhiliaoenterprise.tools.ResultSubscriber;
import com.dalvotor.xzhiliaoenterprise.tools.StringUtils;
import com.dalvotor.xzhiliaoenterprise.user.UserApi;
import com.dalvotor.xzhiliaoenterprise.user.UserRet;
import com.dalvotor.xzhiliaoenterprise.user.register.RegisterActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginViewModel {

    private final BaseActivity activity;
    public final ObservableField<String> account;
    public final ObservableField<String> password;
    /**
     * Holds a dropdown adapter over the saved accounts as read at construction; accounts added
     * later appear only after a new view model is built.
     */
    public final ObservableField<ArrayAdapter> accountAdapter;

    public LoginViewModel(BaseActivity activity) {
        this.activity = activity;
        account = new ObservableField<>();
        password = new ObservableField<>();
        account.set(AppPreferences.getAccount());

        accountAdapter = new ObservableField<>();
        String[] accounts = AppPreferences.getAccounts().toArray(new String[0]);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this.activity, android.R.layout.simple_spinner_dropdown_item, accounts);
        accountAdapter.set(adapter);
    }

    public void openForgotPassword(View view) {
        WebActivity.startWithTitle(activity, "找回密码", "https://www.recruit-app.example/user/retrieve/pass");
    }

    public void onRegisterClick(View view) {
        activity.openActivity(RegisterActivity.class);
    }

    public void login(View view) {
        // The account must be an email address; TextUtils.isEmpty also covers a null account when
        // none was saved.
        if (TextUtils.isEmpty(account.get()) || !StringUtils.isEmail(account.get())) {
            activity.showToast("请输入正确的邮箱");
            return;
        }
        if (TextUtils.isEmpty(password.get())) {
            activity.showToast("请输入密码");
            return;
        }
        // Both callbacks below dismiss the loading indicator, since either one ends the request.
        activity.showLoading();
        // Request signature: hash(hash(account + password) + salt)
        String hash = EncryptionUtils.encrypt(EncryptionUtils.encrypt(account.get() + password.get()) + "LOGIN_SALT_PLACEHOLDER");
        ApiClient.create(UserApi.class).login(account.get(), password.get(), hash)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultSubscriber<ReqRet<UserRet>>() {

                    @Override
                    public void onSuccess(ReqRet<UserRet> ret) {
                        activity.dismissLoading();
                        // The token and uid are saved and the user row inserted before
                        // HomeActivity opens, so the home screen can read them. finish removes the
                        // login screen from the back stack.
                        BindPushService.start(activity);
                        AppPreferences.setToken(ret.getData().getToken());
                        AppPreferences.setAccount(account.get());
                        // setAccount records the last account for the next prefill; addAccount
                        // adds it to the dropdown list.
                        AppPreferences.addAccount(account.get());
                        AppPreferences.setUid(String.valueOf(ret.getData().getUser().getId()));
                        DatabaseProvider.getDatabase()
                                .insert("user", ret.getData().getUser().contentValues());
                        activity.openActivity(HomeActivity.class);
                        activity.finish();
                    }

                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                        activity.dismissLoading();
                        activity.showError(t);
                    }
                });
    }
}
