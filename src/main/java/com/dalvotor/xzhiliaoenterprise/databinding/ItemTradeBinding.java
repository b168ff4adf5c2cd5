/*
 * Binds one Trade to a layout whose only view, the root itself, is a CheckedTextView showing the
 * trade's name and checked state. setTrade or setVariable stores the Trade and sets bit 0x1, while
 * invalidateAll sets 0x2. Either bit makes executeBindings write both the text and the check
 * state. The bits live in mDirtyFlags and are read and cleared under the binding's lock. The Trade
 * is not observed, so a change to its checked state made elsewhere reaches the view only after
 * setTrade or invalidateAll is called again.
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
import com.dalvotor.xzhiliaoenterprise.user.pick.Trade;

public class ItemTradeBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;


    @NonNull
    private final android.widget.CheckedTextView tradeCheckBox;


    // variables
    @Nullable
    private Trade mTrade;

    public ItemTradeBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Maps a single tagged view, the root at index 0, and passes 0 observed fields because
        // nothing in Trade is watched.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.tradeCheckBox = (android.widget.CheckedTextView) bindings[0];
        this.tradeCheckBox.setTag(null);
        setRootTag(root);
        // Schedules a first full pass, so the view starts with null text and unchecked until a
        // Trade is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, so the all-ones start value becomes 0x2. That still lies
            // inside the 0x3 mask and means rebind everything.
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
        // 8 is the binding id of the trade variable
        if (8 == variableId) {
            setTrade((Trade) variable);
        }
        else {
            // Returning false reports an id this layout does not declare, and the value is
            // discarded.
            variableSet = false;
        }
            return variableSet;
    }

    public void setTrade(@Nullable Trade Trade) {
        this.mTrade = Trade;
        synchronized(this) {
            // Only the bit is set under the lock, and the view is updated on the next
            // executeBindings from mTrade as it stands then.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Nullable
    public Trade getTrade() {
        return mTrade;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered fields, there is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copy and clear happen together under the lock, so a setTrade during this pass leaves
            // a new bit for the following pass.
            mDirtyFlags = 0;
        }
        boolean tradeChecked = false;
        java.lang.String tradeName = null;
        Trade trade = mTrade;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null trade keeps tradeChecked false and tradeName null, so the box shows empty
                // and unchecked.
                if (trade != null) {
                    tradeChecked = trade.isChecked();
                    tradeName = trade.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tradeCheckBox, tradeName);
            this.tradeCheckBox.setChecked(tradeChecked);
        }
    }

    @NonNull
    public static ItemTradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemTradeBinding>inflate(inflater, R.layout.item_trade, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemTradeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and unattached, then calls bind, so the tag check runs on the
        // new root.
        return bind(inflater.inflate(R.layout.item_trade, null, false), bindingComponent);
    }

    @NonNull
    public static ItemTradeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTradeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only the root inflated from this layout, identified by its layout tag. Any other
        // view throws with the tag it carries.
        if (!"layout/item_trade_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTradeBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): trade
        flag 1 (0x2L): null
    flag mapping end*/
}
