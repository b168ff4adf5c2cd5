/*
 * Connects a trade-picker view model to a single RecyclerView. It feeds the list the model's
 * observable item decoration through BindingAdapters.setDecoration and the model's observable
 * TradeAdapter through setAdapter. Four dirty bits are used: 1 for the decoration field (local id
 * 0), 2 for the adapter field (local id 1), 4 for a new view model and 8 for invalidateAll. Each
 * view property has its own mask, so a change to one field re-reads and re-applies only that
 * property. Setting the model or a field notification marks bits and asks for a rebind, which
 * executeBindings carries out.
 */
package com.dalvotor.xzhiliaoenterprise.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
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
import com.dalvotor.xzhiliaoenterprise.user.pick.TradeAdapter;
import com.dalvotor.xzhiliaoenterprise.user.pick.TradePickerViewModel;

public class ActivitySelectTradeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final RecyclerView recyclerView;
    
    @Nullable
    private TradePickerViewModel viewModel;
    // Bit set of bindings that still have to be re-evaluated
    private long mDirtyFlags = -1L;
    public ActivitySelectTradeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Reserves 2 observable-field slots, 0 for the decoration and 1 for the adapter. The root
        // RecyclerView is the only mapped view.
        super(bindingComponent, root, 2);
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, sViewsWithIds);
        this.recyclerView = (RecyclerView)bindings[0];
        this.recyclerView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    public void invalidateAll() {
        synchronized(this) {
            // Bit 8 belongs to both masks 13 and 14, so a full invalidation re-applies both the
            // decoration and the adapter.
            this.mDirtyFlags = 8L;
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
            this.setViewModel((TradePickerViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }
    
    public void setViewModel(@Nullable TradePickerViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 4 belongs to both masks, so a new model re-reads both of its fields.
            this.mDirtyFlags |= 4L;
        }

        // Tells observers that variable id 1 changed, then schedules the rebind.
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }
    
    @Nullable
    public TradePickerViewModel getViewModel() {
        return this.viewModel;
    }
    
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 and 1 match the slots passed to updateRegistration in executeBindings. No
        // other id is observed.
        switch(localFieldId) {
            case 0:
                return this.onDecorationChanged((ObservableField)object, fieldId);
            case 1:
                return this.onAdapterChanged((ObservableField)object, fieldId);
            default:
                return false;
        }
    }
    private boolean onDecorationChanged(ObservableField<RecyclerView.ItemDecoration> decoration, int fieldId) {
        // Only a whole-object change (BR._all), as sent by ObservableField.set, marks bit 1. Any
        // other field id returns false.
        if (fieldId == com.dalvotor.xzhiliaoenterprise.BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }
    private boolean onAdapterChanged(ObservableField<TradeAdapter> adapter, int fieldId) {
        // Same rule as for the decoration, but this change marks bit 2, which only the adapter's
        // mask contains.
        if (fieldId == com.dalvotor.xzhiliaoenterprise.BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing under the lock lets changes that arrive mid-pass set bits for
            // the following pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        TradeAdapter adapterRead = null;
        TradePickerViewModel viewModel = this.viewModel;
        RecyclerView.ItemDecoration decorationRead = null;
        // 15 covers all four bits, so nothing is read when no bit is set.
        if ((dirtyFlags & 15L) != 0L) {
            // 13 = 1 | 4 | 8: the decoration is read when its field changed, the model was
            // replaced or everything was invalidated.
            if ((dirtyFlags & 13L) != 0L) {
                ObservableField<RecyclerView.ItemDecoration> decoration = viewModel != null?viewModel.decoration:null;
                // Moves the listener for local id 0 onto the current model's decoration field, or
                // drops it when the model or field is null.
                this.updateRegistration(0, decoration);
                decorationRead = decoration != null?decoration.get():null;
            }

            // 14 = 2 | 4 | 8. Example: after adapter.set(...) only bit 2 is set. 2 & 13 is 0, so
            // the decoration is left alone, while 2 & 14 is nonzero, so the adapter is read and
            // applied.
            if ((dirtyFlags & 14L) != 0L) {
                ObservableField<TradeAdapter> adapter = viewModel != null?viewModel.adapter:null;
                this.updateRegistration(1, adapter);
                adapterRead = adapter != null?adapter.get():null;
            }
        }

        if ((dirtyFlags & 13L) != 0L) {
            // A null model or empty field passes a null decoration to the adapter method.
            BindingAdapters.setDecoration(this.recyclerView, decorationRead);
        }

        if ((dirtyFlags & 14L) != 0L) {
            // A null adapter, from a null model or an empty field, is passed too, and RecyclerView
            // then has no adapter.
            this.recyclerView.setAdapter(adapterRead);
        }

    }
    
    @NonNull
    public static ActivitySelectTradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivitySelectTradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivitySelectTradeBinding>inflate(inflater, R.layout.activity_select_trade, root, attachToRoot, bindingComponent);
    }
    
    @NonNull
    public static ActivitySelectTradeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivitySelectTradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_select_trade, null, false), bindingComponent);
    }
    
    @NonNull
    public static ActivitySelectTradeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivitySelectTradeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any root whose tag is not exactly this layout marker is rejected with a RuntimeException
        // that shows the tag found.
        if (!"layout/activity_select_trade_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivitySelectTradeBinding(bindingComponent, view);
        }
    }
}
