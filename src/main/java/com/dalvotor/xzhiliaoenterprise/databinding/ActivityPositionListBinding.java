package com.dalvotor.xzhiliaoenterprise.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dalvotor.xzhiliaoenterprise.position.PositionViewModel;

/**
 * Binds a PositionViewModel to the position list layout. Each observable field the model exposes
 * has one bit in mDirtyFlags, and executeBindings only touches views whose bits are set.
 */
public class ActivityPositionListBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private  PositionClickListener listener;
    /**
     * Starts with every bit set, so any pending-work check before the first rebind reports true.
     * invalidateAll in the constructor then narrows it to bit 0x80.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout headerLayout;
    @NonNull
    private final android.widget.LinearLayout itemLayout;
    @NonNull
    private final com.dalvotor.xzhiliaoenterprise.widget.CircularImage avatarImage;
    @NonNull
    private final android.widget.TextView nameText;
    @NonNull
    private final android.widget.TextView statusText;
    @NonNull
    public final android.support.design.widget.TabLayout tabLayout;
    @NonNull
    public final android.support.v4.view.ViewPager viewPager;
    // variables
    @Nullable
    private PositionViewModel position;

    public ActivityPositionListBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 6 is the number of observable field slots, ids 0 to 5. They match the cases in
        // onFieldChange and the updateRegistration calls in executeBindings.
        super(bindingComponent, root, 6);
        // The array holds seven views, indices 0 to 6, and the casts below depend on that order.
        // For example, index 5 is the TabLayout and 6 the ViewPager.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.headerLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the layout used to locate this view, leaving the view's tag free.
        this.headerLayout.setTag(null);
        this.itemLayout = (android.widget.LinearLayout) bindings[1];
        this.itemLayout.setTag(null);
        this.avatarImage = (com.dalvotor.xzhiliaoenterprise.widget.CircularImage) bindings[2];
        this.avatarImage.setTag(null);
        this.nameText = (android.widget.TextView) bindings[3];
        this.nameText.setTag(null);
        this.statusText = (android.widget.TextView) bindings[4];
        this.statusText.setTag(null);
        this.viewPager = (android.support.v4.view.ViewPager) bindings[6];
        this.viewPager.setTag(null);
        this.tabLayout = (android.support.design.widget.TabLayout) bindings[5];
        this.tabLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Only bit 7 is set, but every mask in executeBindings includes 0x80 (0xc1, 0xc2,
                // 0xc4 and so on). So a full invalidation refreshes every bound view.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 1 is accepted. Any other id returns false and leaves the model unchanged.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setPosition((PositionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPosition(@Nullable PositionViewModel Position) {
        this.position = Position;
        synchronized(this) {
            // Bit 6 (0x40) marks a new model. Every mask includes it, so swapping the model
            // rereads all six fields and moves each registration to the new model's fields.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public PositionViewModel getPosition() {
        return position;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewPager((android.databinding.ObservableField<android.support.v4.view.ViewPager>) object, fieldId);
            case 1 :
                return onChangePosition((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeImageBean((android.databinding.ObservableField<com.dalvotor.xzhiliaoenterprise.entity.ImageBean>) object, fieldId);
            case 3 :
                return onChangeAdapter((android.databinding.ObservableField<com.dalvotor.xzhiliaoenterprise.adapter.BaseFragmentPagerAdapter>) object, fieldId);
            case 4 :
                return onChangeTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeStatus((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewPager(android.databinding.ObservableField<android.support.v4.view.ViewPager> ViewPager, int fieldId) {
        // Only a whole-object notification (BR._all) marks the field dirty. A change reported with
        // any other field id is ignored.
        if (fieldId == com.dalvotor.xzhiliaoenterprise.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePosition(android.databinding.ObservableInt Position, int fieldId) {
        if (fieldId == com.dalvotor.xzhiliaoenterprise.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeImageBean(android.databinding.ObservableField<com.dalvotor.xzhiliaoenterprise.entity.ImageBean> ImageBean, int fieldId) {
        if (fieldId == com.dalvotor.xzhiliaoenterprise.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAdapter(android.databinding.ObservableField<com.dalvotor.xzhiliaoenterprise.adapter.BaseFragmentPagerAdapter> Adapter, int fieldId) {
        if (fieldId == com.dalvotor.xzhiliaoenterprise.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(android.databinding.ObservableField<java.lang.String> Title, int fieldId) {
        if (fieldId == com.dalvotor.xzhiliaoenterprise.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatus(android.databinding.ObservableField<java.lang.String> Status, int fieldId) {
        if (fieldId == com.dalvotor.xzhiliaoenterprise.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock. A change that arrives during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int PositionGet = 0;
        java.lang.String titleGetValue = null;
        com.dalvotor.xzhiliaoenterprise.adapter.BaseFragmentPagerAdapter adapterGetValue = null;
        android.support.v4.view.ViewPager viewPagerGetValue = null;
        com.dalvotor.xzhiliaoenterprise.entity.ImageBean imageBeanGetValue = null;
        android.databinding.ObservableField<com.dalvotor.xzhiliaoenterprise.adapter.BaseFragmentPagerAdapter> adapterGet = null;
        android.databinding.ObservableField<com.dalvotor.xzhiliaoenterprise.entity.ImageBean> imageBeanGet = null;
        android.databinding.ObservableField<java.lang.String> titleGet = null;
        android.databinding.ObservableField<android.support.v4.view.ViewPager> viewPagerGet = null;
        android.databinding.ObservableField<java.lang.String> statusGet = null;
        java.lang.String statusGetValue = null;
        com.dalvotor.xzhiliaoenterprise.position.PositionViewModel positionJavaLangObjectNull = null;
        android.databinding.ObservableInt positionGet = null;
        PositionClickListener positionOnClickListener = null;

        positionJavaLangObjectNull = position;

        if ((dirtyFlags & 0xffL) != 0) {
            if ((dirtyFlags & 0xc1L) != 0) {
                if (positionJavaLangObjectNull != null) {
                    // read position.pager
                    viewPagerGet = positionJavaLangObjectNull.pager;
                }
                // Runs even when viewPagerGet is null, so slot 0 always follows the current
                // model's field, including having none.
                updateRegistration(0, viewPagerGet);
                if (viewPagerGet != null) {
                    // read position.pager.get()
                    viewPagerGetValue = viewPagerGet.get();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                if (positionJavaLangObjectNull != null) {
                    // read position.currentItem
                    positionGet = positionJavaLangObjectNull.currentItem;
                }
                updateRegistration(1, positionGet);
                if (positionGet != null) {
                    // read position.currentItem.get()
                    PositionGet = positionGet.get();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                if (positionJavaLangObjectNull != null) {
                    // read position.avatar
                    imageBeanGet = positionJavaLangObjectNull.avatar;
                }
                updateRegistration(2, imageBeanGet);
                if (imageBeanGet != null) {
                    // read position.avatar.get()
                    imageBeanGetValue = imageBeanGet.get();
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                if (positionJavaLangObjectNull != null) {
                    // read position.pagerAdapter
                    adapterGet = positionJavaLangObjectNull.pagerAdapter;
                }
                updateRegistration(3, adapterGet);
                if (adapterGet != null) {
                    // read position.pagerAdapter.get()
                    adapterGetValue = adapterGet.get();
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                if (positionJavaLangObjectNull != null) {
                    // read position.userName
                    titleGet = positionJavaLangObjectNull.userName;
                }
                updateRegistration(4, titleGet);
                if (titleGet != null) {
                    // read position.userName.get()
                    titleGetValue = titleGet.get();
                }
            }
            // One listener instance is reused across rebinds. With no model this block is skipped
            // and positionOnClickListener stays null.
            if ((dirtyFlags & 0xc0L) != 0 && positionJavaLangObjectNull != null) {
                if(listener==null){
                    listener=new PositionClickListener();
                }
                positionOnClickListener = listener.setPosition(positionJavaLangObjectNull);
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                if (positionJavaLangObjectNull != null) {
                    // read position.industry
                    statusGet = positionJavaLangObjectNull.industry;
                }
                updateRegistration(5, statusGet);
                if (statusGet != null) {
                    // read position.industry.get()
                    statusGetValue = statusGet.get();
                }
            }
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // With no model this passes null and removes the click listener from itemLayout.
            this.itemLayout.setOnClickListener(positionOnClickListener);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            com.dalvotor.xzhiliaoenterprise.adapter.BindingAdapters.setAvatar(this.avatarImage, imageBeanGetValue);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, titleGetValue);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, statusGetValue);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // PositionGet stays 0 when there is no model or no currentItem field.
            com.dalvotor.xzhiliaoenterprise.adapter.BindingAdapters.setCurrentItem(this.viewPager, PositionGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            com.dalvotor.xzhiliaoenterprise.adapter.BindingAdapters.setAdapter(this.viewPager, adapterGetValue);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // Receives null when the model or its pager field is null.
            com.dalvotor.xzhiliaoenterprise.adapter.BindingAdapters.setupWithViewPager(this.tabLayout, viewPagerGetValue);
        }
    }
    // Listeners
    public static class PositionClickListener implements android.view.View.OnClickListener{
        private PositionViewModel position;
        public PositionClickListener setPosition(PositionViewModel position){
            this.position=position;
            // Returns null for a null model, so the caller can clear the view's listener instead
            // of attaching one with nothing to forward to.
            return position==null?null:this;
        }

        @Override
        public void onClick(android.view.View view) {
            // The listener is only attached after setPosition got a non-null model.
            this.position.onImproveInfoClick(view);
        }
    }
    /* flag mapping
        flag 0 (0x1L): position.pager
        flag 1 (0x2L): position.currentItem
        flag 2 (0x4L): position.avatar
        flag 3 (0x8L): position.pagerAdapter
        flag 4 (0x10L): position.userName
        flag 5 (0x20L): position.industry
        flag 6 (0x40L): position
        flag 7 (0x80L): invalidateAll
    flag mapping end
    */

    @NonNull
    public static ActivityPositionListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPositionListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityPositionListBinding>inflate(inflater, com.dalvotor.xzhiliaoenterprise.R.layout.activity_position_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPositionListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPositionListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the root's layout params are not resolved against a
        // container.
        return bind(inflater.inflate(com.dalvotor.xzhiliaoenterprise.R.layout.activity_position_list, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityPositionListBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPositionListBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only the root view inflated from activity_position_list. Any other tag,
        // including none, throws.
        if (!"layout/activity_position_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPositionListBinding(bindingComponent, view);
    }
}
