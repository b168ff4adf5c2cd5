/*
 * Holds typed references to the QR-scan screen's views: a preview surface, four masks, a crop
 * layout and a scan line, for other code to use. It binds no model and observes no fields. The
 * static id map assigns each view a slot, mapBindings fills those slots from the inflated tree,
 * and the constructor copies them into public fields. Dirty-flag handling tracks only the
 * invalidateAll bit, which executeBindings clears without touching any view.
 */
package com.dalvotor.xzhiliaoenterprise.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dalvotor.xzhiliaoenterprise.R;

public class ActivityQrScanBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.capture_preview, 1);
        sViewsWithIds.put(R.id.top_mask, 2);
        sViewsWithIds.put(R.id.capture_crop_layout, 3);
        sViewsWithIds.put(R.id.capture_scan_line, 4);
        sViewsWithIds.put(R.id.bottom_mask, 5);
        sViewsWithIds.put(R.id.left_mask, 6);
        sViewsWithIds.put(R.id.right_mask, 7);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.ImageView bottomMask;
    @NonNull
    public final android.widget.RelativeLayout cropLayout;
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final android.view.SurfaceView capturePreview;
    @NonNull
    public final android.widget.ImageView leftMask;
    @NonNull
    public final android.widget.ImageView rightMask;
    @NonNull
    public final android.widget.ImageView scanLine;
    @NonNull
    public final android.widget.ImageView topMask;

    public ActivityQrScanBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Zero observable slots, so onFieldChange's empty switch always falls through to false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.bottomMask = (android.widget.ImageView) bindings[5];
        // Only the root carries a binding tag, so only its tag is cleared. The other views are
        // found by id, and their tags are left as they are.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cropLayout = (android.widget.RelativeLayout) bindings[3];
        this.capturePreview = (android.view.SurfaceView) bindings[1];
        this.scanLine = (android.widget.ImageView) bindings[4];
        this.leftMask = (android.widget.ImageView) bindings[6];
        this.rightMask = (android.widget.ImageView) bindings[7];
        this.topMask = (android.widget.ImageView) bindings[2];
        setRootTag(root);
        // Sets the single dirty bit so hasPendingBindings reports true until the first pass.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this binding has.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        // After executeBindings clears the bit, this reports false until invalidateAll runs again.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags is the whole pass; no view here receives bound values.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }
    /* flag mapping
        flag 0 (0x1L): invalidateAll
    flag mapping end*/
    @NonNull
    public static ActivityQrScanBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityQrScanBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityQrScanBinding>inflate(inflater, R.layout.activity_qr_scan, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityQrScanBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityQrScanBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the tag and wraps the view
        // through bind.
        return bind(inflater.inflate(R.layout.activity_qr_scan, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityQrScanBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityQrScanBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's marker, including one with no tag, raises a
        // RuntimeException.
        if (!"layout/activity_qr_scan_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityQrScanBinding(bindingComponent, view);
    }
}
