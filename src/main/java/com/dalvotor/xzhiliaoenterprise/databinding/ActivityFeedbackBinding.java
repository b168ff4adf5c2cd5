/*
 * Connects the inflated feedback screen to a FeedbackViewModel in both directions. Model changes
 * arrive through onFieldChange or setViewModel, which OR bits into mDirtyFlags and schedule a
 * pass. executeBindings then takes and clears the flags, rereads only the fields whose masks
 * match, and pushes text and the click listener into the views. Typing flows back through the two
 * InverseBindingListeners, which are attached on the first full pass and write into whichever
 * model is current when they fire. mDirtyFlags is the only state shared between callers and the
 * pass, and every access to it holds the instance lock.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dalvotor.xzhiliaoenterprise.R;
import com.dalvotor.xzhiliaoenterprise.more.FeedbackViewModel;

/**
 * Binds activity_feedback. Its two EditTexts are two-way bound to the view model's content and
 * contact fields, and its button calls onSubmitClick. Dirty bits: 0x1 content changed, 0x2 contact
 * changed, 0x4 view model replaced, 0x8 full rebind.
 */
public class ActivityFeedbackBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final EditText contentInput;
    @NonNull
    private final EditText contactInput;
    @NonNull
    private final Button submitButton;
    @Nullable
    private FeedbackViewModel mViewModel;
    /**
     * Created on the first pass that has a non-null model and then reused, pointed at each new
     * model through setValue.
     */
    private ViewModelClickListener mClickListener;
    /**
     * Two-way write-back: copies the content box's text into viewModel.content. It does nothing
     * while the view model or its field is null.
     */
    private InverseBindingListener mContentChangedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.content.get() is viewModel.content.set((String) text)
            String text = TextViewBindingAdapter.getTextString(contentInput);
            // mViewModel is read when the text changes, not when the watcher was attached, so
            // typing after setViewModel goes to the new model.
            FeedbackViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.content != null) {
                viewModel.content.set(text);
            }
        }
    };
    /**
     * Same write-back as the content listener, for contact.
     */
    private InverseBindingListener mContactChangedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(contactInput);
            FeedbackViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.contact != null) {
                viewModel.contact.set(text);
            }
        }
    };
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x8, so the
     * first pass is a full one.
     */
    private long mDirtyFlags = -1L;

    public ActivityFeedbackBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable slots: 0 content, 1 contact.
        super(bindingComponent, root, 2);
        // Four views in layout order: root, content box, contact box, then the button.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        rootLayout = (LinearLayout) bindings[0];
        // mapBindings located this view by its layout tag; clearing the tag leaves getTag() null
        // for app code.
        rootLayout.setTag(null);
        contentInput = (EditText) bindings[1];
        contentInput.setTag(null);
        contactInput = (EditText) bindings[2];
        contactInput.setTag(null);
        submitButton = (Button) bindings[3];
        submitButton.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can return it for that view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns the binding mapped to it; root supplies
        // layout params and becomes the parent only when attachToRoot is true.
        return DataBindingUtil.<ActivityFeedbackBinding>inflate(inflater, R.layout.activity_feedback, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout params from a container, then checks
        // its tag and binds it directly.
        return bind(inflater.inflate(R.layout.activity_feedback, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityFeedbackBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFeedbackBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of activity_feedback carries this tag; any other view throws.
        if (!"layout/activity_feedback_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFeedbackBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone enters every branch of executeBindings.
            mDirtyFlags = 0x8L;
        }
        // requestRebind schedules executeBindings rather than running it now, so several
        // invalidations before the next frame collapse into one pass.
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
        boolean variableSet = true;
        // variable id of viewModel
        if (1 == variableId) {
            setViewModel((FeedbackViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable FeedbackViewModel viewModel) {
        // Assigned before the flag is set, so the pass triggered by the flag always reads the new
        // model.
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x4 rebinds both texts and the click listener for the new model.
            mDirtyFlags |= 0x4L;
        }
        // Observers of this binding are told that property id 1 changed, the same id that
        // setVariable routes to this method.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public FeedbackViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * One instance is reused across view model changes. setValue returns null for a null model, so
     * the button gets no listener rather than one holding null.
     */
    public static class ViewModelClickListener implements View.OnClickListener {
        private FeedbackViewModel value;

        public ViewModelClickListener setValue(FeedbackViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Passes the tapped button on to the model's onSubmitClick.
            this.value.onSubmitClick(view);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is registered on viewModel.content and slot 1 on viewModel.contact in
                // executeBindings, so each cast matches its slot.
                return onChangeContent((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeContact((ObservableField<String>) object, fieldId);
        }
        // An unknown slot reports no change and leaves the flags untouched.
        return false;
    }

    private boolean onChangeContent(ObservableField<String> viewModelContent, int fieldId) {
        // field id 0 means the whole observable changed
        if (fieldId == com.dalvotor.xzhiliaoenterprise.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class that the binding is now dirty, so it schedules a
            // pass.
            return true;
        }
        return false;
    }

    private boolean onChangeContact(ObservableField<String> viewModelContact, int fieldId) {
        if (fieldId == com.dalvotor.xzhiliaoenterprise.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // this pass sets fresh bits and gets its own pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FeedbackViewModel viewModel = mViewModel;
        // These defaults stay in place when the model or a field is null: the boxes then show no
        // text, and the button gets no listener.
        ObservableField<String> viewModelContent = null;
        String viewModelContentGet = null;
        ObservableField<String> viewModelContact = null;
        String viewModelContactGet = null;
        ViewModelClickListener viewModelOnSubmitClick = null;

        // 0xf covers every bit, so an empty snapshot skips all model reads.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd = 0x8 | 0x4 | 0x1: content is reread on a full rebind, a new model or a content
            // change.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.content
                    viewModelContent = viewModel.content;
                }
                // Runs even with null, which moves slot 0 to the new observable or drops the old
                // one, so edits to a replaced model's field stop marking this binding dirty.
                updateRegistration(0, viewModelContent);
                if (viewModelContent != null) {
                    viewModelContentGet = viewModelContent.get();
                }
            }
            // 0xe = 0x8 | 0x4 | 0x2, the same rule for contact.
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.contact
                    viewModelContact = viewModel.contact;
                }
                updateRegistration(1, viewModelContact);
                if (viewModelContact != null) {
                    viewModelContactGet = viewModelContact.get();
                }
            }
            // Example: a content edit alone gives 0x1 & 0xc = 0, so the listener is left alone.
            // Only a new model (0x4) or a full rebind (0x8) enters this branch.
            if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                // read viewModel::onSubmitClick
                if (mClickListener == null) {
                    mClickListener = new ViewModelClickListener();
                }
                viewModelOnSubmitClick = mClickListener.setValue(viewModel);
            }
        }
        // Uses the same mask as the read above, so setText runs only on a freshly read value. A
        // contact-only change (0x2 & 0xd = 0) leaves the content box untouched.
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.contentInput, viewModelContentGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.contactInput, viewModelContactGet);
        }
        // Text watchers are attached only on a full rebind. They read mViewModel when they fire,
        // so a later model swap needs no new watcher.
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.contentInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mContentChangedListener);
            TextViewBindingAdapter.setTextWatcher(this.contactInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mContactChangedListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // With a null model this passes null, which clears any earlier listener.
            this.submitButton.setOnClickListener(viewModelOnSubmitClick);
        }
    }
}
