/*
 * Two-step registration state: the constructor shows the first step, the fragments push their
 * values in through the setters, showAccountStep switches steps and register posts all four
 * values. The setters must run before the step that reads them: showAccountStep reads email at
 * call time, and register sends whatever cityCode, companyName, email and password hold then.
 */
package com.dalvotor.xzhiliaoenterprise.user.register;

import android.databinding.ObservableField;

import com.dalvotor.xzhiliaoenterprise.base.BaseFragment;
import com.dalvotor.xzhiliaoenterprise.entity.ReqRet;
import com.dalvotor.xzhiliaoenterprise.tools.ApiClient;
import com.dalvotor.xzhiliaoenterprise.tools.ResultSubscriber;
import com.dalvotor.xzhiliaoenterprise.user.UserApi;
import com.dalvotor.xzhiliaoenterprise.user.UserRet;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Holds the registration steps shown in RegisterActivity's container: city and company name first
 * (RegCityAndNameFragment), then the account (RegAccountFragment). The values of both steps are
 * kept here until register() sends them.
 */
public class RegisterViewModel {
    /**
     * Setting a new fragment notifies the observers of this field, which is how the shown step
     * switches.
     */
    public final ObservableField<BaseFragment> fragment;

    private final RegisterActivity activity;
    /**
     * The city code of the chosen city, as the server expects it.
     */
    private String cityCode;
    private String companyName;
    /**
     * The account email; step one fills it with the picked company's email, step two with the
     * email typed in.
     */
    private String email;
    private String password;

    public RegisterViewModel(RegisterActivity activity) {
        this.activity = activity;
        fragment = new ObservableField<>();
        // Set here so a first step is present before anything observes the field.
        fragment.set(new RegCityAndNameFragment());
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * The account step opens with the email from step one already filled in.
     */
    public void showAccountStep() {
        // newInstance receives the email as it is right now; later setEmail calls do not reach
        // that fragment.
        fragment.set(RegAccountFragment.newInstance(email));
    }

    /**
     * On success the screen closes and the user is back on the login screen, where the new account
     * can log in. On error it stays open with the fields filled so the user can retry.
     */
    public void register() {
        activity.showLoading();
        // The request runs on an io thread and its results come back on the main thread, so the
        // activity's view calls below run on the UI thread.
        ApiClient.create(UserApi.class).register(email, password, cityCode, companyName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultSubscriber<ReqRet<UserRet>>() {
                    @Override
                    public void onSuccess(ReqRet<UserRet> ret) {
                        // The loading indicator shown before the request is dismissed on both the
                        // success and the error path.
                        activity.dismissLoading();
                        activity.showToast("注册成功");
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
