/*
 * Backs the conversation list screen. It keeps one session list shared with the SessionAdapter and
 * fills it from the local session table, or from the server when the table is empty or cannot be
 * read. Server results are written back to the table. A broadcast receiver for pushed messages
 * updates the matching stored row, may ring and vibrate, and then reloads from the table. register
 * must be called for pushes and list changes to be tracked, and unregister pairs with it; the
 * adapter observer it installs is what keeps the empty flag in step after reloads.
 */
package com.dalvotor.xzhiliaoenterprise.message;

import android.content.BroadcastReceiver;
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
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalvotor.xzhiliaoenterprise.Manifest;
import com.dalvotor.xzhiliaoenterprise.R;
import com.dalvotor.xzhiliaoenterprise.base.App;
import com.dalvotor.xzhiliaoenterprise.base.BaseActivity;
import com.dalvotor.xzhiliaoenterprise.db.DatabaseProvider;
import com.dalvotor.xzhiliaoenterprise.entity.ReqRet;
import com.dalvotor.xzhiliaoenterprise.listener.ItemClickListener;
import com.dalvotor.xzhiliaoenterprise.tools.ApiClient;
import com.dalvotor.xzhiliaoenterprise.tools.AppPreferences;
import com.dalvotor.xzhiliaoenterprise.tools.ResultSubscriber;
import com.dalvotor.xzhiliaoenterprise.widget.EndlessRecyclerView;
import com.squareup.sqlbrite.BriteDatabase;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MessageViewModel2 implements ItemClickListener {
    private final BaseActivity activity;
    public final ObservableBoolean loading;
    public final ObservableBoolean loadingMore;
    public final ObservableBoolean loadFailed;
    /**
     * This is the same list instance the adapter renders. It is only cleared and refilled, never
     * reassigned, and every change is followed by notifyDataSetChanged so the adapter sees it.
     */
    private List<Session> sessions;
    public final ObservableField<SessionAdapter> adapter;
    /**
     * Page counter that load-more raises and a failed request lowers again. It starts at 1 and
     * refresh resets it to 1.
     */
    private int page = 1;
    public final ObservableInt titleColor;
    public final ObservableBoolean empty;
    public BriteDatabase database;

    private Vibrator vibrator;
    private BroadcastReceiver receiver;
    /**
     * Installed by register so that the empty flag follows the list after each
     * notifyDataSetChanged.
     */
    private RecyclerView.AdapterDataObserver adapterObserver;

    public MessageViewModel2(BaseActivity activity) {
        this.activity = activity;
        loading = new ObservableBoolean(false);
        loadingMore = new ObservableBoolean(false);
        loadFailed = new ObservableBoolean(false);
        sessions = new ArrayList<>();
        SessionAdapter sessionAdapter = new SessionAdapter(sessions, this);
        adapter = new ObservableField<>(sessionAdapter);
        titleColor = new ObservableInt(activity.getResources().getColor(R.color.action_bar_bg));
        empty = new ObservableBoolean(false);
        database = DatabaseProvider.getDatabase();
        vibrator = (Vibrator) this.activity.getSystemService(Context.VIBRATOR_SERVICE);
        // Handles pushed messages whose "msg" extra must be a Message. Its fields overwrite the
        // stored session with the same uid, so a uid with no stored row leaves the table unchanged
        // before the reload.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Sound and vibration happen only while the activity is resumed, each as the
                // settings allow. A ringtone failure is caught so the vibration and the row
                // update still happen.
                if (activity.mResumed) {
                    if (AppPreferences.isPushNoticeVoice()) try {
                        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                        Ringtone ringtone = RingtoneManager.getRingtone(App.getInstance(), notification);
                        ringtone.play();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The pattern {100, 200} waits 100 ms and then vibrates for 200 ms; -1 makes
                    // it play once without repeating.
                    if (AppPreferences.isPushNoticeVibrate()) vibrator.vibrate(new long[]{100, 200}, -1);
                }
                Message msg = (Message) intent.getSerializableExtra("msg");
                Session session = new Session();
                session.setTime(msg.getTime());
                session.setUid(msg.getUid());
                session.setPortrait(msg.getPortrait());
                session.setContent(msg.getContent());
                session.setName(msg.getName());
                // The unread mark is 1 only while the screen is resumed, and 0 otherwise.
                session.setUnRead(activity.mResumed ? 1 : 0);
                database.update("session", session.contentValues(), "uid=?", new String[]{msg.getUid()});
                // Reloads from the table so the list is re-sorted newest-first with the updated
                // row.
                loadSessions();
            }
        };
        // Only onChanged is overridden, which is the callback notifyDataSetChanged triggers. Both
        // load paths use it, so empty follows the list after each successful fill.
        adapterObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();

                empty.set(sessions.size() == 0);
            }
        };
    }

    /**
     * Only broadcasts sent by holders of the PUSH_MESSAGE permission reach the receiver. Must be
     * paired with unregister, because unregisterReceiver throws IllegalArgumentException for a
     * receiver that is not registered.
     */
    public void register() {
        activity.registerReceiver(receiver, new IntentFilter("push.message"), Manifest.permission.PUSH_MESSAGE, null);
        adapter.get().registerAdapterDataObserver(adapterObserver);
    }

    public void unregister() {
        activity.unregisterReceiver(receiver);
        adapter.get().unregisterAdapterDataObserver(adapterObserver);
    }

    /**
     * Reads the stored sessions into a new list on the io thread and puts them into the adapter's
     * list on the main thread. If nothing is stored, or reading fails, a server refresh fills the
     * list.
     */
    public void loadSessions() {
        Observable
                .create(new Observable.OnSubscribe<List<Session>>() {
                    @Override
                    public void call(Subscriber<? super List<Session>> subscriber) {
                        // The empty argument array matches the query, which has no placeholders.
                        Cursor cursor = database.query("SELECT * FROM session ORDER BY time DESC", new String[0]);
                        List<Session> stored = new ArrayList<>();
                        while (cursor.moveToNext()) {
                            stored.add(Session.session(cursor));
                        }
                        cursor.close();
                        subscriber.onNext(stored);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Session>>() {
                    @Override
                    public void call(List<Session> stored) {
                        // The shared list is refilled in place on the main thread, so the adapter
                        // never reads a half-built list.
                        sessions.clear();
                        sessions.addAll(stored);
                        adapter.get().notifyDataSetChanged();
                        // An empty table, for example on first launch, falls back to a server
                        // load.
                        if (sessions.size() == 0) {
                            refresh();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        // On a read failure the server is asked only when nothing is on screen
                        // yet; a list already shown is kept.
                        if (sessions.size() == 0) {
                            refresh();
                        }
                    }
                });
    }

    /**
     * Resets to the first page and shows the pull-to-refresh spinner rather than the load-more
     * footer.
     */
    public void refresh() {
        page = 1;
        loading.set(true);
        loadingMore.set(false);
        requestSessions();
    }

    /**
     * Advances the page before requesting; onError steps it back if the request fails.
     */
    private void loadMore() {
        page++;
        loading.set(false);
        loadingMore.set(true);
        requestSessions();
    }

    /**
     * Fetches the conversation list. The call takes no page argument, so refresh and load-more
     * fetch the same data and differ only in which indicator is shown.
     */
    private void requestSessions() {
        ApiClient.create(MessageApi.class).getConversationMembers()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultSubscriber<ReqRet<SessionRet>>() {
                    @Override
                    public void onSuccess(ReqRet<SessionRet> ret) {
                        loading.set(false);
                        loadingMore.set(false);
                        // The server answers the whole list on every page, so the list and
                        // stored rows are emptied first: a refresh or load-more never duplicates.
                        sessions.clear();
                        database.delete("session", "");
                        sessions.addAll(ret.getData().getList());
                        adapter.get().notifyDataSetChanged();
                        loadFailed.set(false);
                        // Writes the same list to the table so the next loadSessions can show it
                        // without the network.
                        saveSessions(ret.getData().getList());
                    }

                    @Override
                    public void onError(Throwable error) {
                        loading.set(false);
                        loadingMore.set(false);
                        error.printStackTrace();
                        activity.showError(error);
                        loadFailed.set(true);
                        // Set directly because no notifyDataSetChanged runs on failure, so the
                        // adapter observer would not update it.
                        empty.set(sessions.size() == 0);
                        // Steps back a failed load-more so the next attempt asks for the same
                        // page; for example, a failure at page 3 leaves page 2. Page 1 stays 1.
                        if (page != 1) {
                            page--;
                        }
                    }
                });
    }

    /**
     * Inserts every session inside one transaction. If any insert throws, markSuccessful is
     * skipped and end rolls back all of them; end always runs through finally.
     */
    private void saveSessions(List<Session> list) {
        BriteDatabase.Transaction transaction = database.newTransaction();
        try {
            for (Session s : list) {
                database.insert("session", s.contentValues());
            }
            transaction.markSuccessful();
        } finally {
            transaction.end();
        }
    }

    /**
     * Each call builds a new listener that delegates to refresh.
     */
    public SwipeRefreshLayout.OnRefreshListener refreshListener() {
        return new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        };
    }

    /**
     * Each call builds a new listener that delegates to loadMore.
     */
    public EndlessRecyclerView.OnLoadMoreListener loadMoreListener() {
        return new EndlessRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        };
    }

    @Override
    public void onClick(View view, int position) {
        // getAdapterPosition reports -1 when a row is not bound to a position, for example during
        // a data change, so such clicks are ignored.
        if (position >= 0) {
            sessions.get(position).setUnRead(0);
            // The read state is written to the stored row by uid before the chat opens, so a later
            // reload keeps the row read.
            database.update("session", sessions.get(position).contentValues(), "uid=?", new String[]{sessions.get(position).getUid()});
            MessageActivity.start(activity, sessions.get(position).getUid());
        }
    }

    @Override
    public boolean onItemLongClick(View view, int position) {
        // Returning false leaves long presses unconsumed.
        return false;
    }
}
