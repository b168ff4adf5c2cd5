/*
 * Binds a RecyclerView to a RegionListViewModel, taking its adapter and item decoration from two
 * ObservableFields on the model. setPickModel, or a whole-field change in either observable, ORs a
 * dirty bit into mDirtyFlags and requests a rebind. executeBindings re-points observer slot 0 at
 * the decoration and slot 1 at the adapter, reads their current values, and applies only the parts
 * whose masks match. The adapter goes straight to RecyclerView.setAdapter, while the decoration is
 * handed to BindingAdapters.setItemDecoration.
 */
package com.dalvotor.xzhiliaoenterprise.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvotor.xzhiliaoenterprise.R;
import com.dalvotor.xzhiliaoenterprise.adapter.BindingAdapters;
import com.dalvotor.xzhiliaoenterprise.user.pick.RegionListViewModel;

public class FragmentRegionListBinding extends ViewDataBinding {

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
    private final RecyclerView regionList;
    // variables
    @Nullable
    private RegionListViewModel pickModel;


    public FragmentRegionListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observed slots: 0 for pickModel.decoration and 1 for pickModel.adapter.
        super(bindingComponent, root, 2);
        // The RecyclerView is both the layout's root and its only bound view, at index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.regionList = (RecyclerView) bindings[0];
        this.regionList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is the invalidate-all bit. It lies in both masks 0xd and 0xe, so the
                // next pass re-reads and re-applies the adapter and the decoration.
                mDirtyFlags = 0x8L;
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
        // Id 1 is this layout's single variable, and any other id returns false.
        switch(variableId) {
            case 1 :
                setPickModel((RegionListViewModel) variable);
                return true;
        }
        return false;
    }

        
    public void setPickModel(@Nullable RegionListViewModel pickModel) {
        this.pickModel = pickModel;
        synchronized(this) {
            // Bit 0x4 lies in both 0xd and 0xe, so a new model refreshes the adapter and the
            // decoration together.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public RegionListViewModel getPickModel() {
        return pickModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match those passed to updateRegistration: 0 for decoration and 1 for
        // adapter.
        switch (localFieldId) {
            case 0 :
                return onDecorationChanged((android.databinding.ObservableField<android.support.v7.widget.RecyclerView.ItemDecoration>) object, fieldId);
            case 1 :
                return onAdapterChanged((android.databinding.ObservableField<com.dalvotor.xzhiliaoenterprise.user.pick.RegionAdapter>) object, fieldId);
        }
        return false;
    }
    private boolean onDecorationChanged(android.databinding.ObservableField<android.support.v7.widget.RecyclerView.ItemDecoration> decorationModel, int fieldId) {
        // Only a whole-field change (BR._all) sets bit 0x1 and asks for a rebind. Other field ids
        // are ignored.
        switch (fieldId) {
            // the whole field changed
            case com.dalvotor.xzhiliaoenterprise.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onAdapterChanged(android.databinding.ObservableField<com.dalvotor.xzhiliaoenterprise.user.pick.RegionAdapter> adapterModel, int fieldId) {
        // Same rule for the adapter field, but it sets bit 0x2.
        switch (fieldId) {
            // the whole field changed
            case com.dalvotor.xzhiliaoenterprise.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        com.dalvotor.xzhiliaoenterprise.user.pick.RegionAdapter adapterModelGet = null;
        android.databinding.ObservableField<com.dalvotor.xzhiliaoenterprise.user.pick.RegionAdapter> adapterModel = null;
        // The model is read once, so the whole pass works from one model even if setPickModel runs
        // meanwhile.
        RegionListViewModel pickModel = this.pickModel;
        android.support.v7.widget.RecyclerView.ItemDecoration decorationModelGet = null;
        android.databinding.ObservableField<android.support.v7.widget.RecyclerView.ItemDecoration> decorationModel = null;

        // Snapshot and clear under the lock. Bits set during this pass survive for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xd is decoration (0x1), model (0x4) and invalidate (0x8). For example, an
            // adapter change alone gives 0x2, and 0x2 & 0xd is 0, so the decoration is skipped and
            // only setAdapter runs.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (pickModel != null) {
                        // read pickModel.decoration
                        decorationModel = pickModel.decoration;
                    }
                    // Slot 0 is re-pointed at the current model's decoration field, null included,
                    // each time this branch runs.
                    updateRegistration(0, decorationModel);


                    // A null model or null field leaves the decoration value null, and it is still
                    // passed on below.
                    if (decorationModel != null) {
                        // read pickModel.decoration.get()
                        decorationModelGet = decorationModel.get();
                    }
            }
            // Mask 0xe is adapter (0x2) plus model and invalidate.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (pickModel != null) {
                        // read pickModel.adapter
                        adapterModel = pickModel.adapter;
                    }
                    // Slot 1 is re-pointed at the current model's adapter field, so later adapter
                    // swaps reach onFieldChange as id 1.
                    updateRegistration(1, adapterModel);


                    if (adapterModel != null) {
                        // read pickModel.adapter.get()
                        adapterModelGet = adapterModel.get();
                    }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // A null model or empty field yields a null adapter here, which
            // RecyclerView.setAdapter accepts and which detaches the current one.
            this.regionList.setAdapter(adapterModelGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // This call is also made with null when the model or field is empty, and
            // BindingAdapters decides how that case is handled.
            BindingAdapters.setItemDecoration(this.regionList, decorationModelGet);
        }
    }

    @NonNull
    public static FragmentRegionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRegionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentRegionListBinding>inflate(inflater, R.layout.fragment_region_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentRegionListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRegionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_region_list, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentRegionListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRegionListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root inflated from this layout carries this tag. Any other view is rejected before the
        // constructor casts it to RecyclerView.
        if (!"layout/fragment_region_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRegionListBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): decorationModel
        flag 1 (0x2L): adapterModel
        flag 2 (0x4L): pickModel
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
