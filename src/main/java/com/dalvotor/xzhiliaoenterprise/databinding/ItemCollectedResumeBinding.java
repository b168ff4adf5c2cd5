/*
 * Shows one CollectedResume as a list row: name, sex icon, age, degree line, date, work experience
 * and major. The resume is a plain variable with no observable slots, so only setCollectedResume
 * or invalidateAll mark the row dirty. Each rebind then reads every getter again and rewrites all
 * seven child views together. Sex and age also decide visibility: a sex of 0 hides the icon, and
 * an age of 0 or below hides the age text.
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
import com.dalvotor.xzhiliaoenterprise.resume.CollectedResume;

public class ItemCollectedResumeBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    private final android.widget.TextView ageText;
    @NonNull
    private final android.widget.TextView dateText;
    @NonNull
    private final android.widget.TextView degreeText;
    @NonNull
    private final android.widget.TextView majorText;
    @NonNull
    private final android.widget.TextView nameText;
    @NonNull
    private final android.widget.ImageView sexIcon;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView workExpText;
    @Nullable
    private CollectedResume collectedResume;

    public ItemCollectedResumeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // With 0 observable slots, the row never listens for changes inside the resume. Edits to a
        // resume that is already bound appear only after setCollectedResume or invalidateAll is
        // called again.
        super(bindingComponent, root, 0);
        // Collects 8 tagged views by index: 0 root, 1 name, 2 sex icon, 3 age, 4 degree, 5 date, 6
        // work experience, 7 major.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, includes, viewsWithIds);
        this.ageText = (android.widget.TextView) bindings[3];
        this.ageText.setTag(null);
        this.dateText = (android.widget.TextView) bindings[5];
        this.dateText.setTag(null);
        this.degreeText = (android.widget.TextView) bindings[4];
        this.degreeText.setTag(null);
        this.majorText = (android.widget.TextView) bindings[7];
        this.majorText.setTag(null);
        this.nameText = (android.widget.TextView) bindings[1];
        this.nameText.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sexIcon = (android.widget.ImageView) bindings[2];
        this.sexIcon.setTag(null);
        this.workExpText = (android.widget.TextView) bindings[6];
        this.workExpText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full rebind. Together with the resume bit 0x1 it forms the whole
                // 0x3 mask, so a full rebind and a new resume lead to the same work.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 6 is the resume. Any other id returns false, and a wrong type under id 6
        // fails the cast.
        if (6 == variableId) {
            setCollectedResume((com.dalvotor.xzhiliaoenterprise.resume.CollectedResume) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCollectedResume(@Nullable com.dalvotor.xzhiliaoenterprise.resume.CollectedResume collectedResume) {
        // No equality check is made, so setting the same object again still schedules a full
        // rewrite of the row.
        this.collectedResume = collectedResume;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public com.dalvotor.xzhiliaoenterprise.resume.CollectedResume getCollectedResume() {
        return collectedResume;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slots were ever registered, so there is nothing to route: every call returns false
        // and causes no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock keeps a resume set during a rebind from
        // being skipped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String collectedResumeMajor = null;
        java.lang.String collectedResumeDegree = null;
        int collectedResumeAge = 0;
        java.lang.String collectedResumeName = null;
        java.lang.String collectedResumeWorkExperienceDesp = null;
        int collectedResumeSex = 0;
        java.lang.String collectedResumeReformatTime = null;
        com.dalvotor.xzhiliaoenterprise.resume.CollectedResume collectedResume = this.collectedResume;
        java.lang.String degreeTextResumeDegreeCollectedResumeMajor = null;
        android.graphics.drawable.Drawable collectedResumeSexManDrawableWomanDrawable = null;
        int collectedResumeSexGONEVISIBLE = 0;
        java.lang.String collectedResumeAgeString = null;
        int collectedResumeAgeVISIBLEGONE = 0;

        // Example with a null resume: all strings stay null and age and sex stay 0. The age text
        // gets "0" but is GONE, and the sex icon gets the woman drawable but is GONE. The degree
        // line is still built by String.format from the resume_degree string with a null major.
        if ((dirtyFlags & 0x3L) != 0) {
                boolean collectedResumeAgeInt0 = false;
                boolean collectedResumeSexInt1 = false;
                boolean collectedResumeSexInt0 = false;



                // All seven getters are read only when the resume is non-null, and they are read
                // together because any dirty bit rewrites every view.
                if (collectedResume != null) {
                    // read collectedResume.major
                    collectedResumeMajor = collectedResume.getMajor();
                    // read collectedResume.degree
                    collectedResumeDegree = collectedResume.getDegree();
                    // read collectedResume.age
                    collectedResumeAge = collectedResume.getAge();
                    // read collectedResume.name
                    collectedResumeName = collectedResume.getName();
                    // read collectedResume.workExperienceDesp
                    collectedResumeWorkExperienceDesp = collectedResume.getWorkExpDescp();
                    // read collectedResume.sex
                    collectedResumeSex = collectedResume.getSex();
                    // read collectedResume.reformatTime()
                    collectedResumeReformatTime = collectedResume.reformatTime();
                }


                // read String.format(@string/resume_degree, collectedResume.major)
                degreeTextResumeDegreeCollectedResumeMajor = java.lang.String.format(degreeText.getResources().getString(R.string.resume_degree), collectedResumeMajor);
                // read collectedResume.age > 0
                collectedResumeAgeInt0 = (collectedResumeAge) > (0);
                // read String.valueOf(collectedResume.age)
                collectedResumeAgeString = java.lang.String.valueOf(collectedResumeAge);
                // read collectedResume.sex == 1
                collectedResumeSexInt1 = (collectedResumeSex) == (1);
                // read collectedResume.sex == 0
                collectedResumeSexInt0 = (collectedResumeSex) == (0);
            if((dirtyFlags & 0x3L) != 0) {
                if(collectedResumeAgeInt0) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(collectedResumeSexInt1) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(collectedResumeSexInt0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read collectedResume.age > 0 ? View.VISIBLE : View.GONE
                collectedResumeAgeVISIBLEGONE = collectedResumeAgeInt0 ? View.VISIBLE : View.GONE;
                // read collectedResume.sex == 1 ? @drawable/ic_action_sex_man : @drawable/ic_action_sex_woman
                collectedResumeSexManDrawableWomanDrawable = collectedResumeSexInt1 ? getDrawableFromResource(sexIcon, R.drawable.ic_action_sex_man) : getDrawableFromResource(sexIcon, R.drawable.ic_action_sex_woman);
                // read collectedResume.sex == 0 ? View.GONE : View.VISIBLE
                collectedResumeSexGONEVISIBLE = collectedResumeSexInt0 ? View.GONE : View.VISIBLE;
        }
        // Worked cases for sex: 1 gives the man drawable, shown; 0 gives the woman drawable,
        // hidden; any other value such as 2 gives the woman drawable, shown. Age 25 writes "25" to
        // a visible view.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, collectedResumeName);
            // The drawable is set even when the same rebind then hides the icon with GONE.
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.sexIcon, collectedResumeSexManDrawableWomanDrawable);
            this.sexIcon.setVisibility(collectedResumeSexGONEVISIBLE);
            this.ageText.setVisibility(collectedResumeAgeVISIBLEGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.ageText, collectedResumeAgeString);
            // The degree view gets the formatted line built from the major getter.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.degreeText, degreeTextResumeDegreeCollectedResumeMajor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, collectedResumeReformatTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.workExpText, collectedResumeWorkExperienceDesp);
            // The major view gets the degree getter's value as-is.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.majorText, collectedResumeDegree);
        }
    }

    @NonNull
    public static ItemCollectedResumeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCollectedResumeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the row under root, attaching it only when attachToRoot is
        // true.
        return DataBindingUtil.<ItemCollectedResumeBinding>inflate(inflater, R.layout.item_collected_resume, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemCollectedResumeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCollectedResumeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then checks the tag in bind.
        return bind(inflater.inflate(R.layout.item_collected_resume, null, false), bindingComponent);
    }
    @NonNull
    public static ItemCollectedResumeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCollectedResumeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root view from this row layout carries this tag. Any other view throws a
        // RuntimeException before the constructor casts its children.
        if (!"layout/item_collected_resume_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCollectedResumeBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): collectedResume
        flag 1 (0x2L): null
        flag 2 (0x4L): collectedResume.sex == 0 ? View.GONE : View.VISIBLE
        flag 3 (0x8L): collectedResume.sex == 0 ? View.GONE : View.VISIBLE
        flag 4 (0x10L): collectedResume.sex == 1 ? @drawable/ic_action_sex_man : @drawable/ic_action_sex_woman
        flag 5 (0x20L): collectedResume.sex == 1 ? @drawable/ic_action_sex_man : @drawable/ic_action_sex_woman
        flag 6 (0x40L): collectedResume.age > 0 ? View.VISIBLE : View.GONE
        flag 7 (0x80L): collectedResume.age > 0 ? View.VISIBLE : View.GONE
    flag mapping end*/
}
