/*
 * Backs a single-field edit screen for one company contact or profile item, chosen by an integer
 * type. The constructor loads the incoming value into observable fields and picks the hint,
 * keyboard input type and length limit for that type. submit then checks the trimmed text by type
 * and hands the result and its type to the owning fragment's listener. Telephone values travel as
 * one "area-number" string, split on the way in and joined on the way out.
 */
package com.dalvotor.xzhiliaoenterprise.user.improve;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import com.dalvotor.xzhiliaoenterprise.tools.StringUtils;

public class InputInfoViewModel {

    /**
     * The six type codes are the values callers pass as the constructor's type and that submit
     * branches on; any other value keeps the plain-text defaults and an empty hint.
     */
    public static final int TYPE_CONTACT = 0;
    public static final int TYPE_MOBILE = 1;
    public static final int TYPE_TELEPHONE = 2;
    public static final int TYPE_EMAIL = 3;
    public static final int TYPE_ADDRESS = 4;
    public static final int TYPE_INTRO = 5;

    /**
     * Only filled for the telephone type; it stays empty for every other type.
     */
    public final ObservableField<String> areaCode;
    public final ObservableField<String> inputValue;
    public final ObservableInt type;
    public final ObservableInt inputType;
    public final ObservableBoolean submitEnabled;
    public final ObservableInt maxLength;
    public String hint = "";
    private final InputInfoFragment fragment;

    public InputInfoViewModel(InputInfoFragment fragment, String content, int type) {
        this.fragment = fragment;
        areaCode = new ObservableField<>("");
        inputValue = new ObservableField<>("");
        if (type == InputInfoViewModel.TYPE_TELEPHONE) {
            // Telephone numbers are stored as "areaCode-number"
            if (!TextUtils.isEmpty(content)) {
                // "010-12345678" gives areaCode "010" and inputValue "12345678". With no dash
                // there is one part and both fields stay empty. With extra dashes only the first
                // two parts are kept.
                String[] parts = content.split("-");
                if (parts.length > 1) {
                    areaCode.set(parts[0]);
                    inputValue.set(parts[1]);
                }
            }
        } else {
            inputValue.set(content);
        }
        this.type = new ObservableInt(type);
        inputType = new ObservableInt(InputType.TYPE_CLASS_TEXT);
        submitEnabled = new ObservableBoolean(false);
        // Integer.MAX_VALUE means no practical length limit; the switch below narrows it to 8 for
        // the telephone number and 11 for mobile.
        maxLength = new ObservableInt(Integer.MAX_VALUE);
        switch (type) {
            case TYPE_CONTACT:
                hint = "联系人";
                inputType.set(InputType.TYPE_CLASS_TEXT);
                maxLength.set(Integer.MAX_VALUE);
                break;
            case TYPE_TELEPHONE:
                hint = "电话";
                inputType.set(InputType.TYPE_CLASS_PHONE);
                // The limit of 8 applies to the local number held in inputValue; the area code is
                // a separate field.
                maxLength.set(8);
                break;
            case TYPE_MOBILE:
                hint = "手机";
                inputType.set(InputType.TYPE_CLASS_PHONE);
                maxLength.set(11);
                break;
            case TYPE_EMAIL:
                hint = "电子邮箱";
                inputType.set(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                maxLength.set(Integer.MAX_VALUE);
                break;
            case TYPE_ADDRESS:
                hint = "公司地址";
                inputType.set(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                maxLength.set(Integer.MAX_VALUE);
                break;
            case TYPE_INTRO:
                hint = "公司简介";
                inputType.set(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                maxLength.set(Integer.MAX_VALUE);
                break;
        }
    }

    public TextViewBindingAdapter.AfterTextChanged getTextWatcher() {
        return new TextViewBindingAdapter.AfterTextChanged() {

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().length() == 4) {
                    submitEnabled.set(true);
                }
            }
        };
    }

    /**
     * Each branch either shows a toast and returns without notifying the listener, or sets value
     * to the trimmed text; only then is the listener called.
     */
    public void submit(View view) {
        String value;
        if (type.get() == TYPE_TELEPHONE) {
            // The area code needs at least 3 characters and the number at least 7 after trimming,
            // so "010" and "1234567" pass and join to "010-1234567".
            if (areaCode.get().trim().length() < 3) {
                fragment.showToast("请填写正确的区号");
                return;
            }
            if (inputValue.get().trim().length() < 7) {
                fragment.showToast("请填写正确的电话");
                return;
            }
            value = areaCode.get().trim() + "-" + inputValue.get().trim();
        } else if (type.get() == TYPE_EMAIL) {
            if (!StringUtils.isEmail(inputValue.get().trim())) {
                fragment.showToast("请填写正确的邮箱");
                return;
            }
            value = inputValue.get().trim();
        } else if (type.get() == TYPE_MOBILE) {
            // Requires at least 11 trimmed characters; the constructor set maxLength to 11 for
            // this type.
            if (inputValue.get().trim().length() < 11) {
                fragment.showToast("请填写正确的手机号");
                return;
            }
            value = inputValue.get().trim();
        } else {
            // Contact, address, intro and any other type only need non-blank text.
            if (TextUtils.isEmpty(inputValue.get().trim())) {
                fragment.showToast("请填写内容");
                return;
            }
            value = inputValue.get().trim();
        }
        fragment.listener.onInputConfirmed(value, type.get());
    }
}
