/*
 * Receives callbacks from the push service. A successful bind stores the channel and user ids in
 * AppPreferences. Each pass-through message for the logged-in user is parsed from JSON into a
 * Message and written to the local session table. It is then either forwarded to the screen in
 * front as a "push.message" broadcast or shown as a system notification. onMessage always calls
 * saveSession before routing, so the session list stays current whatever screen is showing, and
 * showNotification runs only when no open screen takes the message. The tag, unbind, click and
 * arrival callbacks only log.
 */
package com.dalvotor.xzhiliaoenterprise.receiver;

import timber.log.Timber;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.Html;
import android.text.TextUtils;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.google.gson.Gson;
import com.dalvotor.xzhiliaoenterprise.R;
import com.dalvotor.xzhiliaoenterprise.base.App;
import com.dalvotor.xzhiliaoenterprise.db.DatabaseProvider;
import com.dalvotor.xzhiliaoenterprise.message.Message;
import com.dalvotor.xzhiliaoenterprise.message.MessageActivity;
import com.dalvotor.xzhiliaoenterprise.tools.AppPreferences;
import com.squareup.sqlbrite.BriteDatabase;

import java.util.List;

public class BDPushMessageReceiver extends PushMessageReceiver {
    /**
     * 绑定请求的结果回调，成功时保存channel id和user id。
     *
     * @param context   BroadcastReceiver的执行Context
     * @param errorCode 绑定接口返回值，0 - 成功
     * @param appid     应用id
     * @param userId    应用user id
     * @param channelId 应用channel id
     * @param requestId 向服务端发起的请求id
     */
    @Override
    public void onBind(Context context, int errorCode, String appid,
                       String userId, String channelId, String requestId) {
        Timber.d("errorCode-> %d\nappid-> %s\nuserId-> %s\nchannelId-> %s\nrequestId-> %s", errorCode, appid, userId, channelId, requestId);

        // Only a zero code means success; on failure nothing is stored, so any ids saved earlier
        // stay. Empty ids are also skipped, which keeps an earlier value instead of overwriting it
        // with a blank one.
        if (errorCode == 0) {
            if (!TextUtils.isEmpty(channelId))
                AppPreferences.setPushChannelId(channelId);

            if (!TextUtils.isEmpty(userId))
                AppPreferences.setPushUserId(userId);
        }

    }

    /**
     * 接收透传消息的函数。
     *
     * @param context             上下文
     * @param message             推送的消息
     * @param customContentString 自定义内容
     */
    @Override
    public void onMessage(final Context context, final String message, final String customContentString) {
        Timber.d("message-> %s\ncustom-> %s", message, customContentString);
        // Messages that arrive while logged out are dropped without being saved or shown.
        if (!App.isLoggedIn())
            return;
        try {
            // Any failure from here on lands in the catch block, so the message is lost apart from
            // the printed stack trace. This includes malformed JSON, a null parse result or a null
            // field used below.
            Message msg = new Gson().fromJson(message, Message.class);
            // Messages addressed to a uid other than the stored one are ignored.
            if (!msg.getReceiveUid().equals(AppPreferences.getUid()))
                return;

            // Saving first means the session row is updated even when the message is only
            // broadcast and no notification follows.
            saveSession(msg);

            // Routes by the name of the visible screen. An open chat with the sender takes the
            // message, and the session list reloads. The home screen is only pinged, without the
            // message, and still gets a notification. Any other screen, or a chat with someone
            // else, falls through to the notification.
            switch (App.currentActivityName) {
                case "MessageActivity":
                    // Matches on the sender's uid, which is also the key of the session row and
                    // the "id" extra the notification passes to MessageActivity.
                    if (MessageActivity.currentSessionId.equals(msg.getUid())) {
                        //更新当前对话
                        context.sendBroadcast(new Intent("push.message").putExtra("msg", msg));
                        return;
                    }
                    break;
                case "SessionActivity":
                    //重新加载session列表
                    context.sendBroadcast(new Intent("push.message").putExtra("msg", msg));
                    return;
                case "HomeActivity":
                    context.sendBroadcast(new Intent("push.message"));
                    break;
            }
            showNotification(context, msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Upserts one session row per sender uid. An existing row gets the newest content and time,
     * and a missing row is created with name and avatar as well. unread is a flag set to 1, not a
     * counter, so three messages in a row still leave 1.
     */
    private void saveSession(Message msg) {
        BriteDatabase db = DatabaseProvider.getDatabase();
        //先尝试更新

        Cursor cursor = db.query("SELECT * FROM session WHERE uid=?", new String[]{msg.getUid()});
        try {
            if (cursor != null && cursor.moveToNext()) {
                ContentValues values = new ContentValues();
                values.put("content", msg.getContent());
                values.put("time", msg.getTime());
                values.put("unread", 1);
                // name and avatar are not touched on update, so they keep the values from the
                // first message of that sender.
                db.update("session", values, "uid=?", new String[]{msg.getUid()});
            } else {
                ContentValues cv = new ContentValues();
                cv.put("uid", msg.getUid());
                cv.put("unread", 1); //的确是未读的
                cv.put("time", msg.getTime());
                cv.put("content", msg.getContent());
                cv.put("name", msg.getName());
                cv.put("avatar", msg.getPortrait());
                db.insert("session", cv);
            }
        } finally {
            // Closing in finally releases the cursor even when update or insert throws.
            if (cursor != null)
                cursor.close();
        }
    }

    /**
     * Builds and posts a notification whose tap opens MessageActivity for the sender.
     */
    private void showNotification(Context context, Message msg) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setAutoCancel(true);
        // Lights are always on, while sound and vibration follow the user's preferences. For
        // example, sound on and vibrate off gives DEFAULT_LIGHTS | DEFAULT_SOUND.
        builder.setDefaults(Notification.DEFAULT_LIGHTS
                | (AppPreferences.isPushNoticeVoice() ? Notification.DEFAULT_SOUND : 0)
                | (AppPreferences.isPushNoticeVibrate() ? Notification.DEFAULT_VIBRATE : 0));
        // The text is parsed as HTML, so markup in it shows as styled text rather than raw tags.
        builder.setTicker(Html.fromHtml(msg.getCustomSchemeText()));
        builder.setContentTitle(msg.getName());
        builder.setContentText(Html.fromHtml(msg.getCustomSchemeText()));
        // Lollipop and later get a separate small-icon drawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            builder.setSmallIcon(R.drawable.ic_notice);
        else
            builder.setSmallIcon(R.drawable.ic_notice_21);

        Intent intent = new Intent(context, MessageActivity.class);
        intent.putExtra("id", msg.getUid());
        // The request code is the message time cast to int, which keeps only the low 32 bits of
        // the long. Messages with different codes get separate PendingIntents. With
        // FLAG_UPDATE_CURRENT, a PendingIntent with the same code has its "id" extra replaced
        // rather than keeping the old one.
        PendingIntent pi = PendingIntent.getActivity(context, (int) msg.getTime(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pi);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification id is the sender uid parsed as a number, so a newer message from the
        // same sender replaces the older notification; uid "42" always posts under id 42. A uid
        // that is not a number falls back to 0, and all such senders share that one slot.
        int id = 0;
        try {
            id = Integer.parseInt(msg.getUid());
        } catch (Exception ignored) {
        }
        manager.notify(id, builder.build());
    }


    /**
     * 接收通知点击的函数。
     *
     * @param context             上下文
     * @param title               推送的通知的标题
     * @param description         推送的通知的描述
     * @param customContentString 自定义内容
     */
    @Override
    public void onNotificationClicked(Context context, String title,
                                      String description, String customContentString) {
        Timber.d("title-> %s\ndescription-> %s\ncustom-> %s", title, description, customContentString);
    }

    /**
     * setTags() 的回调函数。
     *
     * @param context    上下文
     * @param errorCode  错误码
     * @param sucessTags 设置成功的tag
     * @param failTags   设置失败的tag
     * @param requestId  请求的id
     */
    @Override
    public void onSetTags(Context context, int errorCode,
                          List<String> sucessTags, List<String> failTags, String requestId) {
        Timber.d("%d", errorCode);
    }

    /**
     * delTags() 的回调函数。
     *
     * @param context    上下文
     * @param errorCode  错误码
     * @param sucessTags 成功删除的tag
     * @param failTags   删除失败的tag
     * @param requestId  请求的id
     */
    @Override
    public void onDelTags(Context context, int errorCode,
                          List<String> sucessTags, List<String> failTags, String requestId) {
        Timber.d("%d", errorCode);
    }

    /**
     * listTags() 的回调函数。
     *
     * @param context   上下文
     * @param errorCode 错误码
     * @param tags      当前应用设置的所有tag。
     * @param requestId 请求的id
     */
    @Override
    public void onListTags(Context context, int errorCode, List<String> tags,
                           String requestId) {
        Timber.d("%d", errorCode);
    }

    /**
     * 解绑定的回调函数。
     *
     * @param context   上下文
     * @param errorCode 错误码
     * @param requestId 请求的id
     */
    @Override
    public void onUnbind(Context context, int errorCode, String requestId) {
        Timber.d("%d", errorCode);
    }

    /**
     * 接收通知到达的函数。
     *
     * @param context             上下文
     * @param title               推送的通知的标题
     * @param description         推送的通知的描述
     * @param customContentString 自定义内容
     */
    @Override
    public void onNotificationArrived(Context context, String title,
                                      String description, String customContentString) {
        Timber.d("title-> %s\ndescription-> %s\ncustom-> %s", title, description, customContentString);

    }

}
