/*
 * Binds a ResumePositionsViewModel to a screen made of a frame layout that holds an
 * endless-scrolling list and a status text. Four observables on the view model (hasMore, adapter,
 * refreshing and empty) are watched through numbered listener slots. Each change sets one bit in
 * mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits under the
 * object lock, then pushes only the values whose bits are set into the list and the text view.
 * Refreshing also flows back the other way: the list reports its own refresh state through
 * recyclerListener, which writes it into the view model.
 */
package com.dalvotor.xzhiliaoenterprise.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvotor.xzhiliaoenterprise.R;
import com.dalvotor.xzhiliaoenterprise.adapter.BindingAdapters;
import com.dalvotor.xzhiliaoenterprise.resume.PositionAdapter;
import com.dalvotor.xzhiliaoenterprise.resume.ResumePositionsViewModel;
import com.dalvotor.xzhiliaoenterprise.widget.EndlessRecyclerView;

public class FragmentResumePositionBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    private final com.dalvotor.xzhiliaoenterprise.widget.EndlessRecyclerView recyclerView;
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    @NonNull
    private final android.widget.TextView statusText;
    /**
     * Handed to the list together with the load-more listener. When the list changes its
     * refreshing state by itself, this copies that state into viewModel.refreshing. Nothing is
     * written while the view model or its refreshing field is null, so a refresh the list starts
     * before setViewModel is not recorded anywhere.
     */
    private InverseBindingListener recyclerListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.refreshing.get()
            //         is viewModel.refreshing.set((boolean) value)
            boolean recyclerViewRefreshingGet = BindingAdapters.getRefreshing(recyclerView);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.dalvotor.xzhiliaoenterprise.resume.ResumePositionsViewModel viewModel = FragmentResumePositionBinding.this.viewModel;
            // viewModel.refreshing != null
            boolean viewModelRefreshingJavaLangObjectNull = false;
            // viewModel.refreshing
            android.databinding.ObservableBoolean viewModelRefreshing = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelRefreshing = viewModel.refreshing;

                viewModelRefreshingJavaLangObjectNull = (viewModelRefreshing) != (null);
                if (viewModelRefreshingJavaLangObjectNull) {




                    // When the value differs, set notifies the observable's listeners, including
                    // this binding's slot 2 registered in executeBindings. onRefreshingChanged
                    // then marks bit 0x4, and the value is pushed back into the list on the next
                    // rebind.
                    viewModelRefreshing.set(recyclerViewRefreshingGet);
                }
            }
        }
    };
    @Nullable
    private ResumePositionsViewModel viewModel;

    public FragmentResumePositionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the number of observable slots: hasMore, adapter, refreshing and empty. They
        // match localFieldId 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4);
        // mapBindings walks the inflated tree and collects the 3 tagged views into an array by tag
        // index: 0 is the root frame, 1 the list and 2 the status text. Each tag is cleared right
        // after the view is taken.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.recyclerView = (com.dalvotor.xzhiliaoenterprise.widget.EndlessRecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusText = (android.widget.TextView) bindings[2];
        this.statusText.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // Sets the full-rebind bit so the first executeBindings fills every view, even before any
        // view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is contained in every mask that executeBindings tests (0x30, 0x31, 0x32,
                // 0x34 and 0x38), so all five view updates run. Plain assignment replaces any
                // pending bits, and nothing is lost because 0x20 covers them all.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one left by a field change that has not been bound yet, means
            // the views lag behind the data.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the view model slot. Any other id returns false so the caller can tell
        // the variable does not belong to this layout. An id of 1 paired with an object of another
        // type fails the cast.
        if (1 == variableId) {
            setViewModel((ResumePositionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ResumePositionsViewModel viewModel) {
        // Bit 0x10 makes the next rebind read every observable from the new view model and
        // re-register all four slots. After that, the previous model's observables no longer drive
        // these views.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Tells listeners on this binding that variable 1 changed. requestRebind only schedules
        // executeBindings and does not run it now.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public ResumePositionsViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number that executeBindings gives to updateRegistration: 0
        // hasMore, 1 adapter, 2 refreshing, 3 empty. Returning true makes the base class schedule
        // a rebind. An unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onHasMoreChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onAdapterChanged((android.databinding.ObservableField<PositionAdapter>) object, fieldId);
            case 2 :
                return onRefreshingChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onEmptyChanged((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onHasMoreChanged(android.databinding.ObservableBoolean ViewModelHasMore, int fieldId) {
        // Only a whole-object notification (BR._all) marks the bit, and ObservableBoolean.set
        // notifies with that id, so each new hasMore value counts. Notifications with any other
        // field id return false and cause no rebind.
        if (fieldId == com.dalvotor.xzhiliaoenterprise.BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onAdapterChanged(android.databinding.ObservableField<PositionAdapter> ViewModelAdapter, int fieldId) {
        // Same rule as onHasMoreChanged. Bit 0x2 reaches only the adapter read and the setAdapter
        // call.
        if (fieldId == com.dalvotor.xzhiliaoenterprise.BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onRefreshingChanged(android.databinding.ObservableBoolean ViewModelRefreshing, int fieldId) {
        // Same rule. Bit 0x4 reaches only the refreshing read and the setRefreshing call.
        if (fieldId == com.dalvotor.xzhiliaoenterprise.BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onEmptyChanged(android.databinding.ObservableBoolean ViewModelEmpty, int fieldId) {
        // Same rule. Bit 0x8 reaches only the empty read and the status text visibility.
        if (fieldId == com.dalvotor.xzhiliaoenterprise.BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a change that arrives while views
        // are being updated sets fresh bits and triggers another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local keeps its default when its block is skipped or the view model is null. With a
        // null view model, the list gets no load-more listener, a null adapter and false loading
        // and refreshing states, and the status text is hidden.
        EndlessRecyclerView.OnLoadMoreListener viewModelLoadMoreListener = null;
        ObservableBoolean viewModelHasMore = null;
        ResumePositionsViewModel viewModel = this.viewModel;
        boolean viewModelHasMoreGet = false;
        boolean viewModelRefreshingGet = false;
        int viewModelEmptyViewVISIBLEViewGONE = 0;
        PositionAdapter viewModelAdapterGet = null;

        // Example: if only empty changed, dirtyFlags is 0x8. Of the masks below only 0x38 matches,
        // so only the status text visibility is read and set.
        if ((dirtyFlags & 0x3fL) != 0) {


            // The load-more listener is read only when the view model is replaced or on a full
            // rebind, because no bit exists for it alone.
            if ((dirtyFlags & 0x30L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loadMoreListener
                        viewModelLoadMoreListener = viewModel.getLoadMoreListener();
                    }
            }
            // 0x31 is the hasMore bit 0x1, the view model bit 0x10 and the full bit 0x20. A change
            // to empty alone (0x8) skips this block.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasMore
                        viewModelHasMore = viewModel.hasMore;
                    }
                    // Registering in slot 0 drops the listener on the previous hasMore observable.
                    // With a null value, slot 0 is simply left empty.
                    updateRegistration(0, viewModelHasMore);


                    if (viewModelHasMore != null) {
                        // read viewModel.hasMore.get()
                        viewModelHasMoreGet = viewModelHasMore.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                    ObservableField<PositionAdapter> viewModelAdapter = null;

                    if (viewModel != null) {
                        // read viewModel.adapter
                        viewModelAdapter = viewModel.adapter;
                    }
                    // Slot 1 follows the same replace-the-old-registration rule as slot 0.
                    updateRegistration(1, viewModelAdapter);


                    if (viewModelAdapter != null) {
                        // read viewModel.adapter.get()
                        viewModelAdapterGet = viewModelAdapter.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                    ObservableBoolean viewModelRefreshing = null;

                    if (viewModel != null) {
                        // read viewModel.refreshing
                        viewModelRefreshing = viewModel.refreshing;
                    }
                    // Slot 2 is also the slot that recyclerListener's write comes back through.
                    updateRegistration(2, viewModelRefreshing);


                    if (viewModelRefreshing != null) {
                        // read viewModel.refreshing.get()
                        viewModelRefreshingGet = viewModelRefreshing.get();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                    ObservableBoolean viewModelEmpty = null;
                    boolean viewModelEmptyGet = false;

                    if (viewModel != null) {
                        // read viewModel.empty
                        viewModelEmpty = viewModel.empty;
                    }
                    // Slot 3 follows the same replace-the-old-registration rule.
                    updateRegistration(3, viewModelEmpty);


                    if (viewModelEmpty != null) {
                        // read viewModel.empty.get()
                        viewModelEmptyGet = viewModelEmpty.get();
                    }
                if((dirtyFlags & 0x38L) != 0) {
                    if(viewModelEmptyGet) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read viewModel.empty.get() ? View.VISIBLE : View.GONE
                    viewModelEmptyViewVISIBLEViewGONE = viewModelEmptyGet ? View.VISIBLE : View.GONE;
            }
        }
        // Each view call is guarded by the same mask that computed its value, so a default left
        // from a skipped block is never pushed into a view.
        if ((dirtyFlags & 0x31L) != 0) {
            BindingAdapters.setLoading(this.recyclerView, viewModelHasMoreGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // If the adapter field is present but holds null, null is passed on to the list.
            BindingAdapters.setAdapter(this.recyclerView, viewModelAdapterGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            BindingAdapters.setRefreshing(this.recyclerView, viewModelRefreshingGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // The load-more listener is not observable, so it is reset only when the view model
            // changes or on a full rebind. recyclerListener goes along so the view can push
            // refreshing back.
            BindingAdapters.setOnRefreshListener(this.recyclerView, viewModelLoadMoreListener, recyclerListener);
        }
        // The status text is VISIBLE only when empty is true. A false value, a null empty field or
        // a null view model hides it with GONE.
        if ((dirtyFlags & 0x38L) != 0) {
            this.statusText.setVisibility(viewModelEmptyViewVISIBLEViewGONE);
        }
    }

    @NonNull
    public static FragmentResumePositionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentResumePositionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under root, attaching it only when attachToRoot is
        // true, and returns this binding for it.
        return DataBindingUtil.<FragmentResumePositionBinding>inflate(inflater, R.layout.fragment_resume_position, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentResumePositionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentResumePositionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout_ parameters are ignored. The tag is then
        // checked in bind.
        return bind(inflater.inflate(R.layout.fragment_resume_position, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentResumePositionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentResumePositionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of this layout carries this tag. Any other view, including one with a null tag,
        // is rejected with a RuntimeException instead of being cast wrongly.
        if (!"layout/fragment_resume_position_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentResumePositionBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.hasMore
        flag 1 (0x2L): viewModel.adapter
        flag 2 (0x4L): viewModel.refreshing
        flag 3 (0x8L): viewModel.empty
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): viewModel.empty ? View.VISIBLE : View.GONE
        flag 7 (0x80L): viewModel.empty ? View.VISIBLE : View.GONE
    flag mapping end*/
}
