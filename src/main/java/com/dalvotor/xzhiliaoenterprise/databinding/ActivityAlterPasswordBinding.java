/*
 * Connects the alter-password screen's views to an AlterPasswordViewModel in both directions. A
 * model change arrives through onFieldChange, which sets a dirty bit and asks for a rebind.
 * executeBindings then takes and clears mDirtyFlags in one locked step, rereads only the fields
 * whose bits are set, registers those observables again and pushes their values into the views.
 * Typing goes the other way: the three text-watcher listeners write each box's text into the
 * matching ObservableField, whose change comes back through executeBindings. The flags are only
 * read and written under the binding's own lock, while the model reads and view updates run
 * outside it.
 */
package com.dalvotor.xzhiliaoenterprise.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binds activity_alter_password. The account is shown read-only; the three EditTexts are two-way
 * bound to the view model's oldPassword, newPassword and confirmPassword fields, and the button
 * calls submit. Dirty bits: 0x1 oldPassword changed, 0x2 newPassword changed, 0x4 confirmPassword
 * changed, 0x8 account changed, 0x10 view model replaced, 0x20 full rebind.
 */
public class ActivityAlterPasswordBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no included layouts and no views found by id alone, so mapBindings finds
        // every view by its binding tag.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mTvAccount;
    @NonNull
    private final android.widget.EditText mEtOldPassword;
    @NonNull
    private final android.widget.EditText mEtNewPassword;
    @NonNull
    private final android.widget.EditText mEtConfirmPassword;
    @NonNull
    private final android.widget.Button mBtnSubmit;
    // variables
    @Nullable
    private com.dalvotor.xzhiliaoenterprise.user.password.AlterPasswordViewModel mViewModel;
    // listeners
    private com.dalvotor.xzhiliaoenterprise.databinding.ActivityAlterPasswordBinding.ViewModelSubmitListener mSubmitListener;
    /**
     * Two-way write-back: copies the old-password box's text into viewModel.oldPassword. It does
     * nothing while the view model or its field is null.
     */
    private android.databinding.InverseBindingListener mOldPasswordChangedListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.oldPassword.get()
            //         is viewModel.oldPassword.set((String) text)
            java.lang.String text = android.databinding.adapters.TextViewBindingAdapter.getTextString(mEtOldPassword);
            // localize variables for thread safety
            // viewModel
            com.dalvotor.xzhiliaoenterprise.user.password.AlterPasswordViewModel viewModel = mViewModel;
            // viewModel.oldPassword
            android.databinding.ObservableField<java.lang.String> viewModelOldPassword = null;

            // While no model is set, typed text is not stored anywhere. The box keeps it until a
            // later pass writes the model's value into the box.
            if (viewModel != null) {
                viewModelOldPassword = viewModel.oldPassword;
                if (viewModelOldPassword != null) {
                    // This notifies slot 0, so the text comes back through executeBindings. There,
                    // TextViewBindingAdapter.setText compares the text with what the box already
                    // shows before writing.
                    viewModelOldPassword.set(((java.lang.String) (text)));
                }
            }
        }
    };
    /**
     * Same write-back as the old-password listener, for newPassword.
     */
    private android.databinding.InverseBindingListener mNewPasswordChangedListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.newPassword.get()
            //         is viewModel.newPassword.set((String) text)
            java.lang.String text = android.databinding.adapters.TextViewBindingAdapter.getTextString(mEtNewPassword);
            // localize variables for thread safety
            // viewModel
            com.dalvotor.xzhiliaoenterprise.user.password.AlterPasswordViewModel viewModel = mViewModel;
            // viewModel.newPassword
            android.databinding.ObservableField<java.lang.String> viewModelNewPassword = null;

            if (viewModel != null) {
                viewModelNewPassword = viewModel.newPassword;
                if (viewModelNewPassword != null) {
                    viewModelNewPassword.set(((java.lang.String) (text)));
                }
            }
        }
    };
    /**
     * Same write-back as the old-password listener, for confirmPassword.
     */
    private android.databinding.InverseBindingListener mConfirmPasswordChangedListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.confirmPassword.get()
            //         is viewModel.confirmPassword.set((String) text)
            java.lang.String text = android.databinding.adapters.TextViewBindingAdapter.getTextString(mEtConfirmPassword);
            // localize variables for thread safety
            // viewModel
            com.dalvotor.xzhiliaoenterprise.user.password.AlterPasswordViewModel viewModel = mViewModel;
            // viewModel.confirmPassword
            android.databinding.ObservableField<java.lang.String> viewModelConfirmPassword = null;

            if (viewModel != null) {
                viewModelConfirmPassword = viewModel.confirmPassword;
                if (viewModelConfirmPassword != null) {
                    viewModelConfirmPassword.set(((java.lang.String) (text)));
                }
            }
        }
    };
    // Dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Called only by bind, and by the inflate overloads through DataBindingUtil, after the root's
     * layout tag has been checked.
     */
    public ActivityAlterPasswordBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 observable slots: 0 oldPassword, 1 newPassword, 2 confirmPassword, 3 account.
        super(bindingComponent, root, 4);
        // Six views by their binding_N tags: root, account text, three EditTexts, then the button.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // A view's binding tag has done its job once the view is found, so each one is cleared.
        this.mboundView0.setTag(null);
        this.mTvAccount = (android.widget.TextView) bindings[1];
        this.mTvAccount.setTag(null);
        this.mEtOldPassword = (android.widget.EditText) bindings[2];
        this.mEtOldPassword.setTag(null);
        this.mEtNewPassword = (android.widget.EditText) bindings[3];
        this.mEtNewPassword.setTag(null);
        this.mEtConfirmPassword = (android.widget.EditText) bindings[4];
        this.mEtConfirmPassword.setTag(null);
        this.mBtnSubmit = (android.widget.Button) bindings[5];
        this.mBtnSubmit.setTag(null);
        // Stores this binding on the root view, so DataBindingUtil.getBinding on that view returns
        // it.
        setRootTag(root);
        // The first pass binds the no-model state and attaches the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are replaced rather than combined with |=, since 0x20 alone already reaches
        // every step of executeBindings.
        synchronized(this) {
                // 0x20 alone enters every branch of executeBindings.
                mDirtyFlags = 0x20L;
        }
        // requestRebind schedules executeBindings for a later frame. A request made while one is
        // already pending adds nothing, so several changes in a row cost a single pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do; executeBindings zeroes the
            // flags when it starts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the view model's variable id, the same one passed to notifyPropertyChanged in
        // setViewModel, as in the other setViewModel bindings. Any other id returns false.
        if (1 == variableId) {
            // A variable of any other type throws ClassCastException here.
            setViewModel((com.dalvotor.xzhiliaoenterprise.user.password.AlterPasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dalvotor.xzhiliaoenterprise.user.password.AlterPasswordViewModel ViewModel) {
        // The field is written before the lock is taken for the flag, so the pass that sees 0x10
        // reads the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 rebinds all four texts and the click listener for the new model, which may be
            // null.
            mDirtyFlags |= 0x10L;
        }
        // Tells observers of this binding that its view model variable changed.
        notifyPropertyChanged(1);
        // If the model is set twice before the pass runs, only the latest one is bound.
        super.requestRebind();
    }
    @Nullable
    public com.dalvotor.xzhiliaoenterprise.user.password.AlterPasswordViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * One instance is reused across view model changes. setValue returns null for a null model, so
     * the button gets no listener rather than one holding null.
     */
    public static class ViewModelSubmitListener implements android.view.View.OnClickListener{
        private com.dalvotor.xzhiliaoenterprise.user.password.AlterPasswordViewModel value;
        /**
         * Called on every pass with 0x10 or 0x20 and a non-null model, so the one instance points
         * at the current model.
         */
        public ViewModelSubmitListener setValue(com.dalvotor.xzhiliaoenterprise.user.password.AlterPasswordViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // This listener is on the button only after a pass with a non-null model, and a null
            // model takes it off, so value is set whenever this runs.
            this.value.submit(view);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration.
        switch (localFieldId) {
            // Slots 0 to 3 are the ones registered by updateRegistration in executeBindings. Any
            // other slot does not belong to this binding and returns false.
            case 0 :
                return onChangeOldPassword((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeNewPassword((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeConfirmPassword((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeAccount((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOldPassword(android.databinding.ObservableField<java.lang.String> viewModelOldPassword, int fieldId) {
        // fieldId 0 means the whole observable changed, which is what ObservableField.set reports.
        if (fieldId == com.dalvotor.xzhiliaoenterprise.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true makes the caller schedule a rebind. Any other fieldId returns false,
            // and the event is dropped.
            return true;
        }
        return false;
    }
    private boolean onChangeNewPassword(android.databinding.ObservableField<java.lang.String> viewModelNewPassword, int fieldId) {
        if (fieldId == com.dalvotor.xzhiliaoenterprise.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConfirmPassword(android.databinding.ObservableField<java.lang.String> viewModelConfirmPassword, int fieldId) {
        if (fieldId == com.dalvotor.xzhiliaoenterprise.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAccount(android.databinding.ObservableField<java.lang.String> viewModelAccount, int fieldId) {
        if (fieldId == com.dalvotor.xzhiliaoenterprise.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs on the main thread, either from the scheduled rebind or at once through
     * executePendingBindings.
     */
    @Override
    protected void executeBindings() {
        // Taking and clearing the flags in one locked step means a change that arrives during this
        // pass sets new bits and gets its own pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        com.dalvotor.xzhiliaoenterprise.user.password.AlterPasswordViewModel viewModel = mViewModel;
        // viewModel.oldPassword
        android.databinding.ObservableField<java.lang.String> viewModelOldPassword = null;
        // viewModel.oldPassword.get()
        java.lang.String viewModelOldPasswordGet = null;
        // viewModel.newPassword
        android.databinding.ObservableField<java.lang.String> viewModelNewPassword = null;
        // viewModel.newPassword.get()
        java.lang.String viewModelNewPasswordGet = null;
        // viewModel.confirmPassword
        android.databinding.ObservableField<java.lang.String> viewModelConfirmPassword = null;
        // viewModel.confirmPassword.get()
        java.lang.String viewModelConfirmPasswordGet = null;
        // viewModel.account
        android.databinding.ObservableField<java.lang.String> viewModelAccount = null;
        // viewModel.account.get()
        java.lang.String viewModelAccountGet = null;
        // viewModel::submit
        ViewModelSubmitListener viewModelSubmit = null;

        // 0x3f covers every bit, so nothing is read from the model when no bit is set.
        if ((dirtyFlags & 0x3fL) != 0) {


                // 0x31 = 0x20 | 0x10 | 0x1: oldPassword is reread on a full rebind, a new model
                // or its own change. 0x32, 0x34 and 0x38 do the same for the other fields.
                if ((dirtyFlags & 0x31L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.oldPassword
                            viewModelOldPassword = viewModel.oldPassword;
                        }
                        // Called even with null, so the field of a replaced model stops being
                        // watched.
                        updateRegistration(0, viewModelOldPassword);


                        // A null field leaves the text null, and setText shows that as an empty
                        // box.
                        if (viewModelOldPassword != null) {
                            // read viewModel.oldPassword.get()
                            viewModelOldPasswordGet = viewModelOldPassword.get();
                        }
                }
                if ((dirtyFlags & 0x32L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.newPassword
                            viewModelNewPassword = viewModel.newPassword;
                        }
                        // Slot 1 matches case 1 in onFieldChange, so newPassword changes set bit
                        // 0x2.
                        updateRegistration(1, viewModelNewPassword);


                        if (viewModelNewPassword != null) {
                            // read viewModel.newPassword.get()
                            viewModelNewPasswordGet = viewModelNewPassword.get();
                        }
                }
                if ((dirtyFlags & 0x34L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.confirmPassword
                            viewModelConfirmPassword = viewModel.confirmPassword;
                        }
                        // Slot 2 matches case 2 in onFieldChange, so confirmPassword changes set
                        // bit 0x4.
                        updateRegistration(2, viewModelConfirmPassword);


                        if (viewModelConfirmPassword != null) {
                            // read viewModel.confirmPassword.get()
                            viewModelConfirmPasswordGet = viewModelConfirmPassword.get();
                        }
                }
                if ((dirtyFlags & 0x38L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.account
                            viewModelAccount = viewModel.account;
                        }
                        // Slot 3 matches case 3 in onFieldChange, so account changes set bit 0x8.
                        updateRegistration(3, viewModelAccount);


                        if (viewModelAccount != null) {
                            // read viewModel.account.get()
                            viewModelAccountGet = viewModelAccount.get();
                        }
                }
            // The click listener depends only on the model itself, not on its field contents.
            if ((dirtyFlags & 0x30L) != 0) {


                    if (viewModel != null) {
                        // read viewModel::submit
                        if (mSubmitListener == null) {
                            // Created on the first pass that has a model, then kept for as long as
                            // the binding exists.
                            mSubmitListener = new ViewModelSubmitListener();
                        }
                        viewModelSubmit = mSubmitListener.setValue(viewModel);
                    }
            }
        }
        // A view is written only when its own bit, a new model or a full rebind is set. A pass
        // caused by typing in one box therefore leaves the other boxes alone.
        if ((dirtyFlags & 0x38L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mTvAccount, viewModelAccountGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mEtOldPassword, viewModelOldPasswordGet);
        }
        // Text watchers are attached only on a full rebind. They read mViewModel when they fire,
        // so a later model swap needs no new watcher.
        if ((dirtyFlags & 0x20L) != 0) {

            // setTextWatcher stores the watcher on the view under the textWatcher id and removes
            // the earlier one, so another full rebind swaps watchers rather than stacking them.
            // With the three callbacks null, only the write-back listener acts on a change.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mEtOldPassword, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mOldPasswordChangedListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mEtNewPassword, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mNewPasswordChangedListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mEtConfirmPassword, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mConfirmPasswordChangedListener);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mEtNewPassword, viewModelNewPasswordGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mEtConfirmPassword, viewModelConfirmPasswordGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // This is null when the model is null, which clears the button's listener.
            this.mBtnSubmit.setOnClickListener(viewModelSubmit);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.oldPassword
        flag 1 (0x2L): viewModel.newPassword
        flag 2 (0x4L): viewModel.confirmPassword
        flag 3 (0x8L): viewModel.account
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
    @NonNull
    public static ActivityAlterPasswordBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Passes the default component set in DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAlterPasswordBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, looks up this binding class for it, and then runs
        // the constructor.
        return android.databinding.DataBindingUtil.<ActivityAlterPasswordBinding>inflate(inflater, com.dalvotor.xzhiliaoenterprise.R.layout.activity_alter_password, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityAlterPasswordBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAlterPasswordBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The layout is inflated without a parent, so the root's layout parameters from the XML
        // are not applied until the root is added to a parent.
        return bind(inflater.inflate(com.dalvotor.xzhiliaoenterprise.R.layout.activity_alter_password, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityAlterPasswordBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAlterPasswordBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only the root view of activity_alter_password carries this tag; binding any other view
        // throws.
        if (!"layout/activity_alter_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAlterPasswordBinding(bindingComponent, view);
    }
}
