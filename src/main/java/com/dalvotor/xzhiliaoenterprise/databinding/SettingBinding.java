/*
 * Keeps two checkable rows in step with a SettingViewModel's voiceEnabled and vibrateEnabled
 * flags, and routes taps on either row to the model. Changes mark bits in mDirtyFlags through
 * onFieldChange or setViewModel. executeBindings later takes and clears those bits and updates
 * only the views whose masks match. The binding runs one way: setChecked writes the model's state
 * into the rows and nothing here reads the rows back. A tap therefore reaches the model only
 * through onSwitchClick, and the rows change only when an observed flag changes.
 */
package com.dalvotor.xzhiliaoenterprise.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import com.dalvotor.xzhiliaoenterprise.R;
import com.dalvotor.xzhiliaoenterprise.more.SettingViewModel;

/**
 * Binds activity_setting to a SettingViewModel: two checkable rows share one click listener, which
 * tells them apart by tag, and show voiceEnabled and vibrateEnabled. Dirty bits: 0x1 voiceEnabled, 0x2
 * vibrateEnabled (observable slots 0 and 1), 0x4 the viewModel variable, 0x8 full refresh.
 */
public class SettingBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final CheckedTextView voiceRow;
    @NonNull
    private final CheckedTextView vibrateRow;
    /**
     * Created on the first pass that has a model and then reused, pointed at each new model
     * through setValue.
     */
    private OnClickListenerImpl mViewModelOnSwitchClickAndroidViewViewOnClickListener;
    @Nullable
    private SettingViewModel mViewModel;
    /**
     * Every bit is set until the constructor's invalidateAll replaces them with 0x8.
     */
    private long mDirtyFlags = -1L;

    public SettingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable slots: 0 watches voiceEnabled and 1 watches vibrateEnabled.
        super(bindingComponent, root, 2);
        // Three views, indexed 0 to 2: the root and the two rows.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        rootLayout = (LinearLayout) bindings[0];
        // The root was found by its layout tag; clearing the tag leaves getTag() null.
        rootLayout.setTag(null);
        // Each row gets a fixed name as its tag in place of the lookup tag; onSwitchClick
        // switches on it.
        voiceRow = (CheckedTextView) bindings[1];
        voiceRow.setTag("voice");
        vibrateRow = (CheckedTextView) bindings[2];
        vibrateRow.setTag("vibrate");
        // Stores this binding on the root view so DataBindingUtil can look it up later.
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static SettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns its binding; root supplies layout params
        // and becomes the parent only when attachToRoot is true.
        return DataBindingUtil.<SettingBinding>inflate(inflater, R.layout.activity_setting, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static SettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then checks the root's tag and binds it directly.
        return bind(inflater.inflate(R.layout.activity_setting, null, false), bindingComponent);
    }

    @NonNull
    public static SettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SettingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of activity_setting carries this tag; any other view throws.
        if (!"layout/activity_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SettingBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is in every mask below, so the next pass rebinds everything.
            mDirtyFlags = 0x8L;
        }
        // Schedules a pass instead of running one, so repeated invalidations before the next frame
        // cost one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // variable id of viewModel
        if (1 == variableId) {
            // A non-null object of another type passed with id 1 fails this cast with a
            // ClassCastException.
            setViewModel((SettingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable SettingViewModel viewModel) {
        // Assigned before the flag is set, so the scheduled pass reads the new model.
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x4 is in every mask, so a new model rereads both rows and the listener.
            mDirtyFlags |= 0x4L;
        }
        // Observers are told that property id 1 changed, the id setVariable maps to this method.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public SettingViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is registered on voiceEnabled and slot 1 on vibrateEnabled in
                // executeBindings, so each cast matches its slot.
                return onChangeViewModelVoiceEnabled((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelVibrateEnabled((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelVoiceEnabled(ObservableBoolean viewModelVoiceEnabled, int fieldId) {
        // field id 0 means the whole observable changed
        if (fieldId == com.dalvotor.xzhiliaoenterprise.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class that a pass is needed.
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelVibrateEnabled(ObservableBoolean viewModelVibrateEnabled, int fieldId) {
        if (fieldId == com.dalvotor.xzhiliaoenterprise.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under one lock means a flag flipped mid-pass sets new bits for
            // the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SettingViewModel viewModel = mViewModel;
        ObservableBoolean viewModelVoiceEnabled = null;
        // With no model, these defaults leave both rows unchecked and without a listener.
        boolean viewModelVoiceEnabledGet = false;
        ObservableBoolean viewModelVibrateEnabled = null;
        boolean viewModelVibrateEnabledGet = false;
        OnClickListenerImpl viewModelOnSwitchClickAndroidViewViewOnClickListener = null;

        // 0xf covers all four bits, so an empty snapshot reads nothing from the model.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd = 0x8 | 0x4 | 0x1, so voice is reread on a full refresh, a new model or a voice
            // change. Example: a vibrate-only change gives 0x2 & 0xd = 0, and voiceRow keeps its
            // state.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.voiceEnabled
                    viewModelVoiceEnabled = viewModel.voiceEnabled;
                }
                // Runs even when the field is null, which moves slot 0 to the new observable or
                // drops the old one, so a replaced model stops driving this row.
                updateRegistration(0, viewModelVoiceEnabled);
                if (viewModelVoiceEnabled != null) {
                    viewModelVoiceEnabledGet = viewModelVoiceEnabled.get();
                }
            }
            // 0xe = 0x8 | 0x4 | 0x2, the same rule for vibrate.
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.vibrateEnabled
                    viewModelVibrateEnabled = viewModel.vibrateEnabled;
                }
                updateRegistration(1, viewModelVibrateEnabled);
                if (viewModelVibrateEnabled != null) {
                    viewModelVibrateEnabledGet = viewModelVibrateEnabled.get();
                }
            }
            // The listener depends only on the model; with a null model it stays null.
            if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                // read viewModel::onSwitchClick
                viewModelOnSwitchClickAndroidViewViewOnClickListener = ((mViewModelOnSwitchClickAndroidViewViewOnClickListener == null) ? (mViewModelOnSwitchClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnSwitchClickAndroidViewViewOnClickListener).setValue(viewModel);
            }
        }
        // This is the same mask as the read, so setChecked never applies a default that was not
        // freshly read.
        if ((dirtyFlags & 0xdL) != 0) {
            this.voiceRow.setChecked(viewModelVoiceEnabledGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.vibrateRow.setChecked(viewModelVibrateEnabledGet);
        }
        // Both rows share one listener instance, or both get null when there is no model.
        if ((dirtyFlags & 0xcL) != 0) {
            this.voiceRow.setOnClickListener(viewModelOnSwitchClickAndroidViewViewOnClickListener);
            this.vibrateRow.setOnClickListener(viewModelOnSwitchClickAndroidViewViewOnClickListener);
        }
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        /**
         * The model that is current as of the last pass that had one.
         */
        private SettingViewModel value;

        /**
         * Returns null for a null model, so the rows get either a listener tied to a model or
         * none.
         */
        public OnClickListenerImpl setValue(SettingViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // The clicked row is passed on; its tag names the setting.
            this.value.onSwitchClick(view);
        }
    }
}
