/*
 * Drives the chat screen. It owns the message list shared with MessageAdapter, exposes observable
 * fields the layout binds to, and keeps the local session table in step with the server. Messages
 * arrive from server pages in fetchMessages, from the push broadcast receiver and from optimistic
 * local sends. Each path changes the list, notifies the adapter and, when appending, moves
 * lastPosition so the view scrolls. SqlBrite queries keep the title and current user up to date,
 * and their subscriptions and the receiver are released through unsubscribe and
 * unregisterNewMessageReceiver.
 */
package com.dalvotor.xzhiliaoenterprise.message;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.dalvotor.xzhiliaoenterprise.Manifest;
import com.dalvotor.xzhiliaoenterprise.R;
import com.dalvotor.xzhiliaoenterprise.listener.ItemClickListener;
import com.dalvotor.xzhiliaoenterprise.base.App;
import com.dalvotor.xzhiliaoenterprise.base.ToolbarActivity;
import com.dalvotor.xzhiliaoenterprise.db.DatabaseProvider;
import com.dalvotor.xzhiliaoenterprise.entity.ReqRet;
import com.dalvotor.xzhiliaoenterprise.tools.ApiClient;
import com.dalvotor.xzhiliaoenterprise.tools.AppPreferences;
import com.dalvotor.xzhiliaoenterprise.tools.ResultSubscriber;
import com.dalvotor.xzhiliaoenterprise.user.User;
import com.squareup.sqlbrite.BriteDatabase;
import com.squareup.sqlbrite.SqlBrite;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

public class MessageViewModel implements ItemClickListener {

    private final ToolbarActivity activity;
    /**
     * Uid of the other party; it is the session key in the local tables and the target of every
     * API call.
     */
    public String sessionId;
    public final ObservableField<String> inputText;
    /**
     * Shared by reference with the current adapter, so every change here must be followed by a
     * notify call on adapter.get().
     */
    private List<Message> messages;
    public final ObservableField<MessageAdapter> adapter;
    public final ObservableInt toolbarColor;
    /**
     * Index the view scrolls to; it is set to the last index after appends.
     */
    public final ObservableInt lastPosition;
    private BriteDatabase database;
    public final ObservableBoolean stickToBottom;
    public final ObservableField<LinearLayoutManager> layoutManager;
    private User currentUser;
    private Vibrator vibrator;
    private BroadcastReceiver newMessageReceiver;
    /**
     * True while the server total exceeds the loaded count; it gates the history fetch in the
     * scroll listener.
     */
    private boolean hasMoreHistory;
    /**
     * Starts as an already-unsubscribed subscription so loadSessionName can unsubscribe without a
     * null check on its first call.
     */
    private Subscription sessionNameSubscription = Subscriptions.unsubscribed();
    /**
     * Null until loadCurrentUser runs.
     */
    private Subscription userSubscription;

    public MessageViewModel(ToolbarActivity activity, String sessionId) {
        this.activity = activity;
        this.sessionId = sessionId;
        inputText = new ObservableField<>("");
        messages = new ArrayList<>();
        adapter = new ObservableField<>(new MessageAdapter(messages, this, sessionId));
        toolbarColor = new ObservableInt(activity.getResources().getColor(R.color.action_bar_bg));
        lastPosition = new ObservableInt();
        database = DatabaseProvider.getDatabase();
        stickToBottom = new ObservableBoolean();
        // The same layout manager must be bound to the RecyclerView, since the scroll listener
        // asks it for the first fully visible position.
        layoutManager = new ObservableField<>(new LinearLayoutManager(this.activity));
        vibrator = (Vibrator) this.activity.getSystemService(Context.VIBRATOR_SERVICE);
        newMessageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                //铃声提醒
                if (AppPreferences.isPushNoticeVoice()) try {
                    // Ringtone failures are caught and logged so that the pushed message is still
                    // appended below.
                    Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    Ringtone ringtone = RingtoneManager.getRingtone(App.getInstance(), notification);
                    ringtone.play();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //震动提醒
                if (AppPreferences.isPushNoticeVibrate()) vibrator.vibrate(new long[]{100, 200}, -1);


                // The vibration above uses the pattern {100, 200} with repeat -1: it waits 100 ms,
                // vibrates for 200 ms and does not repeat. The pushed Message arrives as a
                // Serializable extra and is appended at the end of the list.
                Message message = (Message) intent.getSerializableExtra("msg");
                messages.add(message);
                adapter.get().notifyItemInserted(messages.size() - 1);
                lastPosition.set(messages.size() - 1);
                // Each pushed message clears the unread count at once, both locally and on the
                // server.
                markSessionRead();
            }
        };
    }

    /**
     * Clearing the shared list and creating a new adapter resets both the data and the adapter's
     * session uid. Callers then reload the title and fetch.
     */
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
        messages.clear();
        adapter.set(new MessageAdapter(messages, this, sessionId));
    }

    public void registerNewMessageReceiver() {
        // Only broadcasts from holders of the app's push permission are delivered; this must be
        // paired with unregisterNewMessageReceiver.
        activity.registerReceiver(newMessageReceiver, new IntentFilter("push.message"), Manifest.permission.PUSH_MESSAGE, null);
    }

    public void unregisterNewMessageReceiver() {
        if (newMessageReceiver != null) {
            activity.unregisterReceiver(newMessageReceiver);
        }
    }

    /**
     * Fills the list from the local message table, oldest first, then fetches newer messages from
     * the server starting after the newest cached time. On a read error it still fetches, starting
     * from whatever the list holds.
     */
    public void loadMessages() {
        Observable.create(new Observable.OnSubscribe<List<Message>>() {
            @Override
            public void call(Subscriber<? super List<Message>> subscriber) {
                subscribeMessages(subscriber);
            }

            public void subscribeMessages(Subscriber<? super List<Message>> subscriber) {
                Cursor cursor = database.query("SELECT * FROM message WHERE session=? ORDER BY time", sessionId);
                messages.clear();
                while (cursor.moveToNext()) {
                    Message message = Message.message(cursor);
                    message.setSession(sessionId);
                    messages.add(message);
                }
                cursor.close();
                subscriber.onNext(messages);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Message>>() {
                    @Override
                    public void call(List<Message> messages) {
                        onMessagesLoaded(messages);
                    }

                    public void onMessagesLoaded(List<Message> messages) {
                        adapter.get().notifyDataSetChanged();
                        fetchMessages(true);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onError(throwable);
                    }

                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        fetchMessages(true);
                    }
                });

    }

    //加载最新消息
    //或者下拉加载历史消息
    public void fetchMessages(boolean newest) {
        // Picks the paging boundary in seconds: the newest message for a forward fetch, the oldest
        // for history, and 0 when the list is empty. Example: with times 100, 200, 300, a newest
        // fetch sends 300 with getUnread 1, and a history fetch sends 100 with getUnread 0.
        long time = 0;
        if (messages.size() > 0) {
            time = newest ? messages.get(messages.size() - 1).getTime() : messages.get(0).getTime();
        }
        ApiClient.create(MessageApi.class)
                .getChatRecords(time, 20, sessionId, newest ? 1 : 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultSubscriber<ReqRet<MessageRet>>() {
                    @Override
                    public void onSuccess(ReqRet<MessageRet> data) {
                        // Pairs with showLoading in the scroll listener's history fetch.
                        activity.dismissLoading();
                        updateSessionSummary(data.getData().getList());
                        // Newer messages go to the end and the view scrolls there. An older page
                        // is inserted at index 0 with a range notification, so the current items
                        // keep their positions.
                        if (newest) {
                            messages.addAll(data.getData().getList());
                            adapter.get().notifyDataSetChanged();
                            lastPosition.set(messages.size() - 1);
                        } else {
                            messages.addAll(0, data.getData().getList());
                            adapter.get().notifyItemRangeInserted(0, data.getData().getList().size());
                        }
                        // Example: with a total of 45, 20 or 40 loaded gives true, while 45 gives
                        // false and stops history fetches.
                        hasMoreHistory = messages.size() < data.getData().getTotal();
                        // The title comes from the first message's name, falling back to the
                        // generic private-message label when nothing is loaded.
                        activity.setTitleText(messages.size() > 0 ? messages.get(0).getName() : "私信");
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        activity.showError(e);
                    }
                });
    }

    /**
     * Copies the last message of a received page into the session row as its summary content and
     * time. markSuccessful is reached only if the update does not throw, so end() commits on
     * success and rolls back otherwise. An empty page changes nothing but still commits.
     */
    private void updateSessionSummary(List<Message> list) {
        BriteDatabase.Transaction transaction = database.newTransaction();
        try {
            if (list.size() > 0) {
                ContentValues summaryValues = new ContentValues();
                summaryValues.put("content", list.get(list.size() - 1).getContent());
                summaryValues.put("time", list.get(list.size() - 1).getTime());
                database.update("session", summaryValues, "uid=?", sessionId);
            }
            transaction.markSuccessful();
        } finally {
            transaction.end();
        }
    }

    /**
     * Bound to the send button; blank or whitespace-only input is ignored.
     */
    public void sendMessage(View v) {
        final String content = inputText.get().trim();
        if (TextUtils.isEmpty(content)) {

        } else {
            // Appends the message optimistically, before the request is made. Its uid is the
            // current user's, so the adapter shows it with the send layout; currentUser must
            // already be loaded.
            final Message message = new Message();
            message.setContent(content);
            // Seconds, to match server timestamps.
            message.setTime(System.currentTimeMillis() / 1000);
            message.setPortrait(currentUser.getLogo());
            message.setSession(sessionId);
            message.setUid(String.valueOf(currentUser.getId()));
            messages.add(message);
            final int position = messages.size() - 1;
            adapter.get().notifyDataSetChanged();
            lastPosition.set(position);
            inputText.set("");

            ApiClient.create(MessageApi.class).sendMessage(sessionId, content)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResultSubscriber<ReqRet>() {
                        @Override
                        public void onSuccess(ReqRet data) {
                            // On success the time is restamped to the moment of confirmation and
                            // written, with the content, as the session summary.
                            message.setTime(System.currentTimeMillis() / 1000);
                            ContentValues summaryValues = new ContentValues();
                            summaryValues.put("content", content);
                            summaryValues.put("time", message.getTime());
                            database.update("session", summaryValues, "uid=?", sessionId);

                            markSessionRead();
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            activity.showError(e);
                            // On failure the optimistic entry is removed by identity, since
                            // Message does not override equals; the input text is not restored.
                            messages.remove(message);
                            adapter.get().notifyDataSetChanged();
                        }
                    });
        }
    }

    /**
     * Clears the local unread count first so the session row changes without waiting for the
     * server. The server call's result is ignored, and its errors are only logged.
     */
    public void markSessionRead() {
        ContentValues values = new ContentValues();
        values.put("unread", 0);
        database.update("session", values, "uid=?", sessionId);
        //已读
        ApiClient.create(MessageApi.class).markAsRead(sessionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultSubscriber<ReqRet>() {
                    @Override
                    public void onSuccess(ReqRet data) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }
                });
    }

    public void loadSessionName() {
        // Dropping the previous query first keeps a query for an older session id from overwriting
        // the title after setSessionId.
        sessionNameSubscription.unsubscribe();
        // SqlBrite re-runs this query whenever the session table changes through this database, so
        // the title follows later renames. A missing row gives the fallback title.
        sessionNameSubscription = database.createQuery("session", "SELECT name FROM session WHERE uid=?", sessionId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SqlBrite.Query>() {
                    @Override
                    public void call(SqlBrite.Query query) {
                        onCursor(query);
                    }

                    public void onCursor(SqlBrite.Query result) {
                        Cursor cursor = result.run();
                        if (cursor != null && cursor.moveToNext()) {
                            String title = cursor.getString(0);
                            activity.setTitleText(title);
                        } else {
                            activity.setTitleText("私信");
                        }
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onError(throwable);
                    }

                    public void onError(Throwable e) {
                        e.printStackTrace();
                        activity.setTitleText("私信");
                    }
                });
    }

    public void loadCurrentUser() {
        // Looks up the signed-in user by the stored account. currentUser stays null until a result
        // with a row arrives, and the subscription refreshes it whenever the user table changes.
        userSubscription = database.createQuery("user", "SELECT * FROM user WHERE account=?", AppPreferences.getAccount())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SqlBrite.Query>() {
                    @Override
                    public void call(SqlBrite.Query query) {
                        onCursor(query);
                    }

                    public void onCursor(SqlBrite.Query result) {
                        Cursor cursor = result.run();
                        if (cursor != null && cursor.moveToNext()) {
                            currentUser = User.user(cursor);
                        }
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onError(throwable);
                    }

                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }
                });
    }

    /**
     * userSubscription is null unless loadCurrentUser ran, so this call relies on that order.
     */
    public void unsubscribe() {
        sessionNameSubscription.unsubscribe();
        userSubscription.unsubscribe();
    }

    @Override
    public void onClick(View v, int position) {

    }

    @Override
    public boolean onLongClick(View v, int position) {
        // Returning false leaves long presses unconsumed.
        return false;
    }


    /**
     * When scrolling stops with the first item fully visible and the server reported more, this
     * shows the loading indicator and fetches the previous page. Any scroll movement clears
     * stickToBottom.
     */
    public RecyclerView.OnScrollListener createScrollListener() {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) { //停止滚动

                    if (layoutManager.get().findFirstCompletelyVisibleItemPosition() == 0
                            && hasMoreHistory) {
                        activity.showLoading();
                        fetchMessages(false);
                    }
                } else {
                    stickToBottom.set(false);
                }
            }
        };
    }
}
