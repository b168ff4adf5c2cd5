/*
 * Receives the outcome of a version check: the three update cases are abstract and must be
 * handled, while onNoUpdate does nothing by default.
 */
package com.dalvotor.xzhiliaoenterprise.callback;

/**
 * Answers of UpdateChecker.checkVersion: a newer version to download, a forced one, a newer
 * package already downloaded, or nothing newer. The daily check at Home ignores the last.
 */
public abstract class UpdateCallback {
    public abstract void onUpdateAvailable(String remark, String url, String versionName);

    public abstract void onForceUpdate(String remark, String url, String versionName);

    public abstract void onApkReady(String file);

    public void onNoUpdate() {
    }
}
