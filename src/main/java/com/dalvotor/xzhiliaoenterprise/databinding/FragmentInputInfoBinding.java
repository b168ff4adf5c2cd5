/*
 * Keeps an input form in step with an InputInfoViewModel. Observable fields in the model set bits
 * in mDirtyFlags through onFieldChange. executeBindings later reads and clears those bits and
 * pushes only the affected values into the views. Text typed into the two edit fields flows back
 * into the model through two inverse listeners, so data moves both ways. setViewModel swaps the
 * model and marks a rebind, and the constructor calls invalidateAll so the first pass sets every
 * view. The static inflate and bind methods build the binding for the fragment_input_info layout,
 * and bind rejects a root view whose tag names another layout.
 */
package com.dalvotor.xzhiliaoenterprise.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dalvotor.xzhiliaoenterprise.adapter.BindingAdapters;
import com.dalvotor.xzhiliaoenterprise.user.improve.InputInfoViewModel;

/**
 * Binds an InputInfoViewModel to two edit fields, a label, a container and a submit button. Bits
 * in mDirtyFlags: 0x1 submitEnabled, 0x2 type, 0x4 inputValue, 0x8 areaCode, 0x10 maxLength,
 * 0x20 inputType, 0x40 view model replaced, 0x80 full rebind.
 */
public class FragmentInputInfoBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // There are no included layouts and no views found by id alone, so mapBindings fills the
        // bindings array only from the tagged views.
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * May be null; every read in executeBindings and in the inverse listeners checks for null
     * first.
     */
    @Nullable
    private com.dalvotor.xzhiliaoenterprise.user.improve.InputInfoViewModel viewModel;
    /**
     * Created once and reused on later rebinds; setValue points it at whichever model is current.
     */
    private OnClickListenerImpl onSubmitClickListener;

    /**
     * Two-way path for areaCodeText. It copies the edited text back into viewModel.areaCode.
     * With no view model, or a null field, the edit is dropped.
     */
    private android.databinding.InverseBindingListener areaCodeListener=new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String areaCodeTextValue= TextViewBindingAdapter.getTextString(areaCodeText);
            com.dalvotor.xzhiliaoenterprise.user.improve.InputInfoViewModel viewModel=FragmentInputInfoBinding.this.viewModel;
            boolean viewModelNotNull= viewModel!=null;
            boolean areaCodeFieldNotNull=false;
            if (viewModelNotNull) {
                android.databinding.ObservableField<String> areaCodeField=null;

                areaCodeField = viewModel.areaCode;

                areaCodeFieldNotNull= areaCodeField!=null;
                if (areaCodeFieldNotNull) {
                    areaCodeField.set(areaCodeTextValue);
                }
            }
        }
    };
    /**
     * Two-way path for inputText. It copies the edited text back into viewModel.inputValue.
     * With no view model, or a null field, the edit is dropped.
     */
    private android.databinding.InverseBindingListener inputTextListener=new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String inputTextValue= TextViewBindingAdapter.getTextString(inputText);
            com.dalvotor.xzhiliaoenterprise.user.improve.InputInfoViewModel viewModel=FragmentInputInfoBinding.this.viewModel;
            boolean viewModelNotNull= viewModel!=null;
            boolean inputValueFieldNotNull=false;
            if (viewModelNotNull) {
                android.databinding.ObservableField<String> inputValueField=null;

                inputValueField = viewModel.inputValue;

                inputValueFieldNotNull= inputValueField!=null;
                if (inputValueFieldNotNull) {
                    inputValueField.set(inputTextValue);
                }
            }
        }
    };

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces that with 0x80
     * before any pass. Each access takes the lock on this, so a bit set during a pass is either
     * caught by that pass's snapshot or kept for the next one.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final android.widget.ScrollView scrollView;
    @NonNull
    private final android.widget.RelativeLayout areaCodeLayout;
    @NonNull
    private final android.widget.EditText areaCodeText;
    @NonNull
    private final android.widget.TextView areaCodeDash;
    @NonNull
    private final android.widget.EditText inputText;
    @NonNull
    private final android.widget.Button submitButton;

    public FragmentInputInfoBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 given to super is the number of observable slots, 0 to 5, used with
        // updateRegistration. The 6 given to mapBindings is the number of views, which fill
        // bindings by index.
        super(bindingComponent, root, 6);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        // Clears the tag mapBindings used to find each view.
        this.scrollView.setTag(null);
        this.areaCodeLayout = (android.widget.RelativeLayout) bindings[1];
        this.areaCodeLayout.setTag(null);
        this.areaCodeText = (android.widget.EditText) bindings[2];
        this.areaCodeText.setTag(null);
        this.areaCodeDash = (android.widget.TextView) bindings[3];
        this.areaCodeDash.setTag(null);
        this.inputText = (android.widget.EditText) bindings[4];
        this.inputText.setTag(null);
        this.submitButton = (android.widget.Button) bindings[5];
        this.submitButton.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can find it from that view
        // later.
        setRootTag(root);
        // Every mask tested in executeBindings includes 0x80, so this first pass writes every
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, since the full-rebind bit already covers every
                // group.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any change until the next executeBindings, which zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the view model variable
        if (1 == variableId) {
            setViewModel((com.dalvotor.xzhiliaoenterprise.user.improve.InputInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dalvotor.xzhiliaoenterprise.user.improve.InputInfoViewModel viewModel) {
        // The field is assigned before 0x40 is set. That bit is in every per-field mask, so the
        // next pass re-reads and re-registers each field of the new model in place of the old
        // one's.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // Tells observers of this binding that variable 1 changed, then requestRebind schedules
        // the pass.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public com.dalvotor.xzhiliaoenterprise.user.improve.InputInfoViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls: 0 submitEnabled, 1 type, 2 inputValue,
        // 3 areaCode, 4 maxLength, 5 inputType. A true result tells the base class a rebind is
        // due, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onSubmitEnabledChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onTypeChanged((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onInputValueChanged((android.databinding.ObservableField<String>) object, fieldId);
            case 3 :
                return onAreaCodeChanged((android.databinding.ObservableField<String>) object, fieldId);
            case 4 :
                return onMaxLengthChanged((android.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onInputTypeChanged((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to BR._all, the id an observable field sends when its value is set.
     * Any other property id returns false and leaves the flags alone.
     */
    private boolean onSubmitEnabledChanged(android.databinding.ObservableBoolean viewModelSubmitEnabled, int fieldId) {
        if (fieldId == com.dalvotor.xzhiliaoenterprise.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onTypeChanged(android.databinding.ObservableInt viewModelType, int fieldId) {
        if (fieldId == com.dalvotor.xzhiliaoenterprise.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onInputValueChanged(android.databinding.ObservableField<String> viewModelInputValue, int fieldId) {
        if (fieldId == com.dalvotor.xzhiliaoenterprise.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onAreaCodeChanged(android.databinding.ObservableField<String> viewModelAreaCode, int fieldId) {
        if (fieldId == com.dalvotor.xzhiliaoenterprise.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onMaxLengthChanged(android.databinding.ObservableInt viewModelMaxLength, int fieldId) {
        if (fieldId == com.dalvotor.xzhiliaoenterprise.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onInputTypeChanged(android.databinding.ObservableInt viewModelInputType, int fieldId) {
        if (fieldId == com.dalvotor.xzhiliaoenterprise.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear in one locked step; bits set after this wait for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableBoolean viewModelSubmitEnabled = null;
        int modeVisibility = 0;
        InputInfoViewModel viewModel = this.viewModel;
        boolean viewModelSubmitEnabledGet = false;
        String viewModelInputValueGet;
        int viewModelMaxLengthGet;
        int viewModelInputTypeGet;
        String viewModelHint;
        String viewModelAreaCodeGet;
        TextViewBindingAdapter.AfterTextChanged viewModelAfterTextChanged;
        OnClickListenerImpl viewModelOnSubmitClick;

        // 0xff is every bit. With none set, the else branch fills in defaults, and every later
        // mask test fails, so no view is touched.
        if ((dirtyFlags & 0xffL) != 0) {
            if ((dirtyFlags & 0xc1L) != 0) {
                if (viewModel != null) {
                    viewModelSubmitEnabled = viewModel.submitEnabled;
                }
                // Re-registers slot 0 against the current model's field, so a replaced model no
                // longer drives this view.
                updateRegistration(0, viewModelSubmitEnabled);
                if (viewModelSubmitEnabled != null) {
                    // With no model or no field, submitEnabled stays false.
                    viewModelSubmitEnabledGet = viewModelSubmitEnabled.get();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                // The type field has no value of its own in the views; it only decides the
                // visibility below.
                ObservableInt viewModelType = viewModel != null ? viewModel.type : null;
                updateRegistration(1, viewModelType);
                // the area-code input and its dash are shown only for TYPE_TELEPHONE
                boolean viewModelTypeTelephone = (viewModelType != null ? viewModelType.get() : 0) == InputInfoViewModel.TYPE_TELEPHONE;
                if ((dirtyFlags & 0xc2L) != 0) {
                    if (viewModelTypeTelephone) {
                        dirtyFlags |= 0x200L;
                    }
                    else {
                        dirtyFlags |= 0x100L;
                    }
                }
                // A null type reads as 0. For example, type 0, 1 or 3 gives GONE; only exactly 2
                // gives VISIBLE.
                modeVisibility = viewModelTypeTelephone ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                ObservableField<String> viewModelInputValue = viewModel != null ? viewModel.inputValue : null;
                updateRegistration(2, viewModelInputValue);
                viewModelInputValueGet = viewModelInputValue != null ? viewModelInputValue.get() : null;
            }
            else {
                viewModelInputValueGet = null;
            }
            // hint, the text watcher and the click target are plain members, read only when the
            // model is replaced or on a full rebind. Changing them on the model alone does not
            // reach the views until setViewModel or invalidateAll. With a null model all three
            // become null.
            if ((dirtyFlags & 0xc0L) != 0 && viewModel != null) {
                OnClickListenerImpl cachedListener;
                if (this.onSubmitClickListener == null) {
                    cachedListener = new OnClickListenerImpl();
                    this.onSubmitClickListener = cachedListener;
                }
                else {
                    cachedListener = this.onSubmitClickListener;
                }
                // The model is non-null here, so setValue returns the cached listener itself.
                viewModelOnSubmitClick = cachedListener.setValue(viewModel);
                viewModelAfterTextChanged = viewModel.getTextWatcher();
                viewModelHint = viewModel.hint;
            }
            else {
                viewModelHint = null;
                viewModelOnSubmitClick = null;
                viewModelAfterTextChanged = null;
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                ObservableField<String> viewModelAreaCode = viewModel != null ? viewModel.areaCode : null;
                updateRegistration(3, viewModelAreaCode);
                viewModelAreaCodeGet = viewModelAreaCode != null ? viewModelAreaCode.get() : null;
            }
            else {
                viewModelAreaCodeGet = null;
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                ObservableInt viewModelMaxLength = viewModel != null ? viewModel.maxLength : null;
                updateRegistration(4, viewModelMaxLength);
                // A null maxLength field reads as 0.
                viewModelMaxLengthGet = viewModelMaxLength != null ? viewModelMaxLength.get() : 0;
            }
            else {
                viewModelMaxLengthGet = 0;
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                ObservableInt viewModelInputType = viewModel != null ? viewModel.inputType : null;
                updateRegistration(5, viewModelInputType);
                // A null inputType field reads as 0.
                viewModelInputTypeGet = viewModelInputType != null ? viewModelInputType.get() : 0;
            }
            else {
                viewModelInputTypeGet = 0;
            }
        }
        else {
            viewModelInputTypeGet = 0;
            viewModelSubmitEnabledGet = false;
            viewModelHint = null;
            viewModelInputValueGet = null;
            viewModelAreaCodeGet = null;
            modeVisibility = 0;
            viewModelMaxLengthGet = 0;
            viewModelAfterTextChanged = null;
            viewModelOnSubmitClick = null;
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // The area-code container and the dash share one visibility, so they appear and hide
            // together.
            this.areaCodeLayout.setVisibility(modeVisibility);
            this.areaCodeDash.setVisibility(modeVisibility);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // TextViewBindingAdapter.setText returns early when the text already matches. So a
            // value written back by areaCodeListener does not reset the field or loop.
            TextViewBindingAdapter.setText(this.areaCodeText, viewModelAreaCodeGet);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // areaCodeListener is attached next to the model's after-text callback. This keeps
            // the two-way path working even when that callback is null.
            TextViewBindingAdapter.setTextWatcher(this.areaCodeText, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, viewModelAfterTextChanged, areaCodeListener);
            // With a null model the hint is cleared and the button loses its click listener.
            this.inputText.setHint(viewModelHint);
            this.submitButton.setOnClickListener(viewModelOnSubmitClick);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // The edit field's enabled state follows the same flag as submitEnabled.
            BindingAdapters.setInputEnabled(this.inputText, viewModelSubmitEnabledGet);
        }
        // The input type is applied only when getBuildSdkInt reports 3 or higher.
        if ((dirtyFlags & 0xe0L) != 0 && getBuildSdkInt() >= 3) {
            this.inputText.setInputType(viewModelInputTypeGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // As with areaCodeText, setText skips a value equal to the current text, so text
            // written back by inputTextListener does not reset the cursor.
            TextViewBindingAdapter.setText(this.inputText, viewModelInputValueGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            TextViewBindingAdapter.setMaxLength(this.inputText, viewModelMaxLengthGet);
        }
        // Attached only on a full rebind, not when the model is replaced, because
        // inputTextListener looks up this.viewModel each time it fires. Unlike areaCodeText, no
        // model callback goes with it.
        if ((dirtyFlags & 0x80L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.inputText, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, inputTextListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model that clicks are forwarded to; set by executeBindings through setValue.
         */
        private com.dalvotor.xzhiliaoenterprise.user.improve.InputInfoViewModel value;
        /**
         * Returns null for a null model, so the button then gets no listener instead of one
         * holding no target.
         */
        public OnClickListenerImpl setValue(com.dalvotor.xzhiliaoenterprise.user.improve.InputInfoViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the clicked view to the model's submit method.
            this.value.submit(view);
        }
    }
    @NonNull
    public static FragmentInputInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentInputInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns the binding for its root.
        return android.databinding.DataBindingUtil.<FragmentInputInfoBinding>inflate(inflater, com.dalvotor.xzhiliaoenterprise.R.layout.fragment_input_info, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentInputInfoBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentInputInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then hands the root to bind for the tag
        // check.
        return bind(inflater.inflate(com.dalvotor.xzhiliaoenterprise.R.layout.fragment_input_info, null, false), bindingComponent);
    }


    @NonNull
    public static FragmentInputInfoBinding bind(@NonNull android.view.View view) {
        return com.dalvotor.xzhiliaoenterprise.databinding.FragmentInputInfoBinding.bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentInputInfoBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag for this layout; any other tag, or none, throws.
        if (!"layout/fragment_input_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentInputInfoBinding(bindingComponent, view);
    }
}
