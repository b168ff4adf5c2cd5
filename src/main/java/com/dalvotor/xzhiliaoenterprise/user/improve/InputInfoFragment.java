/*
 * A single-field editor page. newInstance stores the current value and field type in arguments,
 * onCreate reads them back, and onCreateView binds them to an InputInfoViewModel. The host
 * activity must implement InputResultListener. Both onAttach overloads cast the host to it, and
 * onInputConfirmed returns the edited content with the same type.
 */
package com.dalvotor.xzhiliaoenterprise.user.improve;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvotor.xzhiliaoenterprise.R;
import com.dalvotor.xzhiliaoenterprise.base.BaseFragment;
import com.dalvotor.xzhiliaoenterprise.databinding.FragmentInputInfoBinding;

public class InputInfoFragment extends BaseFragment {
    private String content;
    /**
     * One of InputInfoViewModel's TYPE_ constants. It is passed back unchanged so the host can map
     * it to a field key.
     */
    private int type;

    public interface InputResultListener {
        void onInputConfirmed(String content, int type);
    }

    /**
     * Set in onAttach. It is public, so other code, such as the view model, can reach it.
     */
    public InputResultListener listener;

    public static InputInfoFragment newInstance(String content, int type) {
        Bundle args = new Bundle();
        args.putString("content", content);
        args.putInt("type", type);
        InputInfoFragment fragment = new InputInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The values come from the arguments Bundle, which the framework keeps when the fragment
        // is recreated.
        content = getArguments().getString("content");
        type = getArguments().getInt("type");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that does not implement InputResultListener causes a ClassCastException here.
        listener = (InputResultListener) activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = (InputResultListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentInputInfoBinding binding = inflateBinding(container, R.layout.fragment_input_info);
        binding.setViewModel(new InputInfoViewModel(this, content, type));
        // mRootView is inherited from BaseFragment and holds the bound layout's root.
        mRootView = binding.getRoot();
        return mRootView;
    }
}
