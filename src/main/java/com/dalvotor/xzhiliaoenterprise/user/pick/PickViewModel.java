/*
 * Drives the company-name screen. The user can type a name and submit it as a new Company holding
 * only that name, or pick a suggestion from the autocomplete list. Suggestions come from search,
 * which the adapter's filter calls off the main thread; it makes a blocking API call for the typed
 * name in the given city. Both paths return the company as the "company" extra with RESULT_OK and
 * close the activity.
 */
package com.dalvotor.xzhiliaoenterprise.user.pick;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableField;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.dalvotor.xzhiliaoenterprise.base.BaseActivity;
import com.dalvotor.xzhiliaoenterprise.entity.ReqRet;
import com.dalvotor.xzhiliaoenterprise.tools.ApiClient;
import com.dalvotor.xzhiliaoenterprise.tools.EncryptionUtils;
import com.dalvotor.xzhiliaoenterprise.user.Company;
import com.dalvotor.xzhiliaoenterprise.user.UserApi;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PickViewModel implements MatchCompanyAdapter.CompanyMatchCallback<Company> {

    private final BaseActivity activity;
    private final String cityCode;
    /**
     * The same list instance backs the adapter, so dropdown positions index straight into it.
     */
    private List<Company> companies;
    public final ObservableField<ArrayAdapter> adapter;
    public final ObservableField<String> name;

    public PickViewModel(BaseActivity activity, String cityCode) {
        this.activity = activity;
        this.cityCode = cityCode;
        adapter = new ObservableField<>();
        companies = new ArrayList<>();
        MatchCompanyAdapter adapter = new MatchCompanyAdapter(this.activity, companies);
        adapter.setCallback(this);
        this.adapter.set(adapter);
        name = new ObservableField<>();
        name.set("");
    }

    public void submitName(View view) {
        if (TextUtils.isEmpty(name.get())) {
            activity.showToast("请填写企业名称");
            return;
        }
        Company company = new Company();
        company.setName(name.get());
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("company", company));
        activity.finish();
    }

    public void onCompanySelected(AdapterView<?> parent, View view, int position, long id) {
        // position refers to the list as last filled by the adapter's publishResults.
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("company", companies.get(position)));
        activity.finish();
    }

    // Runs synchronously on the filter's worker thread
    @Override
    public List<Company> search(String query) {
        ReqRet<List<Company>> ret;
        try {
            // The signature hashes cityCode followed by the current name text, the same two values
            // sent in the request.
            String hash = EncryptionUtils.encrypt(EncryptionUtils.encrypt(cityCode + name.get()) + "SEARCH_SALT_PLACEHOLDER");
            ret = ApiClient.create(UserApi.class).searchCompany(name.get(), cityCode, hash).execute().body();
        } catch (IOException e) {
            e.printStackTrace();
            // A network failure gives an empty list, which the adapter treats as no matches and
            // keeps its previous entries.
            return new ArrayList<>();
        }
        return ret.getData();
    }

    @Override
    public void onSearchFinished() {

    }
}
