/*
 * Binds one Message to a row layout made of an avatar image, a time text and a content text. A
 * message comes in through setMessage or the generic setVariable, which sets bit 1 of mDirtyFlags
 * and asks for a rebind, while invalidateAll sets bit 2 instead. executeBindings later copies and
 * clears those bits under the lock, reads the avatar, formatted date and scheme text from the
 * message, and pushes them into the three views. The static inflate and bind methods build
 * instances, and bind first checks that the root view carries the tag of this layout.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvotor.xzhiliaoenterprise.R;
import com.dalvotor.xzhiliaoenterprise.message.Message;
import com.dalvotor.xzhiliaoenterprise.widget.CircularImage;

public class ItemMessageSendTextBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the avatar id to slot 4 of the views array, so mapBindings finds that view by its id
     * rather than by a binding tag.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatar, 4);
    }

    @NonNull
    public final LinearLayout avatarLayout;
    @Nullable
    private Message mMessage;
    /**
     * Bit 1 means the message changed and bit 2 means a full invalidation was asked for; the
     * starting value of -1 is replaced by 2 in the constructor before any binding pass runs.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout bubbleLayout;
    @NonNull
    private final CircularImage avatarImage;
    @NonNull
    private final TextView timeText;
    @NonNull
    private final TextView contentText;

    public ItemMessageSendTextBinding(@NonNull DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        // Fills 5 slots: 0 to 3 come from views tagged in the layout and slot 4 comes from the id
        // mapping above.
        Object[] views = mapBindings(component, root, 5, sIncludes, sViewsWithIds);
        // avatarLayout is found by id, so unlike the other views its tag is left alone.
        this.avatarLayout = (LinearLayout) views[4];
        this.bubbleLayout = (RelativeLayout) views[0];
        // Clears the binding tag from each captured view once it has been stored in its field.
        this.bubbleLayout.setTag(null);
        this.avatarImage = (CircularImage) views[1];
        this.avatarImage.setTag(null);
        this.timeText = (TextView) views[2];
        this.timeText.setTag(null);
        this.contentText = (TextView) views[3];
        this.contentText.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can find it from that view
        // later.
        this.setRootTag(root);
        // Makes the first pass run even before any message is set, which writes null values to all
        // three views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 drops any pending bit 1, which does no harm because every check in
            // executeBindings tests both bits through mask 3.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until executeBindings clears the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 2 is the variable id routed to the message; any other id returns false, so the caller
        // can tell the variable was not taken.
        if (2 == variableId) {
            setMessage((Message) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setMessage(@Nullable Message Message) {
        // Only the dirty bit is set under the lock; the field itself is written before it.
        this.mMessage = Message;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        // Notifies observers of this binding about variable id 2, then schedules the rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public Message getMessage() {
        return mMessage;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the super constructor was given 0 observed fields, so no field
        // change can reach here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setMessage call during this pass sets a
        // fresh bit and leads to another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalvotor.xzhiliaoenterprise.entity.ImageBean messageAvatar = null;
        java.lang.String messageCustomSchemeText = null;
        java.lang.String messageFormatedDate = null;
        com.dalvotor.xzhiliaoenterprise.message.Message message = mMessage;

        if ((dirtyFlags & 3) != 0L) {


            // With a null message all three values stay null and are still written to the views
            // below.
            if (message != null) {
                // read Message.avatar
                messageAvatar = message.getAvatar();
                // read Message.customSchemeText
                messageCustomSchemeText = message.getCustomSchemeText();
                // read Message.formatedDate()
                messageFormatedDate = message.formatedDate();
            }
        }
        if ((dirtyFlags & 3) != 0L) {

            // Avatar and content go through the app's own BindingAdapters, while the date goes
            // through the stock TextView adapter.
            com.dalvotor.xzhiliaoenterprise.adapter.BindingAdapters.setAvatar(this.avatarImage, messageAvatar);
            TextViewBindingAdapter.setText(this.timeText, messageFormatedDate);
            com.dalvotor.xzhiliaoenterprise.adapter.BindingAdapters.setSchemeText(this.contentText, messageCustomSchemeText);
        }
    }

    @NonNull
    public static ItemMessageSendTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMessageSendTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate the layout and return the binding it creates for it.
        return DataBindingUtil.<ItemMessageSendTextBinding>inflate(inflater, com.dalvotor.xzhiliaoenterprise.R.layout.item_message_send_text, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemMessageSendTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMessageSendTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind so the root tag is
        // still checked.
        return bind(inflater.inflate(com.dalvotor.xzhiliaoenterprise.R.layout.item_message_send_text, null, false), bindingComponent);
    }
    @NonNull
    public static ItemMessageSendTextBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMessageSendTextBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag must match this layout; a view from another layout fails here, and its
        // actual tag goes into the exception message.
        if (!"layout/item_message_send_text_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMessageSendTextBinding(bindingComponent, view);
    }
}
