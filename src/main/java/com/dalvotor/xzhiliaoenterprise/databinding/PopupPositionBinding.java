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
import com.dalvotor.xzhiliaoenterprise.position.PositionActions;

/**
 * Binds a PositionActions popup. Clicks on the background and on the delete row go to the item, and
 * the delete row is visible only while item.showActions is true. Bit 0x1 means showActions changed,
 * 0x2 the item was replaced and 0x4 a full invalidation. 0x8 and 0x10 only record the branch
 * taken in the current pass.
 */
public class PopupPositionBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;


    @NonNull
    private final android.widget.LinearLayout backgroundLayout;
    @NonNull
    private final android.widget.LinearLayout deleteLayout;


    // variables
    @Nullable
    private PositionActions mItem;

    public PopupPositionBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed slot, local id 0, which holds item.showActions.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.backgroundLayout = (android.widget.LinearLayout) bindings[0];
        this.backgroundLayout.setTag(null);
        this.deleteLayout = (android.widget.LinearLayout) bindings[1];
        this.deleteLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone matches both the 0x7 and 0x6 masks, so a full invalidation resets the
            // listeners and the visibility.
            mDirtyFlags = 0x4L;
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

    /**
     * Any id but 1 returns false. A non-PositionActions value throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the binding id of the item variable
        if (1 == variableId) {
            setItem((PositionActions) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable PositionActions Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public PositionActions getItem() {
        return mItem;
    }

    /**
     * Only slot 0 (item.showActions) is observed. Any other slot is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onItemShowActionsChanged((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onItemShowActionsChanged(android.databinding.ObservableBoolean ItemShowActions, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the whole-value change an ObservableBoolean reports from set().
            // Marking 0x1 reruns the visibility part only, not the listeners.
            case com.dalvotor.xzhiliaoenterprise.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and clear under the lock, so a showActions flip during a pass is kept for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalvotor.xzhiliaoenterprise.position.PositionActions item = mItem;
        android.databinding.ObservableBoolean itemShowActions = null;
        DeleteClickListener itemDeleteClickListener = null;
        ResubmitClickListener itemResubmitClickListener = null;
        boolean itemShowActionsGet = false;
        int deleteLayoutVisibility = 0;

        if ((dirtyFlags & 0x7L) != 0) {



                if (item != null) {
                    // Listeners are reset only on a new item or a full invalidation, never when
                    // only showActions flips. Each listener is created once and then retargeted,
                    // so the same listener objects stay attached.
                    if ((dirtyFlags & 0x6L) != 0) {
                        itemDeleteClickListener = (((mDeleteClickListener)==null) ? (mDeleteClickListener = new DeleteClickListener()) : mDeleteClickListener).setTarget(item);
                        itemResubmitClickListener = (((mResubmitClickListener)==null) ? (mResubmitClickListener = new ResubmitClickListener()) : mResubmitClickListener).setTarget(item);
                    }
                    itemShowActions = item.showActions;
                }
                // Slot 0 is re-registered on every pass. A new item's showActions field replaces
                // the old subscription, and null drops it.
                updateRegistration(0, itemShowActions);


                // A null item or a null showActions field leaves the delete row hidden.
                if (itemShowActions != null) {
                    itemShowActionsGet = itemShowActions.get();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(itemShowActionsGet) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                deleteLayoutVisibility = ((itemShowActionsGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // With a null item both listener locals stay null, which removes the click handlers from
        // both layouts.
        if ((dirtyFlags & 0x6L) != 0) {

            this.backgroundLayout.setOnClickListener(itemResubmitClickListener);
            this.deleteLayout.setOnClickListener(itemDeleteClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.deleteLayout.setVisibility(deleteLayoutVisibility);
        }
    }

    @NonNull
    public static PopupPositionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopupPositionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<PopupPositionBinding>inflate(inflater, R.layout.popup_position, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PopupPositionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopupPositionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.popup_position, null, false), bindingComponent);
    }

    @NonNull
    public static PopupPositionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopupPositionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/popup_position_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PopupPositionBinding(bindingComponent, view);
    }

    // Listener Stub Implementations
    public static class ResubmitClickListener implements android.view.View.OnClickListener {
        private com.dalvotor.xzhiliaoenterprise.position.PositionActions value;

        /**
         * A null target returns null, so the view gets no listener rather than one that would call
         * into null on click.
         */
        public ResubmitClickListener setTarget(com.dalvotor.xzhiliaoenterprise.position.PositionActions value) {
            this.value = value;
            return value == null ? null: this;
        }

        @Override
        public void onClick(android.view.View view) {
            // value is non-null here because setTarget hands this listener out only for a
            // non-null target.
            this.value.onResubmitClick(view);
        }
    }
    public static class DeleteClickListener implements android.view.View.OnClickListener {
        private com.dalvotor.xzhiliaoenterprise.position.PositionActions value;

        public DeleteClickListener setTarget(com.dalvotor.xzhiliaoenterprise.position.PositionActions value) {
            this.value = value;
            return value == null ? null: this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.value.onDeleteClick(view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.showActions
        flag 1 (0x2L): item
        flag 2 (0x4L): null
        flag 3 (0x8L): item.showActions.get() is false
        flag 4 (0x10L): item.showActions.get() is true
    flag mapping end*/
    private DeleteClickListener mDeleteClickListener;
    private ResubmitClickListener mResubmitClickListener;
}
