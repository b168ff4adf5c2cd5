/*
 * Binds the home screen layout to a HomeViewModel. Five TileLayout tiles, a badge image and the
 * root layout are looked up once and then updated from dirty-flag bits. Setting the view model or
 * invalidating refreshes the tile click listeners and the badge. A change in the view model's
 * visible observable refreshes only the badge's visibility. One OnTileClickListenerImpl is shared
 * by all five tiles and passes each tile click on to the view model.
 */
package com.dalvotor.xzhiliaoenterprise.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalvotor.xzhiliaoenterprise.R;
import com.dalvotor.xzhiliaoenterprise.adapter.BindingAdapters;
import com.dalvotor.xzhiliaoenterprise.main.HomeViewModel;
import com.dalvotor.xzhiliaoenterprise.widget.TileLayout;

public class ActivityHomeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ImageView badgeImage;
    @NonNull
    private final TileLayout collectionTile;
    @NonNull
    private final TileLayout messageTile;
    @NonNull
    private final TileLayout positionTile;
    @NonNull
    private final TileLayout recruitTile;
    @NonNull
    private final TileLayout resumeTile;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Created the first time executeBindings needs it and reused afterwards, with only its target
     * view model changed.
     */
    private OnTileClickListenerImpl mViewModelOnTileClickListener;
    /**
     * Pending-change bits, read and written while synchronized on this binding: 0x1 means the
     * visible observable changed, 0x2 the view model was replaced, and 0x4 everything was
     * invalidated.
     */
    private long mDirtyFlags;
    @Nullable
    private HomeViewModel mViewModel;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ActivityHomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Only one observable is watched, the visible flag, at local field id 0.
        super(bindingComponent, root, 1);
        mDirtyFlags = -1L;
        // Seven views by layout index: 0 root, 1 recruit, 2 resume, 3 position, 4 message, 5
        // badge, 6 collection.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        badgeImage = ((ImageView) bindings[5]);
        badgeImage.setTag(null);
        collectionTile = ((TileLayout) bindings[6]);
        // The root and badge have their lookup tags cleared, but each tile is instead given a
        // fixed string tag naming that tile.
        collectionTile.setTag("collection");
        messageTile = ((TileLayout) bindings[4]);
        messageTile.setTag("message");
        positionTile = ((TileLayout) bindings[3]);
        positionTile.setTag("position");
        recruitTile = ((TileLayout) bindings[1]);
        recruitTile.setTag("recruit");
        resumeTile = ((TileLayout) bindings[2]);
        resumeTile.setTag("resume");
        rootLayout = ((LinearLayout) bindings[0]);
        rootLayout.setTag(null);
        setRootTag(root);
        // Overwrites the -1 above with the invalidate-all bit and requests the first bind.
        invalidateAll();
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ActivityHomeBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityHomeBinding>inflate(inflater, R.layout.activity_home, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return ActivityHomeBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return ActivityHomeBinding.bind(inflater.inflate(R.layout.activity_home, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityHomeBinding bind(@NonNull View view) {
        return ActivityHomeBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHomeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view not inflated from the home layout, because its view indexes would not
        // match the constructor's; a null tag also fails.
        if (!"layout/activity_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityHomeBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies inside both masks that executeBindings tests, 0x6 and 0x7, so the listeners
            // and the badge are both refreshed.
            mDirtyFlags = 4;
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
        boolean variableSet;
        switch (variableId) {
            // variable id of viewModel
            case 1:
                setViewModel((HomeViewModel) variable);
                variableSet = true;
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable HomeViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x2 also lies inside both masks, so a new view model rewires the tile listeners and
            // recomputes the badge.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public HomeViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is the visible observable; any other id returns false and causes no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelVisible((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelVisible(ObservableBoolean ViewModelVisible, int fieldId) {
        // field id 0 means the whole observable changed
        if (fieldId == com.dalvotor.xzhiliaoenterprise.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock, so changes that arrive during the update are
        // kept for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnTileClickListenerImpl viewModelOnTileClick = null;
        boolean viewModelVisibleGet = false;
        HomeViewModel viewModel = mViewModel;
        int viewModelVisibleViewVISIBLEViewGONE = 0;
        ObservableBoolean viewModelVisible = null;

        if ((dirtyFlags & 0x7L) != 0) {
            // Mask 0x6 covers a replaced view model or invalidate-all. Without a view model the
            // listener stays null, and every tile below is given null.
            if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                // reuse one tile listener bound to the current view model
                viewModelOnTileClick = ((mViewModelOnTileClickListener == null) ? (mViewModelOnTileClickListener = new OnTileClickListenerImpl()) : mViewModelOnTileClickListener).setViewModel(viewModel);
            }
            // Unlike the listener, visible is read for any pending bit, because a visible change
            // (0x1) on its own must still refresh the badge.
            if (viewModel != null) {
                // read viewModel.visible
                viewModelVisible = viewModel.visible;
            }
            // Registers local id 0 on the current visible observable in place of any earlier one;
            // null drops the old registration.
            updateRegistration(0, viewModelVisible);

            if (viewModelVisible != null) {
                // read viewModel.visible.get()
                viewModelVisibleGet = viewModelVisible.get();
            }

            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelVisibleGet) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }

            // read viewModel.visible.get() ? View.VISIBLE : View.GONE
            viewModelVisibleViewVISIBLEViewGONE = ((viewModelVisibleGet) ? (View.VISIBLE) : (View.GONE));
        }
        // The tile listeners are set only for bits 0x2 or 0x4. For example, a pass whose only bit
        // is 0x1 skips this block and updates the badge alone.
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapters.setPageViewClick(this.collectionTile, viewModelOnTileClick);
            BindingAdapters.setPageViewClick(this.messageTile, viewModelOnTileClick);
            BindingAdapters.setPageViewClick(this.positionTile, viewModelOnTileClick);
            BindingAdapters.setPageViewClick(this.recruitTile, viewModelOnTileClick);
            BindingAdapters.setPageViewClick(this.resumeTile, viewModelOnTileClick);
        }
        // The badge is VISIBLE when visible is true, and GONE when it is false or there is no view
        // model.
        if ((dirtyFlags & 0x7L) != 0) {
            this.badgeImage.setVisibility(viewModelVisibleViewVISIBLEViewGONE);
        }
    }

    /**
     * Shared by all five tiles; it passes the tapped tile's view to the view model's onTileClick.
     */
    public static class OnTileClickListenerImpl implements TileLayout.OnTileClickListener {
        private HomeViewModel value;

        public OnTileClickListenerImpl setViewModel(HomeViewModel value) {
            this.value = value;
            // Returns null for a missing view model, so the tiles would be given a null listener
            // rather than one with no target.
            return value == null ? null : this;
        }

        @Override
        public void onTileClick(View tileView) {
            this.value.onTileClick(tileView);
        }
    }
}
