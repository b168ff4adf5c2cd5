/*
 * Connects the message screen's text box, send button and RecyclerView to a MessageViewModel
 * through the Android data binding library. The views get their text, focus, click and scroll
 * listeners, adapter, layout manager and scroll position from the view model's observable fields.
 * Each change sets a bit in mDirtyFlags, and executeBindings later takes and clears those bits and
 * updates only the views whose mask they match. The text box is the one two-way value: edits flow
 * back through mInputTextChangedListener into viewModel.inputText. Until setViewModel (or
 * setVariable with id 1) is called, every view receives null, false or zero.
 */
package com.dalvotor.xzhiliaoenterprise.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.dalvotor.xzhiliaoenterprise.R;
import com.dalvotor.xzhiliaoenterprise.adapter.BindingAdapters;
import com.dalvotor.xzhiliaoenterprise.message.MessageAdapter;
import com.dalvotor.xzhiliaoenterprise.message.MessageViewModel;

public class ActivityMessageBinding extends ViewDataBinding {
    /**
     * There are no included layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that are found by resource id rather than by binding tag, keyed to their index
     * in the bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // R.id.layout lands at index 4. That is why layoutContainer is read from bindings[4], and
        // why, unlike the tagged views, its tag is not cleared.
        sViewsWithIds.put(R.id.layout, 4);
    }

    @NonNull
    public final Button sendButton;
    @NonNull
    public final EditText messageInput;
    @NonNull
    public final RelativeLayout layoutContainer;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final RecyclerView messageList;
    /**
     * Stays null until setViewModel runs. executeBindings copies it into a local once per pass, so
     * a swap made during a pass takes effect on the next pass.
     */
    @Nullable
    private MessageViewModel mViewModel;
    /**
     * Created the first time it is needed and then reused across view model swaps; withViewModel
     * repoints it at the current model.
     */
    private ClickHandler mClickHandler;
    // Two-way binding: writes the edited text back into viewModel.inputText
    private InverseBindingListener mInputTextChangedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(ActivityMessageBinding.this.messageInput);
            // Looks up mViewModel when the text changes instead of capturing it, so the listener
            // follows setViewModel. If there is no view model or no inputText field, the edit is
            // dropped.
            MessageViewModel currentViewModel = ActivityMessageBinding.this.mViewModel;
            if (currentViewModel != null) {
                ObservableField<String> inputText = currentViewModel.inputText;
                if (inputText != null) {
                    // Setting inputText notifies slot 0, which sets bit 1 and schedules a pass
                    // that calls setText on messageInput with the same string.
                    inputText.set(text);
                }
            }
        }
    };
    /**
     * Pending-work bits, read and written only inside synchronized (this): 1 inputText, 2
     * stickToBottom, 4 lastPosition, 8 adapter, 16 layoutManager, 32 view model, 64 full refresh.
     */
    private long mDirtyFlags;

    public ActivityMessageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the number of observable slots passed to updateRegistration, numbered 0 to 4 to
        // match the cases in onFieldChange.
        super(bindingComponent, root, 5);
        // All bits are set while the views are being mapped; invalidateAll below narrows this to
        // the full-refresh bit.
        this.mDirtyFlags = -1L;
        // The root and the tagged views fill indexes 0 to 3, and the id-mapped container fills
        // index 4.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.sendButton = (Button) bindings[1];
        // The tag served only to locate the view during mapBindings, so it is cleared once the
        // view is held in a field.
        this.sendButton.setTag(null);
        this.messageInput = (EditText) bindings[2];
        this.messageInput.setTag(null);
        this.layoutContainer = (RelativeLayout) bindings[4];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageList = (RecyclerView) bindings[3];
        this.messageList.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        this.setRootTag(root);
        // Schedules the first pass with only bit 64 set. That is enough because every mask tested
        // in executeBindings includes 64.
        this.invalidateAll();
    }

    @NonNull
    public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ActivityMessageBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate R.layout.activity_message with the given component and
        // return its binding typed as this class.
        return DataBindingUtil.<ActivityMessageBinding>inflate(inflater, R.layout.activity_message, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return ActivityMessageBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then binds the detached root; bind checks the
        // root's tag.
        return ActivityMessageBinding.bind(inflater.inflate(R.layout.activity_message, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMessageBinding bind(@NonNull View view) {
        return ActivityMessageBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMessageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of activity_message carries this tag. Any other view is refused here, with its
        // tag in the message, rather than failing on a cast in the constructor.
        if ("layout/activity_message_0".equals(view.getTag())) {
            return new ActivityMessageBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:".concat(String.valueOf(view.getTag())));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the pending bits instead of ORing them, because 64 on its own already
            // selects every block in executeBindings.
            this.mDirtyFlags = 64;
        }
        // Schedules a pass of executeBindings.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a pass is owed, including bits set after the last pass began.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 1 is the id of the viewModel variable. Any other id is reported as not set, and its
        // value is ignored.
        if (1 == variableId) {
            this.setViewModel((MessageViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Accepts null. The next pass then clears the text, listeners, adapter and layout manager, and
     * passes position 0 to scrollToPosition.
     */
    public void setViewModel(@Nullable MessageViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 32 makes every observable be read and registered again, since the new model's
            // fields replace the old ones.
            this.mDirtyFlags |= 32;
        }
        // Tells listeners of this binding that variable 1 changed.
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public MessageViewModel getViewModel() {
        return this.mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean needNotifyChange = false;
        // Slot numbers match the updateRegistration calls in executeBindings: 0 is inputText, 1
        // stickToBottom, 2 lastPosition, 3 adapter, 4 layoutManager. Each case ORs in its own bit.
        switch (localFieldId) {
            case 0: {
                needNotifyChange = this.onInputTextChanged((ObservableField<String>) object, fieldId);
                break;
            }
            case 1: {
                needNotifyChange = this.onStickToBottomChanged((ObservableBoolean) object, fieldId);
                break;
            }
            case 2: {
                needNotifyChange = this.onLastPositionChanged((ObservableInt) object, fieldId);
                break;
            }
            case 3: {
                needNotifyChange = this.onAdapterChanged((ObservableField<MessageAdapter>) object, fieldId);
                break;
            }
            case 4: {
                needNotifyChange = this.onLayoutManagerChanged((ObservableField<LinearLayoutManager>) object, fieldId);
            }
        }
        return needNotifyChange;
    }

    private boolean onInputTextChanged(ObservableField<String> observableField, int fieldId) {
        // Only whole-value notifications (BR._all) count. Any other property id leaves the flags
        // unchanged and returns false; the four handlers below follow the same rule.
        if (fieldId == com.dalvotor.xzhiliaoenterprise.BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    private boolean onStickToBottomChanged(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == com.dalvotor.xzhiliaoenterprise.BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
                return true;
            }
        }
        return false;
    }

    private boolean onLastPositionChanged(ObservableInt observableInt, int fieldId) {
        if (fieldId == com.dalvotor.xzhiliaoenterprise.BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
                return true;
            }
        }
        return false;
    }

    private boolean onAdapterChanged(ObservableField<MessageAdapter> observableField, int fieldId) {
        if (fieldId == com.dalvotor.xzhiliaoenterprise.BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
                return true;
            }
        }
        return false;
    }

    private boolean onLayoutManagerChanged(ObservableField<LinearLayoutManager> observableField, int fieldId) {
        if (fieldId == com.dalvotor.xzhiliaoenterprise.BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags = 0;
        // Takes and clears the pending bits under the lock, so a change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the view model, or one of its fields, is
        // null.
        View.OnClickListener viewModelSendMessageListener = null;
        boolean viewModelStickToBottom = false;
        int viewModelLastPosition = 0;
        LinearLayoutManager viewModelLayoutManagerGet = null;
        String viewModelInputTextGet = null;
        RecyclerView.OnScrollListener viewModelOnScrollListener = null;
        MessageViewModel viewModel = this.mViewModel;
        ObservableField<String> viewModelInputText = null;
        ObservableBoolean viewModelStickToBottomObservable = null;
        ObservableInt viewModelLastPositionObservable = null;
        MessageAdapter viewModelAdapterGet = null;
        ObservableField<MessageAdapter> viewModelAdapter = null;
        ObservableField<LinearLayoutManager> viewModelLayoutManager = null;

        // 0x7f covers all seven bits; when none is set, nothing is read.
        if ((dirtyFlags & 0x7f) != 0) {
            // Example: after setViewModel only bit 32 is set, and 32 & 0x61 is 32, so inputText is
            // read again. After a text edit only bit 1 is set, so only this block and the final
            // setText run.
            if ((dirtyFlags & 0x61) != 0) {
                if (viewModel != null) {
                    // read viewModel.inputText
                    viewModelInputText = viewModel.inputText;
                }
                // Registering again, even with null, moves slot 0 from the old observable to the
                // current one or drops it, so changes on a replaced field stop arriving.
                updateRegistration(0, viewModelInputText);
                if (viewModelInputText != null) {
                    // read viewModel.inputText.get()
                    viewModelInputTextGet = viewModelInputText.get();
                }
            }
            if ((dirtyFlags & 0x62) != 0) {
                // read viewModel.stickToBottom
                viewModelStickToBottomObservable = ((viewModel != null) ? viewModel.stickToBottom : null);
                updateRegistration(1, viewModelStickToBottomObservable);
                if (viewModelStickToBottomObservable != null) {
                    // read viewModel.stickToBottom.get()
                    viewModelStickToBottom = viewModelStickToBottomObservable.get();
                }
            }
            if ((dirtyFlags & 0x64) != 0) {
                if (viewModel != null) {
                    // read viewModel.lastPosition
                    viewModelLastPositionObservable = viewModel.lastPosition;
                }
                updateRegistration(2, viewModelLastPositionObservable);
                if (viewModelLastPositionObservable != null) {
                    // read viewModel.lastPosition.get()
                    viewModelLastPosition = viewModelLastPositionObservable.get();
                }
            }
            // The scroll listener and click handler depend only on which model is bound, so they
            // are rebuilt only on bit 32 or 64.
            if ((dirtyFlags & 0x60) != 0 && viewModel != null) {
                // read viewModel::createScrollListener
                viewModelOnScrollListener = viewModel.createScrollListener();
                // read viewModel::sendMessage
                viewModelSendMessageListener = (((mClickHandler == null) ? (mClickHandler = new ClickHandler()) : mClickHandler).withViewModel(viewModel));
            }
            if ((dirtyFlags & 0x68) != 0) {
                if (viewModel != null) {
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.adapter;
                }
                updateRegistration(3, viewModelAdapter);
                if (viewModelAdapter != null) {
                    // read viewModel.adapter.get()
                    viewModelAdapterGet = viewModelAdapter.get();
                }
            }
            if ((dirtyFlags & 0x70) != 0) {
                if (viewModel != null) {
                    // read viewModel.layoutManager
                    viewModelLayoutManager = viewModel.layoutManager;
                }
                updateRegistration(4, viewModelLayoutManager);
                if (viewModelLayoutManager != null) {
                    // read viewModel.layoutManager.get()
                    viewModelLayoutManagerGet = viewModelLayoutManager.get();
                }
            }
        }

        if ((dirtyFlags & 0x60) != 0) {
            this.sendButton.setOnClickListener(viewModelSendMessageListener);
            // Both values depend only on the view model, so they are applied together under the
            // same mask.
            BindingAdapters.addScrollListener(this.messageList, viewModelOnScrollListener);
        }
        if ((dirtyFlags & 0x62) != 0) {
            // stickToBottom drives the focus of the text box through BindingAdapters.setFocus.
            BindingAdapters.setFocus(this.messageInput, viewModelStickToBottom);
        }
        if ((dirtyFlags & 0x61) != 0) {
            TextViewBindingAdapter.setText(this.messageInput, viewModelInputTextGet);
        }
        if ((dirtyFlags & 0x40) != 0) {
            // The watcher is attached only on the full-refresh bit. It reads this.mViewModel when
            // it fires, so a later viewModel swap needs no new watcher.
            TextViewBindingAdapter.setTextWatcher(this.messageInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mInputTextChangedListener);
        }
        if ((dirtyFlags & 0x68) != 0) {
            // The adapter and layout manager are set before scrollToPosition below. On a full
            // refresh, the scroll therefore runs with both already in place.
            this.messageList.setAdapter(viewModelAdapterGet);
        }
        if ((dirtyFlags & 0x70) != 0) {
            this.messageList.setLayoutManager(viewModelLayoutManagerGet);
        }
        if ((dirtyFlags & 0x64) != 0) {
            // lastPosition defaults to 0 when the view model or its lastPosition field is null.
            BindingAdapters.scrollToPosition(this.messageList, viewModelLastPosition);
        }
    }

    /**
     * Click listener that passes the clicked view to the bound view model's sendMessage.
     */
    public static class ClickHandler implements android.view.View.OnClickListener {
        private MessageViewModel viewModel;

        public ClickHandler withViewModel(MessageViewModel viewModel) {
            this.viewModel = viewModel;
            // Returns null for a null model, so the result can go straight to setOnClickListener
            // and clear the click.
            return (viewModel == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // Uses whatever model withViewModel last stored; executeBindings attaches this handler
            // only after storing a non-null model.
            viewModel.sendMessage(view);
        }
    }

}
