/*
 * Checks the server for a newer release and reports one of four outcomes through UpdateCallback:
 * no update, an already downloaded APK ready to install, an optional update, or a forced one.
 * checkVersion runs the request on an IO thread and delivers every callback on the main thread.
 * checkVersionDaily wraps it and stores today's date in AppPreferences so later calls that day do
 * nothing, while forced updates clear that date so they are checked again. downloadApk queues a
 * DownloadManager download into the app's external "apk" folder, the same folder where
 * checkVersion looks for "<versionName>.apk", and persists the download id.
 */
package com.dalvotor.xzhiliaoenterprise.main;

import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.dalvotor.xzhiliaoenterprise.base.App;
import com.dalvotor.xzhiliaoenterprise.callback.UpdateCallback;
import com.dalvotor.xzhiliaoenterprise.entity.ReqRet;
import com.dalvotor.xzhiliaoenterprise.tools.ApiClient;
import com.dalvotor.xzhiliaoenterprise.tools.AppPreferences;
import com.dalvotor.xzhiliaoenterprise.tools.ResultSubscriber;

import java.io.File;
import java.util.Calendar;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UpdateChecker {
    public void downloadApk(String url, String name) {
        // getExternalFilesDir returns null when external storage is unavailable; folder creation
        // is then skipped, but the request still targets the same folder.
        File parentDir = App.getInstance().getExternalFilesDir("apk");
        if (parentDir != null && !parentDir.exists())
            parentDir.mkdirs();
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setDestinationInExternalFilesDir(App.getInstance(), "apk", name);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The id returned by enqueue identifies this download in later DownloadManager queries, so
        // it is persisted.
        long id = ((DownloadManager) App.getInstance().getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        AppPreferences.setDownloadId(id);
    }

    public void checkVersion(final UpdateCallback callback) {
        ApiClient.create(AppApi.class)
                .getLatestVersion(0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultSubscriber<ReqRet<VersionRet>>() {
                               @Override
                               public void onSuccess(ReqRet<VersionRet> ret) {
                                   VersionRet version = ret.getData();
                                   // The running version is the fixed string "2.6.6"; a server
                                   // name that is equal or older gives no update, while "2.6.10"
                                   // compares greater because its parts are numeric.
                                   if (compareVersions("2.6.6", version.getName()) >= 0) callback.onNoUpdate();
                                   else if (ret.getData().getForce() == 0) {
                                       File file = new File(App.getInstance().getExternalFilesDir("apk"), version.getName() + ".apk");
                                       // A file downloaded earlier is reused only if it parses as
                                       // this package with versionCode above 33; otherwise the
                                       // download is offered again.
                                       if (file.exists()) {
                                           if (isValidApk(file.getAbsolutePath())) callback.onApkReady(file.getAbsolutePath());
                                           else callback.onUpdateAvailable(version.getRemark(), version.getUrl(), version.getName());
                                       } else
                                           callback.onUpdateAvailable(version.getRemark(), version.getUrl(), version.getName());
                                   } else {
                                       // Clearing the stored date makes notCheckedToday true, so a
                                       // forced update is raised again on the next daily check.
                                       AppPreferences.setCheckVersionDate("");
                                       callback.onForceUpdate(version.getRemark(), version.getUrl(), version.getName());
                                   }
                               }

                               @Override
                               public void onError(Throwable throwable) {
                                   // Network and server failures are reported as no update, so
                                   // callers carry on as if current.
                                   throwable.printStackTrace();
                                   callback.onNoUpdate();
                               }
                           }
                );
    }

    /**
     * On a day already checked, no callback fires at all, so callers must not wait for one.
     */
    public void checkVersionDaily(final UpdateCallback callback) {
        if (notCheckedToday()) {
            checkVersion(new UpdateCallback() {
                @Override
                public void onUpdateAvailable(String remark, String url, String versionName) {
                    AppPreferences.setCheckVersionDate(today());
                    callback.onUpdateAvailable(remark, url, versionName);
                }

                @Override
                public void onNoUpdate() {
                    AppPreferences.setCheckVersionDate(today());
                    callback.onNoUpdate();
                }

                @Override
                public void onApkReady(String file) {
                    AppPreferences.setCheckVersionDate(today());
                    callback.onApkReady(file);
                }

                // The date is not stored here because checkVersion has already cleared it for
                // forced updates.
                @Override
                public void onForceUpdate(String remark, String url, String versionName) {
                    callback.onForceUpdate(remark, url, versionName);
                }
            });
        }
    }

    private boolean notCheckedToday() {
        return !today().equals(AppPreferences.getCheckVersionDate());
    }

    /**
     * Only month and day are used, padded with spaces to width two, so 5 March gives " 3- 5"; the
     * year is not part of the key.
     */
    private String today() {
        Calendar calendar = Calendar.getInstance();
        return String.format("%1$2d-%2$2d", (calendar.get(Calendar.MONTH) + 1), calendar.get(Calendar.DAY_OF_MONTH));
    }

    // Compares dotted versions part by part as numbers, so 2.6.10 is newer than 2.6.6.
    private static int compareVersions(String a, String b) {
        // Missing parts count as 0, so "2.6" equals "2.6.0", and the first differing part decides
        // the sign.
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (diff != 0) return diff;
        }
        return 0;
    }

    /**
     * getPackageArchiveInfo returns null for a file it cannot parse, such as a partial download;
     * that case and any exception both give false.
     */
    private boolean isValidApk(String apkPath) {
        boolean result = true;
        try {
            PackageInfo packageInfo = App.getInstance().getPackageManager().getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
            if (packageInfo != null) {
                result = packageInfo.packageName.equals("com.dalvotor.xzhiliaoenterprise")
                        && packageInfo.versionCode > 33;
            } else result = false;
        } catch (Exception e) {
            result = false;
        }
        return result;
    }
}
