/*
 * Binds one Session to a list row made of an avatar image, a name, a formatted date, HTML-rendered
 * content and an unread badge. Callers get the binding through inflate or bind, then supply a
 * Session via setSession or setVariable, which sets bit 0x1 and requests a rebind; invalidateAll
 * sets 0x2 instead. executeBindings copies and clears those bits under the lock and reads every
 * Session value in one pass. Whenever either bit is set, it pushes all five view updates together.
 * The Session is read only at rebind time and is never observed, so changes inside it appear only
 * after setSession or invalidateAll runs.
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
import com.dalvotor.xzhiliaoenterprise.adapter.BindingAdapters;
import com.dalvotor.xzhiliaoenterprise.message.Session;

public class ItemSessionBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;


    @NonNull
    public final com.dalvotor.xzhiliaoenterprise.widget.CircularImage avatarView;
    @NonNull
    public final android.widget.TextView contentView;

    @NonNull
    public final android.widget.TextView dateView;

    @NonNull

    private final android.widget.LinearLayout rootLayout;

    @NonNull
    private final android.view.View unreadBadge;

    @NonNull
    public final android.widget.TextView nameView;


    // variables
    @Nullable
    private Session mSession;

    /**
     * Maps six tagged views: root 0, avatar 1, unread badge 2, date 3, name 4 and content 5. These
     * indices must match the tags in the layout, and zero observed fields are reserved.
     */
    public ItemSessionBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.avatarView = (com.dalvotor.xzhiliaoenterprise.widget.CircularImage) bindings[1];
        this.avatarView.setTag(null);
        this.contentView = (android.widget.TextView) bindings[5];
        this.contentView.setTag(null);
        this.dateView = (android.widget.TextView) bindings[3];
        this.dateView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.unreadBadge = (android.view.View) bindings[2];
        this.unreadBadge.setTag(null);
        this.nameView = (android.widget.TextView) bindings[4];
        this.nameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replacing the all-ones start value with 0x2 keeps it inside the 0x3 mask, so the
            // next pass rebinds all views.
            mDirtyFlags = 0x2L;
        }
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7 is the binding id of the session variable
        if (7 == variableId) {
            setSession((Session) variable);
        }
        else {
            // Any other id is not a variable of this layout, and returning false reports that the
            // value was ignored.
            variableSet = false;
        }
            return variableSet;
    }

    public void setSession(@Nullable Session Session) {
        this.mSession = Session;
        synchronized(this) {
            // Only the dirty bit is set under the lock. The views change on the next
            // executeBindings, which reads whatever mSession holds at that time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Nullable
    public Session getSession() {
        return mSession;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there are no field changes to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock means a setSession that arrives during this pass
            // re-marks the binding for another pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String sessionContent = null;
        java.lang.String sessionName = null;
        java.lang.String sessionDateFormatedDate = null;
        com.dalvotor.xzhiliaoenterprise.entity.ImageBean sessionAvatar = null;
        int sessionUnRead = 0;
        boolean sessionUnReadEqual0 = false;
        int unreadBadgeVisibility = 0;
        Session session = mSession;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null session, every text and the avatar stay null and sessionUnRead stays
                // 0, so the badge ends up hidden.
                if (session != null) {
                    sessionContent = session.getFormatedContent();
                    sessionName = session.getName();
                    sessionDateFormatedDate = session.formatedDate();
                    sessionAvatar = session.getAvatar();
                    sessionUnRead = session.getUnRead();
                }


                // Example: unRead 3 gives false and a visible badge, while unRead 0 gives true and
                // GONE. Any nonzero count, including a negative one, shows the badge.
                sessionUnReadEqual0 = (sessionUnRead) == (0);
        }
        java.lang.CharSequence contentViewFromHtmlSessionContent = null;
        if ((dirtyFlags & 0x3L) != 0) {

                // The content passes through Html.fromHtml, so contentView receives the styled
                // result rather than the raw markup string.
                contentViewFromHtmlSessionContent = android.text.Html.fromHtml(sessionContent);
            if((dirtyFlags & 0x3L) != 0) {
                if(sessionUnReadEqual0) {
                        // Bits 0x4 and 0x8 are set only in the local copy. mDirtyFlags was already
                        // cleared, so they never carry over into a later pass.
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // the badge is hidden (GONE) when nothing is unread
                unreadBadgeVisibility = ((sessionUnReadEqual0) ? (View.GONE) : (View.VISIBLE));
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // The avatar view and the possibly null avatar value are handed to the project's
            // BindingAdapters.loadImage.
            BindingAdapters.loadImage(this.avatarView, sessionAvatar);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.contentView, contentViewFromHtmlSessionContent);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateView, sessionDateFormatedDate);
            this.unreadBadge.setVisibility(unreadBadgeVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, sessionName);
        }
    }

    @NonNull
    public static ItemSessionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSessionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemSessionBinding>inflate(inflater, R.layout.item_session, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemSessionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSessionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached with no parent and then goes through bind, so the layout-tag check
        // still applies.
        return bind(inflater.inflate(R.layout.item_session, null, false), bindingComponent);
    }

    @NonNull
    public static ItemSessionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSessionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root inflated from this layout carries this tag, so any other view throws and
        // reports the tag it actually has.
        if (!"layout/item_session_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSessionBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): session
        flag 1 (0x2L): null
        flag 2 (0x4L): session.unRead == 0 is false
        flag 3 (0x8L): session.unRead == 0 is true
    flag mapping end*/
}
