/*
 * Holds typed references to a layout made of a FrameLayout root and a WebView, with nothing bound
 * to data. The constructor finds the WebView by its id through sViewsWithIds and the root by its
 * layout tag. The dirty-flag methods keep the base class's rebind cycle consistent even though a
 * pass has nothing to update. Callers use the public webView field directly.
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
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.dalvotor.xzhiliaoenterprise.R;

/**
 * Binding for activity_test_web. It binds no variables; it maps the root and an id-only WebView.
 */
public class TestWebBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // mapBindings stores the view with this id at index 1, which must match the bindings[1]
        // read in the constructor.
        sViewsWithIds.put(R.id.webView, 1);
    }

    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    public final WebView webView;
    /**
     * Every bit is set until the constructor's invalidateAll narrows it to 1.
     */
    private long mDirtyFlags = -1L;

    public TestWebBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observable slots are registered, since nothing in the layout is bound.
        super(bindingComponent, root, 0);
        // Two views: the root at index 0 by its tag, the WebView at 1 by its id.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        rootLayout = (FrameLayout) bindings[0];
        // The root was found by its layout tag; clearing the tag leaves getTag() null.
        rootLayout.setTag(null);
        // Found by id, so its tag is left as it is.
        webView = (WebView) bindings[1];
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
    public static TestWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TestWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns its binding; root becomes the parent
        // only when attachToRoot is true.
        return DataBindingUtil.<TestWebBinding>inflate(inflater, R.layout.activity_test_web, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TestWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TestWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then checks the root's tag and binds it directly.
        return bind(inflater.inflate(R.layout.activity_test_web, null, false), bindingComponent);
    }

    @NonNull
    public static TestWebBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TestWebBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of activity_test_web carries this tag; any other view throws.
        if (!"layout/activity_test_web_0".equals(view.getTag())) {
            // The message carries the tag that was actually found, to show which view was passed.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TestWebBinding(bindingComponent, view);
    }
}
