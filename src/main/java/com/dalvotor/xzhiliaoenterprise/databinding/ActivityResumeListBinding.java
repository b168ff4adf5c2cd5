/*
 * Binds a resume list screen to a ResumeListViewModel. Nine observable fields of the view model
 * are registered in slots 0 to 8 through updateRegistration. Each of them maps to one dirty bit
 * through onFieldChange. executeBindings works in two phases. First it takes and clears the dirty
 * bits, then re-reads only the fields whose masks match. After that it writes the results to a
 * hosting FrameLayout, a count TextView, a SwipeRefreshLayout, an EndlessRecyclerView and an
 * empty-state TextView. Two inverse listeners send refresh and load-more state from the views back
 * into the view model. The instance has to be built through inflate or bind, which check the
 * layout tag.
 */
package com.dalvotor.xzhiliaoenterprise.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dalvotor.xzhiliaoenterprise.adapter.BindingAdapters;
import com.dalvotor.xzhiliaoenterprise.resume.ResumeListViewModel;

/**
 * Binds the resume list layout to a ResumeListViewModel. Bits of mDirtyFlags: 0x1 fragment, 0x2
 * refreshing, 0x4 todayCount, 0x8 hasMore, 0x10 slot 4, 0x20 adapter, 0x40 totalCount, 0x80
 * loadingMore, 0x100 empty, 0x200 viewModel replaced, 0x400 full invalidate.
 */
public class ActivityResumeListBinding extends android.databinding.ViewDataBinding {

    /**
     * Both tables are null, so only the five tagged views are collected; there are no includes and
     * no views known by id alone.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    public final android.widget.FrameLayout rootLayout;
    @NonNull
    private final android.widget.TextView countText;
    @NonNull
    private final android.support.v4.widget.SwipeRefreshLayout swipeRefresh;
    @NonNull
    private final com.dalvotor.xzhiliaoenterprise.widget.EndlessRecyclerView recyclerView;
    @NonNull
    private final android.widget.TextView emptyText;
    // variables
    @Nullable
    private com.dalvotor.xzhiliaoenterprise.resume.ResumeListViewModel mViewModel;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener refreshingListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            boolean refreshing = BindingAdapters.isRefreshing(swipeRefresh);


            ResumeListViewModel viewModel = mViewModel;

            if (viewModel != null) {


                android.databinding.ObservableBoolean viewModelRefreshing = viewModel.refreshing;


                if (viewModelRefreshing != null) {

                    viewModelRefreshing.set(refreshing);
                }
            }
        }
    };
    /**
     * Reads the load state from the recycler view into viewModel.loadingMore (slot 7). This is how
     * a scroll-triggered load becomes visible to the view model.
     */
    private android.databinding.InverseBindingListener endlessScrollListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            boolean loadingMore = BindingAdapters.isLoadState(recyclerView);


            ResumeListViewModel viewModel = mViewModel;

            if (viewModel != null) {


                android.databinding.ObservableBoolean viewModelLoadingMore = viewModel.loadingMore;


                if (viewModelLoadingMore != null) {

                    viewModelLoadingMore.set(loadingMore);
                }
            }
        }
    };
    /**
     * All bits are set at first, and invalidateAll in the constructor narrows this to 0x400.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityResumeListBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, one for each case 0 to 8 in onFieldChange. A new observable needs a new slot
        // number here, a new case and a new bit.
        super(bindingComponent, root, 9);
        // Five tagged views: index 0 is the root, then the count text, the swipe layout, the
        // recycler view and the empty text, in that order.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.countText = (android.widget.TextView) bindings[1];
        this.countText.setTag(null);
        this.swipeRefresh = (android.support.v4.widget.SwipeRefreshLayout) bindings[2];
        this.swipeRefresh.setTag(null);
        this.recyclerView = (com.dalvotor.xzhiliaoenterprise.widget.EndlessRecyclerView) bindings[3];
        this.recyclerView.setTag(null);
        this.emptyText = (android.widget.TextView) bindings[4];
        this.emptyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask below contains 0x400, so this single bit makes the next executeBindings
            // rebuild every view.
            mDirtyFlags = 0x400L;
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
        boolean variableSet = true;
        // Only variable id 1 is handled. A value of another type makes the cast throw, and any
        // other id returns false.
        if (1 == variableId) {
            setViewModel((com.dalvotor.xzhiliaoenterprise.resume.ResumeListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.dalvotor.xzhiliaoenterprise.resume.ResumeListViewModel viewModel) {
        // Bit 0x200 is also part of every mask, so replacing the view model re-reads each field
        // and moves every registration to the new object.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public com.dalvotor.xzhiliaoenterprise.resume.ResumeListViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot number here must match the id used in the matching updateRegistration call.
        // For example, slot 6 is totalCount, which sets 0x40.
        switch (localFieldId) {
            case 0:
                return onFragmentChange((android.databinding.ObservableField<com.dalvotor.xzhiliaoenterprise.base.BaseFragment>) object, fieldId);
            case 1:
                return onRefreshingChange((android.databinding.ObservableBoolean) object, fieldId);
            case 2:
                return onTodayCountChange((android.databinding.ObservableInt) object, fieldId);
            case 3:
                return onHasMoreChange((android.databinding.ObservableBoolean) object, fieldId);
            case 4:
                return onActionBarColorChange((android.databinding.ObservableInt) object, fieldId);
            case 5:
                // Slot 5 holds an ObservableField of ResumeItem, and its value is passed on to
                // BindingAdapters.setItem.
                return onAdapterChange((android.databinding.ObservableField<com.dalvotor.xzhiliaoenterprise.resume.ResumeItem>) object, fieldId);
            case 6:
                return onTotalCountChange((android.databinding.ObservableInt) object, fieldId);
            case 7:
                return onLoadingMoreChange((android.databinding.ObservableBoolean) object, fieldId);
            case 8:
                return onEmptyChange((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onFragmentChange(android.databinding.ObservableField<com.dalvotor.xzhiliaoenterprise.base.BaseFragment> viewModelFragment, int fieldId) {
        // Only BR._all marks the bit, and the true return value asks the base class for a rebind.
        // Any other fieldId is ignored.
        if (fieldId == com.dalvotor.xzhiliaoenterprise.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onRefreshingChange(android.databinding.ObservableBoolean viewModelRefreshing, int fieldId) {
        if (fieldId == com.dalvotor.xzhiliaoenterprise.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onTodayCountChange(android.databinding.ObservableInt viewModelTodayCount, int fieldId) {
        if (fieldId == com.dalvotor.xzhiliaoenterprise.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onHasMoreChange(android.databinding.ObservableBoolean viewModelHasMore, int fieldId) {
        if (fieldId == com.dalvotor.xzhiliaoenterprise.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onActionBarColorChange(android.databinding.ObservableInt viewModelActionBarColor, int fieldId) {
        if (fieldId == com.dalvotor.xzhiliaoenterprise.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onAdapterChange(android.databinding.ObservableField<com.dalvotor.xzhiliaoenterprise.resume.ResumeItem> viewModelAdapter, int fieldId) {
        if (fieldId == com.dalvotor.xzhiliaoenterprise.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onTotalCountChange(android.databinding.ObservableInt viewModelTotalCount, int fieldId) {
        if (fieldId == com.dalvotor.xzhiliaoenterprise.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onLoadingMoreChange(android.databinding.ObservableBoolean viewModelLoadingMore, int fieldId) {
        if (fieldId == com.dalvotor.xzhiliaoenterprise.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onEmptyChange(android.databinding.ObservableBoolean viewModelEmpty, int fieldId) {
        if (fieldId == com.dalvotor.xzhiliaoenterprise.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are copied and cleared under the lock, so a field change during this pass
            // sets new bits and causes another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelHasMoreGet = false;
        int viewModelActionBarColorGet = 0;
        java.lang.String resumeCountText = null;
        com.dalvotor.xzhiliaoenterprise.base.BaseFragment viewModelFragmentGet = null;
        boolean viewModelRefreshingGet = false;
        com.dalvotor.xzhiliaoenterprise.resume.ResumeListViewModel viewModel = this.mViewModel;
        android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener viewModelRefreshListener = null;
        com.dalvotor.xzhiliaoenterprise.resume.ResumeItem viewModelAdapterGet = null;
        boolean viewModelLoadingMoreGet = false;
        boolean viewModelEmptyGet = false;
        int emptyTextVisibility = 0;
        com.dalvotor.xzhiliaoenterprise.widget.EndlessRecyclerView.OnLoadMoreListener viewModelLoadMoreListener = null;
        android.databinding.ObservableField<com.dalvotor.xzhiliaoenterprise.base.BaseFragment> viewModelFragment = null;
        android.databinding.ObservableBoolean viewModelRefreshing = null;
        android.databinding.ObservableInt viewModelTodayCount = null;
        android.databinding.ObservableInt viewModelTotalCount = null;
        int viewModelTodayCountGet = 0;
        int viewModelTotalCountGet = 0;
        android.databinding.ObservableBoolean viewModelHasMore = null;
        android.databinding.ObservableInt viewModelActionBarColor = null;
        android.databinding.ObservableField<com.dalvotor.xzhiliaoenterprise.resume.ResumeItem> viewModelAdapter = null;
        android.databinding.ObservableBoolean viewModelLoadingMore = null;
        android.databinding.ObservableBoolean viewModelEmpty = null;

        // 0x7ff covers bits 0x1 to 0x400, so any dirty bit at all lets the read phase run.
        if ((dirtyFlags & 0x7ffL) != 0) {


            if ((dirtyFlags & 0x601L) != 0) {


                if (viewModel != null) {
                    // read viewModel.fragment
                    viewModelFragment = viewModel.fragment;
                } else {
                    viewModelFragment = null;
                }
                // With a null view model this unregisters slot 0, so a fragment field left on a
                // previous view model stops marking this binding dirty.
                updateRegistration(0, viewModelFragment);


                if (viewModelFragment != null) {
                    // read viewModel.fragment.get()
                    viewModelFragmentGet = viewModelFragment.get();
                }
            }
            // The listeners are read from getters only on replacement or full invalidation
            // (0x600), because no slot observes them.
            if ((dirtyFlags & 0x600L) != 0) {


                if (viewModel != null) {
                    // read viewModel.loadMoreListener
                    viewModelLoadMoreListener = viewModel.getLoadMoreListener();
                    // read viewModel.refreshListener
                    viewModelRefreshListener = viewModel.getRefreshListener();
                }
            }
            if ((dirtyFlags & 0x602L) != 0) {


                if (viewModel != null) {
                    // read viewModel.refreshing
                    viewModelRefreshing = viewModel.refreshing;
                } else {
                    viewModelRefreshing = null;
                }
                updateRegistration(1, viewModelRefreshing);


                if (viewModelRefreshing != null) {
                    // read viewModel.refreshing.get()
                    viewModelRefreshingGet = viewModelRefreshing.get();
                }
            }
            // 0x644 joins todayCount (0x4) and totalCount (0x40). A change to either re-reads
            // both and rebuilds the one string.
            if ((dirtyFlags & 0x644L) != 0) {


                if (viewModel != null) {
                    // read viewModel.todayCount
                    viewModelTodayCount = viewModel.todayCount;
                    // read viewModel.totalCount
                    viewModelTotalCount = viewModel.totalCount;
                } else {
                    viewModelTotalCount = null;
                    viewModelTodayCount = null;
                }
                // Both counts are registered on every pass through this block, including when only
                // one of them changed, so neither registration is lost.
                updateRegistration(2, viewModelTodayCount);
                updateRegistration(6, viewModelTotalCount);


                if (viewModelTodayCount != null) {
                    // read viewModel.todayCount.get()
                    viewModelTodayCountGet = viewModelTodayCount.get();
                }
                if (viewModelTotalCount != null) {
                    // read viewModel.totalCount.get()
                    viewModelTotalCountGet = viewModelTotalCount.get();
                }

                // Example: 3 today of 135 passes (3, 135) to the resume_count format. With a
                // null view model it passes (0, 0). The format must take two integer arguments, or
                // this throws.
                resumeCountText = java.lang.String.format(countText.getResources().getString(com.dalvotor.xzhiliaoenterprise.R.string.resume_count), java.lang.Integer.valueOf(viewModelTodayCountGet), java.lang.Integer.valueOf(viewModelTotalCountGet));
            }
            // hasMore (slot 3, bit 0x8) feeds setLoadMoreState, which tells the recycler view
            // whether more pages may be asked for.
            if ((dirtyFlags & 0x608L) != 0) {


                if (viewModel != null) {
                    // read viewModel.hasMore
                    viewModelHasMore = viewModel.hasMore;
                } else {
                    viewModelHasMore = null;
                }
                updateRegistration(3, viewModelHasMore);


                if (viewModelHasMore != null) {
                    // read viewModel.hasMore.get()
                    viewModelHasMoreGet = viewModelHasMore.get();
                }
            }
            // actionBarColor from slot 4 sets bit 0x10 through onActionBarColorChange, and its
            // value is passed to setRefreshValue for the swipe layout.
            if ((dirtyFlags & 0x610L) != 0) {


                if (viewModel != null) {
                    // read viewModel.actionBarColor
                    viewModelActionBarColor = viewModel.actionBarColor;
                } else {
                    viewModelActionBarColor = null;
                }
                updateRegistration(4, viewModelActionBarColor);


                if (viewModelActionBarColor != null) {
                    // read viewModel.actionBarColor.get()
                    viewModelActionBarColorGet = viewModelActionBarColor.get();
                }
            }
            if ((dirtyFlags & 0x620L) != 0) {


                if (viewModel != null) {
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.adapter;
                } else {
                    viewModelAdapter = null;
                }
                updateRegistration(5, viewModelAdapter);


                if (viewModelAdapter != null) {
                    // read viewModel.adapter.get()
                    viewModelAdapterGet = viewModelAdapter.get();
                }
            }
            // loadingMore (slot 7, bit 0x80) is both written by endlessScrollListener and read
            // here, so a value set by the view comes back to it through setStateFlag.
            if ((dirtyFlags & 0x680L) != 0) {


                if (viewModel != null) {
                    // read viewModel.loadingMore
                    viewModelLoadingMore = viewModel.loadingMore;
                } else {
                    viewModelLoadingMore = null;
                }
                updateRegistration(7, viewModelLoadingMore);


                if (viewModelLoadingMore != null) {
                    // read viewModel.loadingMore.get()
                    viewModelLoadingMoreGet = viewModelLoadingMore.get();
                }
            }
            // The empty flag lives in slot 8, bit 0x100. With no view model it stays false and the
            // text is hidden.
            if ((dirtyFlags & 0x700L) != 0) {


                if (viewModel != null) {
                    // read viewModel.empty
                    viewModelEmpty = viewModel.empty;
                } else {
                    viewModelEmpty = null;
                }
                updateRegistration(8, viewModelEmpty);


                if (viewModelEmpty != null) {
                    // read viewModel.empty.get()
                    viewModelEmptyGet = viewModelEmpty.get();
                }
                if ((dirtyFlags & 0x700L) != 0) {
                    if (viewModelEmptyGet) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }

                // The empty text shows only while empty is true.
                emptyTextVisibility = ((viewModelEmptyGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }

        if ((dirtyFlags & 0x601L) != 0) {

            // The fragment is bound to the root FrameLayout; the value is null while no view model
            // or no fragment is set.
            BindingAdapters.setFragment(this.rootLayout, viewModelFragmentGet);
        }
        if ((dirtyFlags & 0x644L) != 0) {

            // Runs whenever either count is dirty and sets the whole formatted string.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.countText, resumeCountText);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            BindingAdapters.setRefreshing(this.swipeRefresh, viewModelRefreshingGet);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            BindingAdapters.setRefreshValue(this.swipeRefresh, viewModelActionBarColorGet);
        }
        if ((dirtyFlags & 0x600L) != 0) {

            // Both the swipe layout and the recycler view get the view model's listener paired
            // with an inverse listener, so user-driven state also reaches the view model.
            BindingAdapters.setRefreshListener(this.swipeRefresh, viewModelRefreshListener, refreshingListener);
            BindingAdapters.setLoadMoreListener(this.recyclerView, viewModelLoadMoreListener, endlessScrollListener);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            BindingAdapters.setLoadMoreState(this.recyclerView, viewModelHasMoreGet);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            // The recycler view receives the ResumeItem held in viewModel.adapter, or null.
            BindingAdapters.setItem(this.recyclerView, viewModelAdapterGet);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            BindingAdapters.setStateFlag(this.recyclerView, viewModelLoadingMoreGet);
        }
        // Visibility is set only when the empty bit, a replacement or a full invalidation is
        // pending.
        if ((dirtyFlags & 0x700L) != 0) {

            this.emptyText.setVisibility(emptyTextVisibility);
        }
    }

    @NonNull
    public static ActivityResumeListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityResumeListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityResumeListBinding>inflate(inflater, com.dalvotor.xzhiliaoenterprise.R.layout.activity_resume_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityResumeListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityResumeListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates activity_resume_list with no parent and no attachment, and bind then checks the
        // tag on the result.
        return bind(inflater.inflate(com.dalvotor.xzhiliaoenterprise.R.layout.activity_resume_list, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityResumeListBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityResumeListBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root view without the tag layout/activity_resume_list_0 is rejected with a
        // RuntimeException that shows the tag found instead.
        if (!"layout/activity_resume_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityResumeListBinding(bindingComponent, view);
    }
}
