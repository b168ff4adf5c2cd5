/*
 * Binds a RegisterViewModel to the registration layout, whose only bound view is a FrameLayout
 * that shows the fragment held in the model's fragment field. setPresenter sets bit 0x2, a change
 * to the observed fragment field sets 0x1 through onFieldChange, and invalidateAll sets 0x4; each
 * requests a rebind. executeBindings takes and clears the flags, registers the current model's
 * fragment field in slot 0, and passes its value to BindingAdapters.setFragment. Static inflate
 * and bind create instances, and bind checks the root's layout tag.
 */
package com.dalvotor.xzhiliaoenterprise.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dalvotor.xzhiliaoenterprise.base.BaseFragment;
import com.dalvotor.xzhiliaoenterprise.user.register.RegisterViewModel;

public class ActivityRegBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.FrameLayout fragmentContainer;
    // variables
    @Nullable
    private RegisterViewModel mPresenter;

    public ActivityRegBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // One observable slot, used for presenter.fragment.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        // The root is the FrameLayout itself, in slot 0.
        this.fragmentContainer = (android.widget.FrameLayout) bindings[0];
        this.fragmentContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // An assignment that replaces earlier bits; 0x4 still falls inside the 0x7 mask,
                // so the whole pass runs.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 9 is the only id accepted; any other id returns false and nothing is stored.
        if (9 == variableId) {
            setPresenter((RegisterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable RegisterViewModel presenter) {
        // The presenter is stored before its bit is set, so the next pass reads the new one.
        this.mPresenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that variable id 9 changed.
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public RegisterViewModel getPresenter() {
        return mPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFragment((android.databinding.ObservableField<BaseFragment>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragment(android.databinding.ObservableField<BaseFragment> presenterFragment, int fieldId) {
        // Only a whole-field change (BR._all) marks bit 0x1; any other field id returns false and
        // causes no rebind.
        if (fieldId == com.dalvotor.xzhiliaoenterprise.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and cleared under the setters' lock, so a change during the pass sets fresh
            // bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseFragment presenterFragmentGet = null;
        com.dalvotor.xzhiliaoenterprise.user.register.RegisterViewModel presenter = null;
        android.databinding.ObservableField<BaseFragment> presenterFragment = null;

        presenter = mPresenter;

        // 0x7 covers all three bits, so a model swap, a fragment change or invalidateAll each
        // re-reads the fragment. A fragment change alone gives 0x1 & 0x7 = 0x1.
        if ((dirtyFlags & 0x7L) != 0) {
            if (presenter != null) {
                // read presenter.fragment
                presenterFragment = presenter.fragment;
            }
            // Re-registering moves slot 0 to the current model's field, so a replaced model's
            // field no longer marks this binding dirty.
            updateRegistration(0, presenterFragment);
            if (presenterFragment != null) {
                // read presenter.fragment.get()
                presenterFragmentGet = presenterFragment.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // presenterFragmentGet is null when there is no presenter or no fragment field, and
            // setFragment then receives null.
            com.dalvotor.xzhiliaoenterprise.adapter.BindingAdapters.setFragment(this.fragmentContainer, presenterFragmentGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): presenter.fragment
        flag 1 (0x2L): presenter
        flag 2 (0x4L): invalidateAll
    flag mapping end
    */

    @NonNull
    public static ActivityRegBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRegBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityRegBinding>inflate(inflater, com.dalvotor.xzhiliaoenterprise.R.layout.activity_reg, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityRegBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRegBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the tag and wraps the view
        // through bind.
        return bind(inflater.inflate(com.dalvotor.xzhiliaoenterprise.R.layout.activity_reg, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityRegBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRegBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The layout sets this tag on its root. Any other view, including one with no tag, raises
        // a RuntimeException that names the tag found.
        if (!"layout/activity_reg_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRegBinding(bindingComponent, view);
    }
}
