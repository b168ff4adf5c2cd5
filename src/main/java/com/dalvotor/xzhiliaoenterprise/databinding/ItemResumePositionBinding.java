/*
 * Binds one Position to a layout whose root LinearLayout holds a CheckedTextView that shows the
 * position's name and checked state. A caller gets the binding through inflate or bind, then
 * supplies a Position with setPosition or setVariable. Either call sets a dirty bit and requests a
 * rebind, and executeBindings later copies the name and checked flag into the view. Dirty bits
 * live in mDirtyFlags and are read and cleared under the binding's own lock. Nothing inside the
 * Position is observed, so later changes to it reach the view only after setPosition or
 * invalidateAll runs again.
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

import com.dalvotor.xzhiliaoenterprise.R;
import com.dalvotor.xzhiliaoenterprise.position.Position;

public class ItemResumePositionBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;


    @NonNull

    private final android.widget.LinearLayout rootLayout;

    @NonNull
    private final android.widget.CheckedTextView nameView;


    // variables
    @Nullable
    private Position mPosition;

    /**
     * Passes 0 observed fields to the superclass because no value inside Position is watched.
     * mapBindings then collects the 2 tagged views: the root at index 0 and the text view at 1.
     */
    public ItemResumePositionBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The tags let mapBindings locate these views, and they are cleared once the views are
        // held in fields.
        this.rootLayout.setTag(null);
        this.nameView = (android.widget.CheckedTextView) bindings[1];
        this.nameView.setTag(null);
        setRootTag(root);
        // Forces a first full pass, so a row with no position yet shows null text and an unchecked
        // box.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so the all-ones start value collapses to 0x2 along with any
            // pending position bit. That value still falls inside the 0x3 mask, so executeBindings
            // rebinds every view.
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the binding id of the position variable
        if (4 == variableId) {
            setPosition((Position) variable);
        }
        else {
            // False tells the caller this layout has no variable with that id, and the value is
            // dropped.
            variableSet = false;
        }
            return variableSet;
    }

    public void setPosition(@Nullable Position Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Only the bit is guarded by the lock, and the view is not touched here. The next
            // executeBindings reads mPosition as it is at that moment.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public Position getPosition() {
        return mPosition;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields were registered for observation, so no field change can concern this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock means a setPosition that arrives during this
            // pass sets a fresh bit and schedules another pass, so it is not lost.
            mDirtyFlags = 0;
        }
        boolean positionChecked = false;
        java.lang.String positionName = null;
        Position position = mPosition;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null position leaves positionName null and positionChecked false, which gives
                // an empty, unchecked row.
                if (position != null) {
                    positionName = position.getName();
                    positionChecked = position.isChecked();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.nameView.setChecked(positionChecked);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, positionName);
        }
    }

    @NonNull
    public static ItemResumePositionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemResumePositionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemResumePositionBinding>inflate(inflater, R.layout.item_resume_position, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemResumePositionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemResumePositionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind, so the root-tag
        // check still applies.
        return bind(inflater.inflate(R.layout.item_resume_position, null, false), bindingComponent);
    }

    @NonNull
    public static ItemResumePositionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemResumePositionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The inflated root carries this layout tag, so a view from any other layout fails here
        // with its actual tag in the message.
        if (!"layout/item_resume_position_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemResumePositionBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): position
        flag 1 (0x2L): null
    flag mapping end*/
}
