/*
 * Binds one Resume to a row showing the name, position name, position type name, time, work
 * experience and degree. It also sets a divider and a sex icon, whose visibility and image come
 * from the resume's read and sex values. setResume or setVariable with id 6 stores the resume,
 * sets bit 1 of mDirtyFlags and asks for a rebind, while invalidateAll sets bit 2. executeBindings
 * copies and clears the flags, reads every field, and derives the divider visibility, icon
 * drawable and icon visibility. It then writes nine view properties in one block. Static inflate
 * and bind methods create the binding, and bind first checks the root view's layout tag.
 */
package com.dalvotor.xzhiliaoenterprise.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvotor.xzhiliaoenterprise.R;
import com.dalvotor.xzhiliaoenterprise.resume.Resume;

public class ItemResumeBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Every bound view is found through its layout tag, so no id mapping is needed.
        sViewsWithIds = null;
    }

    @Nullable
    private Resume mResume;
    /**
     * Bit 1 marks a new resume and bit 2 a full invalidation; the constructor replaces the
     * starting -1 with 2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView nameText;
    @NonNull
    private final View divider;
    @NonNull
    private final ImageView sexIcon;
    @NonNull
    private final TextView positionNameText;
    @NonNull
    private final TextView positionTypeText;
    @NonNull
    private final TextView timeText;
    @NonNull
    private final TextView workExpText;
    @NonNull
    private final TextView degreeText;

    public ItemResumeBinding(@NonNull DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        // Nine slots: 0 is the root layout, followed in order by the name, divider, sex icon,
        // position name, position type, time, work experience and degree views.
        Object[] views = mapBindings(component, root, 9, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) views[0];
        this.rootLayout.setTag(null);
        this.nameText = (TextView) views[1];
        this.nameText.setTag(null);
        this.divider = (View) views[2];
        this.divider.setTag(null);
        this.sexIcon = (ImageView) views[3];
        this.sexIcon.setTag(null);
        this.positionNameText = (TextView) views[4];
        this.positionNameText.setTag(null);
        this.positionTypeText = (TextView) views[5];
        this.positionTypeText.setTag(null);
        this.timeText = (TextView) views[6];
        this.timeText.setTag(null);
        this.workExpText = (TextView) views[7];
        this.workExpText.setTag(null);
        this.degreeText = (TextView) views[8];
        this.degreeText.setTag(null);
        this.setRootTag(root);
        // The first pass runs with a null resume, so the row starts from default values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 drops a pending bit 1, which does no harm because every check below
            // tests both bits through mask 3.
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
        // 6 is the variable id routed to the resume; other ids return false.
        if (6 == variableId) {
            setResume((Resume) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setResume(@Nullable Resume Resume) {
        // Only the dirty bit is set under the lock; the field itself is written before it.
        this.mResume = Resume;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        // Notifies observers about variable id 6 before scheduling the rebind.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public Resume getResume() {
        return mResume;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observed fields were registered with the base class.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears under the lock so a setResume call during this pass leads to another
        // pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int resumeRead = 0;
        boolean resumeReadEq0 = false;
        android.graphics.drawable.Drawable sexIconDrawable = null;
        int dividerVisibility = 0;
        int sexIconVisibility = 0;
        java.lang.String resumeWorkExpDescp = null;
        java.lang.String resumeName = null;
        java.lang.String resumeDegree = null;
        java.lang.String resumePositionTypeName = null;
        boolean resumeSexEq0 = false;
        java.lang.String resumePositionName = null;
        java.lang.String resumeReformatTime = null;
        int resumeSex = 0;
        boolean resumeSexEq1 = false;
        com.dalvotor.xzhiliaoenterprise.resume.Resume resume = mResume;

        if ((dirtyFlags & 3) != 0L) {


            // A null resume leaves every string null and read and sex at 0, so the divider shows
            // and the sex icon is hidden.
            if (resume != null) {
                // read Resume.positionName
                resumePositionName = resume.getPositionName();
                // read Resume.degree
                resumeDegree = resume.getDegree();
                // read Resume.positionTypeName
                resumePositionTypeName = resume.getPositionTypeName();
                // read Resume.name
                resumeName = resume.getName();
                // read Resume.read
                resumeRead = resume.getRead();
                // read Resume.workExpDescp
                resumeWorkExpDescp = resume.getWorkExpDescp();
                // read Resume.sex
                resumeSex = resume.getSex();
                // read Resume.reformatTime()
                resumeReformatTime = resume.reformatTime();
            }
            resumeReadEq0 = (resumeRead) == (0);
            resumeSexEq1 = (resumeSex) == (1);
            resumeSexEq0 = (resumeSex) == (0);
            // These bits record the three comparisons in the local copy only; the values below are
            // chosen from the booleans themselves, not from these bits.
            if ((dirtyFlags & 3) != 0L) {
                if (resumeReadEq0) {
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 64;
                }
            }
            if ((dirtyFlags & 3) != 0L) {
                if (resumeSexEq1) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            if ((dirtyFlags & 3) != 0L) {
                if (resumeSexEq0) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            // unread resumes show the divider marker
            dividerVisibility = resumeReadEq0 ? android.view.View.VISIBLE : android.view.View.GONE;
            // Sex 1 takes ic_action_sex_man and every other value takes ic_action_sex_woman. For
            // example, sex 2 shows the woman drawable, and because 2 is not 0 the next line keeps
            // it visible.
            sexIconDrawable = resumeSexEq1 ? getDrawableFromResource(this.sexIcon, R.drawable.ic_action_sex_man)
                    : getDrawableFromResource(this.sexIcon, R.drawable.ic_action_sex_woman);
            // Only sex 0 hides the icon, even though a drawable was still chosen for it above.
            sexIconVisibility = resumeSexEq0 ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // All nine properties are written together whenever bit 1 or bit 2 was set.
        if ((dirtyFlags & 3) != 0L) {
            TextViewBindingAdapter.setText(this.nameText, resumeName);
            // Visibility is set directly on the views, without a binding adapter.
            this.divider.setVisibility(dividerVisibility);
            ImageViewBindingAdapter.setImageDrawable(this.sexIcon, sexIconDrawable);
            this.sexIcon.setVisibility(sexIconVisibility);
            TextViewBindingAdapter.setText(this.positionNameText, resumePositionName);
            TextViewBindingAdapter.setText(this.positionTypeText, resumePositionTypeName);
            TextViewBindingAdapter.setText(this.timeText, resumeReformatTime);
            TextViewBindingAdapter.setText(this.workExpText, resumeWorkExpDescp);
            TextViewBindingAdapter.setText(this.degreeText, resumeDegree);
        }
    }

    @NonNull
    public static ItemResumeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemResumeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate the layout and return the binding it creates for it.
        return DataBindingUtil.<ItemResumeBinding>inflate(inflater, R.layout.item_resume, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemResumeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemResumeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind so the tag is checked.
        return bind(inflater.inflate(R.layout.item_resume, null, false), bindingComponent);
    }

    @NonNull
    public static ItemResumeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemResumeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root from any other layout fails here, and its actual tag goes into the exception
        // message.
        if (!"layout/item_resume_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemResumeBinding(bindingComponent, view);
    }
}
