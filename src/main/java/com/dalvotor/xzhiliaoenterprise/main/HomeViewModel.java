/*
 * Backs the home screen: the tile clicks, the title, the unread badge and the update dialogs. The
 * badge is an observable boolean that a push broadcast sets and that refreshUnread recomputes from
 * the session table. syncUser fetches the user on an io thread, writes it into the local user
 * table keyed by the stored account, then sets the title on the main thread. UpdateChecker's
 * callbacks choose between an install dialog for a downloaded APK and an upgrade dialog, which
 * blocks the app when the update is forced.
 */
package com.dalvotor.xzhiliaoenterprise.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.databinding.ObservableBoolean;
import android.view.View;

import com.dalvotor.xzhiliaoenterprise.Manifest;
import com.dalvotor.xzhiliaoenterprise.base.App;
import com.dalvotor.xzhiliaoenterprise.base.ToolbarActivity;
import com.dalvotor.xzhiliaoenterprise.callback.UpdateCallback;
import com.dalvotor.xzhiliaoenterprise.db.DatabaseProvider;
import com.dalvotor.xzhiliaoenterprise.dialog.BtnDialog;
import com.dalvotor.xzhiliaoenterprise.entity.ReqRet;
import com.dalvotor.xzhiliaoenterprise.message.SessionActivity;
import com.dalvotor.xzhiliaoenterprise.position.PositionListActivity;
import com.dalvotor.xzhiliaoenterprise.resume.ResumeCollectionActivity;
import com.dalvotor.xzhiliaoenterprise.resume.ResumeListActivity;
import com.dalvotor.xzhiliaoenterprise.tools.ApiClient;
import com.dalvotor.xzhiliaoenterprise.tools.ApkInstaller;
import com.dalvotor.xzhiliaoenterprise.tools.AppPreferences;
import com.dalvotor.xzhiliaoenterprise.tools.ResultSubscriber;
import com.dalvotor.xzhiliaoenterprise.user.User;
import com.dalvotor.xzhiliaoenterprise.user.UserApi;
import com.dalvotor.xzhiliaoenterprise.user.login.LoginActivity;
import com.squareup.sqlbrite.BriteDatabase;

import java.io.File;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Holds the activity for titles, dialogs and navigation, and the shared database for the user and
 * session tables.
 */
public class HomeViewModel {
    private final ToolbarActivity activity;
    /**
     * Holds the last dialog shown so its button listeners can dismiss it.
     */
    private BtnDialog dialog;
    private UpdateChecker updateChecker;
    /**
     * The unread badge's visibility.
     */
    public final ObservableBoolean visible;
    private BriteDatabase database;
    private BroadcastReceiver pushReceiver;
    private User user;

    public HomeViewModel(ToolbarActivity activity) {
        this.activity = activity;
        database = DatabaseProvider.getDatabase();
        user = new User();
        updateChecker = new UpdateChecker();
        visible = new ObservableBoolean(false);
        pushReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Any matching broadcast turns the badge on; only refreshUnread turns it off
                // again.
                visible.set(true);
            }
        };
    }

    public void checkUpdate() {
        // The checker picks which callback runs; each one shows a dialog through this model.
        updateChecker.checkVersionDaily(new UpdateCallback() {
            @Override
            public void onApkReady(String file) {
                showInstallDialog(file);
            }

            @Override
            public void onUpdateAvailable(String remark, String url, String versionName) {
                showUpdateDialog(remark, url, versionName, false);
            }

            @Override
            public void onForceUpdate(String remark, String url, String versionName) {
                showUpdateDialog(remark, url, versionName, true);
            }
        });
    }

    private void showUpdateDialog(String remark, final String url, final String versionName, final boolean forceUpdate) {
        // The remark arrives with a literal backslash and n; replacing them with a real newline
        // splits "a\nb" into two lines.
        String msg = remark.replace("\\n", "\n");
        dialog = new BtnDialog(activity, "新版本" + versionName, msg, "升级", forceUpdate ? "退出" : "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The download starts either way; a forced update keeps the dialog open so the app
                // cannot be used past it.
                updateChecker.downloadApk(url, versionName + ".apk");
                if (!forceUpdate)
                    dialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!forceUpdate)
                    dialog.dismiss();
                else App.finishAllActivities();
            }
        });
        // With a forced update back cannot cancel the dialog.
        dialog.setCancelable(!forceUpdate);
        dialog.show();
    }

    private void showInstallDialog(final String apkPath) {
        dialog = new BtnDialog(activity, "新版本", "检测到新版本", "安装", "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the installer without closing the dialog, so it is still there if the
                // user returns.
                ApkInstaller.installApk(activity, new File(apkPath));
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void onTileClick(View view) {
        // Every tile needs a login; a logged-out click opens login instead.
        if (!App.isLoggedIn()) {
            activity.openActivity(LoginActivity.class);
            return;
        }
        // Each tile's tag picks its screen, and a tag not listed does nothing. A null tag throws,
        // since a String switch dereferences its value.
        switch ((String) view.getTag()) {
            case "recruit":
                WebActivity.startWithTitle(activity, "悦聘招聘服务", "http://appweb.example/buy/interview");
                break;
            case "resume":
                activity.openActivity(ResumeListActivity.class);
                break;
            case "position":
                activity.openActivity(PositionListActivity.class);
                break;
            case "message":
                activity.openActivity(SessionActivity.class);
                break;
            case "collection":
                activity.openActivity(ResumeCollectionActivity.class);
                break;
        }
    }

    public void syncUser() {
        if (!App.isLoggedIn()) {
            // Logged out: only the title changes and no request is made.
            activity.setTitleText("悦聘企业版•未登录");
            return;
        } else activity.setTitleText("悦聘企业版");
        // The response is saved to the database in doOnNext, which runs on the io thread before
        // the main thread receives the result.
        ApiClient.create(UserApi.class)
                .getUserInfo()
                .doOnNext(new Action1<ReqRet<User>>() {
                    @Override
                    public void call(ReqRet<User> ret) {
                        saveUser(ret);
                    }

                    public void saveUser(ReqRet<User> ret) {
                        // Looks the row up by the account in preferences: it inserts when there is
                        // no row and updates the one it finds otherwise.
                        Cursor cursor = database.query("SELECT * FROM user WHERE account=?", AppPreferences.getAccount());
                        if (cursor == null || !cursor.moveToNext())
                            database.insert("user", ret.getData().contentValues());
                        else
                            database.update("user", ret.getData().contentValues(), "account=?", AppPreferences.getAccount());
                        // Closed in both branches so the cursor does not hold the connection.
                        if (cursor != null) cursor.close();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultSubscriber<ReqRet<User>>() {
                               @Override
                               public void onSuccess(ReqRet<User> ret) {
                                   // On success the title becomes the user's name, replacing the
                                   // fixed text set above.
                                   activity.setTitleText(ret.getData().getName());
                               }

                               @Override
                               public void onError(Throwable throwable) {
                                   throwable.printStackTrace();
                               }
                           }
                );
    }

    public void registerPushReceiver() {
        // Only senders that hold the app's push permission can reach this receiver.
        activity.registerReceiver(pushReceiver, new IntentFilter("push.message"), Manifest.permission.PUSH_MESSAGE, null);
    }

    public void unregisterPushReceiver() {
        // The receiver is created in the constructor, so it is always unregistered here;
        // unregisterReceiver throws if registerPushReceiver never ran.
        if (pushReceiver != null)
            activity.unregisterReceiver(pushReceiver);
    }

    public void refreshUnread() {
        boolean unread = false;
        // Runs on the calling thread, which is the main thread from onResume. Example: unread
        // values 0, 0, 3 stop at the third row with unread true.
        Cursor cursor = database.query("SELECT unread FROM session");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                if (cursor.getInt(0) > 0) {
                    unread = true;
                    break;
                }
            }
            // A null cursor leaves the badge as it was; otherwise the badge turns off when no
            // session has unread messages.
            visible.set(unread);
            cursor.close();
        }
    }
}
