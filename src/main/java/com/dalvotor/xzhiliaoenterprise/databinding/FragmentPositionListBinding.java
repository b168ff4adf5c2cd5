/*
 * Keeps a swipe-refresh list screen in step with a PositionListViewModel. Each observable field
 * the model exposes is registered in its own slot, and a set on it marks one bit in mDirtyFlags
 * through onFieldChange. executeBindings takes a snapshot of the bits and pushes only the affected
 * values into the title, the SwipeRefreshLayout and the EndlessRecyclerView, mostly through
 * BindingAdapters. Two inverse listeners copy the refreshing and loading-more state back from the
 * views into the model. The static inflate and bind methods build the binding for the
 * fragment_position_list layout.
 */
package com.dalvotor.xzhiliaoenterprise.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.dalvotor.xzhiliaoenterprise.adapter.BindingAdapters;
import com.dalvotor.xzhiliaoenterprise.position.PositionItem;
import com.dalvotor.xzhiliaoenterprise.position.PositionListViewModel;
import com.dalvotor.xzhiliaoenterprise.widget.EndlessRecyclerView;

/**
 * Binds a PositionListViewModel to a swipe-refresh list and a title. Bits in mDirtyFlags: 0x1
 * refreshing, 0x2 title, 0x4 hasMore, 0x8 actionBarColor, 0x10 adapter, 0x20 loadingMore, 0x40
 * empty, 0x80 view model replaced, 0x100 full rebind.
 */
public class FragmentPositionListBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // There are no included layouts and no views found by id alone, so only the tagged views
        // are mapped.
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * May be null; executeBindings and both inverse listeners check for null before reading it.
     */
    @Nullable
    private com.dalvotor.xzhiliaoenterprise.position.PositionListViewModel mViewModel;

    /**
     * Reads the refreshing state back from swipeRefresh through BindingAdapters.isRefreshing and
     * stores it in viewModel.refreshing. With no model, or a null field, the value is dropped.
     */
    private android.databinding.InverseBindingListener refreshingListener=new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            boolean refreshingValue= com.dalvotor.xzhiliaoenterprise.adapter.BindingAdapters.isRefreshing(swipeRefresh);
            com.dalvotor.xzhiliaoenterprise.position.PositionListViewModel viewModel=FragmentPositionListBinding.this.mViewModel;
            boolean viewModelNotNull= viewModel!=null;
            boolean refreshingFieldNotNull=false;
            if (viewModelNotNull) {
                android.databinding.ObservableBoolean refreshingField=null;

                refreshingField = viewModel.refreshing;

                refreshingFieldNotNull= refreshingField!=null;
                if (refreshingFieldNotNull) {
                    refreshingField.set(refreshingValue);
                }
            }
        }
    };
    /**
     * Reads the loading-more state from recyclerView through BindingAdapters.isLoadingMore and
     * stores it in viewModel.loadingMore. With no model, or a null field, the value is dropped.
     */
    private android.databinding.InverseBindingListener endlessListener=new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            boolean loadingMoreValue= com.dalvotor.xzhiliaoenterprise.adapter.BindingAdapters.isLoadingMore(recyclerView);
            com.dalvotor.xzhiliaoenterprise.position.PositionListViewModel viewModel=FragmentPositionListBinding.this.mViewModel;
            boolean viewModelNotNull= viewModel!=null;
            boolean loadingMoreFieldNotNull=false;
            if (viewModelNotNull) {
                android.databinding.ObservableBoolean loadingMoreField=null;

                loadingMoreField = viewModel.loadingMore;

                loadingMoreFieldNotNull= loadingMoreField!=null;
                if (loadingMoreFieldNotNull) {
                    loadingMoreField.set(loadingMoreValue);
                }
            }
        }
    };

    /**
     * Starts with every bit set until the constructor's invalidateAll sets it to 0x100. Each
     * access takes the lock on this.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    private final android.widget.FrameLayout frameLayout;
    @NonNull
    private final android.support.v4.widget.SwipeRefreshLayout swipeRefresh;
    @NonNull
    private final com.dalvotor.xzhiliaoenterprise.widget.EndlessRecyclerView recyclerView;

    public FragmentPositionListBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 given to super is the number of observable slots, 0 to 6. The 4 given to
        // mapBindings is the number of views, placed into bindings by index.
        super(bindingComponent, root, 7);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.titleView = (android.widget.TextView) bindings[3];
        // Clears the tag mapBindings used to find each view.
        this.titleView.setTag(null);
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.swipeRefresh = (android.support.v4.widget.SwipeRefreshLayout) bindings[1];
        this.swipeRefresh.setTag(null);
        this.recyclerView = (com.dalvotor.xzhiliaoenterprise.widget.EndlessRecyclerView) bindings[2];
        this.recyclerView.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can find it from that view
        // later.
        setRootTag(root);
        // 0x100 is in every mask tested in executeBindings, so the first pass writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, since the full-rebind bit already covers every
                // group.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any change until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the view model variable
        if (1 == variableId) {
            setViewModel((com.dalvotor.xzhiliaoenterprise.position.PositionListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dalvotor.xzhiliaoenterprise.position.PositionListViewModel viewModel) {
        // The field is assigned before 0x80 is set. That bit is in every per-field mask, so the
        // next pass re-reads all fields of the new model and moves each registration to them.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // Tells observers of this binding that variable 1 changed; requestRebind then schedules
        // the pass.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public com.dalvotor.xzhiliaoenterprise.position.PositionListViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot matches the id used with updateRegistration in executeBindings. For example,
        // slot 2 holds hasMore and slot 5 holds loadingMore, marking 0x4 and 0x20.
        switch (localFieldId) {
            case 0 :
                return onRefreshingChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onTitleChanged((android.databinding.ObservableField<String>) object, fieldId);
            case 2 :
                return onHasMoreChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onActionBarColorChanged((android.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onAdapterChanged((android.databinding.ObservableField<com.dalvotor.xzhiliaoenterprise.position.PositionItem>) object, fieldId);
            case 5 :
                return onLoadingMoreChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onEmptyChanged((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to BR._all, sent when an observable field's value is set. Any other
     * property id returns false and leaves the flags alone.
     */
    private boolean onRefreshingChanged(android.databinding.ObservableBoolean viewModelRefreshing, int fieldId) {
        if (fieldId == com.dalvotor.xzhiliaoenterprise.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onTitleChanged(android.databinding.ObservableField<String> viewModelTitle, int fieldId) {
        if (fieldId == com.dalvotor.xzhiliaoenterprise.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onHasMoreChanged(android.databinding.ObservableBoolean viewModelHasMore, int fieldId) {
        if (fieldId == com.dalvotor.xzhiliaoenterprise.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onActionBarColorChanged(android.databinding.ObservableInt viewModelActionBarColor, int fieldId) {
        if (fieldId == com.dalvotor.xzhiliaoenterprise.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onAdapterChanged(android.databinding.ObservableField<com.dalvotor.xzhiliaoenterprise.position.PositionItem> viewModelAdapter, int fieldId) {
        if (fieldId == com.dalvotor.xzhiliaoenterprise.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onLoadingMoreChanged(android.databinding.ObservableBoolean viewModelLoadingMore, int fieldId) {
        if (fieldId == com.dalvotor.xzhiliaoenterprise.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onEmptyChanged(android.databinding.ObservableBoolean viewModelEmpty, int fieldId) {
        if (fieldId == com.dalvotor.xzhiliaoenterprise.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear in one locked step; changes arriving after this go to the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String titleValue = null;
        boolean refreshingGet = false;
        EndlessRecyclerView.OnLoadMoreListener onLoadMoreListener = null;
        ObservableBoolean viewModelRefreshing = null;
        PositionListViewModel viewModel = this.mViewModel;
        SwipeRefreshLayout.OnRefreshListener onRefreshListener = null;
        boolean hasMoreGet;
        PositionItem adapterGet;
        boolean loadingMoreGet;
        int actionBarColorGet;
        int titleVisibility;

        // 0x1ff is every bit. With none set, the else branch fills in defaults and no later mask
        // test passes.
        if ((dirtyFlags & 0x1ffL) != 0) {
            // The two listeners are plain getters, read only when the model is replaced or on a
            // full rebind. With a null model both stay null.
            if ((dirtyFlags & 0x180L) != 0 && viewModel != null) {
                onLoadMoreListener = viewModel.getLoadMoreListener();
                onRefreshListener = viewModel.getRefreshListener();
            }
            if ((dirtyFlags & 0x181L) != 0) {
                if (viewModel != null) {
                    viewModelRefreshing = viewModel.refreshing;
                }
                // Re-registers slot 0 against the current model's field, so a replaced model no
                // longer drives swipeRefresh.
                updateRegistration(0, viewModelRefreshing);
                if (viewModelRefreshing != null) {
                    refreshingGet = viewModelRefreshing.get();
                }
            }
            if ((dirtyFlags & 0x182L) != 0) {
                ObservableField<String> viewModelTitle = viewModel != null ? viewModel.title : null;
                updateRegistration(1, viewModelTitle);
                if (viewModelTitle != null) {
                    // A null title field leaves titleValue null.
                    titleValue = viewModelTitle.get();
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {
                ObservableBoolean viewModelHasMore = viewModel != null ? viewModel.hasMore : null;
                updateRegistration(2, viewModelHasMore);
                // A null hasMore field reads as false.
                hasMoreGet = viewModelHasMore != null ? viewModelHasMore.get() : false;
            }
            else {
                hasMoreGet = false;
            }
            if ((dirtyFlags & 0x188L) != 0) {
                ObservableInt viewModelActionBarColor = viewModel != null ? viewModel.actionBarColor : null;
                updateRegistration(3, viewModelActionBarColor);
                // A null actionBarColor field reads as 0.
                actionBarColorGet = viewModelActionBarColor != null ? viewModelActionBarColor.get() : 0;
            }
            else {
                actionBarColorGet = 0;
            }
            if ((dirtyFlags & 0x190L) != 0) {
                ObservableField<PositionItem> viewModelAdapter = viewModel != null ? viewModel.adapter : null;
                updateRegistration(4, viewModelAdapter);
                // A null adapter field gives a null item for setItems.
                adapterGet = viewModelAdapter != null ? viewModelAdapter.get() : null;
            }
            else {
                adapterGet = null;
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                ObservableBoolean viewModelLoadingMore = viewModel != null ? viewModel.loadingMore : null;
                updateRegistration(5, viewModelLoadingMore);
                // A null loadingMore field reads as false.
                loadingMoreGet = viewModelLoadingMore != null ? viewModelLoadingMore.get() : false;
            }
            else {
                loadingMoreGet = false;
            }
            // The title is visible only when empty is true, so it appears only while the list
            // reports itself empty.
            if ((dirtyFlags & 0x1c0L) != 0) {
                ObservableBoolean viewModelEmpty = viewModel != null ? viewModel.empty : null;
                updateRegistration(6, viewModelEmpty);
                boolean emptyGet = viewModelEmpty != null ? viewModelEmpty.get() : false;
                if ((dirtyFlags & 0x1c0L) != 0) {
                    if (emptyGet) {
                        dirtyFlags |= 0x400L;
                    }
                    else {
                        dirtyFlags |= 0x200L;
                    }
                }
                // A null empty field reads as false. The title then becomes GONE and gives up its
                // space, rather than staying INVISIBLE.
                titleVisibility = emptyGet ? View.VISIBLE : View.GONE;
            }
            else {
                titleVisibility = 0;
            }
        }
        else {
            onRefreshListener = null;
            adapterGet = null;
            hasMoreGet = false;
            loadingMoreGet = false;
            titleVisibility = 0;
            onLoadMoreListener = null;
            actionBarColorGet = 0;
            refreshingGet = false;
            titleValue = null;
        }
        if ((dirtyFlags & 0x182L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, titleValue);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            this.titleView.setVisibility(titleVisibility);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            // The actionBarColor value is passed to BindingAdapters.setCount for swipeRefresh.
            BindingAdapters.setCount(this.swipeRefresh, actionBarColorGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // Refreshing is written before the listeners are attached below, in the same pass.
            BindingAdapters.setRefreshing(this.swipeRefresh, refreshingGet);
        }
        // Each model listener is attached together with its inverse listener, so the adapters can
        // report state changes back into the model even when the model's listener is null.
        if ((dirtyFlags & 0x180L) != 0) {
            BindingAdapters.setOnRefreshListener(this.swipeRefresh, onRefreshListener, refreshingListener);
            BindingAdapters.setOnLoadMoreListener(this.recyclerView, onLoadMoreListener, endlessListener);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            // Load-more follows hasMore, which is false when there is no model or no field.
            BindingAdapters.setLoadMoreEnabled(this.recyclerView, hasMoreGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            // Gets the adapter field's value; a model or field that is null passes null.
            BindingAdapters.setItems(this.recyclerView, adapterGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            // Pushes loading-more into the view; endlessListener carries changes the other way.
            BindingAdapters.setLoadingMore(this.recyclerView, loadingMoreGet);
        }
    }
    @NonNull
    public static FragmentPositionListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPositionListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns the binding for its root.
        return android.databinding.DataBindingUtil.<FragmentPositionListBinding>inflate(inflater, com.dalvotor.xzhiliaoenterprise.R.layout.fragment_position_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentPositionListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPositionListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then hands the root to bind for the tag
        // check.
        return bind(inflater.inflate(com.dalvotor.xzhiliaoenterprise.R.layout.fragment_position_list, null, false), bindingComponent);
    }


    @NonNull
    public static FragmentPositionListBinding bind(@NonNull android.view.View view) {
        return com.dalvotor.xzhiliaoenterprise.databinding.FragmentPositionListBinding.bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPositionListBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag for this layout; any other tag, or none, throws.
        if (!"layout/fragment_position_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPositionListBinding(bindingComponent, view);
    }
}
