/*
 * Chat screen for one conversation. onCreate binds a MessageViewModel for the session id passed by
 * start, loads the title and current user, fetches the newest messages, marks the session read and
 * listens for pushed messages. The static currentSessionId mirrors the open session: it is set on
 * create and on a new intent, and cleared in onDestroy, where the receiver and database
 * subscriptions are released.
 */
package com.dalvotor.xzhiliaoenterprise.message;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dalvotor.xzhiliaoenterprise.R;
import com.dalvotor.xzhiliaoenterprise.base.ToolbarActivity;
import com.dalvotor.xzhiliaoenterprise.databinding.ActivityMessageBinding;

public class MessageActivity extends ToolbarActivity {

    public static String currentSessionId;
    private MessageViewModel viewModel;
    private NotificationManager notificationManager;

    public static void start(Context context, String id) {
        Intent intent = new Intent(context, MessageActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityMessageBinding binding = addContentBinding(R.layout.activity_message);
        viewModel = new MessageViewModel(this, getIntent().getStringExtra("id"));
        binding.setViewModel(viewModel);
        viewModel.loadSessionName();
        // Must run before the user can send, since sendMessage reads the user this query fills in.
        viewModel.loadCurrentUser();
        viewModel.fetchMessages(true);
        viewModel.markSessionRead();
        viewModel.registerNewMessageReceiver();
        currentSessionId = viewModel.sessionId;
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setSessionId empties the list and swaps in a new adapter before the fetch, so the fetch
        // for the new session starts from time 0.
        viewModel.setSessionId(intent.getStringExtra("id"));
        viewModel.loadSessionName();
        viewModel.fetchMessages(true);
        currentSessionId = viewModel.sessionId;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The session id doubles as the notification id; a non-numeric id leaves 0, so
        // notification 0 is cancelled instead.
        int id = 0;
        try {
            id = Integer.parseInt(currentSessionId);
        } catch (Exception e) {
        }
        notificationManager.cancel(id);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewModel.unregisterNewMessageReceiver();
        viewModel.unsubscribe();
        currentSessionId = "";
    }
}
