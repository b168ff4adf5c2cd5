/*
 * Connects the improve-user-info layout to an ImproveUserInfoPresenter. It looks up 23 views once,
 * copies the presenter's nine observable values into them on each rebind, and routes taps back to
 * the presenter. Changes travel as dirty bits: setViewModel, invalidateAll and the nine observable
 * callbacks each set a bit in mDirtyFlags under this object's lock and ask for a rebind.
 * executeBindings later takes and clears those bits and refreshes only the views tied to them.
 * Clicks go the other way, through one cached ClickHandler that hands each tapped view to the
 * presenter's onFieldClick. The static inflate and bind factories all end in the constructor.
 */
package com.dalvotor.xzhiliaoenterprise.databinding;

import android.view.View;

/**
 * Bits 0 to 8 of mDirtyFlags double as the local field ids passed to updateRegistration and
 * onFieldChange, so slot i always pairs with bit 1 << i. Editable is slot 0 with bit 0x1, and User
 * is slot 8 with bit 0x100. Renumbering one side without the other would refresh the wrong views.
 */
public class ActivityImproveUserInfoBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both stay null, so mapBindings gets no included-layout description and no extra id table
        // for this layout.
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * One listener shared by every clickable field. It keeps the presenter it was given last and
     * passes on only the tapped view, so the presenter has nothing but that view to tell the
     * fields apart.
     */
    public static class ClickHandler implements android.view.View.OnClickListener {
        private com.dalvotor.xzhiliaoenterprise.user.improve.ImproveUserInfoPresenter viewModel;
        public ClickHandler setViewModel(com.dalvotor.xzhiliaoenterprise.user.improve.ImproveUserInfoPresenter viewModel) {
            this.viewModel = viewModel;
            // Returning null for a null presenter lets executeBindings pass null to
            // setOnClickListener and remove the listeners. Otherwise a handler would stay attached
            // whose onClick would dereference a null viewModel.
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // There is no null check here because executeBindings only gets this handler back from
            // setViewModel when the presenter is non-null.
            this.viewModel.onFieldClick(view);
        }
    }

    /**
     * Starts at -1, with all bits set, but the constructor's invalidateAll overwrites it with
     * 0x400 before any pass runs. Every later read and write happens inside synchronized(this).
     */
    private long mDirtyFlags = -1L;
    @android.support.annotation.NonNull
    public final android.widget.FrameLayout container;
    @android.support.annotation.NonNull
    private final android.widget.TextView tvTitle;
    @android.support.annotation.NonNull
    private final android.widget.TextView tvPassword;
    @android.support.annotation.NonNull
    private final android.widget.RelativeLayout linkmanLayout;
    @android.support.annotation.NonNull
    private final android.widget.TextView tvLinkman;
    @android.support.annotation.NonNull
    private final android.widget.RelativeLayout mobileLayout;
    @android.support.annotation.NonNull
    private final android.widget.TextView tvMobile;
    @android.support.annotation.NonNull
    private final android.widget.RelativeLayout telLayout;
    @android.support.annotation.NonNull
    private final android.widget.TextView tvTel;
    @android.support.annotation.NonNull
    private final android.widget.RelativeLayout emailLayout;
    @android.support.annotation.NonNull
    private final android.widget.TextView tvEmail;
    @android.support.annotation.NonNull
    private final android.widget.RelativeLayout addrLayout;
    @android.support.annotation.NonNull
    private final android.widget.ImageView ivLicense;
    @android.support.annotation.NonNull
    private final android.widget.TextView tvAddr;
    @android.support.annotation.NonNull
    private final android.widget.RelativeLayout introLayout;
    @android.support.annotation.NonNull
    private final android.widget.TextView tvIntro;
    @android.support.annotation.NonNull
    private final android.widget.Button btnLicense;
    @android.support.annotation.NonNull
    private final android.widget.RelativeLayout logoLayout;
    @android.support.annotation.NonNull
    private final com.dalvotor.xzhiliaoenterprise.widget.CircularImage ivLogo;
    @android.support.annotation.NonNull
    private final android.widget.TextView tvName;
    @android.support.annotation.NonNull
    private final android.widget.TextView tvSubtitle;
    @android.support.annotation.NonNull
    private final android.widget.RelativeLayout tradeLayout;
    @android.support.annotation.NonNull
    private final android.widget.TextView tvTrade;
    @android.support.annotation.Nullable
    private com.dalvotor.xzhiliaoenterprise.user.improve.ImproveUserInfoPresenter mViewModel;
    /**
     * Created on the first pass that has a presenter and reused afterwards. All clickable views
     * therefore share one instance, and its presenter is replaced whenever the 0x601 read block
     * runs.
     */
    private ClickHandler mClickHandler;

    public ActivityImproveUserInfoBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // 9 is the number of observable slots, matching the local field ids 0 to 8 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 9);
        // 23 is the number of views. bindings[i] is the view with index i, so each cast below must
        // match the view type at that index in the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        this.container = (android.widget.FrameLayout) bindings[0];
        // Views that only display data get their tag cleared to null. The clickable views below
        // instead get a short string tag.
        this.container.setTag(null);
        this.tvTitle = (android.widget.TextView) bindings[1];
        this.tvTitle.setTag(null);
        this.tvPassword = (android.widget.TextView) bindings[10];
        // Each clickable view keeps a distinct string tag, except ivLicense and btnLicense, which
        // both get "license". These tags stay on the views after construction.
        this.tvPassword.setTag("password");
        this.linkmanLayout = (android.widget.RelativeLayout) bindings[11];
        this.linkmanLayout.setTag("linkman");
        this.tvLinkman = (android.widget.TextView) bindings[12];
        this.tvLinkman.setTag(null);
        this.mobileLayout = (android.widget.RelativeLayout) bindings[13];
        this.mobileLayout.setTag("mobile");
        this.tvMobile = (android.widget.TextView) bindings[14];
        this.tvMobile.setTag(null);
        this.telLayout = (android.widget.RelativeLayout) bindings[15];
        this.telLayout.setTag("tel");
        this.tvTel = (android.widget.TextView) bindings[16];
        this.tvTel.setTag(null);
        this.emailLayout = (android.widget.RelativeLayout) bindings[17];
        this.emailLayout.setTag("email");
        this.tvEmail = (android.widget.TextView) bindings[18];
        this.tvEmail.setTag(null);
        this.addrLayout = (android.widget.RelativeLayout) bindings[19];
        this.addrLayout.setTag("addr");
        this.ivLicense = (android.widget.ImageView) bindings[2];
        this.ivLicense.setTag("license");
        this.tvAddr = (android.widget.TextView) bindings[20];
        this.tvAddr.setTag(null);
        this.introLayout = (android.widget.RelativeLayout) bindings[21];
        this.introLayout.setTag("intro");
        this.tvIntro = (android.widget.TextView) bindings[22];
        this.tvIntro.setTag(null);
        this.btnLicense = (android.widget.Button) bindings[3];
        this.btnLicense.setTag("license");
        this.logoLayout = (android.widget.RelativeLayout) bindings[4];
        this.logoLayout.setTag("logo");
        this.ivLogo = (com.dalvotor.xzhiliaoenterprise.widget.CircularImage) bindings[5];
        this.ivLogo.setTag(null);
        this.tvName = (android.widget.TextView) bindings[6];
        this.tvName.setTag(null);
        this.tvSubtitle = (android.widget.TextView) bindings[7];
        this.tvSubtitle.setTag(null);
        this.tradeLayout = (android.widget.RelativeLayout) bindings[8];
        this.tradeLayout.setTag("trade");
        this.tvTrade = (android.widget.TextView) bindings[9];
        this.tvTrade.setTag(null);
        // Ties the binding to its root view. invalidateAll then marks every group dirty, because
        // every update mask includes 0x400, so the first pass fills all 23 views.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, and no bit is lost. Any bits set earlier fall
                // inside the full pass that 0x400 triggers, since every mask in executeBindings
                // contains it.
                mDirtyFlags = 1024L;
        }
        // Only schedules a pass; the views change later, when executeBindings runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts as pending, including a full invalidate whose pass has not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the only variable id this layout accepts. Any other id returns false and leaves the
        // binding untouched. A non-presenter object under id 1 fails the cast with a
        // ClassCastException.
        if (1 == variableId) {
            setViewModel((com.dalvotor.xzhiliaoenterprise.user.improve.ImproveUserInfoPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@android.support.annotation.Nullable com.dalvotor.xzhiliaoenterprise.user.improve.ImproveUserInfoPresenter ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x200 matches every mask in executeBindings. The next pass therefore rereads all
            // nine observables from the new presenter and re-registers each slot against them,
            // dropping the listeners on the old presenter's observables.
            mDirtyFlags |= 0x200L;
        }
        // variable id 1 is the view model (see setVariable)
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public com.dalvotor.xzhiliaoenterprise.user.improve.ImproveUserInfoPresenter getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, so case i sets bit 1 << i. An id
        // outside 0 to 8 returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onEditableChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onFragmentChanged((android.databinding.ObservableField<com.dalvotor.xzhiliaoenterprise.base.BaseFragment>) object, fieldId);
            case 2 :
                return onAuditMessageChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onLicenseChanged((android.databinding.ObservableField<com.dalvotor.xzhiliaoenterprise.entity.ImageBean>) object, fieldId);
            case 4 :
                return onCityChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onButtonTextChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onLogoChanged((android.databinding.ObservableField<com.dalvotor.xzhiliaoenterprise.entity.ImageBean>) object, fieldId);
            case 7 :
                return onTradeChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onUserChanged((android.databinding.ObservableField<com.dalvotor.xzhiliaoenterprise.user.User>) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means the whole observable changed
    private boolean onEditableChanged(android.databinding.ObservableBoolean EditableObservableBoolean, int fieldId) {
        // Any other fieldId returns false and marks nothing, so only a whole-value change sets the
        // editable bit. A true result tells the base class that this binding needs a rebind.
        if (fieldId == com.dalvotor.xzhiliaoenterprise.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onFragmentChanged(android.databinding.ObservableField<com.dalvotor.xzhiliaoenterprise.base.BaseFragment> FragmentObservableField, int fieldId) {
        // Same pattern with bit 0x2, which later reruns setFragment on container.
        if (fieldId == com.dalvotor.xzhiliaoenterprise.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onAuditMessageChanged(android.databinding.ObservableField<java.lang.String> AuditMessageObservableField, int fieldId) {
        // Same pattern with bit 0x4, which refreshes only tvTitle.
        if (fieldId == com.dalvotor.xzhiliaoenterprise.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onLicenseChanged(android.databinding.ObservableField<com.dalvotor.xzhiliaoenterprise.entity.ImageBean> LicenseObservableField, int fieldId) {
        // Same pattern with bit 0x8, which refreshes only the image in ivLicense.
        if (fieldId == com.dalvotor.xzhiliaoenterprise.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onCityChanged(android.databinding.ObservableField<java.lang.String> CityObservableField, int fieldId) {
        // Same pattern with bit 0x10, which refreshes only tvSubtitle.
        if (fieldId == com.dalvotor.xzhiliaoenterprise.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onButtonTextChanged(android.databinding.ObservableField<java.lang.String> ButtonTextObservableField, int fieldId) {
        // Same pattern with bit 0x20, which refreshes only the text of btnLicense.
        if (fieldId == com.dalvotor.xzhiliaoenterprise.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onLogoChanged(android.databinding.ObservableField<com.dalvotor.xzhiliaoenterprise.entity.ImageBean> LogoObservableField, int fieldId) {
        // Same pattern with bit 0x40, which refreshes only ivLogo.
        if (fieldId == com.dalvotor.xzhiliaoenterprise.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onTradeChanged(android.databinding.ObservableField<java.lang.String> TradeObservableField, int fieldId) {
        // Same pattern with bit 0x80, which refreshes only tvTrade.
        if (fieldId == com.dalvotor.xzhiliaoenterprise.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onUserChanged(android.databinding.ObservableField<com.dalvotor.xzhiliaoenterprise.user.User> UserObservableField, int fieldId) {
        // Same pattern with bit 0x100. This one rereads the user and its company and rewrites
        // seven text views.
        if (fieldId == com.dalvotor.xzhiliaoenterprise.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under one lock means a change signalled during this
            // pass sets fresh bits for another pass instead of being wiped by this one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts as null or false. A missing presenter, observable or value reaches
        // the setters as null or false; the setters still run whenever their mask matches.
        android.databinding.ObservableBoolean EditableObservableBoolean = null;
        boolean EditableGet = false;
        com.dalvotor.xzhiliaoenterprise.user.improve.ImproveUserInfoPresenter ViewModel = mViewModel;
        com.dalvotor.xzhiliaoenterprise.base.BaseFragment FragmentGet = null;
        android.databinding.ObservableField<com.dalvotor.xzhiliaoenterprise.base.BaseFragment> FragmentObservableField = null;
        java.lang.String CompanyLinkmanGet = null;
        java.lang.String AuditMessageGet = null;
        com.dalvotor.xzhiliaoenterprise.user.User UserGet = null;
        com.dalvotor.xzhiliaoenterprise.user.Company CompanyGet = null;
        android.databinding.ObservableField<java.lang.String> AuditMessageObservableField = null;
        java.lang.String CompanyIntroGet = null;
        ClickHandler viewModelOnFieldClick = null;
        com.dalvotor.xzhiliaoenterprise.entity.ImageBean LogoGet = null;
        android.databinding.ObservableField<com.dalvotor.xzhiliaoenterprise.entity.ImageBean> LicenseObservableField = null;
        com.dalvotor.xzhiliaoenterprise.entity.ImageBean LicenseGet = null;
        java.lang.String UserNameGet = null;
        java.lang.String UserMobileGet = null;
        java.lang.String TradeGet = null;
        android.databinding.ObservableField<com.dalvotor.xzhiliaoenterprise.user.User> UserObservableField = null;
        android.databinding.ObservableField<com.dalvotor.xzhiliaoenterprise.entity.ImageBean> LogoObservableField = null;
        java.lang.String CompanyLinkEmailGet = null;
        android.databinding.ObservableField<java.lang.String> CityObservableField = null;
        android.databinding.ObservableField<java.lang.String> ButtonTextObservableField = null;
        java.lang.String CompanyLinkTelGet = null;
        android.databinding.ObservableField<java.lang.String> TradeObservableField = null;
        java.lang.String CompanyAddressGet = null;
        java.lang.String CityGet = null;
        java.lang.String ButtonTextGet = null;

        // 0x7ff covers flags 0 to 10, so this is true whenever anything at all is dirty. Each
        // inner block tests its own flag together with 0x600 (0x200 view model and 0x400 full
        // invalidate). Setting a new view model therefore rereads all nine observables, while a
        // change to one observable, such as auditMessage (0x4), runs only the 0x604 blocks.
        if ((dirtyFlags & 0x7ffL) != 0) {


                // Example: with a presenter set and editable switched to false, only bit 0x1 is
                // dirty. Just this read block runs, rereading the handler and the flag. Then only
                // the 0x601 setter block applies the handler with false to both license views.
                if ((dirtyFlags & 0x601L) != 0) {
                        if(ViewModel != null) {
                            // read ViewModel.editable
                            EditableObservableBoolean = ViewModel.editable;
                            // reuse the cached click handler of this binding
                            viewModelOnFieldClick = (this.mClickHandler == null) ? (this.mClickHandler = new ClickHandler()) : this.mClickHandler;
                            // This replaces the cached handler's presenter. For a non-null
                            // presenter, setViewModel returns the same handler object.
                            viewModelOnFieldClick = viewModelOnFieldClick.setViewModel(ViewModel);
                        }
                        // Runs even when the presenter is null. A null observable then removes the
                        // listener that slot 0 held for an earlier presenter.
                        updateRegistration(0, EditableObservableBoolean);


                        if (EditableObservableBoolean != null) {
                            // read Editable.get()
                            EditableGet = EditableObservableBoolean.get();
                        }
                }
                if ((dirtyFlags & 0x602L) != 0) {

                        if(ViewModel != null) {
                            // read ViewModel.inputFragment
                            FragmentObservableField = ViewModel.inputFragment;
                        }
                        // Same read pattern as slot 0. A null presenter leaves FragmentGet null,
                        // and that null still goes to setFragment below.
                        updateRegistration(1, FragmentObservableField);


                        if (FragmentObservableField != null) {
                            // read Fragment.get()
                            FragmentGet = FragmentObservableField.get();
                        }
                }
                if ((dirtyFlags & 0x604L) != 0) {

                        if(ViewModel != null) {
                            // read ViewModel.auditMessage
                            AuditMessageObservableField = ViewModel.auditMessage;
                        }
                        // Slot 2 tracks the audit message. Its value becomes the text of tvTitle.
                        updateRegistration(2, AuditMessageObservableField);


                        if (AuditMessageObservableField != null) {
                            // read AuditMessage.get()
                            AuditMessageGet = AuditMessageObservableField.get();
                        }
                }
                if ((dirtyFlags & 0x608L) != 0) {

                        if(ViewModel != null) {
                            // read ViewModel.license
                            LicenseObservableField = ViewModel.license;
                        }
                        // Slot 3 tracks the license image. A null presenter or empty field passes
                        // null to setImageBean.
                        updateRegistration(3, LicenseObservableField);


                        if (LicenseObservableField != null) {
                            // read License.get()
                            LicenseGet = LicenseObservableField.get();
                        }
                }
                if ((dirtyFlags & 0x610L) != 0) {

                        if(ViewModel != null) {
                            // read ViewModel.city
                            CityObservableField = ViewModel.city;
                        }
                        updateRegistration(4, CityObservableField);


                        if (CityObservableField != null) {
                            // read City.get()
                            CityGet = CityObservableField.get();
                        }
                }
                if ((dirtyFlags & 0x620L) != 0) {

                        if(ViewModel != null) {
                            // read ViewModel.uploadButtonText
                            ButtonTextObservableField = ViewModel.uploadButtonText;
                        }
                        // Slot 5 tracks the upload button text shown on btnLicense.
                        updateRegistration(5, ButtonTextObservableField);


                        if (ButtonTextObservableField != null) {
                            // read ButtonText.get()
                            ButtonTextGet = ButtonTextObservableField.get();
                        }
                }
                if ((dirtyFlags & 0x640L) != 0) {

                        if(ViewModel != null) {
                            // read ViewModel.logo
                            LogoObservableField = ViewModel.logo;
                        }
                        updateRegistration(6, LogoObservableField);


                        if (LogoObservableField != null) {
                            // read Logo.get()
                            LogoGet = LogoObservableField.get();
                        }
                }
                if ((dirtyFlags & 0x680L) != 0) {

                        if(ViewModel != null) {
                            // read ViewModel.trade
                            TradeObservableField = ViewModel.trade;
                        }
                        updateRegistration(7, TradeObservableField);


                        if (TradeObservableField != null) {
                            // read Trade.get()
                            TradeGet = TradeObservableField.get();
                        }
                }
                // Only the ObservableField holding the user is observed, not the User or Company
                // objects. Edits inside them reach the views only when the user field reports a
                // change, or when bit 0x200 or 0x400 is set.
                if ((dirtyFlags & 0x700L) != 0) {

                        if(ViewModel != null) {
                            // read ViewModel.user
                            UserObservableField = ViewModel.user;
                        }
                        updateRegistration(8, UserObservableField);


                        if (UserObservableField != null) {
                            // read User.get()
                            UserGet = UserObservableField.get();
                        }


                        // A null user leaves name, mobile and company null. With no company, the
                        // five company strings stay null too, so all seven text views receive
                        // null.
                        if (UserGet != null) {
                            // read User.name
                            UserNameGet = UserGet.getName();
                            // read User.checkMobile()
                            UserMobileGet = UserGet.checkMobile();
                            // read User.company
                            CompanyGet = UserGet.getCompany();
                        }


                        // A user without a company still fills tvName and tvMobile, while the five
                        // company views get null.
                        if (CompanyGet != null) {
                            // read User.company.intro
                            CompanyIntroGet = CompanyGet.getIntro();
                            // read User.company.linkman
                            CompanyLinkmanGet = CompanyGet.getLinkman();
                            // read User.company.linkEmail
                            CompanyLinkEmailGet = CompanyGet.getLinkEmail();
                            // read User.company.linkTel
                            CompanyLinkTelGet = CompanyGet.getLinkTel();
                            // read User.company.address
                            CompanyAddressGet = CompanyGet.getAddress();
                        }
                }
        }
        // The setters sit outside the read block but reuse the same masks. Each view is written
        // only in a pass where its value was read, so an untouched view keeps its current content.
        if ((dirtyFlags & 0x602L) != 0) {

            // Passes the container and the fragment read above, which may be null.
            com.dalvotor.xzhiliaoenterprise.adapter.BindingAdapters.setFragment(this.container, FragmentGet);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            // tvTitle shows the audit message. A null field or null presenter writes null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, AuditMessageGet);
        }
        // 0x600 fires only on a new model or full invalidate. viewModelOnFieldClick is the local
        // from the 0x601 block, which always runs when any 0x600 bit is set, so it holds the
        // handler for the current presenter, or null.
        if ((dirtyFlags & 0x600L) != 0) {

            // tvPassword and the eight layouts get plain listeners that ignore editable. Only the
            // two license views, handled in the 0x601 setters, follow that flag.
            this.tvPassword.setOnClickListener(viewModelOnFieldClick);
            this.linkmanLayout.setOnClickListener(viewModelOnFieldClick);
            this.mobileLayout.setOnClickListener(viewModelOnFieldClick);
            this.telLayout.setOnClickListener(viewModelOnFieldClick);
            this.emailLayout.setOnClickListener(viewModelOnFieldClick);
            this.addrLayout.setOnClickListener(viewModelOnFieldClick);
            this.introLayout.setOnClickListener(viewModelOnFieldClick);
            this.logoLayout.setOnClickListener(viewModelOnFieldClick);
            this.tradeLayout.setOnClickListener(viewModelOnFieldClick);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            // Example: after the user field changes, only 0x100 is dirty and 0x700 matches. The
            // seven views here get the new user's name, checkMobile() result and company fields,
            // while the title, images and trade stay as they were.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvLinkman, CompanyLinkmanGet);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMobile, UserMobileGet);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTel, CompanyLinkTelGet);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvEmail, CompanyLinkEmailGet);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddr, CompanyAddressGet);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvIntro, CompanyIntroGet);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, UserNameGet);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            // ivLicense is updated by two groups: its image from bit 0x8 here, and its click state
            // from the 0x601 block. Either can run without the other.
            com.dalvotor.xzhiliaoenterprise.adapter.BindingAdapters.setImageBean(this.ivLicense, LicenseGet);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            // EditableGet is the clickable argument, so the license image and button follow the
            // presenter's editable flag while sharing the one handler with every other field.
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.ivLicense, viewModelOnFieldClick, EditableGet);
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.btnLicense, viewModelOnFieldClick, EditableGet);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            // btnLicense is also written by two groups: its text from bit 0x20 here, and its
            // listener and click state from 0x601.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.btnLicense, ButtonTextGet);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            // ivLogo gets the logo image, or null when the presenter or field is missing.
            com.dalvotor.xzhiliaoenterprise.adapter.BindingAdapters.setImageBean(this.ivLogo, LogoGet);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            // tvSubtitle shows the city string.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubtitle, CityGet);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTrade, TradeGet);
        }
    }
    @android.support.annotation.NonNull
    public static ActivityImproveUserInfoBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component. attachToRoot decides whether the inflated layout is added to
        // root, as with LayoutInflater.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityImproveUserInfoBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout by its id and returns the binding for it.
        return android.databinding.DataBindingUtil.<ActivityImproveUserInfoBinding>inflate(inflater, com.dalvotor.xzhiliaoenterprise.R.layout.activity_improve_user_info, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivityImproveUserInfoBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityImproveUserInfoBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and never attaches, then goes through bind, which checks the
        // root tag.
        return bind(inflater.inflate(com.dalvotor.xzhiliaoenterprise.R.layout.activity_improve_user_info, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivityImproveUserInfoBinding bind(@android.support.annotation.NonNull android.view.View view) {
        // Same check and construction as the two-argument bind, using the default component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityImproveUserInfoBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. A view from another layout, or one with no tag,
        // fails with a RuntimeException naming the tag it found.
        if (!"layout/activity_improve_user_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Builds a new binding on every call; nothing here looks for a binding the view may
        // already have.
        return new ActivityImproveUserInfoBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): Editable
        flag 1 (0x2L): Fragment
        flag 2 (0x4L): AuditMessage
        flag 3 (0x8L): License
        flag 4 (0x10L): City
        flag 5 (0x20L): ButtonText
        flag 6 (0x40L): Logo
        flag 7 (0x80L): Trade
        flag 8 (0x100L): User
        flag 9 (0x200L): ViewModel
        flag 10 (0x400L): null
    flag mapping end*/
}
