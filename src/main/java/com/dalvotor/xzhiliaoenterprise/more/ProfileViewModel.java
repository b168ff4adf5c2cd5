/*
 * Drives the profile area of the More screen. While logged in, nickname, score and avatar come
 * from the stored user row for the current account and are watched live; when logged out, fixed
 * placeholders are shown. Its click handlers open profile, login, scan, feedback and about
 * screens, run the update check with its download and install dialogs, log out, and confirm a
 * scanned web login. Logout clears the stored token, account, uid, push binding, and the user and
 * session tables whatever the server answers, then returns to the home screen.
 */
package com.dalvotor.xzhiliaoenterprise.more;

import android.database.Cursor;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.dalvotor.xzhiliaoenterprise.R;
import com.dalvotor.xzhiliaoenterprise.base.App;
import com.dalvotor.xzhiliaoenterprise.base.BaseActivity;
import com.dalvotor.xzhiliaoenterprise.callback.UpdateCallback;
import com.dalvotor.xzhiliaoenterprise.db.DatabaseProvider;
import com.dalvotor.xzhiliaoenterprise.dialog.BaseDialog;
import com.dalvotor.xzhiliaoenterprise.dialog.BtnDialog;
import com.dalvotor.xzhiliaoenterprise.entity.ImageBean;
import com.dalvotor.xzhiliaoenterprise.entity.ReqRet;
import com.dalvotor.xzhiliaoenterprise.main.HomeActivity;
import com.dalvotor.xzhiliaoenterprise.main.UpdateChecker;
import com.dalvotor.xzhiliaoenterprise.tools.ApiClient;
import com.dalvotor.xzhiliaoenterprise.tools.ApkInstaller;
import com.dalvotor.xzhiliaoenterprise.tools.AppPreferences;
import com.dalvotor.xzhiliaoenterprise.tools.ImageLoaderHelper;
import com.dalvotor.xzhiliaoenterprise.tools.ResultSubscriber;
import com.dalvotor.xzhiliaoenterprise.user.User;
import com.dalvotor.xzhiliaoenterprise.user.UserApi;
import com.dalvotor.xzhiliaoenterprise.user.improve.ImproveUserInfoActivity;
import com.dalvotor.xzhiliaoenterprise.user.login.LoginActivity;
import com.squareup.sqlbrite.BriteDatabase;
import com.squareup.sqlbrite.SqlBrite;
import com.zbar.lib.CaptureActivity;

import java.io.File;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

public class ProfileViewModel {
    private final BaseActivity activity;
    public final ObservableField<ImageBean> avatar;
    public final ObservableField<String> nickname;
    public final ObservableInt score;
    public final ObservableBoolean loggedIn;
    private UpdateChecker updateChecker;
    /**
     * Holds the dialog currently shown, so its own button listeners can dismiss it.
     */
    private BtnDialog updateDialog;
    private BriteDatabase database;
    /**
     * Starts already unsubscribed, so the first refresh can call unsubscribe without a null check.
     */
    private Subscription userSubscription = Subscriptions.unsubscribed();

    public ProfileViewModel(BaseActivity activity) {
        this.activity = activity;
        avatar = new ObservableField<>(new ImageBean(ImageLoaderHelper.getAvatarDefaultOptions()));
        nickname = new ObservableField<>();
        score = new ObservableInt();
        loggedIn = new ObservableBoolean();
        updateChecker = new UpdateChecker();
        database = DatabaseProvider.getDatabase();
    }

    public void refresh() {
        loggedIn.set(App.isLoggedIn());
        // Drops the previous table watch before starting another, so repeated refreshes never
        // stack subscriptions.
        userSubscription.unsubscribe();
        if (loggedIn.get()) {
            // sqlbrite emits once on subscribe and again each time the user table changes through
            // this BriteDatabase, so edits saved elsewhere show without another refresh.
            userSubscription = database.createQuery("user", "SELECT * FROM user WHERE account=?", new String[]{AppPreferences.getAccount()})
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<SqlBrite.Query>() {
                        @Override
                        public void call(SqlBrite.Query tableUpdate) {
                            Cursor cursor = tableUpdate.run();
                            // Only the first matching row is used; with no row, the fields keep
                            // their previous values.
                            if (cursor != null && cursor.moveToNext()) {
                                User user = User.user(cursor);
                                nickname.set(user.getName());
                                score.set(user.getScore());
                                avatar.set(new ImageBean(user.getLogo(), ImageLoaderHelper.getAvatarDefaultOptions()));
                            }
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                    });
        } else {
            nickname.set("未登录");
            score.set(0);
            avatar.set(new ImageBean(ImageLoaderHelper.getAvatarDefaultOptions()));
        }
    }

    public void onProfileClick(View v) {
        // Logged-in users go to profile editing, everyone else to login.
        activity.openActivity((Class<? extends BaseActivity>) (loggedIn.get() ? ImproveUserInfoActivity.class : LoginActivity.class));
    }

    public void onScanClick(View v) {
        if (loggedIn.get()) {
            // Scanning is offered only to logged-in users; others are sent to login first.
            CaptureActivity.a(activity);
        } else {
            activity.openActivity(LoginActivity.class);
        }
    }

    public void onFeedbackClick(View v) {
        activity.openActivity(FeedBackActivity.class);
    }

    public void onUpdateClick(View v) {
        checkUpdate();
    }

    private void checkUpdate() {
        // Each of the four callbacks below dismisses the loading shown here before acting.
        activity.showLoading();
        updateChecker.checkVersion(new UpdateCallback() {
            @Override
            public void onApkReady(String filePath) {
                activity.dismissLoading();
                showInstallDialog(filePath);
            }

            @Override
            public void onUpdateAvailable(String content, String url, String version) {
                activity.dismissLoading();
                showUpdateDialog(content, url, version, false);
            }

            @Override
            public void onNoUpdate() {
                activity.dismissLoading();
                activity.showToast("当前为最新版本");
            }

            @Override
            public void onForceUpdate(String content, String url, String version) {
                activity.dismissLoading();
                showUpdateDialog(content, url, version, true);
            }
        });
    }

    private void showUpdateDialog(String message, final String url, final String version, final boolean forceUpdate) {
        // Server text carries literal backslash-n pairs, which become real line breaks here;
        // "a\nb" typed as five characters shows as two lines.
        message = message.replace("\\n", "\n");
        // In a forced update the second button exits instead of cancelling, and the upgrade button
        // leaves the dialog open so it cannot be skipped.
        updateDialog = new BtnDialog(activity, "新版本" + version, message, "升级", forceUpdate ? "退出" : "取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The download is named after the version; for example, version 3.0 is saved as
                // 3.0.apk.
                updateChecker.downloadApk(url, version + ".apk");
                if (!forceUpdate) {
                    updateDialog.dismiss();
                }

            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!forceUpdate) {
                    updateDialog.dismiss();
                } else {
                    App.finishAllActivities();
                }
            }
        });
        // A forced dialog also cannot be closed with back or an outside tap.
        updateDialog.setCancelable(!forceUpdate);
        updateDialog.show();
    }

    private void showInstallDialog(final String filePath) {
        updateDialog = new BtnDialog(activity, "新版本", "检测到新版本", "安装", "取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The install button does not dismiss the dialog.
                ApkInstaller.installApk(activity, new File(filePath));
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateDialog.dismiss();
            }
        });
        updateDialog.show();
    }

    public void onAboutClick(View v) {
        activity.openActivity(AboutUsActivity.class);
    }

    public void onLogoutClick(View v) {
        new BaseDialog(activity, "注销用户", new ArrayAdapter<>(activity, R.layout.listitem_dialog, new String[]{"注销", "取消"}), new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Only position 0, the first item, logs out; any other position does nothing here.
                switch (position) {
                    case 0:
                        logout();
                        break;
                }
            }
        }).show();
    }

    private void logout() {
        activity.showLoading();
        // Sends the stored push channel id and 0 with the logout request.
        ApiClient.create(UserApi.class).logout(AppPreferences.getPushChannelId(), 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultSubscriber<ReqRet>() {
                    @Override
                    public void onSuccess(ReqRet ret) {
                        activity.dismissLoading();
                        // Local state is cleared the same way here and in onError, so the user is
                        // logged out on this device even when the server call fails.
                        AppPreferences.setToken("");
                        AppPreferences.setAccount("");
                        AppPreferences.setBindPushId(false);
                        AppPreferences.setUid("");
                        database.delete("user", "");
                        database.delete("session", "");
                        // Opens the home screen first and then finishes this one.
                        activity.openActivity(HomeActivity.class);
                        activity.finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        activity.dismissLoading();
                        AppPreferences.setToken("");
                        AppPreferences.setAccount("");
                        AppPreferences.setBindPushId(false);
                        AppPreferences.setUid("");
                        database.delete("user", "");
                        database.delete("session", "");
                        activity.openActivity(HomeActivity.class);
                        activity.finish();
                    }
                });
    }

    public void loginWeb(String ret) {
        activity.showLoading();
        // Sends 1 with the scanned text; MoreActivity calls this only for text it has already
        // matched by prefix.
        ApiClient.create(UserApi.class).loginWeb(1, ret)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        activity.dismissLoading();
                        activity.showToast("网页登录成功");
                    }

                    @Override
                    public void onError(Throwable error) {
                        activity.dismissLoading();
                        error.printStackTrace();
                        activity.showError(error);
                    }
                });
    }
}
