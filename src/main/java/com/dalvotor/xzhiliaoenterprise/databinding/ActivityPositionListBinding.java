/*
 * Binds a PositionViewModel to the position-list layout. The model's observable fields drive an
 * avatar image, two text views, a click handler on the item row, and a ViewPager with its
 * TabLayout. setPosition sets bit 0x40, invalidateAll sets 0x80, and each of the six observed
 * fields sets one of bits 0x1–0x20 through onFieldChange; every one of these requests a rebind.
 * executeBindings then takes and clears all bits under the lock. For each view it re-reads and
 * re-registers only the fields whose mask overlaps the taken bits, then pushes the values into
 * that view. The static inflate and bind methods create instances, and bind rejects a root whose
 * tag does not match this layout.
 */
package com.dalvotor.xzhiliaoenterprise.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dalvotor.xzhiliaoenterprise.position.PositionViewModel;

public class ActivityPositionListBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * One click listener is kept across rebinds. It is created lazily the first time a non-null
     * model is bound, and each later model retargets it.
     */
    private  PositionClickListener listener;
    /**
     * Starts with every bit set, so hasPendingBindings is true from the start; the constructor's
     * invalidateAll then narrows it to 0x80.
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
    private PositionViewModel mPosition;

    public ActivityPositionListBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The 6 is the number of observable-field slots, matching the localFieldId cases 0 to 5 in
        // onFieldChange.
        super(bindingComponent, root, 6);
        // mapBindings walks the inflated tree and returns 7 views, indexed by the binding tags the
        // layout gives them.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.headerLayout = (android.widget.LinearLayout) bindings[0];
        // Each view's binding tag is cleared once the view is captured; setRootTag below then tags
        // the root with this binding.
        this.headerLayout.setTag(null);
        this.itemLayout = (android.widget.LinearLayout) bindings[1];
        this.itemLayout.setTag(null);
        this.avatarImage = (com.dalvotor.xzhiliaoenterprise.widget.CircularImage) bindings[2];
        this.avatarImage.setTag(null);
        this.nameText = (android.widget.TextView) bindings[3];
        this.nameText.setTag(null);
        this.statusText = (android.widget.TextView) bindings[4];
        this.statusText.setTag(null);
        // Slot 6 is the ViewPager and slot 5 the TabLayout, the reverse of their field declaration
        // order.
        this.viewPager = (android.support.v4.view.ViewPager) bindings[6];
        this.viewPager.setTag(null);
        this.tabLayout = (android.support.design.widget.TabLayout) bindings[5];
        this.tabLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pushes every value, even if
        // setPosition is never called.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so earlier bits are replaced. Because 0x80
                // lies inside every mask in executeBindings, all blocks still run.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until an executeBindings has taken the flags, and true again
            // after any later change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the only id accepted here; any other id returns false and nothing is
        // stored.
        if (1 == variableId) {
            setPosition((PositionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPosition(@Nullable PositionViewModel Position) {
        // The model is stored before bit 0x40 is set, so the rebind reads the new model. Since
        // 0x40 is in every mask, swapping the model refreshes all views and re-registers all six
        // fields.
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // Tells observers of this binding that variable id 1 changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public PositionViewModel getPosition() {
        return mPosition;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings, and slot n maps
        // to dirty bit 1<<n; for example slot 4 (userName) maps to 0x10. Returning true signals
        // that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangePositionPager((android.databinding.ObservableField<android.support.v4.view.ViewPager>) object, fieldId);
            case 1 :
                return onChangePositionCurrentItem((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangePositionAvatar((android.databinding.ObservableField<com.dalvotor.xzhiliaoenterprise.entity.ImageBean>) object, fieldId);
            case 3 :
                return onChangePositionPagerAdapter((android.databinding.ObservableField<com.dalvotor.xzhiliaoenterprise.adapter.BaseFragmentPagerAdapter>) object, fieldId);
            case 4 :
                return onChangePositionUserName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangePositionIndustry((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePositionPager(android.databinding.ObservableField<android.support.v4.view.ViewPager> positionPager, int fieldId) {
        // Only a whole-field change (BR._all) marks the bit. A notification for any other field id
        // returns false and causes no rebind; the five handlers below follow the same rule with
        // their own bits.
        if (fieldId == com.dalvotor.xzhiliaoenterprise.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePositionCurrentItem(android.databinding.ObservableInt positionCurrentItem, int fieldId) {
        if (fieldId == com.dalvotor.xzhiliaoenterprise.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePositionAvatar(android.databinding.ObservableField<com.dalvotor.xzhiliaoenterprise.entity.ImageBean> positionAvatar, int fieldId) {
        if (fieldId == com.dalvotor.xzhiliaoenterprise.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePositionPagerAdapter(android.databinding.ObservableField<com.dalvotor.xzhiliaoenterprise.adapter.BaseFragmentPagerAdapter> positionPagerAdapter, int fieldId) {
        if (fieldId == com.dalvotor.xzhiliaoenterprise.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePositionUserName(android.databinding.ObservableField<java.lang.String> positionUserName, int fieldId) {
        if (fieldId == com.dalvotor.xzhiliaoenterprise.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePositionIndustry(android.databinding.ObservableField<java.lang.String> positionIndustry, int fieldId) {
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
        // Flags are copied and zeroed under the same lock the setters use. A change that arrives
        // during the rest of this pass therefore sets fresh bits for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int positionCurrentItemGet = 0;
        java.lang.String positionUserNameGet = null;
        com.dalvotor.xzhiliaoenterprise.adapter.BaseFragmentPagerAdapter positionPagerAdapterGet = null;
        android.support.v4.view.ViewPager positionPagerGet = null;
        com.dalvotor.xzhiliaoenterprise.entity.ImageBean positionAvatarGet = null;
        android.databinding.ObservableField<com.dalvotor.xzhiliaoenterprise.adapter.BaseFragmentPagerAdapter> positionPagerAdapter = null;
        android.databinding.ObservableField<com.dalvotor.xzhiliaoenterprise.entity.ImageBean> positionAvatar = null;
        android.databinding.ObservableField<java.lang.String> positionUserName = null;
        android.databinding.ObservableField<android.support.v4.view.ViewPager> positionPager = null;
        android.databinding.ObservableField<java.lang.String> positionIndustry = null;
        java.lang.String positionIndustryGet = null;
        com.dalvotor.xzhiliaoenterprise.position.PositionViewModel position = null;
        android.databinding.ObservableInt positionCurrentItem = null;
        PositionClickListener positionOnClickListener = null;

        position = mPosition;

        // 0xff is the union of all eight bits, so this outer test passes whenever anything is
        // dirty.
        if ((dirtyFlags & 0xffL) != 0) {
            // Each mask is the field's own bit plus 0x40 and 0x80. A pager-only change gives
            // dirtyFlags 0x1: 0x1 & 0xc1 = 0x1 passes here, while 0x1 & 0xc2 = 0, so currentItem
            // is skipped.
            if ((dirtyFlags & 0xc1L) != 0) {
                if (position != null) {
                    // read position.pager
                    positionPager = position.pager;
                }
                // Runs even when positionPager is null, so slot 0 always follows the current
                // model's field, including having none.
                updateRegistration(0, positionPager);
                if (positionPager != null) {
                    // read position.pager.get()
                    positionPagerGet = positionPager.get();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                if (position != null) {
                    // read position.currentItem
                    positionCurrentItem = position.currentItem;
                }
                updateRegistration(1, positionCurrentItem);
                if (positionCurrentItem != null) {
                    // read position.currentItem.get()
                    positionCurrentItemGet = positionCurrentItem.get();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                if (position != null) {
                    // read position.avatar
                    positionAvatar = position.avatar;
                }
                updateRegistration(2, positionAvatar);
                if (positionAvatar != null) {
                    // read position.avatar.get()
                    positionAvatarGet = positionAvatar.get();
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                if (position != null) {
                    // read position.pagerAdapter
                    positionPagerAdapter = position.pagerAdapter;
                }
                updateRegistration(3, positionPagerAdapter);
                if (positionPagerAdapter != null) {
                    // read position.pagerAdapter.get()
                    positionPagerAdapterGet = positionPagerAdapter.get();
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                if (position != null) {
                    // read position.userName
                    positionUserName = position.userName;
                }
                updateRegistration(4, positionUserName);
                if (positionUserName != null) {
                    // read position.userName.get()
                    positionUserNameGet = positionUserName.get();
                }
            }
            // No observed field feeds the listener, so it needs only the model bit or
            // invalidateAll. With a null model the block is skipped and positionOnClickListener
            // stays null.
            if ((dirtyFlags & 0xc0L) != 0 && position != null) {
                if(listener==null){
                    listener=new PositionClickListener();
                }
                // Retargets the shared listener; because position is non-null here, the same
                // listener instance comes back.
                positionOnClickListener = listener.setPosition(position);
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                if (position != null) {
                    // read position.industry
                    positionIndustry = position.industry;
                }
                updateRegistration(5, positionIndustry);
                if (positionIndustry != null) {
                    // read position.industry.get()
                    positionIndustryGet = positionIndustry.get();
                }
            }
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // With a null model this passes null, which removes the row's earlier click listener.
            this.itemLayout.setOnClickListener(positionOnClickListener);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // Receives null when the model or its avatar field is null.
            com.dalvotor.xzhiliaoenterprise.adapter.BindingAdapters.setAvatar(this.avatarImage, positionAvatarGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            // nameText gets null when the model or its userName field is null; statusText below
            // does the same for industry.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, positionUserNameGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, positionIndustryGet);
        }
        // In a full rebind the current item is set before the adapter, and the TabLayout is linked
        // to the pager last.
        if ((dirtyFlags & 0xc2L) != 0) {
            // positionCurrentItemGet stays 0 when there is no model or no currentItem field.
            com.dalvotor.xzhiliaoenterprise.adapter.BindingAdapters.setCurrentItem(this.viewPager, positionCurrentItemGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            com.dalvotor.xzhiliaoenterprise.adapter.BindingAdapters.setAdapter(this.viewPager, positionPagerAdapterGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // Receives null when the model or its pager field is null.
            com.dalvotor.xzhiliaoenterprise.adapter.BindingAdapters.setupWithViewPager(this.tabLayout, positionPagerGet);
        }
    }
    // Listeners
    public static class PositionClickListener implements android.view.View.OnClickListener{
        private PositionViewModel position;
        /**
         * Returns null for a null model, so the caller clears the row's listener instead of
         * installing one with no target. Otherwise it returns itself.
         */
        public PositionClickListener setPosition(PositionViewModel position){
            this.position=position;
            return position==null?null:this;
        }

        @Override
        public void onClick(android.view.View view) {
            // Forwards the clicked view to the model; relies on setPosition having stored a
            // non-null model.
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
        // Uses the default DataBindingComponent, as do the other overloads without a component
        // argument.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPositionListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, optionally into root, and returns this binding
        // type.
        return android.databinding.DataBindingUtil.<ActivityPositionListBinding>inflate(inflater, com.dalvotor.xzhiliaoenterprise.R.layout.activity_position_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPositionListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPositionListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then validates and wraps the result
        // through bind.
        return bind(inflater.inflate(com.dalvotor.xzhiliaoenterprise.R.layout.activity_position_list, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityPositionListBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPositionListBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The layout sets this tag on its root. Any other view, including one with no tag, raises
        // a RuntimeException that names the tag found.
        if (!"layout/activity_position_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPositionListBinding(bindingComponent, view);
    }
}
