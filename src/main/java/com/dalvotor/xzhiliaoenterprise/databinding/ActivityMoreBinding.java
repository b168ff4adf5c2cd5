/*
 * Connects the profile and settings screen to a ProfileViewModel through the Android data binding
 * library. The avatar, nickname and score views show the view model's observable fields, six views
 * get click listeners that call into the view model, and the logout label is shown or hidden
 * according to loggedIn. Each observable registered in slots 0 to 3 sets its own bit in
 * mDirtyFlags, setViewModel sets bit 16 and invalidateAll sets bit 32. executeBindings takes and
 * clears these bits and updates only the views whose mask they hit. Data flows one way, from the
 * view model to the views, while clicks flow back through the handler classes. Until a model is
 * set, the views get null text, a null image, no listeners and a score of "0", and the logout
 * label is gone.
 */
package com.dalvotor.xzhiliaoenterprise.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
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
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalvotor.xzhiliaoenterprise.R;
import com.dalvotor.xzhiliaoenterprise.adapter.BindingAdapters;
import com.dalvotor.xzhiliaoenterprise.entity.ImageBean;
import com.dalvotor.xzhiliaoenterprise.more.ProfileViewModel;
import com.dalvotor.xzhiliaoenterprise.widget.CircularImage;

public class ActivityMoreBinding extends ViewDataBinding {
    /**
     * There are no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views found by resource id instead of by binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // more_layout_integration sits at index 10, the last of the 11 mapped views.
        // integrationLayout is read from there and, unlike the tagged views, keeps its tag.
        sViewsWithIds.put(R.id.more_layout_integration, 10);
    }

    /**
     * The only public view field; the views below are held privately for executeBindings to
     * update.
     */
    @NonNull
    public final LinearLayout integrationLayout;
    @NonNull
    private final ScrollView scrollView;
    @NonNull
    private final LinearLayout contentLayout;
    @NonNull
    private final CircularImage avatarImage;
    @NonNull
    private final TextView nameText;
    @NonNull
    private final TextView scoreText;
    @NonNull
    private final RelativeLayout scanRow;
    @NonNull
    private final TextView feedbackLabel;
    @NonNull
    private final TextView updateLabel;
    @NonNull
    private final TextView logoutLabel;
    @NonNull
    private final TextView aboutLabel;
    /**
     * Stays null until setViewModel; executeBindings reads it once per pass.
     */
    @Nullable
    private ProfileViewModel mViewModel;
    /**
     * One reusable handler per clickable view. Each is created the first time it is needed and
     * repointed at the current model on every pass that rebuilds listeners.
     */
    private ProfileClickHandler profileClickHandler;
    private LogoutClickHandler logoutClickHandler;
    private ScanClickHandler scanClickHandler;
    private FeedbackClickHandler feedbackClickHandler;
    private UpdateClickHandler updateClickHandler;
    private AboutClickHandler aboutClickHandler;
    /**
     * Pending-work bits, guarded by synchronized (this): 1 loggedIn, 2 score, 4 avatar, 8
     * nickname, 16 view model, 32 full refresh.
     */
    private long mDirtyFlags;

    public ActivityMoreBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 observable slots, numbered 0 to 3 as in onFieldChange.
        super(bindingComponent, root, 4);
        // All bits are set while mapping; invalidateAll narrows this to bit 32.
        this.mDirtyFlags = -1;
        // 11 views: the ScrollView root at 0, the tagged views at 1 to 9 and the id-mapped
        // integration layout at 10.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.scrollView = (ScrollView) bindings[0];
        // The tag served only to locate the view during mapBindings, so it is cleared once the
        // view is held in a field.
        this.scrollView.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.avatarImage = (CircularImage) bindings[2];
        this.avatarImage.setTag(null);
        this.nameText = (TextView) bindings[3];
        this.nameText.setTag(null);
        this.scoreText = (TextView) bindings[4];
        this.scoreText.setTag(null);
        this.scanRow = (RelativeLayout) bindings[5];
        this.scanRow.setTag(null);
        this.feedbackLabel = (TextView) bindings[6];
        this.feedbackLabel.setTag(null);
        this.updateLabel = (TextView) bindings[7];
        this.updateLabel.setTag(null);
        this.logoutLabel = (TextView) bindings[8];
        this.logoutLabel.setTag(null);
        this.aboutLabel = (TextView) bindings[9];
        this.aboutLabel.setTag(null);
        this.integrationLayout = (LinearLayout) bindings[10];
        // Stores this binding on the root view so it can be found from that view.
        this.setRootTag(root);
        // Bit 32 alone is enough for a full first pass, because every mask in executeBindings,
        // from 0x30 to 0x3f, includes it.
        this.invalidateAll();
    }

    @NonNull
    public static ActivityMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ActivityMoreBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.activity_more with the given component and returns its
        // binding.
        return DataBindingUtil.<ActivityMoreBinding>inflate(inflater, R.layout.activity_more, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return ActivityMoreBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, then binds; bind rejects the view if its tag does not match.
        return ActivityMoreBinding.bind(inflater.inflate(R.layout.activity_more, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMoreBinding bind(@NonNull View view) {
        return ActivityMoreBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMoreBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of activity_more carries this tag, so a view from another layout fails
        // here, with its tag in the message.
        if ("layout/activity_more_0".equals(view.getTag())) {
            return new ActivityMoreBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:".concat(String.valueOf(view.getTag())));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the pending bits rather than adding to them, since 32 already selects every
            // block.
            this.mDirtyFlags = 32;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any pending bit, whatever set it, means a pass is owed.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 1 is the view model. Other ids return false and leave the binding unchanged.
        if (1 == variableId) {
            this.setViewModel((ProfileViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * A null model is allowed. The next pass removes all six click listeners, clears the texts and
     * the image, shows a score of "0" and hides the logout label.
     */
    public void setViewModel(@Nullable ProfileViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 16 selects every block, so all listeners and observables are read again from the
            // new model.
            this.mDirtyFlags |= 16;
        }
        // Tells listeners of this binding that variable 1 changed.
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public ProfileViewModel getViewModel() {
        return this.mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean needNotifyChange = false;
        // Slot numbers match the updateRegistration calls: 0 loggedIn, 1 score, 2 avatar, 3
        // nickname.
        switch (localFieldId) {
            case 0: {
                needNotifyChange = this.onLoggedInChanged((ObservableBoolean) object, fieldId);
                break;
            }
            case 1: {
                needNotifyChange = this.onScoreChanged((ObservableInt) object, fieldId);
                break;
            }
            case 2: {
                needNotifyChange = this.onAvatarChanged((ObservableField<ImageBean>) object, fieldId);
                break;
            }
            case 3: {
                needNotifyChange = this.onNicknameChanged((ObservableField<String>) object, fieldId);
            }
        }
        return needNotifyChange;
    }

    private boolean onLoggedInChanged(ObservableBoolean observableBoolean, int fieldId) {
        // Only whole-value (BR._all) notifications set the bit. Other ids are ignored and return
        // false, as in the three handlers below.
        if (fieldId == com.dalvotor.xzhiliaoenterprise.BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    private boolean onScoreChanged(ObservableInt observableInt, int fieldId) {
        if (fieldId == com.dalvotor.xzhiliaoenterprise.BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
                return true;
            }
        }
        return false;
    }

    private boolean onAvatarChanged(ObservableField<ImageBean> observableField, int fieldId) {
        if (fieldId == com.dalvotor.xzhiliaoenterprise.BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
                return true;
            }
        }
        return false;
    }

    private boolean onNicknameChanged(ObservableField<String> observableField, int fieldId) {
        if (fieldId == com.dalvotor.xzhiliaoenterprise.BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags = 0;
        // Snapshots and clears the bits under the lock. Changes that land while this pass runs set
        // new bits and are handled by the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ProfileViewModel viewModel = this.mViewModel;
        // The listeners stay null unless a model is bound, which removes the click listeners from
        // the views.
        View.OnClickListener viewModelFeedbackListener = null;
        View.OnClickListener viewModelAboutListener = null;
        View.OnClickListener viewModelScanListener = null;
        View.OnClickListener viewModelLogoutListener = null;
        View.OnClickListener viewModelUpdateListener = null;
        View.OnClickListener viewModelProfileListener = null;
        // Each value keeps its default when its observable or the view model is null. 0 is
        // View.VISIBLE, but the loggedIn block always overwrites it whenever the visibility is
        // applied.
        int viewModelLoggedInVisibility = 0;
        String viewModelScoreString = null;
        ImageBean viewModelAvatarGet = null;
        String viewModelNicknameGet = null;
        ObservableBoolean viewModelLoggedIn = null;
        boolean viewModelLoggedInGet = false;
        ObservableInt viewModelScore = null;
        ObservableField<ImageBean> viewModelAvatar = null;
        ObservableField<String> viewModelNickname = null;

        // 0x3f is the union of all six bits; with none set, nothing is read.
        if ((dirtyFlags & 0x3f) != 0) {
            // Listeners depend only on which model is bound, so they are rebuilt on bit 16 or 32
            // and never on a field change.
            if ((dirtyFlags & 0x30) != 0 && viewModel != null) {
                // read viewModel::onFeedbackClick
                viewModelFeedbackListener = (((feedbackClickHandler == null) ? (feedbackClickHandler = new FeedbackClickHandler()) : feedbackClickHandler).withViewModel(viewModel));
                // read viewModel::onAboutClick
                viewModelAboutListener = (((aboutClickHandler == null) ? (aboutClickHandler = new AboutClickHandler()) : aboutClickHandler).withViewModel(viewModel));
                // read viewModel::onScanClick
                viewModelScanListener = (((scanClickHandler == null) ? (scanClickHandler = new ScanClickHandler()) : scanClickHandler).withViewModel(viewModel));
                // read viewModel::onLogoutClick
                viewModelLogoutListener = (((logoutClickHandler == null) ? (logoutClickHandler = new LogoutClickHandler()) : logoutClickHandler).withViewModel(viewModel));
                // read viewModel::onUpdateClick
                viewModelUpdateListener = (((updateClickHandler == null) ? (updateClickHandler = new UpdateClickHandler()) : updateClickHandler).withViewModel(viewModel));
                // read viewModel::onProfileClick
                viewModelProfileListener = (((profileClickHandler == null) ? (profileClickHandler = new ProfileClickHandler()) : profileClickHandler).withViewModel(viewModel));
            }
            // Example: loggedIn true gives View.VISIBLE, while false, or no loggedIn field, gives
            // View.GONE.
            if ((dirtyFlags & 0x31) != 0) {

                if (viewModel != null) {
                    // read viewModel.loggedIn
                    viewModelLoggedIn = viewModel.loggedIn;
                }
                // Registering slot 0 again moves the listener to the current loggedIn field, or
                // drops it when there is none.
                updateRegistration(0, viewModelLoggedIn);


                if (viewModelLoggedIn != null) {
                    // read viewModel.loggedIn.get()
                    viewModelLoggedInGet = viewModelLoggedIn.get();
                }
                if ((dirtyFlags & 0x31) != 0) {
                    if (viewModelLoggedInGet) {
                        dirtyFlags |= 0x80;
                    } else {
                        dirtyFlags |= 0x40;
                    }
                }


                // read viewModel.loggedIn.get() ? View.VISIBLE : View.GONE
                viewModelLoggedInVisibility = ((viewModelLoggedInGet) ? View.VISIBLE : View.GONE);
            }
            // The score is shown as text: 120 becomes "120", and a missing score field gives "0".
            if ((dirtyFlags & 0x32) != 0) {

                if (viewModel != null) {
                    // read viewModel.score
                    viewModelScore = viewModel.score;
                }
                // Slot 1 now follows the current score field, so a later set on it triggers bit 2.
                updateRegistration(1, viewModelScore);


                // read String.valueOf(viewModel.score.get())
                viewModelScoreString = String.valueOf((viewModelScore != null) ? viewModelScore.get() : 0);
            }
            if ((dirtyFlags & 0x34) != 0) {


                if (viewModel != null) {
                    // read viewModel.avatar
                    viewModelAvatar = viewModel.avatar;
                }
                // Slot 2 follows the current avatar field; a change there sets bit 4 and reloads
                // the image.
                updateRegistration(2, viewModelAvatar);


                if (viewModelAvatar != null) {
                    // read viewModel.avatar.get()
                    viewModelAvatarGet = viewModelAvatar.get();
                }
            }
            if ((dirtyFlags & 0x38) != 0) {

                if (viewModel != null) {
                    // read viewModel.nickname
                    viewModelNickname = viewModel.nickname;
                }
                // Slot 3 follows the current nickname field; a change there sets bit 8 and only
                // nameText is rewritten.
                updateRegistration(3, viewModelNickname);


                if (viewModelNickname != null) {
                    // read viewModel.nickname.get()
                    viewModelNicknameGet = viewModelNickname.get();
                }
            }
        }

        // Each view is tied to one handler: contentLayout to profile, scanRow to scan, and
        // the four labels to feedback, update, logout and about in that order.
        if ((dirtyFlags & 0x30) != 0) {
            this.contentLayout.setOnClickListener(viewModelProfileListener);
            this.scanRow.setOnClickListener(viewModelScanListener);
            this.feedbackLabel.setOnClickListener(viewModelFeedbackListener);
            this.updateLabel.setOnClickListener(viewModelUpdateListener);
            this.logoutLabel.setOnClickListener(viewModelLogoutListener);
            this.aboutLabel.setOnClickListener(viewModelAboutListener);
        }
        if ((dirtyFlags & 0x34) != 0) {
            // The avatar ImageBean, which may be null, is passed to BindingAdapters.loadImage for
            // the circular image view.
            BindingAdapters.loadImage(this.avatarImage, viewModelAvatarGet);
        }
        if ((dirtyFlags & 0x38) != 0) {
            // nameText shows the nickname, or null when there is none.
            TextViewBindingAdapter.setText(this.nameText, viewModelNicknameGet);
        }
        if ((dirtyFlags & 0x32) != 0) {
            // scoreText receives the string built above, never null.
            TextViewBindingAdapter.setText(this.scoreText, viewModelScoreString);
        }
        if ((dirtyFlags & 0x31) != 0) {
            // Only logoutLabel, the view carrying the logout listener, follows loggedIn; the other
            // labels keep their visibility.
            this.logoutLabel.setVisibility(viewModelLoggedInVisibility);
        }
    }

    /**
     * Holds one view model reference and forwards a single click to onProfileClick. Keeping one
     * instance per class lets a model swap reuse the object instead of creating a new listener.
     */
    public static class ProfileClickHandler implements android.view.View.OnClickListener {
        private ProfileViewModel viewModel;

        public ProfileClickHandler withViewModel(ProfileViewModel viewModel) {
            this.viewModel = viewModel;
            // Returns null for a null model, so the result can clear a click listener directly.
            return (viewModel == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // Uses the model stored by the latest withViewModel; executeBindings attaches this
            // handler only after storing a non-null one.
            viewModel.onProfileClick(view);
        }
    }

    /**
     * Its view, logoutLabel, is View.GONE whenever loggedIn read false on the last pass. A gone
     * view receives no touches, so this handler is reached by touch only while loggedIn last read
     * true.
     */
    public static class LogoutClickHandler implements android.view.View.OnClickListener {
        private ProfileViewModel viewModel;

        public LogoutClickHandler withViewModel(ProfileViewModel viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            viewModel.onLogoutClick(view);
        }
    }

    /**
     * Same shape as ProfileClickHandler, forwarding to onScanClick.
     */
    public static class ScanClickHandler implements android.view.View.OnClickListener {
        private ProfileViewModel viewModel;

        public ScanClickHandler withViewModel(ProfileViewModel viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            viewModel.onScanClick(view);
        }
    }

    /**
     * Same shape as ProfileClickHandler, forwarding to onFeedbackClick.
     */
    public static class FeedbackClickHandler implements android.view.View.OnClickListener {
        private ProfileViewModel viewModel;

        public FeedbackClickHandler withViewModel(ProfileViewModel viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            viewModel.onFeedbackClick(view);
        }
    }

    /**
     * Same shape as ProfileClickHandler, forwarding to onUpdateClick.
     */
    public static class UpdateClickHandler implements android.view.View.OnClickListener {
        private ProfileViewModel viewModel;

        public UpdateClickHandler withViewModel(ProfileViewModel viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            viewModel.onUpdateClick(view);
        }
    }

    /**
     * Same shape as ProfileClickHandler, forwarding to onAboutClick.
     */
    public static class AboutClickHandler implements android.view.View.OnClickListener {
        private ProfileViewModel viewModel;

        public AboutClickHandler withViewModel(ProfileViewModel viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            viewModel.onAboutClick(view);
        }
    }

}
