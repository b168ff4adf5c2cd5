/*
 * Handles the system's download-complete broadcast. When the finished download is the one whose id
 * was stored in AppPreferences and DownloadManager reports it successful, it starts an installer
 * activity on the downloaded file. Other downloads and failed ones are ignored.
 */
package com.dalvotor.xzhiliaoenterprise.receiver;

import timber.log.Timber;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.dalvotor.xzhiliaoenterprise.tools.AppPreferences;

public class DownloadCompleteRecevier extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        //如果下载的不是apk，将无法安装。
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
            DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            // A broadcast without the extra gives -1, which only goes on if the stored id is also
            // -1.
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (id == AppPreferences.getDownloadId()) {
                DownloadManager.Query query = new DownloadManager.Query().setFilterById(id);
                Cursor cursor = null;
                try {
                    cursor = dm.query(query);
                    // moveToFirst fails on an empty cursor, for example when the download entry is
                    // gone, so no install starts. A status other than STATUS_SUCCESSFUL also stops
                    // here.
                    if (cursor != null && cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndexOrThrow(
                            DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
                        //下载uri
                        String uri = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI));
                        Timber.d(uri);

                        Intent installIntent = new Intent();
                        // A receiver's context is not an activity, so the new-task flag is needed
                        // for startActivity to work from here.
                        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        installIntent.setAction(Intent.ACTION_VIEW);
                        // The package-archive MIME type directs the local file URI to the system
                        // installer.
                        installIntent.setDataAndType(Uri.parse(uri), "application/vnd.android.package-archive");
                        context.startActivity(installIntent);
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }
    }
}
