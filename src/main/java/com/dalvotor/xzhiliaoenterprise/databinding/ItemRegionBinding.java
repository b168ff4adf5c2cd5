/*
 * Binds a Region's name into the single TextView that is the root of an item layout. setRegion or
 * setVariable with id 5 stores the region, sets bit 1 of mDirtyFlags and requests a rebind, while
 * invalidateAll sets bit 2. executeBindings clears the flags and writes the name whenever either
 * bit was set. Static inflate and bind methods create the binding, and bind checks the root's
 * layout tag first.
 */
package com.dalvotor.xzhiliaoenterprise.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvotor.xzhiliaoenterprise.R;
import com.dalvotor.xzhiliaoenterprise.user.Region;

public class ItemRegionBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The only bound view is found through its tag, so no id mapping is needed.
        sViewsWithIds = null;
    }

    @Nullable
    private Region mRegion;
    /**
     * Bit 1 marks a new region and bit 2 a full invalidation; the constructor replaces the
     * starting -1 with 2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final TextView regionText;

    public ItemRegionBinding(@NonNull DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        // One slot, because the root view itself is the TextView that shows the name.
        Object[] views = mapBindings(component, root, 1, sIncludes, sViewsWithIds);
        this.regionText = (TextView) views[0];
        this.regionText.setTag(null);
        this.setRootTag(root);
        // The first pass runs with a null region and writes a null name.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 drops a pending bit 1, which does no harm because both bits are tested
            // together through mask 3.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings clears the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 5 is the variable id routed to the region; any other id returns false.
        if (5 == variableId) {
            setRegion((Region) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setRegion(@Nullable Region Region) {
        // Only the dirty bit is set under the lock.
        this.mRegion = Region;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        // Notifies observers about variable id 5 before scheduling the rebind.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Nullable
    public Region getRegion() {
        return mRegion;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observed fields were registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears under the lock so a setRegion call during this pass leads to another
        // pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String regionName = null;
        com.dalvotor.xzhiliaoenterprise.user.Region region = mRegion;

        if ((dirtyFlags & 3) != 0L) {


            // With a null region the name stays null and is still written below.
            if (region != null) {
                // read Region.name
                regionName = region.getName();
            }
        }
        if ((dirtyFlags & 3) != 0L) {

            TextViewBindingAdapter.setText(this.regionText, regionName);
        }
    }

    @NonNull
    public static ItemRegionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRegionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate the layout and return the binding it creates for it.
        return DataBindingUtil.<ItemRegionBinding>inflate(inflater, R.layout.item_region, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemRegionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRegionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind so the tag is checked.
        return bind(inflater.inflate(R.layout.item_region, null, false), bindingComponent);
    }

    @NonNull
    public static ItemRegionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRegionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root from any other layout fails here, and its actual tag goes into the exception
        // message.
        if (!"layout/item_region_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRegionBinding(bindingComponent, view);
    }
}
