/*
 * Binds the about screen's layout, a root LinearLayout holding one TextView, and it has no
 * variables or observed fields. The constructor maps the two tagged views, sets the single
 * invalidate-all flag and requests a rebind. The executeBindings pass that follows formats the
 * about_version string resource with a fixed version literal and writes the result into the text
 * view. The static inflate overloads either go through DataBindingUtil or inflate with no parent
 * and call bind, which checks the root tag before constructing.
 */
package com.dalvotor.xzhiliaoenterprise.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvotor.xzhiliaoenterprise.R;

public class ActivityAboutusBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView versionText;

    public ActivityAboutusBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero local observable slots, because nothing in this layout is watched for changes.
        super(bindingComponent, root, 0);
        // Collects the two tagged views, with index 0 as the root and index 1 as the version text.
        // Their binding tags are cleared right after.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.versionText = (TextView) bindings[1];
        this.versionText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one flag exists, so invalidating means setting bit 0x1. requestRebind
                // schedules executeBindings rather than running it here.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared under the lock, so a flag set while this pass runs is
            // kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only invalidateAll sets this bit. After construction dirtyFlags is 0x1, so the text is
        // written once, and later passes skip it until the next invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {

                TextViewBindingAdapter.setText(this.versionText,
                        String.format(this.versionText.getResources().getString(R.string.about_version), "2.6.6"));
        }
    }

    @NonNull
    public static ActivityAboutusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAboutusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityAboutusBinding>inflate(inflater, R.layout.activity_aboutus, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityAboutusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAboutusBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_aboutus, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityAboutusBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAboutusBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root inflated from this layout carries this tag. Any other view is rejected before the
        // constructor casts its children.
        if (!"layout/activity_aboutus_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAboutusBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/
}
