/*
 * Registers the stored push channel and user ids with the server from an IntentService, launched
 * from an activity through start. It returns early when no channel id is stored; otherwise it
 * sends both ids through UserApi.bindPush and sets the bind flag in AppPreferences.
 */
package com.dalvotor.xzhiliaoenterprise.services;

import timber.log.Timber;

import android.app.Activity;
import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.dalvotor.xzhiliaoenterprise.entity.ReqRet;
import com.dalvotor.xzhiliaoenterprise.tools.ApiClient;
import com.dalvotor.xzhiliaoenterprise.tools.AppPreferences;
import com.dalvotor.xzhiliaoenterprise.tools.ResultSubscriber;
import com.dalvotor.xzhiliaoenterprise.user.UserApi;

public class BindPushService extends IntentService {
    public BindPushService() {
        super("BindPushService");
    }

    public static void start(Activity activity) {
        activity.startService(new Intent(activity, BindPushService.class));
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Timber.d(AppPreferences.getPushChannelId());
        // Without a channel id there is nothing to register, and the bind flag is left as it is.
        if (TextUtils.isEmpty(AppPreferences.getPushChannelId())) {
            return;
        }
        ApiClient.create(UserApi.class)
                .bindPush(AppPreferences.getPushChannelId(),
                        AppPreferences.getPushUserId(),
                        0)
                .subscribe(new ResultSubscriber<ReqRet>() {
                    @Override
                    public void onSuccess(ReqRet ret) {
                        AppPreferences.setBindPushId(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // As in onSuccess, the flag is set to true here as well, after the stack
                        // trace is printed.
                        AppPreferences.setBindPushId(true);
                    }
                });
    }
}
