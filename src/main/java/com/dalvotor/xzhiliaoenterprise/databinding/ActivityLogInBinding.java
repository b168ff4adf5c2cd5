/*
 * Binds a layout holding two DeleteEditText inputs, a TextView and a Button inside a LinearLayout
 * to a LoginViewModel. The view model's password, account and accountAdapter fields are observed
 * through updateRegistration slots 0 to 2. Their changes, and setViewModel, only set bits in
 * mDirtyFlags and request a rebind. executeBindings then snapshots the bits, reads only the
 * affected values and pushes them into the views. Edits to either input flow back into account or
 * password through two inverse listeners, and taps on the TextView and the Button reach the view
 * model's login and onRegisterClick.
 */
package com.dalvotor.xzhiliaoenterprise.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvotor.xzhiliaoenterprise.user.login.LoginViewModel;
import com.dalvotor.xzhiliaoenterprise.widget.DeleteEditText;

/**
 * mDirtyFlags is the one piece of state shared between the change callbacks and executeBindings,
 * and every access to it takes the lock on this.
 */
public class ActivityLogInBinding extends ViewDataBinding {
    /**
     * No included layouts and no views bound by id alone: mapBindings finds all five views by
     * their binding tags.
     */
    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @SuppressWarnings("unused")
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final DeleteEditText usernameInput;
    @NonNull
    private final DeleteEditText passwordInput;
    @NonNull
    private final TextView loginText;
    @NonNull
    private final Button registerButton;
    // variables
    @Nullable
    private LoginViewModel mViewModel;
    // listeners
    private RegisterClickListener mViewModelRegisterAndroidViewViewOnClickListener;
    private LoginClickListener mViewModelLoginAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener usernameInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.account.get()
            String usernameInputValue = TextViewBindingAdapter.getTextString(usernameInput);
            // viewModel is not null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            LoginViewModel viewModel = mViewModel;
            // viewModel.account != null
            boolean viewModelAccountJavaLangObjectNull = false;
            // viewModel.account
            ObservableField<String> viewModelAccount = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelAccount = viewModel.account;

                viewModelAccountJavaLangObjectNull = (viewModelAccount) != (null);
                if (viewModelAccountJavaLangObjectNull) {




                    viewModelAccount.set(((String) (usernameInputValue)));
                }
            }
        }
    };
    /**
     * Works like the username listener but for passwordInput and viewModel.password, and likewise
     * drops the edit when either is null.
     */
    private InverseBindingListener passwordInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.password.get()
            String passwordInputValue = TextViewBindingAdapter.getTextString(passwordInput);
            // viewModel.password != null
            boolean viewModelPasswordJavaLangObjectNull = false;
            // viewModel is not null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.password
            ObservableField<String> viewModelPassword = null;
            // viewModel
            LoginViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelPassword = viewModel.password;

                viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
                if (viewModelPasswordJavaLangObjectNull) {




                    viewModelPassword.set(((String) (passwordInputValue)));
                }
            }
        }
    };

    /**
     * Holds all ones only until the constructor's invalidateAll replaces it with 0x10; bit
     * meanings are listed in the flag mapping at the end.
     */
    private long mDirtyFlags = -1L;

    public ActivityLogInBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three observable slots: 0 for password, 1 for account and 2 for accountAdapter, matching
        // onFieldChange.
        super(bindingComponent, root, 3);
        // bindings holds the five tagged views in order: root, username input, password input,
        // login text and register button.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.usernameInput = (DeleteEditText) bindings[1];
        this.usernameInput.setTag(null);
        this.passwordInput = (DeleteEditText) bindings[2];
        this.passwordInput.setTag(null);
        this.loginText = (TextView) bindings[3];
        this.loginText.setTag(null);
        this.registerButton = (Button) bindings[4];
        this.registerButton.setTag(null);
        setRootTag(root);
        // The first pass runs with bit 4 alone, which meets every mask in executeBindings, so it
        // reads all fields and attaches both text watchers.
        invalidateAll();
    }

    /**
     * Sets 0x10 outright, because bit 4 is in every mask and any bits it replaces would add
     * nothing.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 1 is handled, and the cast throws ClassCastException for a value that is not a
     * LoginViewModel; other ids return false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 3 makes the next pass re-read all three fields and both click listeners from the new
     * view model; passing null clears them from the views.
     */
    public void setViewModel(@Nullable LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public LoginViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Dispatches by slot. Each handler marks its bit only for a whole-field change (BR._all) and
     * returns whether it did.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onPasswordChanged((ObservableField<String>) object, fieldId);
            case 1 :
                return onAccountChanged((ObservableField<String>) object, fieldId);
            case 2 :
                return onAccountAdapterChanged((ObservableField<ArrayAdapter>) object, fieldId);
        }
        return false;
    }
    /**
     * Example: password.set("abc") leaves the flags at 0x1, which meets only 0x19, so the next
     * pass re-reads password and sets passwordInput's text and nothing else.
     */
    private boolean onPasswordChanged(ObservableField<String> ViewModelPassword, int fieldId) {
        if (fieldId == com.dalvotor.xzhiliaoenterprise.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onAccountChanged(ObservableField<String> ViewModelAccount, int fieldId) {
        if (fieldId == com.dalvotor.xzhiliaoenterprise.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 2 causes accountAdapter to be re-read and setAdapter to be called again on
     * usernameInput.
     */
    private boolean onAccountAdapterChanged(ObservableField<ArrayAdapter> ViewModelAccountAdapter, int fieldId) {
        if (fieldId == com.dalvotor.xzhiliaoenterprise.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each mask pairs one field bit with bit 3 (view model) and bit 4 (all): 0x19 for password,
     * 0x1a for account, 0x1c for accountAdapter and 0x18 for listeners. Example: after
     * setViewModel the flags are 0x8, which meets all four, so every field and both click
     * listeners are refreshed, while the 0x10 watcher block is skipped.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing under the lock means bits set by a change during this pass
        // survive for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel.password.get()
        java.lang.String viewModelPasswordGet = null;
        // viewModel.accountAdapter.get()
        android.widget.ArrayAdapter viewModelAccountAdapterGet = null;
        // viewModel.account.get()
        java.lang.String viewModelAccountGet = null;
        // viewModel::login
        LoginClickListener viewModelLoginAndroidViewViewOnClickListener = null;
        // viewModel::onRegisterClick
        RegisterClickListener viewModelOnRegisterClickAndroidViewViewOnClickListener = null;
        // viewModel
        LoginViewModel viewModel = mViewModel;
        // viewModel.accountAdapter
        ObservableField<ArrayAdapter> viewModelAccountAdapter = null;
        // viewModel.password
        ObservableField<String> viewModelPassword = null;
        // viewModel.account
        ObservableField<String> viewModelAccount = null;


        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x18L) != 0) {

                    // A null view model leaves both listener locals null, so the writes at the end
                    // remove the click listeners from loginText and registerButton.
                    if (viewModel != null) {
                        // read viewModel::onRegisterClick
                        if (mViewModelRegisterAndroidViewViewOnClickListener == null) {
                            mViewModelRegisterAndroidViewViewOnClickListener = new RegisterClickListener();
                        }
                        viewModelOnRegisterClickAndroidViewViewOnClickListener = mViewModelRegisterAndroidViewViewOnClickListener.setValue(viewModel);
                        // read viewModel::login
                        if (mViewModelLoginAndroidViewViewOnClickListener == null) {
                            mViewModelLoginAndroidViewViewOnClickListener = new LoginClickListener();
                        }
                        viewModelLoginAndroidViewViewOnClickListener = mViewModelLoginAndroidViewViewOnClickListener.setValue(viewModel);
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.password
                    viewModelPassword = viewModel.password;
                }
                // Re-registering slot 0 moves observation to the current password field, or drops
                // it when there is none.
                updateRegistration(0, viewModelPassword);


                if (viewModelPassword != null) {
                    // read viewModel.password.get()
                    viewModelPasswordGet = viewModelPassword.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.account
                    viewModelAccount = viewModel.account;
                }
                updateRegistration(1, viewModelAccount);


                if (viewModelAccount != null) {
                    // read viewModel.account.get()
                    viewModelAccountGet = viewModelAccount.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.accountAdapter
                    viewModelAccountAdapter = viewModel.accountAdapter;
                }
                updateRegistration(2, viewModelAccountAdapter);


                if (viewModelAccountAdapter != null) {
                    // read viewModel.accountAdapter.get()
                    viewModelAccountAdapterGet = viewModelAccountAdapter.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1aL) != 0) {

            // The library setText leaves the view alone when the text already matches, so a value
            // that came from the inverse listener is not written back into the box.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.usernameInput, viewModelAccountGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // usernameInput gets the adapter through the project's BindingAdapters.setAdapter,
            // including null when the view model or field is missing.
            com.dalvotor.xzhiliaoenterprise.adapter.BindingAdapters.setAdapter(this.usernameInput, viewModelAccountAdapterGet);
        }
        // Only bit 4 attaches the watchers, so they are set on the first pass and after
        // invalidateAll, not on each view-model swap; the library replaces any watcher it set
        // earlier on the same view.
        if ((dirtyFlags & 0x10L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.usernameInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, usernameInputandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.passwordInput, viewModelPasswordGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Both click listeners are set under the same 0x18 test, so they change together in
            // one pass whenever the view model changes.
            this.loginText.setOnClickListener((viewModelLoginAndroidViewViewOnClickListener));
            this.registerButton.setOnClickListener((viewModelOnRegisterClickAndroidViewViewOnClickListener));
        }
    }
    @NonNull
    public static ActivityLogInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLogInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil and attaches the view to root only when attachToRoot is
        // true.
        return DataBindingUtil.<ActivityLogInBinding>inflate(inflater, com.dalvotor.xzhiliaoenterprise.R.layout.activity_log_in, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLogInBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLogInBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the view is inflated detached and then checked and bound by bind.
        return bind(inflater.inflate(com.dalvotor.xzhiliaoenterprise.R.layout.activity_log_in, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityLogInBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLogInBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose root tag is not this layout's, before the constructor casts its
        // children.
        if (!"layout/activity_log_in_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLogInBinding(bindingComponent, view);
    }

    /**
     * setValue returns null for a null view model, so no listener is attached in that case;
     * onClick relies on value being set, which holds for any instance that setValue returned.
     */
    public static class LoginClickListener implements View.OnClickListener {
        private LoginViewModel value;

        public LoginClickListener setValue(LoginViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            value.login(view);
        }
    }

    /**
     * Follows the same pattern as LoginClickListener, forwarding the registerButton tap to
     * onRegisterClick.
     */
    public static class RegisterClickListener implements View.OnClickListener {
        private LoginViewModel value;

        public RegisterClickListener setValue(LoginViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            value.onRegisterClick(view);
        }
    }
/* flag mapping
    flag 0 (0x1L): viewModel.password
    flag 1 (0x2L): viewModel.account
    flag 2 (0x4L): viewModel.accountAdapter
    flag 3 (0x8L): viewModel
    flag 4 (0x10L): null
flag mapping end*/
}
