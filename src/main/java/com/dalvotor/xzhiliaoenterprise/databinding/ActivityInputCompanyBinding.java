/*
 * Binds a layout holding a root LinearLayout, an AutoCompleteTextView and a Button to a
 * PickViewModel, and keeps the text box and the view model's name in step both ways. Setters and
 * observable callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings later
 * snapshots those bits and re-reads and re-applies only the values whose bits are set. The adapter
 * and name fields are watched through updateRegistration slots 0 and 1, and their changes come
 * back through onFieldChange. Typed text flows back through companyInputListener into name, and
 * item and button clicks reach the view model through two reused listener objects.
 */
package com.dalvotor.xzhiliaoenterprise.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dalvotor.xzhiliaoenterprise.user.pick.PickViewModel;

public class ActivityInputCompanyBinding extends ViewDataBinding {
    /**
     * Both lookup tables are null because mapBindings finds every view here by its binding tag,
     * with no included layouts and no views bound by id alone.
     */
    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @SuppressWarnings("unused")
    private static final SparseIntArray viewsWithIds = null;

    /**
     * These listeners are created on the first pass that sees a non-null view model and reused
     * afterwards; setValue only repoints them at the current view model.
     */
    private DropdownItemClickListener dropdownItemClickListener;
    private ViewClickListener viewClickListener;
    /**
     * Writes edited text back into viewModel.name. If the view model or its name field is null,
     * the edit is dropped.
     */
    private InverseBindingListener companyInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.name.get()
            String companyInputValue = TextViewBindingAdapter.getTextString(companyInput);
            // viewModel is not null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            PickViewModel viewModel = mViewModel;
            // viewModel.name != null
            boolean viewModelNameJavaLangObjectNull = false;
            // viewModel.name
            ObservableField<String> viewModelName = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelName = viewModel.name;

                viewModelNameJavaLangObjectNull = (viewModelName) != (null);
                if (viewModelNameJavaLangObjectNull) {




                    viewModelName.set(((String) (companyInputValue)));
                }
            }
        }
    };

    @NonNull
    private final AutoCompleteTextView companyInput;
    @NonNull
    private final Button submitButton;
    // variables
    @Nullable
    private PickViewModel mViewModel;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x8 before
     * any pass runs; bit meanings are listed in the flag mapping at the end of the class.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    public ActivityInputCompanyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of observable slots; updateRegistration uses slot 0 for the adapter
        // and slot 1 for the name.
        super(bindingComponent, root, 2);
        // Collects the 3 tagged views into bindings: the root at index 0, the text box at 1 and
        // the button at 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.companyInput = (AutoCompleteTextView) bindings[1];
        this.companyInput.setTag(null);
        this.submitButton = (Button) bindings[2];
        this.submitButton.setTag(null);
        // The tags used to find the views are cleared above; setRootTag then tags the root with
        // this binding.
        setRootTag(root);
        // Schedules the first pass with only bit 3 set, which meets every mask in executeBindings,
        // so everything is read and the text watcher is attached.
        invalidateAll();
    }

    /**
     * Overwrites rather than ORs, because bit 3 is part of every mask in executeBindings and any
     * other bits would add nothing.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
     * Only variable id 1, the view model, is handled, and the cast throws ClassCastException for
     * any other type; other ids return false to report that nothing was set.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((PickViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable PickViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 2 makes the next pass re-read the listeners, adapter and name from the new view
            // model.
            mDirtyFlags |= 0x4L;
        }
        // Announces the change under the same id 1 that setVariable accepts, then asks for a pass.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public PickViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Routes a change by registration slot: 0 is the adapter field and 1 is the name field; an
     * unknown slot returns false and marks nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onAdapterChanged((ObservableField<ArrayAdapter>) object, fieldId);
            case 1 :
                return onNameChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Marks bit 0 only for a whole-field change (BR._all); any other field id returns false and
     * schedules nothing.
     */
    private boolean onAdapterChanged(ObservableField<ArrayAdapter> ViewModelAdapter, int fieldId) {
        if (fieldId == com.dalvotor.xzhiliaoenterprise.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Example: name.set("x") leaves the flags at 0x2, which meets only the 0xe tests, so the next
     * pass re-reads the name and sets the text without touching the adapter or listeners.
     */
    private boolean onNameChanged(ObservableField<String> ViewModelName, int fieldId) {
        if (fieldId == com.dalvotor.xzhiliaoenterprise.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads every needed value first and writes the views only afterwards. Each mask pairs one
     * field bit with bit 2 (view model) and bit 3 (all). Example: after setViewModel the flags are
     * 0x4, which meets 0xc, 0xd and 0xe, so listeners, adapter and text are all refreshed, but the
     * 0x8 watcher block is skipped.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a change that arrives mid-pass sets
        // fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel.name.get()
        java.lang.String viewModelNameGet = null;
        // viewModel.adapter.get()
        android.widget.ArrayAdapter viewModelAdapterGet = null;
        // viewModel::onCompanySelected
        DropdownItemClickListener viewModelOnCompanySelectedAndroidWidgetAdapterViewOnItemClickListener = null;
        // viewModel::submitName
        ViewClickListener viewModelSubmitNameAndroidViewViewOnClickListener = null;
        // viewModel
        PickViewModel viewModel = mViewModel;
        // viewModel.name
        ObservableField<String> viewModelName = null;
        // viewModel.adapter
        ObservableField<ArrayAdapter> viewModelAdapter = null;


        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xcL) != 0) {

                    // With a null view model both listener locals stay null, so the writes below
                    // clear the item listener and the button's click listener.
                    if (viewModel != null) {
                        // read viewModel::onCompanySelected
                        if (dropdownItemClickListener == null) {
                            dropdownItemClickListener = new DropdownItemClickListener();
                        }
                        viewModelOnCompanySelectedAndroidWidgetAdapterViewOnItemClickListener = dropdownItemClickListener.setValue(viewModel);
                        // read viewModel::submitName
                        if (viewClickListener == null) {
                            viewClickListener = new ViewClickListener();
                        }
                        viewModelSubmitNameAndroidViewViewOnClickListener = viewClickListener.setValue(viewModel);
                    }
            }
            if ((dirtyFlags & 0xdL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.adapter
                        viewModelAdapter = viewModel.adapter;
                    }
                // Registering a null field drops any earlier observation in slot 0, so a replaced
                // or cleared view model stops triggering this binding.
                updateRegistration(0, viewModelAdapter);


                if (viewModelAdapter != null) {
                    // read viewModel.adapter.get()
                    viewModelAdapterGet = viewModelAdapter.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.name;
                    }
                // Slot 1 follows the current name field in the same way; null unregisters it.
                updateRegistration(1, viewModelName);


                if (viewModelName != null) {
                    // read viewModel.name.get()
                    viewModelNameGet = viewModelName.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {

            // The library setText leaves the view alone when the text already matches, so a value
            // that came from companyInputListener is not written back into the box.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.companyInput, viewModelNameGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // A null adapter, from a missing view model or field, is passed on to the project's
            // BindingAdapters.setAdapter as well.
            com.dalvotor.xzhiliaoenterprise.adapter.BindingAdapters.setAdapter(this.companyInput, viewModelAdapterGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            com.dalvotor.xzhiliaoenterprise.adapter.BindingAdapters.setItemClickListener(this.companyInput, (viewModelOnCompanySelectedAndroidWidgetAdapterViewOnItemClickListener));
            this.submitButton.setOnClickListener((viewModelSubmitNameAndroidViewViewOnClickListener));
        }
        // Only invalidateAll sets bit 3, so the inverse text watcher is attached on the first pass
        // and after later invalidateAll calls, not on each view-model change.
        if ((dirtyFlags & 0x8L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.companyInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, companyInputListener);
        }
    }

    @NonNull
    public static ActivityInputCompanyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; the four-argument form lets a caller supply its
        // own.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityInputCompanyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflation through DataBindingUtil builds this binding from the layout and attaches the
        // view to root only when attachToRoot is true.
        return DataBindingUtil.<ActivityInputCompanyBinding>inflate(inflater, com.dalvotor.xzhiliaoenterprise.R.layout.activity_input_company, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityInputCompanyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityInputCompanyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then checks and binds the detached view through bind.
        return bind(inflater.inflate(com.dalvotor.xzhiliaoenterprise.R.layout.activity_input_company, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityInputCompanyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityInputCompanyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag, so a view from another layout fails here rather
        // than with a cast error in the constructor.
        if (!"layout/activity_input_company_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityInputCompanyBinding(bindingComponent, view);
    }

    /**
     * setValue returns null for a null view model, so no listener is attached in that case;
     * onClick relies on value being non-null, which holds for any instance that setValue returned.
     */
    public static class ViewClickListener implements View.OnClickListener {
        private PickViewModel value;

        public ViewClickListener setValue(PickViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            value.submitName(view);
        }
    }

    /**
     * Forwards each dropdown item click, with its parent, view, position and id, to the current
     * view model's onCompanySelected, under the same null rule as ViewClickListener.
     */
    public static class DropdownItemClickListener implements AdapterView.OnItemClickListener {
        private PickViewModel value;

        public DropdownItemClickListener setValue(PickViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            value.onCompanySelected(parent, view, position, id);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.adapter
        flag 1 (0x2L): viewModel.name
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
