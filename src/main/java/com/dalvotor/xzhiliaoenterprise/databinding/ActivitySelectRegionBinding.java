/*
 * Connects a region-picker view model to the root FrameLayout, showing whatever fragment the
 * model's observable fragment field holds through BindingAdapters.setFragment. Three dirty bits
 * drive it: 1 when that fragment field notifies a change, 2 when a new view model is set, and 4
 * from invalidateAll. setViewModel or a field notification marks a bit and asks for a rebind.
 * executeBindings then re-reads the field, moves the change listener onto it as local field 0, and
 * applies the value.
 */
package com.dalvotor.xzhiliaoenterprise.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalvotor.xzhiliaoenterprise.R;
import com.dalvotor.xzhiliaoenterprise.adapter.BindingAdapters;
import com.dalvotor.xzhiliaoenterprise.base.BaseFragment;
import com.dalvotor.xzhiliaoenterprise.user.pick.RegionPickerViewModel;

public class ActivitySelectRegionBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final FrameLayout frameLayout;
    
    @Nullable
    private RegionPickerViewModel viewModel;
    // Bit set of bindings that still have to be re-evaluated
    private long mDirtyFlags = -1L;
    public ActivitySelectRegionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Reserves 1 observable-field slot, which the model's fragment field uses as local id 0.
        super(bindingComponent, root, 1);
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, sViewsWithIds);
        this.frameLayout = (FrameLayout)bindings[0];
        this.frameLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    public void invalidateAll() {
        synchronized(this) {
            // Bit 4 alone is enough for a full rebind because executeBindings tests the mask 7,
            // which includes it.
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }
    
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 1 is treated as the view model. Any other id stores nothing and returns false.
        if (1 == variableId) {
            // A value of any other type makes this cast throw ClassCastException.
            this.setViewModel((RegionPickerViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }
    
    public void setViewModel(@Nullable RegionPickerViewModel viewModel) {
        // The field is written outside the lock; only the dirty bits are guarded.
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 2 makes executeBindings read the fragment field from the new model and
            // re-register on it.
            this.mDirtyFlags |= 2L;
        }

        // Tells observers of this binding that variable id 1 changed, then schedules the rebind.
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }
    
    @Nullable
    public RegionPickerViewModel getViewModel() {
        return this.viewModel;
    }
    
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onFragmentChanged((ObservableField)object, fieldId);
            default:
                return false;
        }
    }
    private boolean onFragmentChanged(ObservableField<BaseFragment> fragment, int fieldId) {
        // Only a whole-object change (BR._all), which is what ObservableField.set sends, marks bit
        // 1. Any other field id is ignored and returns false.
        if (fieldId == com.dalvotor.xzhiliaoenterprise.BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so changes that arrive during this pass
            // set fresh bits for the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        RegionPickerViewModel viewModel = this.viewModel;
        BaseFragment fragmentRead = null;
        // Example: after setViewModel only bit 2 is set, and 2 & 7 is nonzero, so the field is
        // read from the new model.
        if ((dirtyFlags & 7L) != 0L) {
            ObservableField<BaseFragment> fragment = viewModel != null?viewModel.fragment:null;
            // Moves the listener for local id 0 from the previous model's field to this one, or
            // drops it when the model or its field is null.
            this.updateRegistration(0, fragment);
            // A null model or field yields a null fragment, which is still passed on to
            // setFragment.
            fragmentRead = fragment != null?fragment.get():null;
        }

        if ((dirtyFlags & 7L) != 0L) {
            BindingAdapters.setFragment(this.frameLayout, fragmentRead);
        }

    }
    
    @NonNull
    public static ActivitySelectRegionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivitySelectRegionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate the layout and create the binding, optionally attaching it
        // to root.
        return DataBindingUtil.<ActivitySelectRegionBinding>inflate(inflater, R.layout.activity_select_region, root, attachToRoot, bindingComponent);
    }
    
    @NonNull
    public static ActivitySelectRegionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivitySelectRegionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_select_region, null, false), bindingComponent);
    }
    
    @NonNull
    public static ActivitySelectRegionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivitySelectRegionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any root whose tag is not exactly this layout marker is rejected with a RuntimeException
        // that shows the tag found.
        if (!"layout/activity_select_region_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivitySelectRegionBinding(bindingComponent, view);
        }
    }
}
