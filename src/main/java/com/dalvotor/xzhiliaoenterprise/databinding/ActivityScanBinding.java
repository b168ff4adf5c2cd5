/*
 * Binds the scan screen's layout, whose one tracked view is its root FrameLayout. It has no
 * variables and observes no fields, so a rebind only clears the dirty bits. The instance is built
 * either by bind(view, component), reached from the inflater-only inflate and bind overloads, or
 * by DataBindingUtil.inflate. The constructor then schedules a first binding by invalidating
 * everything.
 */
package com.dalvotor.xzhiliaoenterprise.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalvotor.xzhiliaoenterprise.R;

public class ActivityScanBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final FrameLayout frameLayout;
    
    // Bit set of bindings that still have to be re-evaluated
    private long mDirtyFlags = -1L;
    /**
     * Passes 0 observable-field slots to the superclass and maps 1 view, the root at index 0.
     * Clearing its tag removes the layout marker that bind checked; setRootTag then stores this
     * binding on the root.
     */
    public ActivityScanBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, sViewsWithIds);
        this.frameLayout = (FrameLayout)bindings[0];
        this.frameLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 is the only flag this binding uses, and it stands for a full rebind.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }
    
    public boolean hasPendingBindings() {
        // Starts true, because mDirtyFlags begins at -1 and the constructor then sets it to 1. It
        // stays true until executeBindings clears the flags.
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ignores both the id and the value, stores nothing, and reports true.
        return true;
    }
    
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change notification can mark anything dirty.
        switch(localFieldId) {
            default:
                return false;
        }
    }
    
    protected void executeBindings() {
        synchronized(this) {
            // Only the clearing has an effect here: the copied value is never applied to a view.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
    
    @NonNull
    public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityScanBinding>inflate(inflater, R.layout.activity_scan, root, attachToRoot, bindingComponent);
    }
    
    @NonNull
    public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so that the root
        // tag is checked.
        return bind(inflater.inflate(R.layout.activity_scan, null, false), bindingComponent);
    }
    
    @NonNull
    public static ActivityScanBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivityScanBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any root whose tag is not exactly this layout marker is rejected with a RuntimeException
        // that shows the tag found, and that includes a null tag.
        if (!"layout/activity_scan_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityScanBinding(bindingComponent, view);
        }
    }
}
