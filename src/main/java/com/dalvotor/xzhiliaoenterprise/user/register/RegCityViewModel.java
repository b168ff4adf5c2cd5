/*
 * Backs the city and company-name form. start requests a high-accuracy Baidu location fix, and a
 * fix with a city name is matched by prefix against the local city table to prefill the city and
 * its code. The user can also pick a city and a company in other activities, whose results arrive
 * through the setters. Submit checks the city code and name, sends a registration check with a
 * derived token, and on a not-registered reply hands city, code, name and the picked company's
 * email to the fragment's callback. stop ends location and the pending lookup.
 */
package com.dalvotor.xzhiliaoenterprise.user.register;

import android.content.Intent;
import android.database.Cursor;
import android.databinding.ObservableField;
import android.text.TextUtils;
import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.dalvotor.xzhiliaoenterprise.db.DatabaseProvider;
import com.dalvotor.xzhiliaoenterprise.dialog.BtnDialog;
import com.dalvotor.xzhiliaoenterprise.entity.ReqRet;
import com.dalvotor.xzhiliaoenterprise.tools.ApiClient;
import com.dalvotor.xzhiliaoenterprise.tools.EncryptionUtils;
import com.dalvotor.xzhiliaoenterprise.tools.ResultSubscriber;
import com.dalvotor.xzhiliaoenterprise.user.Company;
import com.dalvotor.xzhiliaoenterprise.user.CompanyCheckRet;
import com.dalvotor.xzhiliaoenterprise.user.UserApi;
import com.dalvotor.xzhiliaoenterprise.user.pick.InputCompanyActivity;
import com.dalvotor.xzhiliaoenterprise.user.pick.SelectRegionActivity;
import com.squareup.sqlbrite.SqlBrite;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

@SuppressWarnings("ResultOfMethodCallIgnored")
public class RegCityViewModel implements BDLocationListener {
    public final ObservableField<String> city;
    public final ObservableField<String> companyName;

    public LocationClient locationClient;
    /**
     * When false, all three click handlers do nothing.
     */
    public boolean enabled = true;

    private final RegCityAndNameFragment fragment;
    /**
     * Null until a company comes back from InputCompanyActivity, and reset to null when the city
     * changes.
     */
    private Company company;
    /**
     * Empty or null until a city is picked or located; it blocks company input and submit.
     */
    private String cityCode;
    /**
     * The city lookup of the latest location fix; the next fix or stop() ends it.
     */
    private Subscription lookupSubscription = Subscriptions.unsubscribed();

    public RegCityViewModel(RegCityAndNameFragment fragment) {
        this.fragment = fragment;
        city = new ObservableField<>();
        city.set("");
        companyName = new ObservableField<>();
        companyName.set("");
    }

    public void start() {
        startLocation();
    }

    private void startLocation() {
        // The client is created here, so stop depends on start having run first.
        locationClient = new LocationClient(fragment.getActivity());
        locationClient.registerLocationListener(this);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // Coordinates come in the bd09ll system; setIsNeedAddress makes the fix carry the city
        // name that onReceiveLocation reads.
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        locationClient.setLocOption(option);

        locationClient.start();
        // Asks for a fix right after starting instead of waiting for the client's own schedule.
        locationClient.requestLocation();
    }

    public void stop() {
        locationClient.stop();
        lookupSubscription.unsubscribe();
    }

    // setter
    public void setCityCode(String code) {
        cityCode = code;
    }

    /**
     * A company is chosen within one city, so a different city clears the company name and the
     * picked company. The same city keeps both.
     */
    public void setCity(String city) {
        // TextUtils.equals handles null, so a first city set while the field holds "" clears the
        // company, which is also empty.
        if (!TextUtils.equals(city, this.city.get())) {
            companyName.set("");
            company = null;
        }
        this.city.set(city);
    }

    public void setCompany(Company company) {
        this.company = company;
    }

    public void setCompanyName(String companyName) {
        this.companyName.set(companyName);
    }

    // action
    public void onSelectCityClick(View view) {
        if (enabled)
            fragment.startActivityForResult(new Intent(fragment.getActivity(), SelectRegionActivity.class), fragment.regionRequestCode);
    }

    public void onInputCompanyClick(View view) {
        if (enabled) {
            // A city is required first, because the company search is scoped to cityCode.
            if (TextUtils.isEmpty(cityCode))
                fragment.showToast("请选择城市");
            else
                InputCompanyActivity.start(fragment, cityCode, fragment.companyRequestCode);
        }
    }

    public void onSubmitClick(View view) {
        if (enabled) {
            if (TextUtils.isEmpty(cityCode))
                fragment.showToast("请选择城市");
            else if (TextUtils.isEmpty(companyName.get().trim()))
                fragment.showToast("请填写企业名称");
            else {
                fragment.showLoading();
                // The token is derived in two passes: for code "101" and name "Acme", it is
                // encrypt("101Acme"), then encrypt of that result with "CHECK_REGISTER_SALT"
                // appended.
                String token = cityCode + companyName.get().trim();
                token = EncryptionUtils.encrypt(token);
                token = EncryptionUtils.encrypt(token + "CHECK_REGISTER_SALT");
                ApiClient.create(UserApi.class).checkCompany(cityCode, companyName.get().trim(), token)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResultSubscriber<ReqRet<CompanyCheckRet>>() {
                            @Override
                            public void onSuccess(ReqRet<CompanyCheckRet> ret) {
                                fragment.hideLoading();
                                // 0 means not yet registered, which moves on to the account step;
                                // any other value shows the already-registered dialog.
                                if (ret.getData().getIsRegisted() == 0)
                                    fragment.callback.submitCityAndName(city.get(), cityCode, companyName.get().trim(), null == company ? "" : company.getEmail());
                                else
                                    new BtnDialog(fragment.getActivity(), "该企业已被注册，您可以直接登录。如有问题请联系客服4000000000或0000-00000000").show();
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                // Loading is hidden on both the success and the error path.
                                fragment.hideLoading();
                                fragment.showError(e);
                            }
                        });

            }
        }
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        if (null != bdLocation && !TextUtils.isEmpty(bdLocation.getCity())) {
            // Removes every "市" from the located name, so the prefix match below compares the bare
            // name: "A市" is looked up as "A%".
            lookupCity(bdLocation.getCity().replace("市", ""));
        }
    }

    @Override
    public void onConnectHotSpotMessage(String s, int i) {

    }

    private void lookupCity(final String city) {
        // A name that is empty after stripping is not looked up.
        if (!TextUtils.isEmpty(city)) {
            // the located city name is bound as a parameter of the prefix match
            lookupSubscription.unsubscribe();
            // Appending "%" makes LIKE a prefix match; the query is live and re-runs whenever the
            // city table changes.
            lookupSubscription = DatabaseProvider.getDatabase().createQuery("city", "SELECT city, code FROM city WHERE city LIKE ?", new String[]{city + "%"})
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1() {
                        @Override
                        public void call(Object o) {
                            handleCursor((SqlBrite.Query) o);
                        }

                        public void handleCursor(SqlBrite.Query query) {
                            Cursor cursor = query.run();
                            // Only the first match is used: column 0 is the city name and column 1
                            // its code. A late fix overwrites a city the user already picked, and,
                            // as a picked city does, a different city clears the company.
                            if (null != cursor && cursor.moveToNext()) {
                                setCity(cursor.getString(0));
                                cityCode = cursor.getString(1);
                            }
                            if (cursor != null)
                                cursor.close();
                        }
                    });
        }
    }
}
