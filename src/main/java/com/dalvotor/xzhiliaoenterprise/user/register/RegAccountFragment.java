/*
 * Hosts the account step of registration. newInstance stores an email in the arguments, onCreate
 * copies it into a RegAccountViewModel bound to the form, and once the view model's checks pass,
 * submit hands the email and password to the host activity through RegAccountCallback.
 */
package com.dalvotor.xzhiliaoenterprise.user.register;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvotor.xzhiliaoenterprise.R;
import com.dalvotor.xzhiliaoenterprise.base.BaseFragment;
import com.dalvotor.xzhiliaoenterprise.databinding.FragmentRegAccountBinding;

public class RegAccountFragment extends BaseFragment {

    private RegAccountViewModel viewModel;
    private FragmentRegAccountBinding binding;
    private RegAccountCallback callback;

    /**
     * The email travels in the arguments Bundle, which the framework keeps when it recreates the
     * fragment.
     */
    public static RegAccountFragment newInstance(String email) {
        Bundle args = new Bundle();
        args.putString("email", email);
        RegAccountFragment fragment = new RegAccountFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Both onAttach overloads assign callback, so it is set whichever one the framework calls; a
     * host that does not implement RegAccountCallback fails here with ClassCastException.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        callback = (RegAccountCallback) activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callback = (RegAccountCallback) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new RegAccountViewModel(this);
        // Assumes the arguments were set by newInstance; a fragment built any other way has null
        // arguments here.
        viewModel.email.set(getArguments().getString("email"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_reg_account, container, false);
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    /**
     * Called by the view model only after validation; it passes the raw, untrimmed password.
     */
    public void submit() {
        callback.submitAccount(viewModel.email.get(), viewModel.password.get());
    }

    public interface RegAccountCallback {
        void submitAccount(String email, String password);
    }
}
