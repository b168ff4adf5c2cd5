/*
 * Binds the guide screen layout to a GuideViewModel. The constructor finds the root layout, the
 * view pager and two buttons once, and from then on keeps them in step with the view model through
 * a set of dirty-flag bits. Setting the view model, invalidating, or a change in the view model's
 * adapter or visible observable each sets a bit and requests a rebind. executeBindings later takes
 * and clears those bits and refreshes only the views they cover. Observables are registered again
 * on each pass so their changes keep reaching onFieldChange, and both buttons share one reused
 * click listener.
 */
package com.dalvotor.xzhiliaoenterprise.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.dalvotor.xzhiliaoenterprise.R;
import com.dalvotor.xzhiliaoenterprise.adapter.BindingAdapters;
import com.dalvotor.xzhiliaoenterprise.main.GuideViewModel;

public class ActivityGuideBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final Button nextButton;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final Button skipButton;
    @NonNull
    private final ViewPager viewPager;
    /**
     * Created in executeBindings the first time it is needed and then reused on every later
     * rebind, with only its target view model changed.
     */
    private OnClickListenerImpl mViewModelOnClickAndroidViewViewOnClickListener;
    /**
     * Pending-change bits, read and written while synchronized on this binding: 0x1 means the
     * adapter observable changed, 0x2 the visible observable changed, 0x4 the view model was
     * replaced, and 0x8 everything was invalidated.
     */
    private long mDirtyFlags;
    @Nullable
    private GuideViewModel mViewModel;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ActivityGuideBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is how many observables this binding can watch: local field id 0 is the adapter
        // and id 1 is visible, matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        mDirtyFlags = -1L;
        // Collects the layout's 4 views by index. The tags the layout placed on them are only
        // needed for this lookup, so each one is cleared afterwards.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        rootLayout = ((RelativeLayout) bindings[0]);
        rootLayout.setTag(null);
        viewPager = ((ViewPager) bindings[1]);
        viewPager.setTag(null);
        nextButton = ((Button) bindings[2]);
        nextButton.setTag(null);
        skipButton = ((Button) bindings[3]);
        skipButton.setTag(null);
        setRootTag(root);
        // Replaces the -1 set above with the invalidate-all bit alone and requests the first bind,
        // so every view is filled on the first pass.
        invalidateAll();
    }

    @NonNull
    public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ActivityGuideBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityGuideBinding>inflate(inflater, R.layout.activity_guide, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return ActivityGuideBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return ActivityGuideBinding.bind(inflater.inflate(R.layout.activity_guide, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityGuideBinding bind(@NonNull View view) {
        return ActivityGuideBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGuideBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view that was not inflated from the guide layout, because its views would not
        // match the indexes used in the constructor; a null tag fails this check too.
        if (!"layout/activity_guide_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityGuideBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 lies inside every mask that executeBindings tests, so the adapter, the
            // listeners and both visibilities are all refreshed.
            mDirtyFlags = 8;
        }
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
        boolean variableSet;
        switch (variableId) {
            // variable id of viewModel
            case 1:
                setViewModel((GuideViewModel) variable);
                variableSet = true;
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable GuideViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x4 lies inside the adapter, visible and listener masks, so replacing the view model
            // refreshes every bound view.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public GuideViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelAdapter((ObservableField<GuideViewModel.ViewPagerAdapter>) object, fieldId);
            case 1:
                return onChangeViewModelVisible((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelAdapter(ObservableField<GuideViewModel.ViewPagerAdapter> ViewModelAdapter, int fieldId) {
        // field id 0 means the whole observable changed
        if (fieldId == com.dalvotor.xzhiliaoenterprise.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelVisible(ObservableBoolean ViewModelVisible, int fieldId) {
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
        // Takes and clears the pending bits under the lock, so a change that arrives while the
        // views are being updated sets fresh bits for a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final GuideViewModel viewModel = mViewModel;
        OnClickListenerImpl viewModelOnClickAndroidViewViewOnClickListener = null;
        GuideViewModel.ViewPagerAdapter viewModelAdapterGet = null;
        int viewModelVisibleViewGONEViewVISIBLE = 0;
        boolean viewModelVisibleGet = false;
        ObservableField<GuideViewModel.ViewPagerAdapter> viewModelAdapter = null;
        int viewModelVisibleViewVISIBLEViewGONE = 0;
        ViewPager.OnPageChangeListener viewModelOnPageChangeListener = null;
        ObservableBoolean viewModelVisible = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // Mask 0xd covers a changed adapter, a replaced view model or invalidate-all.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.adapter;
                }
                // Registers local id 0 on the current adapter observable in place of any earlier
                // one; with no view model it gets null, which drops the old registration.
                updateRegistration(0, viewModelAdapter);

                if (viewModelAdapter != null) {
                    // read viewModel.adapter.get()
                    viewModelAdapterGet = viewModelAdapter.get();
                }
            }
            // Mask 0xe covers a changed visible flag, a replaced view model or invalidate-all. For
            // example, visible true gives next GONE and skip VISIBLE, while false or no view model
            // gives next VISIBLE and skip GONE.
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.visible
                    viewModelVisible = viewModel.visible;
                }
                updateRegistration(1, viewModelVisible);

                if (viewModelVisible != null) {
                    // read viewModel.visible.get()
                    viewModelVisibleGet = viewModelVisible.get();
                }

                if ((dirtyFlags & 0xeL) != 0) {
                    if (viewModelVisibleGet) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x10L;
                    }
                }

                // read viewModel.visible.get() ? View.GONE : View.VISIBLE
                viewModelVisibleViewGONEViewVISIBLE = ((viewModelVisibleGet) ? (View.GONE) : (View.VISIBLE));
                // read viewModel.visible.get() ? View.VISIBLE : View.GONE
                viewModelVisibleViewVISIBLEViewGONE = ((viewModelVisibleGet) ? (View.VISIBLE) : (View.GONE));
            }
            // Mask 0xc covers only a replaced view model or invalidate-all, so a change in adapter
            // or visible alone leaves the listeners as they are. With no view model both listeners
            // stay null, and the pager and buttons receive null below.
            if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                // reuse one click listener bound to the current view model
                viewModelOnClickAndroidViewViewOnClickListener = ((mViewModelOnClickAndroidViewViewOnClickListener == null) ? (mViewModelOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickAndroidViewViewOnClickListener).setViewModel(viewModel);
                // read viewModel.getOnPageChangeListener()
                viewModelOnPageChangeListener = viewModel.getOnPageChangeListener();
            }
        }
        // The adapter value passed here is null when either the view model or its adapter
        // observable is missing.
        if ((dirtyFlags & 0xdL) != 0) {
            BindingAdapters.setPageAdapter(this.viewPager, viewModelAdapterGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            BindingAdapters.setPageChangeListeners(this.viewPager, viewModelOnPageChangeListener);
            this.nextButton.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.skipButton.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
        }
        // The two buttons always get opposite visibilities from the single visible value.
        if ((dirtyFlags & 0xeL) != 0) {
            this.nextButton.setVisibility(viewModelVisibleViewGONEViewVISIBLE);
            this.skipButton.setVisibility(viewModelVisibleViewVISIBLEViewGONE);
        }
    }

    /**
     * One instance is shared by both buttons and hands each click, with the clicked view, to the
     * bound view model's onClick.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private GuideViewModel value;

        public OnClickListenerImpl setViewModel(GuideViewModel value) {
            this.value = value;
            // Returns null when given no view model, so the caller would end up with a null
            // listener rather than one with no target.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.onClick(view);
        }
    }
}
