/*
 * Stand-in for the Baidu push SDK's PushMessageReceiver (com.baidu.android.pushservice), which
 * turns the push service's broadcasts into callbacks. No push service runs here: PushManager (the
 * stand-in next to this file) and tests send these broadcasts, to this app's package only.
 *
 * Broadcasts and their extras:
 *   ACTION_MESSAGE  "com.baidu.android.pushservice.action.MESSAGE"
 *       "message_string" (String)   the pass-through message
 *       "custom_content" (String)   custom content, may be absent
 *     -> onMessage(context, message, customContentString)
 *   ACTION_RECEIVE  "com.baidu.android.pushservice.action.RECEIVE"  (result of a request)
 *       "method"         (String)   "method_bind" (PushManager.startWork's request; other methods
 *                                    are ignored)
 *       "error_msg"      (int)      error code, 0 = success
 *       "content"        (String)   JSON: {"request_id": "...", "response_params": {"appid": "...",
 *                                    "channel_id": "...", "user_id": "..."}}
 *     -> onBind
 *   ACTION_NOTIFICATION_CLICK  "com.baidu.android.pushservice.action.notification.CLICK"
 *       "notification_title", "notification_content", "custom_content" (Strings)
 *     -> onNotificationClicked(context, title, description, customContentString)
 * onNotificationArrived, onSetTags, onDelTags, onListTags and onUnbind have no broadcast here: no
 * notification is shown by a push service, and only startWork (bind) is requested.
 */
package com.baidu.android.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_MESSAGE = "com.baidu.android.pushservice.action.MESSAGE";
    public static final String ACTION_RECEIVE = "com.baidu.android.pushservice.action.RECEIVE";
    public static final String ACTION_NOTIFICATION_CLICK = "com.baidu.android.pushservice.action.notification.CLICK";

    public static final String EXTRA_MESSAGE = "message_string";
    public static final String EXTRA_CUSTOM_CONTENT = "custom_content";
    public static final String EXTRA_METHOD = "method";
    public static final String EXTRA_ERROR_CODE = "error_msg";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_NOTIFICATION_TITLE = "notification_title";
    public static final String EXTRA_NOTIFICATION_CONTENT = "notification_content";

    public static final String METHOD_BIND = "method_bind";

    public abstract void onBind(Context context, int errorCode, String appid,
                                String userId, String channelId, String requestId);

    public abstract void onMessage(Context context, String message, String customContentString);

    public abstract void onNotificationClicked(Context context, String title,
                                               String description, String customContentString);

    public abstract void onNotificationArrived(Context context, String title,
                                               String description, String customContentString);

    public abstract void onSetTags(Context context, int errorCode,
                                   List<String> successTags, List<String> failTags, String requestId);

    public abstract void onDelTags(Context context, int errorCode,
                                   List<String> successTags, List<String> failTags, String requestId);

    public abstract void onListTags(Context context, int errorCode, List<String> tags, String requestId);

    public abstract void onUnbind(Context context, int errorCode, String requestId);

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_MESSAGE.equals(action)) {
            onMessage(context, intent.getStringExtra(EXTRA_MESSAGE), intent.getStringExtra(EXTRA_CUSTOM_CONTENT));
        } else if (ACTION_NOTIFICATION_CLICK.equals(action)) {
            onNotificationClicked(context, intent.getStringExtra(EXTRA_NOTIFICATION_TITLE),
                    intent.getStringExtra(EXTRA_NOTIFICATION_CONTENT), intent.getStringExtra(EXTRA_CUSTOM_CONTENT));
        } else if (ACTION_RECEIVE.equals(action)) {
            onResult(context, intent.getStringExtra(EXTRA_METHOD), intent.getIntExtra(EXTRA_ERROR_CODE, 0),
                    intent.getStringExtra(EXTRA_CONTENT));
        }
    }

    private void onResult(Context context, String method, int errorCode, String content) {
        JSONObject json;
        try {
            json = new JSONObject(content == null ? "{}" : content);
        } catch (JSONException e) {
            json = new JSONObject();
        }
        String requestId = json.optString("request_id", null);
        JSONObject params = json.optJSONObject("response_params");
        if (params == null) {
            params = new JSONObject();
        }
        // Only a bind result reaches a callback here. Results of an unbind or a tag request, which
        // the SDK's receiver passes to onUnbind or the tag callbacks, go nowhere.
        if (METHOD_BIND.equals(method)) {
            onBind(context, errorCode, params.optString("appid", null), params.optString("user_id", null),
                    params.optString("channel_id", null), requestId);
        }
    }
}
