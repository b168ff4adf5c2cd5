/*
 * Hosts HomeViewModel and ties its work to the activity lifecycle. The push receiver is registered
 * in onCreate and removed in onDestroy, and the update check runs once per creation. The title and
 * badge are refreshed on each resume, and the two menu items open the more and settings screens.
 */
package com.dalvotor.xzhiliaoenterprise.main;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.dalvotor.xzhiliaoenterprise.R;
import com.dalvotor.xzhiliaoenterprise.base.ToolbarActivity;
import com.dalvotor.xzhiliaoenterprise.databinding.ActivityHomeBinding;
import com.dalvotor.xzhiliaoenterprise.more.MoreActivity;
import com.dalvotor.xzhiliaoenterprise.more.SettingActivity;

/**
 * The hub: five tiles, the unread badge and the daily update check. Title and badge are refreshed
 * on every resume, so they follow a login, a logout or a read conversation.
 */
public class HomeActivity extends ToolbarActivity {
    private HomeViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHomeBinding binding = addContentBinding(R.layout.activity_home);
        viewModel = new HomeViewModel(this);
        binding.setViewModel(viewModel);
        // Registered for the whole created lifetime, so pushes set the badge even while the screen
        // is in the background.
        viewModel.registerPushReceiver();
        // Runs once per creation, not per resume, so returning to Home does not check again.
        viewModel.checkUpdate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs after returning from login or logout, so the title always matches the current
        // login state.
        viewModel.syncUser();
        viewModel.refreshUnread();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_more) {
            openActivity(MoreActivity.class);
        } else if (item.getItemId() == R.id.action_setting) {
            openActivity(SettingActivity.class);
        }
        // Returns super's result after starting the screen, so other handling of the item still
        // runs.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; an unpaired receiver would be leaked with the
        // activity.
        viewModel.unregisterPushReceiver();
    }
}
