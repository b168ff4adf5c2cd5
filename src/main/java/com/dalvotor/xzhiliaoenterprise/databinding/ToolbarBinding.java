/*
 * Gives typed access to a layout with a toolbar, a title TextView and a FrameLayout container
 * under a LinearLayout root, without binding any data. mapBindings locates the root by its layout
 * tag and the other three views by the ids registered in sViewsWithIds, and the constructor casts
 * each slot to its view type. The remaining overrides keep the base class's dirty-flag cycle
 * consistent for a binding that has nothing to update: invalidation sets one bit and a pass just
 * clears it.
 */
package com.dalvotor.xzhiliaoenterprise.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvotor.xzhiliaoenterprise.R;

/**
 * Binding for activity_toolbar, the frame of every ToolbarActivity: the toolbar, its title view
 * (a direct child of the toolbar) and the content container. It binds no variables; the three
 * views are found by id.
 */
public class ToolbarBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to the bindings[] index that the constructor reads. Changing one side
        // without the other makes the constructor cast the wrong view.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.layout, 3);
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView title;
    @NonNull
    public final FrameLayout layout;
    /**
     * Every bit is set until the constructor's invalidateAll narrows it to 1.
     */
    private long mDirtyFlags = -1L;

    public ToolbarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observable slots are registered, since nothing in the layout is bound.
        super(bindingComponent, root, 0);
        // Four views: the root at index 0 by its tag, then the id-only views at 1 to 3.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        rootLayout = (LinearLayout) bindings[0];
        // The root was found by its layout tag; clearing the tag leaves getTag() null.
        rootLayout.setTag(null);
        // Found by id, so their tags are left as they are.
        toolbar = (Toolbar) bindings[1];
        title = (TextView) bindings[2];
        layout = (FrameLayout) bindings[3];
        // Stores this binding on the root view so DataBindingUtil can look it up later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit stands for everything, since no fields are observed.
            mDirtyFlags = 1L;
        }
        // The scheduled pass only clears the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first pass runs.
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables; every id is accepted and ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no slots registered, there is nothing to map a change to.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound; clearing the flags is all a pass does.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns its binding; root becomes the parent
        // only when attachToRoot is true.
        return DataBindingUtil.<ToolbarBinding>inflate(inflater, R.layout.activity_toolbar, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then checks the root's tag and binds it directly.
        return bind(inflater.inflate(R.layout.activity_toolbar, null, false), bindingComponent);
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of activity_toolbar carries this tag; any other view throws.
        if (!"layout/activity_toolbar_0".equals(view.getTag())) {
            // The message carries the tag that was actually found, to show which view was passed.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ToolbarBinding(bindingComponent, view);
    }
}
