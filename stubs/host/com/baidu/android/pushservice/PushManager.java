/*
 * Stand-in for the Baidu push SDK's PushManager (com.baidu.android.pushservice). No push service
 * runs here: startWork answers at once the way the service answers a bind, with an
 * ACTION_RECEIVE broadcast to this app's package carrying method "method_bind", error code 0 and
 * a channel id and user id made up once for this install and kept in the SharedPreferences file
 * "baidu_push_stub" (keys "channel_id", "user_id"). The appid is made from the api key. Extras as
 * documented in PushMessageReceiver.
 */
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;
import java.util.Random;
import java.util.UUID;

public class PushManager {
    private static final String PREFS = "baidu_push_stub";

    private PushManager() {
    }

    /**
     * Binds this install to the push service.
     *
     * @param loginType 0: the api key identifies the app
     * @param apiKey    the app's api key
     */
    public static void startWork(Context context, int loginType, String apiKey) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String channelId = prefs.getString("channel_id", null);
        String userId = prefs.getString("user_id", null);
        if (channelId == null || userId == null) {
            Random random = new Random();
            // digits like the service's ids: 19 for a channel, 18 for a user
            channelId = String.format(Locale.US, "%019d", random.nextLong() & Long.MAX_VALUE);
            userId = String.format(Locale.US, "%018d", (random.nextLong() & Long.MAX_VALUE) % 1000000000000000000L);
            prefs.edit().putString("channel_id", channelId).putString("user_id", userId).apply();
        }
        // The real service assigns the appid when it binds. This stub instead takes the api key's
        // hash with the sign bit cleared, so one key always gives the same non-negative number and
        // a null key gives "0".
        String appid = String.valueOf((apiKey == null ? 0 : apiKey.hashCode()) & 0x7fffffff);

        JSONObject content = new JSONObject();
        try {
            JSONObject params = new JSONObject();
            params.put("appid", appid);
            params.put("channel_id", channelId);
            params.put("user_id", userId);
            content.put("response_params", params);
            content.put("request_id", UUID.randomUUID().toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        context.sendBroadcast(new Intent(PushMessageReceiver.ACTION_RECEIVE)
                .setPackage(context.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_METHOD, PushMessageReceiver.METHOD_BIND)
                .putExtra(PushMessageReceiver.EXTRA_ERROR_CODE, 0)
                .putExtra(PushMessageReceiver.EXTRA_CONTENT, content.toString()));
    }
}
