/*
 * Binds the city-and-company registration form to a RegCityViewModel. Two ObservableField<String>
 * values, city and company name, feed two text views. The model's enabled flag and three click
 * handlers drive the city row, the company row and the next button. Setting the model, or a whole
 * change of either observed field, ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings then snapshots the flags, re-points the observer slots and updates only the
 * views whose masks match. The three nested listener classes are created lazily, once per binding,
 * and are re-pointed at the current model on each pass.
 */
package com.dalvotor.xzhiliaoenterprise.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvotor.xzhiliaoenterprise.R;
import com.dalvotor.xzhiliaoenterprise.user.register.RegCityViewModel;

public class FragmentRegCityNameBinding extends ViewDataBinding {
	
	/**
	 * Forwards clicks to the model's onSelectCityClick. setValue returns null for a null model, so
	 * the view gets no listener. Otherwise it returns this, so one instance is reused across model
	 * changes.
	 */
	public static class SelectCityClickListener implements android.view.View.OnClickListener{
		private RegCityViewModel value;
		public SelectCityClickListener setValue(RegCityViewModel value) { 
     	this.value = value;
    	return value == null ? null : this;
		}

		@Override
		public void onClick(android.view.View view) {
			this.value.onSelectCityClick(view); 
		}
	}

	/**
	 * Same pattern as SelectCityClickListener, but clicks are forwarded to onSubmitClick.
	 */
	public static class SubmitClickListener implements android.view.View.OnClickListener{
		private RegCityViewModel value;
		public SubmitClickListener setValue(RegCityViewModel value) { 
     	this.value = value;
    	return value == null ? null : this;
		}

		@Override
		public void onClick(android.view.View view) {
			this.value.onSubmitClick(view); 
		}
	}

	/**
	 * Same pattern again, with clicks forwarded to onInputCompanyClick.
	 */
	public static class InputCompanyClickListener implements android.view.View.OnClickListener{
		private RegCityViewModel value;
		public InputCompanyClickListener setValue(RegCityViewModel value) { 
     	this.value = value;
    	return value == null ? null : this;
		}

		@Override
		public void onClick(android.view.View view) {
			this.value.onInputCompanyClick(view); 
		}
	}
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final LinearLayout cityLayout;
    @NonNull
    private final TextView cityText;
    @NonNull
    private final LinearLayout companyLayout;
    @NonNull
    private final TextView companyText;
    @NonNull
    private final Button nextButton;
    // variables
    @Nullable
    private RegCityViewModel registerModel;
    // listeners
    @Nullable
    private SelectCityClickListener selectCityListener;
    @Nullable
    private SubmitClickListener submitListener;
    @Nullable
    private InputCompanyClickListener inputCompanyListener;


    public FragmentRegCityNameBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two local observable slots are reserved: slot 0 for registerModel.companyName and slot 1
        // for registerModel.city.
        super(bindingComponent, root, 2);
        // Six views are located in index order: root, city layout, city text, company layout,
        // company text, next button.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cityLayout = (LinearLayout) bindings[1];
        this.cityLayout.setTag(null);
        this.cityText = (TextView) bindings[2];
        this.cityText.setTag(null);
        this.companyLayout = (LinearLayout) bindings[3];
        this.companyLayout.setTag(null);
        this.companyText = (TextView) bindings[4];
        this.companyText.setTag(null);
        this.nextButton = (Button) bindings[5];
        this.nextButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is the invalidate-all bit. It falls inside every mask tested in
                // executeBindings (0xd, 0xc and 0xe), so the next pass refreshes both texts and
                // all three click bindings.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 1 is this layout's single variable. Any other id returns false, which tells the
        // caller the value was not taken.
        switch(variableId) {
            case 1 :
                setRegisterModel((RegCityViewModel) variable);
                return true;
        }
        return false;
    }

        
    public void setRegisterModel(@Nullable RegCityViewModel registerModel) {
        this.registerModel = registerModel;
        synchronized(this) {
            // Bit 0x4 marks the model itself as replaced. It lies in masks 0xd, 0xc and 0xe, so a
            // new model re-reads both fields, the enabled flag and the listeners.
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of this binding that variable 1 changed. The rebind request below
        // then schedules the refresh.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public RegCityViewModel getRegisterModel() {
        return registerModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers here match those passed to updateRegistration in executeBindings: 0 for
        // company name and 1 for city.
        switch (localFieldId) {
            case 0 :
                return onChangeRegisterModelCompanyName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeRegisterModelCity((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRegisterModelCompanyName(android.databinding.ObservableField<java.lang.String> registerModelCompanyName, int fieldId) {
        // Only a whole-field change (BR._all) sets bit 0x1 and returns true to ask for a rebind.
        // Any other field id is ignored.
        switch (fieldId) {
            // the whole field changed
            case com.dalvotor.xzhiliaoenterprise.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeRegisterModelCity(android.databinding.ObservableField<java.lang.String> registerModelCity, int fieldId) {
        // Mirrors the company-name handler, but sets bit 0x2 for the city field.
        switch (fieldId) {
            // the whole field changed
            case com.dalvotor.xzhiliaoenterprise.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        android.databinding.ObservableField<java.lang.String> registerModelCity = null;
        java.lang.String registerModelCompanyNameGet = null;
        boolean enabled = false;
        InputCompanyClickListener registerModelOnInputCompanyClickAndroidViewViewOnClickListener = null;
        SubmitClickListener registerModelOnSubmitClickAndroidViewViewOnClickListener = null;
        // The model is read once, so every step of this pass sees the same model even if
        // setRegisterModel runs meanwhile.
        RegCityViewModel registerModel = this.registerModel;
        SelectCityClickListener registerModelOnSelectCityClickAndroidViewViewOnClickListener = null;
        android.databinding.ObservableField<java.lang.String> registerModelCompanyName = null;
        java.lang.String registerModelCityGet = null;

        // Snapshot and clear under the lock. Bits set by a change during this pass stay set and
        // trigger another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xd is companyName (0x1), model (0x4) and invalidate (0x8). For example, a
            // company-name change alone gives dirtyFlags 0x1. That passes here but fails 0xc and
            // 0xe, so only companyText is rewritten.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (registerModel != null) {
                        // read registerModel.companyName
                        registerModelCompanyName = registerModel.companyName;
                    }
                    // Slot 0 is pointed at the current model's companyName field each time this
                    // branch runs, and this is done even when that field is null.
                    updateRegistration(0, registerModelCompanyName);


                    // With a null model or null field the text stays null, and companyText is set
                    // to that null.
                    if (registerModelCompanyName != null) {
                        // read registerModel.companyName.get()
                        registerModelCompanyNameGet = registerModelCompanyName.get();
                    }
            }
            // Mask 0xc is model plus invalidate. The enabled flag and the method references are
            // plain reads with no observer, so they refresh only when the model is set or
            // everything is invalidated. With a null model, enabled stays false and all three
            // listeners stay null.
            if ((dirtyFlags & 0xcL) != 0) {



                    if (registerModel != null) {
                        // read registerModel.enabled
                        enabled = registerModel.enabled;
                    }


                    if (registerModel != null) {
                        // read registerModel::onInputCompanyClick
                        registerModelOnInputCompanyClickAndroidViewViewOnClickListener = (((inputCompanyListener == null) ? (inputCompanyListener = new InputCompanyClickListener()) : inputCompanyListener).setValue(registerModel));
                    }
                    if (registerModel != null) {
                        // read registerModel::onSubmitClick
                        registerModelOnSubmitClickAndroidViewViewOnClickListener = (((submitListener == null) ? (submitListener = new SubmitClickListener()) : submitListener).setValue(registerModel));
                    }
                    if (registerModel != null) {
                        // read registerModel::onSelectCityClick
                        registerModelOnSelectCityClickAndroidViewViewOnClickListener = (((selectCityListener == null) ? (selectCityListener = new SelectCityClickListener()) : selectCityListener).setValue(registerModel));
                    }
            }
            // Mask 0xe is city (0x2) plus model and invalidate. A city change alone (0x2) re-reads
            // only this field and rewrites only cityText.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (registerModel != null) {
                        // read registerModel.city
                        registerModelCity = registerModel.city;
                    }
                    // Slot 1 is re-pointed at the current model's city field, null included, so
                    // city changes arrive in onFieldChange as id 1.
                    updateRegistration(1, registerModelCity);


                    if (registerModelCity != null) {
                        // read registerModel.city.get()
                        registerModelCityGet = registerModelCity.get();
                    }
            }
        }
        // This uses the same 0xc mask as the block that filled the listener variables, so the
        // values applied here are the ones just read.
        if ((dirtyFlags & 0xcL) != 0) {

            // The city layout triggers city selection, the company layout company input, and the
            // button submission. All three share the enabled flag.
            ViewBindingAdapter.setOnClick(this.cityLayout, registerModelOnSelectCityClickAndroidViewViewOnClickListener, enabled);
            ViewBindingAdapter.setOnClick(this.companyLayout, registerModelOnInputCompanyClickAndroidViewViewOnClickListener, enabled);
            ViewBindingAdapter.setOnClick(this.nextButton, registerModelOnSubmitClickAndroidViewViewOnClickListener, enabled);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.cityText, registerModelCityGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.companyText, registerModelCompanyNameGet);
        }
    }

    @NonNull
    public static FragmentRegCityNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRegCityNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflation and binding are both handed to DataBindingUtil with this layout's resource id.
        return DataBindingUtil.<FragmentRegCityNameBinding>inflate(inflater, R.layout.fragment_reg_city_name, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentRegCityNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRegCityNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then goes through bind, so the root tag is
        // checked.
        return bind(inflater.inflate(R.layout.fragment_reg_city_name, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentRegCityNameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRegCityNameBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root inflated from this layout carries this tag. Any other view is rejected before the
        // constructor casts its children.
        if (!"layout/fragment_reg_city_name_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRegCityNameBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): registerModel.companyName
        flag 1 (0x2L): registerModel.city
        flag 2 (0x4L): registerModel
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
