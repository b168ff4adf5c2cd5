/*
 * Binds a message view model to a session list screen: a SwipeRefreshLayout, an
 * EndlessRecyclerView and an empty-state TextView inside a root FrameLayout. Six observable fields
 * of the model are watched as local ids 0 to 5, each owning one dirty bit from 1 to 32; bit 64
 * marks a new view model and bit 128 a full invalidation. executeBindings re-reads a field and
 * re-applies its view property only when that field's bit, or bit 64 or 128, is set. Two inverse
 * listeners carry refreshing and load-more state from the views back into the model.
 */
package com.dalvotor.xzhiliaoenterprise.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalvotor.xzhiliaoenterprise.R;
import com.dalvotor.xzhiliaoenterprise.adapter.BindingAdapters;
import com.dalvotor.xzhiliaoenterprise.message.MessageViewModel2;
import com.dalvotor.xzhiliaoenterprise.message.SessionAdapter;
import com.dalvotor.xzhiliaoenterprise.widget.EndlessRecyclerView;

public class ActivitySessionBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final FrameLayout frameLayout;
    @NonNull
    private final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    private final EndlessRecyclerView recyclerView;
    @NonNull
    private final TextView emptyText;
    
    @Nullable
    private MessageViewModel2 viewModel;
    // Bit set of bindings that still have to be re-evaluated
    private long mDirtyFlags = -1L;
    // Writes the view's refreshing state back to the view model (two-way binding)
    private InverseBindingListener refreshListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the state from the refresh layout and stores it in loading. Because loading is
            // registered as local id 0, a changed value marks bit 1, and setRefreshing runs again
            // on the next pass.
            boolean refreshingRead = BindingAdapters.isRefreshing(ActivitySessionBinding.this.swipeRefreshLayout);
            MessageViewModel2 viewModel = ActivitySessionBinding.this.viewModel;
            // With no view model or no loading field, the view's state is simply dropped.
            if(viewModel != null) {
                ObservableBoolean refreshing = viewModel.loading;
                if(refreshing != null) {
                    refreshing.set(refreshingRead);
                }
            }

        }
    };
    // Writes the list's load-more state back to the view model (two-way binding)
    private InverseBindingListener loadMoreListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same path for the list: the value goes into loadingMore, registered as local id 4,
            // so a change marks bit 16.
            boolean loadingMoreRead = BindingAdapters.isLoadMore(ActivitySessionBinding.this.recyclerView);
            MessageViewModel2 viewModel = ActivitySessionBinding.this.viewModel;
            if(viewModel != null) {
                ObservableBoolean loadingMore = viewModel.loadingMore;
                if(loadingMore != null) {
                    loadingMore.set(loadingMoreRead);
                }
            }

        }
    };
    public ActivitySessionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Reserves 6 field slots, one per watched model field. It maps 4 views by index: the
        // frame, the refresh layout, the list and the empty text, clearing each marker tag after
        // mapping.
        super(bindingComponent, root, 6);
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, sViewsWithIds);
        this.frameLayout = (FrameLayout)bindings[0];
        this.frameLayout.setTag(null);
        this.swipeRefreshLayout = (SwipeRefreshLayout)bindings[1];
        this.swipeRefreshLayout.setTag(null);
        this.recyclerView = (EndlessRecyclerView)bindings[2];
        this.recyclerView.setTag(null);
        this.emptyText = (TextView)bindings[3];
        this.emptyText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    public void invalidateAll() {
        synchronized(this) {
            // 128 lies in every mask used by executeBindings (192, 193, 194, 196, 200, 208 and
            // 224), so this one bit redoes every binding.
            this.mDirtyFlags = 128L;
        }

        this.requestRebind();
    }
    
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 1, the view model, is handled. Other ids store nothing and return false.
        if (1 == variableId) {
            this.setViewModel((MessageViewModel2)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }
    
    public void setViewModel(@Nullable MessageViewModel2 viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 64 is likewise in every mask, so a new model re-reads all six fields and both
            // listener factories.
            this.mDirtyFlags |= 64L;
        }

        // Tells observers that variable id 1 changed, then schedules the rebind.
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }
    
    @Nullable
    public MessageViewModel2 getViewModel() {
        return this.viewModel;
    }
    
    /**
     * Each local id raises exactly one bit: 0→1 (loading), 1→2
     * (loadFailed), 2→4 (titleColor), 3→8 (adapter), 4→16 (loadingMore), 5→32 (empty).
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each handler accepts only BR._all, the id an observable's own set sends. It returns
        // false for any other field id, and otherwise sets its single bit and returns true.
        switch(localFieldId) {
            case 0:
                return this.onLoadingChanged((ObservableBoolean)object, fieldId);
            case 1:
                return this.onLoadFailedChanged((ObservableBoolean)object, fieldId);
            case 2:
                return this.onTitleColorChanged((ObservableInt)object, fieldId);
            case 3:
                return this.onAdapterChanged((ObservableField)object, fieldId);
            case 4:
                return this.onLoadingMoreChanged((ObservableBoolean)object, fieldId);
            case 5:
                return this.onEmptyChanged((ObservableBoolean)object, fieldId);
            default:
                return false;
        }
    }
    private boolean onLoadingChanged(ObservableBoolean loading, int fieldId) {
        if (fieldId == com.dalvotor.xzhiliaoenterprise.BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }
    private boolean onLoadFailedChanged(ObservableBoolean loadFailed, int fieldId) {
        if (fieldId == com.dalvotor.xzhiliaoenterprise.BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }
    private boolean onTitleColorChanged(ObservableInt titleColor, int fieldId) {
        if (fieldId == com.dalvotor.xzhiliaoenterprise.BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }
    private boolean onAdapterChanged(ObservableField<SessionAdapter> adapter, int fieldId) {
        if (fieldId == com.dalvotor.xzhiliaoenterprise.BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 8L;
            }

            return true;
        } else {
            return false;
        }
    }
    private boolean onLoadingMoreChanged(ObservableBoolean loadingMore, int fieldId) {
        if (fieldId == com.dalvotor.xzhiliaoenterprise.BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 16L;
            }

            return true;
        } else {
            return false;
        }
    }
    private boolean onEmptyChanged(ObservableBoolean empty, int fieldId) {
        if (fieldId == com.dalvotor.xzhiliaoenterprise.BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 32L;
            }

            return true;
        } else {
            return false;
        }
    }
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Flags are copied and cleared under the lock; notifications during this pass set bits
            // for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // These defaults are what gets applied when the model or a field is null: false for the
        // booleans, 0 for the color, and null for the adapter and both listeners.
        boolean refreshingRead = false;
        SessionAdapter adapterRead = null;
        SwipeRefreshLayout.OnRefreshListener refreshListenerRead = null;
        MessageViewModel2 viewModel = this.viewModel;
        boolean loadFailedRead = false;
        int titleColorRead = 0;
        EndlessRecyclerView.OnLoadMoreListener loadMoreListenerRead = null;
        boolean loadingMoreRead = false;
        boolean emptyRead = false;
        // 255 is bits 1 through 128 combined, so nothing is read when no bit is set.
        if ((dirtyFlags & 255L) != 0L) {
            // 192 = 64 | 128: the listener objects are fetched only when the model was replaced or
            // everything was invalidated, never on a field change. A null model leaves both
            // listeners null.
            if ((dirtyFlags & 192L) != 0L && viewModel != null) {
                loadMoreListenerRead = viewModel.loadMoreListener();
                refreshListenerRead = viewModel.refreshListener();
            }

            // Each field block tests its own bit plus 192, for example 193 = 1 | 64 | 128 for
            // loading. updateRegistration moves the listener for that local id onto the current
            // model's field, or drops it when the field is null.
            if ((dirtyFlags & 193L) != 0L) {
                ObservableBoolean refreshing = viewModel != null?viewModel.loading:null;
                this.updateRegistration(0, refreshing);
                refreshingRead = refreshing != null?refreshing.get():false;
            }

            if ((dirtyFlags & 194L) != 0L) {
                ObservableBoolean loadFailed = viewModel != null?viewModel.loadFailed:null;
                this.updateRegistration(1, loadFailed);
                loadFailedRead = loadFailed != null?loadFailed.get():false;
            }

            if ((dirtyFlags & 196L) != 0L) {
                ObservableInt titleColor = viewModel != null?viewModel.titleColor:null;
                this.updateRegistration(2, titleColor);
                titleColorRead = titleColor != null?titleColor.get():0;
            }

            // Example: loadingMore.set(true) marks bit 16. 16 & 193, 16 & 194, 16 & 196, 16 & 200
            // and 16 & 224 are all 0, while 16 & 208 is nonzero, so only loadingMore is read and
            // only setLoadingMore runs below.
            if ((dirtyFlags & 200L) != 0L) {
                ObservableField<SessionAdapter> adapter = viewModel != null?viewModel.adapter:null;
                this.updateRegistration(3, adapter);
                adapterRead = adapter != null?adapter.get():null;
            }

            if ((dirtyFlags & 208L) != 0L) {
                ObservableBoolean loadingMore = viewModel != null?viewModel.loadingMore:null;
                this.updateRegistration(4, loadingMore);
                loadingMoreRead = loadingMore != null?loadingMore.get():false;
            }

            if ((dirtyFlags & 224L) != 0L) {
                // 224 = 32 | 64 | 128. A null model or field leaves emptyRead false.
                ObservableBoolean empty = viewModel != null?viewModel.empty:null;
                this.updateRegistration(5, empty);
                emptyRead = empty != null?empty.get():false;
                if ((dirtyFlags & 224L) != 0L) {
                    if (emptyRead) {
                        dirtyFlags |= 512L;
                    } else {
                        dirtyFlags |= 256L;
                    }
                }
            }
        }

        int emptyTextVisibility = View.VISIBLE;
        // Each apply step reuses the mask of its read step, so a view is updated only with a value
        // read in this same pass.
        if ((dirtyFlags & 196L) != 0L) {
            // A null model or field hands the color scheme a 0.
            BindingAdapters.setColorScheme(this.swipeRefreshLayout, titleColorRead);
        }

        if ((dirtyFlags & 193L) != 0L) {
            BindingAdapters.setRefreshing(this.swipeRefreshLayout, refreshingRead);
        }

        if ((dirtyFlags & 192L) != 0L) {
            // Each view gets the model's listener together with the matching inverse listener.
            // That pairing is the route by which the view's state reaches the model.
            BindingAdapters.setRefreshListener(this.swipeRefreshLayout, refreshListenerRead, this.refreshListener);
            BindingAdapters.setLoadMoreListener(this.recyclerView, loadMoreListenerRead, this.loadMoreListener);
        }

        if ((dirtyFlags & 194L) != 0L) {
            BindingAdapters.setLoadFailed(this.recyclerView, loadFailedRead);
        }

        if ((dirtyFlags & 200L) != 0L) {
            // A null adapter is passed through when the model or its adapter field is null.
            BindingAdapters.setAdapter(this.recyclerView, adapterRead);
        }

        if ((dirtyFlags & 208L) != 0L) {
            BindingAdapters.setLoadingMore(this.recyclerView, loadingMoreRead);
        }

        if ((dirtyFlags & 224L) != 0L) {
            // The empty text shows only while empty is true, and stays hidden with a null view
            // model because emptyRead defaults to false.
            if (!emptyRead) {
                emptyTextVisibility = View.GONE;
            }

            this.emptyText.setVisibility(emptyTextVisibility);
        }

    }
    
    @NonNull
    public static ActivitySessionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivitySessionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivitySessionBinding>inflate(inflater, R.layout.activity_session, root, attachToRoot, bindingComponent);
    }
    
    @NonNull
    public static ActivitySessionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivitySessionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_session, null, false), bindingComponent);
    }
    
    @NonNull
    public static ActivitySessionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivitySessionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any root whose tag is not exactly this layout marker is rejected with a RuntimeException
        // that shows the tag found.
        if (!"layout/activity_session_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivitySessionBinding(bindingComponent, view);
        }
    }
}
