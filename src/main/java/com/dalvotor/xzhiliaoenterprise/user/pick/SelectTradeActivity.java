/*
 * Lets the user choose industries, starting from a selection the caller passes in. The list
 * travels through the intent extra "list", the view model loads the industries into the bound
 * layout, and the OK menu action asks the view model to confirm the selection.
 */
package com.dalvotor.xzhiliaoenterprise.user.pick;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.dalvotor.xzhiliaoenterprise.R;
import com.dalvotor.xzhiliaoenterprise.base.ToolbarActivity;
import com.dalvotor.xzhiliaoenterprise.databinding.ActivitySelectTradeBinding;

import java.io.Serializable;
import java.util.List;

public class SelectTradeActivity extends ToolbarActivity {
    private TradePickerViewModel viewModel;

    public static void start(Activity activity, List<Trade> selectedTrades, int requestCode) {
        Intent intent = new Intent(activity, SelectTradeActivity.class);
        // The cast needs a List that is Serializable, such as ArrayList; any other list throws
        // ClassCastException here.
        intent.putExtra("list", (Serializable) selectedTrades);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("行业分类");
        ActivitySelectTradeBinding binding = addContentBinding(R.layout.activity_select_trade);
        List<Trade> trades = (List<Trade>) getIntent().getSerializableExtra("list");
        viewModel = new TradePickerViewModel(this, trades);
        binding.setViewModel(viewModel);
        viewModel.loadIndustries();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.single_ok, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_ok) {
            viewModel.confirmSelection();
        }
        // super still runs after confirmSelection, so the base toolbar handling sees every menu
        // item.
        return super.onOptionsItemSelected(item);
    }
}
