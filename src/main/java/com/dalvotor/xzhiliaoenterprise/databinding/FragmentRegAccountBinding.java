/*
 * Data-binding class linking the registration form's three text boxes and submit button to a
 * RegAccountViewModel in both directions. Model changes arrive through the field observers, which
 * set bits in mDirtyFlags and request a rebind; typed text reaches the model through the inverse
 * listeners. executeBindings takes and clears the bits under the lock, rereads only the fields
 * whose bits are set, and pushes those values to the views. The static inflate and bind factories
 * build instances, and the constructor's invalidateAll schedules the first full bind.
 */
package com.dalvotor.xzhiliaoenterprise.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binds fragment_reg_account. Its three EditTexts are two-way bound to the view model's email,
 * password and confirmPassword fields, and its button calls onSubmitClick. Dirty bits: 0x1 password
 * changed, 0x2 confirmPassword changed, 0x4 email changed, 0x8 view model replaced, 0x10 full
 * rebind.
 */
public class FragmentRegAccountBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no includes and no id-only views, mapBindings locates all five views by their
        // binding tags alone.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.EditText mEtEmail;
    @NonNull
    private final android.widget.EditText mEtPassword;
    @NonNull
    private final android.widget.EditText mEtConfirmPassword;
    @NonNull
    private final android.widget.Button mBtnSubmit;
    // variables
    @Nullable
    private com.dalvotor.xzhiliaoenterprise.user.register.RegAccountViewModel mViewModel;
    // listeners
    private com.dalvotor.xzhiliaoenterprise.databinding.FragmentRegAccountBinding.ViewModelClickListener mClickListener;
    /**
     * Two-way write-back: copies the email box's text into viewModel.email. It does nothing
     * while the view model or its field is null, so text typed before setViewModel is not stored.
     */
    private android.databinding.InverseBindingListener mEmailChangedListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.email.get()
            //         is viewModel.email.set((String) text)
            java.lang.String text = android.databinding.adapters.TextViewBindingAdapter.getTextString(mEtEmail);
            // localize variables for thread safety
            // viewModel.email
            android.databinding.ObservableField<java.lang.String> viewModelEmail = null;
            // viewModel
            com.dalvotor.xzhiliaoenterprise.user.register.RegAccountViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.email != null
            boolean viewModelEmailJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // mViewModel was copied into a local before the checks, so a setViewModel on
                // another thread cannot swap the model between the null test and the write.
                viewModelEmail = viewModel.email;

                viewModelEmailJavaLangObjectNull = (viewModelEmail) != (null);
                if (viewModelEmailJavaLangObjectNull) {




                    // Setting the field fires onChangeEmail and then a rebind. The adapter's
                    // setText skips unchanged text, so the round trip stops there.
                    viewModelEmail.set(((java.lang.String) (text)));
                }
            }
        }
    };
    /**
     * Same write-back as the email listener, for password.
     */
    private android.databinding.InverseBindingListener mPasswordChangedListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.password.get()
            //         is viewModel.password.set((String) text)
            java.lang.String text = android.databinding.adapters.TextViewBindingAdapter.getTextString(mEtPassword);
            // localize variables for thread safety
            // viewModel
            com.dalvotor.xzhiliaoenterprise.user.register.RegAccountViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.password
            android.databinding.ObservableField<java.lang.String> viewModelPassword = null;
            // viewModel.password != null
            boolean viewModelPasswordJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPassword = viewModel.password;

                viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
                if (viewModelPasswordJavaLangObjectNull) {




                    // Setting the password fires onChangePassword, which sets bit 0x1; the next
                    // rebind reads only password and rewrites that box with the text just typed.
                    viewModelPassword.set(((java.lang.String) (text)));
                }
            }
        }
    };
    /**
     * Same write-back as the email listener, for confirmPassword.
     */
    private android.databinding.InverseBindingListener mConfirmPasswordChangedListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.confirmPassword.get()
            //         is viewModel.confirmPassword.set((String) text)
            java.lang.String text = android.databinding.adapters.TextViewBindingAdapter.getTextString(mEtConfirmPassword);
            // localize variables for thread safety
            // viewModel
            com.dalvotor.xzhiliaoenterprise.user.register.RegAccountViewModel viewModel = mViewModel;
            // viewModel.confirmPassword
            android.databinding.ObservableField<java.lang.String> viewModelConfirmPassword = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.confirmPassword != null
            boolean viewModelConfirmPasswordJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelConfirmPassword = viewModel.confirmPassword;

                viewModelConfirmPasswordJavaLangObjectNull = (viewModelConfirmPassword) != (null);
                if (viewModelConfirmPasswordJavaLangObjectNull) {




                    // Sets bit 0x2 through onChangeConfirmPassword; in the next rebind only masks
                    // 0x1f and 0x1a pass, so only the confirmation box is reread and rewritten.
                    viewModelConfirmPassword.set(((java.lang.String) (text)));
                }
            }
        }
    };
    // Dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentRegAccountBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the number of observable slots this class registers (password, confirmPassword,
        // email), the same ids that onFieldChange switches on.
        super(bindingComponent, root, 3);
        // 5 is the view count: the root layout, three boxes and the button, in the index order
        // used below.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each view's tag served only as a marker for mapBindings and is cleared once the view is
        // stored.
        this.mboundView0.setTag(null);
        this.mEtEmail = (android.widget.EditText) bindings[1];
        this.mEtEmail.setTag(null);
        this.mEtPassword = (android.widget.EditText) bindings[2];
        this.mEtPassword.setTag(null);
        this.mEtConfirmPassword = (android.widget.EditText) bindings[3];
        this.mEtConfirmPassword.setTag(null);
        this.mBtnSubmit = (android.widget.Button) bindings[4];
        this.mBtnSubmit.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can find it again from the view.
        setRootTag(root);
        // Schedules the first bind; hasPendingBindings reports true until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x10 alone is enough, since every mask tested in
                // executeBindings includes it, so all reads, text pushes, watchers and the click
                // listener run.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including 0x10 from invalidateAll, means executeBindings still has work
            // to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id this class uses for viewModel, the same id sent to notifyPropertyChanged;
        // any other id leaves the binding unchanged and returns false.
        if (1 == variableId) {
            setViewModel((com.dalvotor.xzhiliaoenterprise.user.register.RegAccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registers nothing on the model itself. Bit 0x8 makes the next executeBindings reread all
     * three fields, move the observers onto them and rebind the click listener. Setting the same
     * model again still does all of that.
     */
    public void setViewModel(@Nullable com.dalvotor.xzhiliaoenterprise.user.register.RegAccountViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Tells observers of this binding that variable 1, viewModel, has changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public com.dalvotor.xzhiliaoenterprise.user.register.RegAccountViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * One instance is kept in mClickListener and reused; setValue swaps the model it forwards to
     * and returns itself, or null for a null model.
     */
    public static class ViewModelClickListener implements android.view.View.OnClickListener{
        private com.dalvotor.xzhiliaoenterprise.user.register.RegAccountViewModel value;
        public ViewModelClickListener setValue(com.dalvotor.xzhiliaoenterprise.user.register.RegAccountViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Relies on a non-null value; executeBindings attaches this listener only after
            // setValue received a non-null model.
            this.value.onSubmitClick(view); 
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 password, 1 confirmPassword,
        // 2 email. Unknown slots return false, which requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangePassword((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeConfirmPassword((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeEmail((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * ObservableField.set notifies with BR._all, the only id that marks the field dirty; any other
     * id returns false and requests no rebind.
     */
    private boolean onChangePassword(android.databinding.ObservableField<java.lang.String> viewModelPassword, int fieldId) {
        if (fieldId == com.dalvotor.xzhiliaoenterprise.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as onChangePassword, setting bit 0x2.
     */
    private boolean onChangeConfirmPassword(android.databinding.ObservableField<java.lang.String> viewModelConfirmPassword, int fieldId) {
        if (fieldId == com.dalvotor.xzhiliaoenterprise.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, setting bit 0x4.
     */
    private boolean onChangeEmail(android.databinding.ObservableField<java.lang.String> viewModelEmail, int fieldId) {
        if (fieldId == com.dalvotor.xzhiliaoenterprise.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are copied and zeroed under the lock, so a change that arrives mid-bind sets fresh
     * bits and schedules another pass rather than being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.email.get()
        java.lang.String viewModelEmailGet = null;
        // viewModel.email
        android.databinding.ObservableField<java.lang.String> viewModelEmail = null;
        // viewModel
        com.dalvotor.xzhiliaoenterprise.user.register.RegAccountViewModel viewModel = mViewModel;
        // viewModel.password.get()
        java.lang.String viewModelPasswordGet = null;
        // viewModel.password
        android.databinding.ObservableField<java.lang.String> viewModelPassword = null;
        // viewModel.confirmPassword.get()
        java.lang.String viewModelConfirmPasswordGet = null;
        // viewModel.confirmPassword
        android.databinding.ObservableField<java.lang.String> viewModelConfirmPassword = null;
        // viewModel::onSubmitClick
        ViewModelClickListener viewModelOnSubmitClick = null;

        // 0x1f covers all five bits; with none set, no field is read, and every later block is
        // skipped too, because each of their masks is a subset.
        if ((dirtyFlags & 0x1fL) != 0) {


                // 0x19 = 0x10 | 0x8 | 0x1, so password is reread on a full rebind, a new model or
                // a password change. For example, a confirmPassword-only change (0x2) skips this
                // block.
                if ((dirtyFlags & 0x19L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.password
                            viewModelPassword = viewModel.password;
                        }
                        // Runs even when the model or field is null: a null clears slot 0's
                        // observer, and a different field object replaces the old one, so only the
                        // current field is watched.
                        updateRegistration(0, viewModelPassword);


                        // With no model or no field, viewModelPasswordGet stays null and is pushed
                        // to the box as null below.
                        if (viewModelPassword != null) {
                            // read viewModel.password.get()
                            viewModelPasswordGet = viewModelPassword.get();
                        }
                }
                // 0x1a = 0x10 | 0x8 | 0x2, the same rule for confirmPassword.
                if ((dirtyFlags & 0x1aL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.confirmPassword
                            viewModelConfirmPassword = viewModel.confirmPassword;
                        }
                        // Slot 1, matching case 1 in onFieldChange.
                        updateRegistration(1, viewModelConfirmPassword);


                        if (viewModelConfirmPassword != null) {
                            // read viewModel.confirmPassword.get()
                            viewModelConfirmPasswordGet = viewModelConfirmPassword.get();
                        }
                }
                // 0x1c = 0x10 | 0x8 | 0x4, the same rule for email.
                if ((dirtyFlags & 0x1cL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.email
                            viewModelEmail = viewModel.email;
                        }
                        // Slot 2, matching case 2 in onFieldChange.
                        updateRegistration(2, viewModelEmail);


                        if (viewModelEmail != null) {
                            // read viewModel.email.get()
                            viewModelEmailGet = viewModelEmail.get();
                        }
                }
            // 0x18 means a new model or a full rebind; text changes alone leave the click listener
            // as it is.
            if ((dirtyFlags & 0x18L) != 0) {


                    if (viewModel != null) {
                        // read viewModel::onSubmitClick
                        if (mClickListener == null) {
                            // Created once and kept; later models are swapped in with setValue.
                            mClickListener = new ViewModelClickListener();
                        }
                        // Returns the listener itself here, since viewModel was just checked to be
                        // non-null.
                        viewModelOnSubmitClick = mClickListener.setValue(viewModel);
                    }
            }
        }
        // Each text is pushed with the same mask used to read it, so a box is written only when
        // its value was just read. For example, dirtyFlags 0x4 passes 0x1f and 0x1c and fails
        // 0x19, 0x1a, 0x18 and 0x10, so only the email box is rewritten.
        if ((dirtyFlags & 0x1cL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mEtEmail, viewModelEmailGet);
        }
        // Watchers are installed only on a full rebind (0x10) from invalidateAll; they read
        // mViewModel at the moment the text changes, so a new model needs no new watchers.
        if ((dirtyFlags & 0x10L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mEtEmail, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mEmailChangedListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mEtPassword, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mPasswordChangedListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mEtConfirmPassword, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mConfirmPasswordChangedListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mEtPassword, viewModelPasswordGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mEtConfirmPassword, viewModelConfirmPasswordGet);
        }
        // When the model is null, setValue is never called and viewModelOnSubmitClick stays null,
        // so the button's click listener is removed.
        if ((dirtyFlags & 0x18L) != 0) {

            this.mBtnSubmit.setOnClickListener(viewModelOnSubmitClick);
        }
    }
    @NonNull
    public static FragmentRegAccountBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRegAccountBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil with this layout id, attaching to root only when
        // attachToRoot is true.
        return android.databinding.DataBindingUtil.<FragmentRegAccountBinding>inflate(inflater, com.dalvotor.xzhiliaoenterprise.R.layout.fragment_reg_account, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentRegAccountBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRegAccountBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then bind checks the root's tag before building the binding.
        return bind(inflater.inflate(com.dalvotor.xzhiliaoenterprise.R.layout.fragment_reg_account, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentRegAccountBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRegAccountBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a view whose tag is not this layout's root tag, before the constructor casts the
        // mapped views.
        if (!"layout/fragment_reg_account_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRegAccountBinding(bindingComponent, view);
    }
}
