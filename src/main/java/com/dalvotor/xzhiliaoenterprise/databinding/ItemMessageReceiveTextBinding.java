/*
 * Shows one received text Message as a row with an avatar, a date and the content text. The
 * message is a plain variable with no observable slots, so the row rewrites all three views only
 * after setMessage or invalidateAll. Changes inside a Message that is already bound are not picked
 * up. The avatar and content go through the app's BindingAdapters, while the date uses the
 * standard TextView adapter.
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
import com.dalvotor.xzhiliaoenterprise.message.Message;

public class ItemMessageReceiveTextBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    private final com.dalvotor.xzhiliaoenterprise.widget.CircularImage avatarImage;
    @NonNull
    private final android.widget.TextView contentText;
    @NonNull
    private final android.widget.TextView dateText;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @Nullable
    private Message message;

    public ItemMessageReceiveTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 observable slots: nothing inside the Message is watched.
        super(bindingComponent, root, 0);
        // Collects 4 tagged views by index: 0 root, 1 avatar, 2 date, 3 content.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        this.avatarImage = (com.dalvotor.xzhiliaoenterprise.widget.CircularImage) bindings[1];
        this.avatarImage.setTag(null);
        this.contentText = (android.widget.TextView) bindings[3];
        this.contentText.setTag(null);
        this.dateText = (android.widget.TextView) bindings[2];
        this.dateText.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full rebind. With the message bit 0x1 it makes up the whole 0x3
                // mask tested in executeBindings.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Variable id 2 is the message. Any other id returns false, and a wrong type under id 2
        // fails the cast.
        if (2 == variableId) {
            setMessage((Message) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMessage(@Nullable Message message) {
        // No equality check is made, so setting the same message again still schedules a rewrite
        // of all three views.
        this.message = message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Nullable
    public Message getMessage() {
        return message;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slots are registered, so every call returns false and causes no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock keeps a message set during a rebind from
        // being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalvotor.xzhiliaoenterprise.entity.ImageBean messageAvatar = null;
        java.lang.String messageCustomSchemeText = null;
        java.lang.String messageFormatedDate = null;
        com.dalvotor.xzhiliaoenterprise.message.Message message = this.message;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null message, the avatar, content and date stay null and are still passed
                // to their adapters below.
                if (message != null) {
                    // read message.avatar
                    messageAvatar = message.getAvatar();
                    // read message.customSchemeText
                    messageCustomSchemeText = message.getCustomSchemeText();
                    // read message.formatedDate
                    messageFormatedDate = message.formatedDate();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Avatar, date and content are written together because any dirty bit means the whole
            // message changed.
            com.dalvotor.xzhiliaoenterprise.adapter.BindingAdapters.setAvatar(this.avatarImage, messageAvatar);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, messageFormatedDate);
            com.dalvotor.xzhiliaoenterprise.adapter.BindingAdapters.setText(this.contentText, messageCustomSchemeText);
        }
    }

    @NonNull
    public static ItemMessageReceiveTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMessageReceiveTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemMessageReceiveTextBinding>inflate(inflater, R.layout.item_message_receive_text, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemMessageReceiveTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMessageReceiveTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout_ parameters are ignored, then checks the
        // tag in bind.
        return bind(inflater.inflate(R.layout.item_message_receive_text, null, false), bindingComponent);
    }
    @NonNull
    public static ItemMessageReceiveTextBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMessageReceiveTextBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root view from this layout carries this tag. Any other view throws a
        // RuntimeException before its children are cast.
        if (!"layout/item_message_receive_text_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMessageReceiveTextBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): message
        flag 1 (0x2L): null
    flag mapping end*/
}
