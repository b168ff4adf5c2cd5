/*
 * Session list screen. It sets the fallback title, binds a MessageViewModel2 to the layout, and
 * calls loadSessions on create, on a new intent and on restart, so returning to the screen reloads
 * the list. register in onCreate is paired with unregister in onDestroy.
 */
package com.dalvotor.xzhiliaoenterprise.message;

import android.content.Intent;
import android.os.Bundle;

import com.dalvotor.xzhiliaoenterprise.R;
import com.dalvotor.xzhiliaoenterprise.base.ToolbarActivity;
import com.dalvotor.xzhiliaoenterprise.databinding.ActivitySessionBinding;

public class SessionActivity extends ToolbarActivity {

    private MessageViewModel2 viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitleText("私信");
        ActivitySessionBinding binding = addContentBinding(R.layout.activity_session);
        viewModel = new MessageViewModel2(this);
        binding.setViewModel(viewModel);
        viewModel.loadSessions();
        viewModel.register();

    }

    /**
     * Only defers to the superclass; reloading happens in onRestart.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        viewModel.loadSessions();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        viewModel.loadSessions();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewModel.unregister();
    }


}
