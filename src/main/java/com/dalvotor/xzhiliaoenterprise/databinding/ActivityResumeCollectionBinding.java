/*
 * Keeps a swipe-to-refresh list screen in step with a ResumeCollectionViewModel, in both
 * directions. Observable fields of the view model are registered under local slots 0 to 5, and a
 * change in any of them only sets a dirty bit through onFieldChange and asks for a rebind.
 * executeBindings then takes and clears the bits, re-reads just the affected fields and pushes
 * them into the SwipeRefreshLayout, the EndlessRecyclerView and the empty-state text. Going the
 * other way, the two inverse listeners copy refresh and load-more state from the views back into
 * the view model. The static inflate and bind methods are the ways to build an instance, and bind
 * refuses a view that does not carry this layout's tag.
 */
package com.dalvotor.xzhiliaoenterprise.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dalvotor.xzhiliaoenterprise.adapter.BindingAdapters;
import com.dalvotor.xzhiliaoenterprise.resume.ResumeCollectionViewModel;

/**
 * Binds the resume collection layout to a ResumeCollectionViewModel. Bits of mDirtyFlags: 0x1
 * refreshing, 0x2 hasMore, 0x4 titleColor, 0x8 adapter, 0x10 loadingMore, 0x20 empty, 0x40 viewModel
 * replaced, 0x80 full invalidate.
 */
public class ActivityResumeCollectionBinding extends android.databinding.ViewDataBinding {

    /**
     * Both tables are null, so mapBindings looks for nothing beyond the four tagged views: there
     * are no included layouts and no views known only by id.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Handed to BindingAdapters.setRefreshListener together with the view model's own listener, so
     * the refreshing state of the view flows back into viewModel.refreshing.
     */
    private android.databinding.InverseBindingListener swipeRefreshListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            boolean refreshing = BindingAdapters.isRefreshing(swipeRefresh);


            ResumeCollectionViewModel viewModel = mViewModel;

            if (viewModel != null) {


                android.databinding.ObservableBoolean viewModelRefreshing = viewModel.refreshing;


                if (viewModelRefreshing != null) {

                    // Setting the registered ObservableBoolean reaches onRefreshingChange through
                    // slot 0, so the next executeBindings passes the same value back to the view
                    // with setRefreshing.
                    viewModelRefreshing.set(refreshing);
                }
            }
        }
    };
    /**
     * Same reverse path for paging: the recycler view's load state is copied into
     * viewModel.loadingMore, which is watched in slot 4.
     */
    private android.databinding.InverseBindingListener endlessScrollListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            boolean loadingMore = BindingAdapters.isLoadState(recyclerView);


            ResumeCollectionViewModel viewModel = mViewModel;

            if (viewModel != null) {


                android.databinding.ObservableBoolean viewModelLoadingMore = viewModel.loadingMore;


                if (viewModelLoadingMore != null) {

                    viewModelLoadingMore.set(loadingMore);
                }
            }
        }
    };
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    @NonNull
    private final com.dalvotor.xzhiliaoenterprise.widget.EndlessRecyclerView recyclerView;
    @NonNull
    private final android.widget.TextView emptyText;
    @NonNull
    private final android.support.v4.widget.SwipeRefreshLayout swipeRefresh;
    // variables
    @Nullable
    private com.dalvotor.xzhiliaoenterprise.resume.ResumeCollectionViewModel mViewModel;
    /**
     * Starts with every bit set, and the constructor replaces this at once through invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityResumeCollectionBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six is the number of observable slots, and it has to match the localFieldId cases 0 to 5
        // in onFieldChange and the ids given to updateRegistration.
        super(bindingComponent, root, 6);
        // Four views are collected from the tags; the indexes 0 to 3 below depend on that tag
        // order in the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // The binding tag is cleared once the view has been found, so it is only needed while
        // mapBindings runs.
        this.rootLayout.setTag(null);
        this.swipeRefresh = (android.support.v4.widget.SwipeRefreshLayout) bindings[1];
        this.swipeRefresh.setTag(null);
        this.recyclerView = (com.dalvotor.xzhiliaoenterprise.widget.EndlessRecyclerView) bindings[2];
        this.recyclerView.setTag(null);
        this.emptyText = (android.widget.TextView) bindings[3];
        this.emptyText.setTag(null);
        setRootTag(root);
        // With the full-invalidate bit set, the first executeBindings passes every mask test and
        // fills each view, including when the view model is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is a plain assignment and not an OR, which is enough because 0x80 is part of
            // every mask that executeBindings tests.
            mDirtyFlags = 0x80L;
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
        // Only variable id 1 is accepted, and for it the cast throws ClassCastException if the
        // object is of the wrong type. Any other id returns false and changes nothing.
        if (1 == variableId) {
            setViewModel((com.dalvotor.xzhiliaoenterprise.resume.ResumeCollectionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.dalvotor.xzhiliaoenterprise.resume.ResumeCollectionViewModel viewModel) {
        // The field is written outside the lock. Only the dirty bit is guarded, and
        // executeBindings reads mViewModel after it has taken the bits.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        // Tells observers of this binding that its variable with id 1 changed, then schedules the
        // rebind that the 0x40 bit drives.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public com.dalvotor.xzhiliaoenterprise.resume.ResumeCollectionViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration in executeBindings, and
        // each case marks one bit. An unknown slot returns false, which asks for no rebind.
        switch (localFieldId) {
            case 0:
                return onRefreshingChange((android.databinding.ObservableBoolean) object, fieldId);
            case 1:
                return onHasMoreChange((android.databinding.ObservableBoolean) object, fieldId);
            case 2:
                return onTitleColorChange((android.databinding.ObservableInt) object, fieldId);
            case 3:
                return onAdapterChange((android.databinding.ObservableField<com.dalvotor.xzhiliaoenterprise.resume.CollectedResumeAdapter>) object, fieldId);
            case 4:
                return onLoadingMoreChange((android.databinding.ObservableBoolean) object, fieldId);
            case 5:
                return onEmptyChange((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onRefreshingChange(android.databinding.ObservableBoolean viewModelRefreshing, int fieldId) {
        // A dirty bit is set only for BR._all, which the observable types send for a whole-value
        // change. Any other fieldId returns false and is ignored.
        if (fieldId == com.dalvotor.xzhiliaoenterprise.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onHasMoreChange(android.databinding.ObservableBoolean viewModelHasMore, int fieldId) {
        if (fieldId == com.dalvotor.xzhiliaoenterprise.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onTitleColorChange(android.databinding.ObservableInt viewModelTitleColor, int fieldId) {
        if (fieldId == com.dalvotor.xzhiliaoenterprise.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onAdapterChange(android.databinding.ObservableField<com.dalvotor.xzhiliaoenterprise.resume.CollectedResumeAdapter> viewModelAdapter, int fieldId) {
        if (fieldId == com.dalvotor.xzhiliaoenterprise.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onLoadingMoreChange(android.databinding.ObservableBoolean viewModelLoadingMore, int fieldId) {
        if (fieldId == com.dalvotor.xzhiliaoenterprise.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onEmptyChange(android.databinding.ObservableBoolean viewModelEmpty, int fieldId) {
        if (fieldId == com.dalvotor.xzhiliaoenterprise.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking the bits and clearing them in one locked step means a change that arrives
            // while the views are being updated sets fresh bits and is picked up by a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelRefreshingGet = false;
        com.dalvotor.xzhiliaoenterprise.widget.EndlessRecyclerView.OnLoadMoreListener viewModelLoadMoreListener = null;
        boolean viewModelHasMoreGet = false;
        android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener viewModelRefreshListener = null;
        android.databinding.ObservableField<com.dalvotor.xzhiliaoenterprise.resume.CollectedResumeAdapter> viewModelAdapter = null;
        int emptyTextVisibility = 0;
        int viewModelTitleColorGet = 0;
        boolean viewModelLoadingMoreGet = false;
        boolean viewModelEmptyGet = false;
        android.databinding.ObservableBoolean viewModelRefreshing = null;
        android.databinding.ObservableBoolean viewModelHasMore = null;
        android.databinding.ObservableInt viewModelTitleColor = null;
        android.databinding.ObservableBoolean viewModelLoadingMore = null;
        android.databinding.ObservableBoolean viewModelEmpty = null;

        com.dalvotor.xzhiliaoenterprise.resume.ResumeCollectionViewModel viewModel = this.mViewModel;
        com.dalvotor.xzhiliaoenterprise.resume.CollectedResumeAdapter viewModelAdapterGet = null;

        if ((dirtyFlags & 0xffL) != 0) {


            // The two listeners are read only when the view model is replaced or everything is
            // invalidated, because no observable slot watches them.
            if ((dirtyFlags & 0xc0L) != 0) {


                if (viewModel != null) {
                    // read viewModel.loadMoreListener
                    viewModelLoadMoreListener = viewModel.loadMoreListener();
                    // read viewModel.refreshListener
                    viewModelRefreshListener = viewModel.refreshListener();
                }
            }
            if ((dirtyFlags & 0xc1L) != 0) {


                if (viewModel != null) {
                    // read viewModel.refreshing
                    viewModelRefreshing = viewModel.refreshing;
                } else {
                    viewModelRefreshing = null;
                }
                // Registration moves slot 0 to the current observable. With a null view model it
                // drops the old one, so changes in a replaced view model no longer mark this
                // binding dirty.
                updateRegistration(0, viewModelRefreshing);


                if (viewModelRefreshing != null) {
                    // read viewModel.refreshing.get()
                    viewModelRefreshingGet = viewModelRefreshing.get();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {


                // Example: after setViewModel(null) each block takes its else branch, so the views
                // get false, 0 or null and the empty text becomes GONE.
                if (viewModel != null) {
                    // read viewModel.hasMore
                    viewModelHasMore = viewModel.hasMore;
                } else {
                    viewModelHasMore = null;
                }
                updateRegistration(1, viewModelHasMore);


                if (viewModelHasMore != null) {
                    // read viewModel.hasMore.get()
                    viewModelHasMoreGet = viewModelHasMore.get();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {


                if (viewModel != null) {
                    // read viewModel.titleColor
                    viewModelTitleColor = viewModel.titleColor;
                } else {
                    viewModelTitleColor = null;
                }
                updateRegistration(2, viewModelTitleColor);


                if (viewModelTitleColor != null) {
                    // read viewModel.titleColor.get()
                    viewModelTitleColorGet = viewModelTitleColor.get();
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {


                if (viewModel != null) {
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.adapter;
                } else {
                    viewModelAdapter = null;
                }
                updateRegistration(3, viewModelAdapter);


                if (viewModelAdapter != null) {
                    // read viewModel.adapter.get()
                    viewModelAdapterGet = viewModelAdapter.get();
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {


                if (viewModel != null) {
                    // read viewModel.loadingMore
                    viewModelLoadingMore = viewModel.loadingMore;
                } else {
                    viewModelLoadingMore = null;
                }
                updateRegistration(4, viewModelLoadingMore);


                if (viewModelLoadingMore != null) {
                    // read viewModel.loadingMore.get()
                    viewModelLoadingMoreGet = viewModelLoadingMore.get();
                }
            }
            if ((dirtyFlags & 0xe0L) != 0) {


                if (viewModel != null) {
                    // read viewModel.empty
                    viewModelEmpty = viewModel.empty;
                } else {
                    viewModelEmpty = null;
                }
                updateRegistration(5, viewModelEmpty);


                if (viewModelEmpty != null) {
                    // read viewModel.empty.get()
                    viewModelEmptyGet = viewModelEmpty.get();
                }
                if ((dirtyFlags & 0xe0L) != 0) {
                    if (viewModelEmptyGet) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }

                // A false or missing value hides the text.
                emptyTextVisibility = ((viewModelEmptyGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }

        // The second phase writes only to views whose mask matched, using values read above. A
        // value that is not read keeps its default only when its view is skipped as well.
        if ((dirtyFlags & 0xc1L) != 0) {

            com.dalvotor.xzhiliaoenterprise.adapter.BindingAdapters.setRefreshing(this.swipeRefresh, viewModelRefreshingGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            com.dalvotor.xzhiliaoenterprise.adapter.BindingAdapters.setRefreshValue(this.swipeRefresh, viewModelTitleColorGet);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // Each setter gets both the view model's listener and the inverse listener, so a user
            // action both reaches the view model and reports the new view state back.
            com.dalvotor.xzhiliaoenterprise.adapter.BindingAdapters.setRefreshListener(this.swipeRefresh, viewModelRefreshListener, swipeRefreshListener);
            com.dalvotor.xzhiliaoenterprise.adapter.BindingAdapters.setLoadMoreListener(this.recyclerView, viewModelLoadMoreListener, endlessScrollListener);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            com.dalvotor.xzhiliaoenterprise.adapter.BindingAdapters.setLoadMoreState(this.recyclerView, viewModelHasMoreGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // Receives the adapter held in viewModel.adapter, or null when there is no view model
            // or no adapter.
            com.dalvotor.xzhiliaoenterprise.adapter.BindingAdapters.setResume(this.recyclerView, viewModelAdapterGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            com.dalvotor.xzhiliaoenterprise.adapter.BindingAdapters.setStateFlag(this.recyclerView, viewModelLoadingMoreGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            this.emptyText.setVisibility(emptyTextVisibility);
        }
    }

    @NonNull
    public static ActivityResumeCollectionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent, which may be null when none has been set.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityResumeCollectionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityResumeCollectionBinding>inflate(inflater, com.dalvotor.xzhiliaoenterprise.R.layout.activity_resume_collection, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityResumeCollectionBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityResumeCollectionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks and binds the view through
        // bind.
        return bind(inflater.inflate(com.dalvotor.xzhiliaoenterprise.R.layout.activity_resume_collection, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityResumeCollectionBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityResumeCollectionBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root view must carry this layout's tag, otherwise a RuntimeException reports the tag
        // it actually found.
        if (!"layout/activity_resume_collection_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityResumeCollectionBinding(bindingComponent, view);
    }
}
