/*
 * Binds one Position to a list row of four TextViews (name, city, end date and a people count) and
 * puts an icon, chosen by the position's type, to the right of the name. setPosition or
 * setVariable with id 3 stores the position, sets bit 1 of mDirtyFlags and requests a rebind,
 * while invalidateAll sets bit 2. executeBindings copies and clears the flags, reads the
 * position's fields, formats the count into a string resource and picks the drawable through extra
 * bits in its local copy of the flags. It then writes all five view properties. Static inflate and
 * bind methods create the binding and check the root view's layout tag.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvotor.xzhiliaoenterprise.R;
import com.dalvotor.xzhiliaoenterprise.position.Position;

public class ItemPositionBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // No view is looked up by id; every bound view is found through its layout tag.
        sViewsWithIds = null;
    }

    @NonNull
    public final TextView cityText;
    @NonNull
    public final TextView dateText;
    @Nullable
    private Position mPosition;
    /**
     * Bit 1 marks a new position and bit 2 a full invalidation; the constructor replaces the
     * starting -1 with 2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout container;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView peopleText;

    public ItemPositionBinding(@NonNull DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        // Five slots: 0 is the root container and 1 to 4 are the name, city, people and date
        // texts.
        Object[] views = mapBindings(component, root, 5, sIncludes, sViewsWithIds);
        this.cityText = (TextView) views[2];
        this.cityText.setTag(null);
        this.dateText = (TextView) views[4];
        this.dateText.setTag(null);
        this.container = (LinearLayout) views[0];
        this.container.setTag(null);
        this.nameText = (TextView) views[1];
        this.nameText.setTag(null);
        this.peopleText = (TextView) views[3];
        this.peopleText.setTag(null);
        this.setRootTag(root);
        // The first pass runs even with a null position, so the row is filled from default values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 drops a pending bit 1, which does no harm because the checks below
            // always test both bits through mask 3.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 3 is the variable id routed to the position; other ids return false.
        if (3 == variableId) {
            setPosition((Position) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPosition(@Nullable Position Position) {
        this.mPosition = Position;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public Position getPosition() {
        return mPosition;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observed fields were registered with the base class.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears under the lock so a setPosition call during this pass leads to another
        // pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String positionCity = null;
        int positionType = 0;
        android.graphics.drawable.Drawable nameTextDrawableRight = null;
        boolean positionTypeEq2 = false;
        boolean positionTypeEq1 = false;
        java.lang.String positionEndDate = null;
        com.dalvotor.xzhiliaoenterprise.position.Position position = mPosition;
        int positionNum = 0;
        java.lang.String positionPeopleText = null;
        java.lang.String positionName = null;

        if ((dirtyFlags & 3) != 0L) {


            // A null position leaves the strings null and type and num at 0. The row then shows a
            // count of 0 and takes the entry icon, because type 0 is neither 2 nor 1.
            if (position != null) {
                // read Position.type
                positionType = position.getType();
                // read Position.endDate
                positionEndDate = position.getEndDate();
                // read Position.name
                positionName = position.getName();
                // read Position.city
                positionCity = position.getCity();
                // read Position.num
                positionNum = position.getNum();
            }
            positionTypeEq2 = (positionType) == (2);
            // The resource is looked up and formatted on every pass, with num as its only format
            // argument.
            positionPeopleText = this.peopleText.getResources().getString(R.string.position_people);
            positionPeopleText = String.format(positionPeopleText, positionNum);
            // Bits 32 and 16 record in the local copy whether type was 2, and bits 8 and 4 later
            // record whether it was 1. They live only in this local variable and are never written
            // back to mDirtyFlags.
            if ((dirtyFlags & 3) != 0L) {
                if (positionTypeEq2) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
        }
        // Only reached when type is not 2, so type 1 is tested only in that case.
        if ((dirtyFlags & 16) != 0) {


            positionTypeEq1 = (positionType) == (1);
            if ((dirtyFlags & 16) != 0L) {
                if (positionTypeEq1) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
        }
        // Type 2 takes ic_position_interview. For example, type 2 sets bit 32, skips the bit-16
        // block, and no later branch replaces the drawable.
        if ((dirtyFlags & 3) != 0L) {
            if (positionTypeEq2) {
                nameTextDrawableRight = getDrawableFromResource(this.nameText, R.drawable.ic_position_interview);
            }
        }
        // A type that is neither 2 nor 1 takes ic_position_entry. For example, type 5 sets bit 16,
        // then bit 4, and lands here.
        if ((dirtyFlags & 4) != 0) {
            if (!positionTypeEq1) {
                nameTextDrawableRight = getDrawableFromResource(this.nameText, R.drawable.ic_position_entry);
            }
        }
        // Type 1 takes ic_position_resume, reached through bits 16 and then 8.
        if ((dirtyFlags & 8) != 0) {
            nameTextDrawableRight = getDrawableFromResource(this.nameText, R.drawable.ic_position_resume);
        }
        // Each type value reaches exactly one of the three branches above, so the drawable is set
        // whenever this block runs.
        if ((dirtyFlags & 3) != 0L) {
            TextViewBindingAdapter.setText(this.cityText, positionCity);
            TextViewBindingAdapter.setText(this.dateText, positionEndDate);
            TextViewBindingAdapter.setText(this.nameText, positionName);
            TextViewBindingAdapter.setDrawableRight(this.nameText, nameTextDrawableRight);
            TextViewBindingAdapter.setText(this.peopleText, positionPeopleText);
        }
    }

    @NonNull
    public static ItemPositionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPositionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate the layout and return the binding it creates for it.
        return DataBindingUtil.<ItemPositionBinding>inflate(inflater, R.layout.item_position, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemPositionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPositionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind so the tag check still
        // applies.
        return bind(inflater.inflate(R.layout.item_position, null, false), bindingComponent);
    }

    @NonNull
    public static ItemPositionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPositionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root from any other layout fails here, and its actual tag goes into the exception
        // message.
        if (!"layout/item_position_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemPositionBinding(bindingComponent, view);
    }
}
