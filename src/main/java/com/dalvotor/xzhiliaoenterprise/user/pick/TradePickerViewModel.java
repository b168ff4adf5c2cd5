/*
 * Drives a multi-select industry list. loadIndustries builds Trade items from two parallel
 * resource arrays, checks those whose code is in the incoming selection, and shows them. onClick
 * toggles items while selectedCount keeps the number of checked items at MAX_SELECTION or below.
 * confirmSelection rewrites the selected list from the checked items and returns it to the caller
 * as the "list" extra with RESULT_OK.
 */
package com.dalvotor.xzhiliaoenterprise.user.pick;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableField;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalvotor.xzhiliaoenterprise.R;
import com.dalvotor.xzhiliaoenterprise.base.App;
import com.dalvotor.xzhiliaoenterprise.base.BaseActivity;
import com.dalvotor.xzhiliaoenterprise.listener.ItemClickListener;
import com.dalvotor.xzhiliaoenterprise.widget.DividerItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TradePickerViewModel implements ItemClickListener {

    public final ObservableField<TradeAdapter> adapter;
    public final ObservableField<RecyclerView.ItemDecoration> decoration;

    /**
     * The caller's list; confirmSelection clears it and refills it with the checked trades.
     */
    public List<Trade> selected;

    private final static int MAX_SELECTION = 4;
    private final BaseActivity activity;
    private List<Trade> trades;
    /**
     * Counter of checked items, used to enforce the limit; it is adjusted on each toggle rather
     * than recounted.
     */
    private int selectedCount;

    public TradePickerViewModel(BaseActivity activity, List<Trade> selected) {
        this.activity = activity;
        this.selected = selected;
        // Starts from the size of the incoming selection, not from a count of items checked in the
        // list.
        selectedCount = this.selected.size();
        trades = new ArrayList<>();

        TradeAdapter adapter = new TradeAdapter(trades);
        adapter.setClickListener(this);
        this.adapter = new ObservableField<>();
        this.adapter.set(adapter);

        decoration = new ObservableField<>();
        decoration.set(new DividerItemDecoration(this.activity));
    }

    public void loadIndustries() {
        // Codes and names are parallel arrays, with index i of each describing one trade; the loop
        // runs over the names, so the codes array needs at least that many entries.
        String[] codes = App.getInstance().getResources().getStringArray(R.array.industry_code);
        String[] industries = App.getInstance().getResources().getStringArray(R.array.industry_name);

        for (int i = 0; i < industries.length; i++) {
            Trade trade = new Trade();
            trade.setCode(codes[i]);
            trade.setName(industries[i]);
            // Matches by code, so the incoming selection only has to carry codes that equal
            // entries in industry_code.
            for (Trade selectedTrade : selected) {
                if (selectedTrade.getCode().equals(codes[i])) {
                    trade.setChecked(true);
                    break;
                }
            }
            trades.add(trade);
        }
        // The entry built from index 0 of both arrays is dropped from the list shown.
        trades.remove(0);
        adapter.get().notifyDataSetChanged();
    }

    @Override
    public void onClick(View view, int position) {
        // position indexes the same list the adapter shows.
        Trade trade = trades.get(position);
        if (trade.isChecked()) {
            trade.setChecked(false);
            adapter.get().notifyItemChanged(position);
            selectedCount--;
        } else {
            // Unchecking is always allowed, but checking stops at the limit: with 4 checked, a
            // fifth check only shows the toast; unchecking one drops the count to 3, and the next
            // check succeeds.
            if (selectedCount >= MAX_SELECTION)
                activity.showToast("最多可选择" + MAX_SELECTION + "项");
            else {
                trade.setChecked(true);
                adapter.get().notifyItemChanged(position);
                selectedCount++;
            }
        }
    }

    @Override
    public boolean onItemLongClick(View view, int position) {
        return false;
    }

    public void confirmSelection() {
        // Returning nothing is refused; the screen stays open.
        if (selectedCount == 0) {
            activity.showToast("请至少选择一项");
        } else {
            selected.clear();
            for (Trade trade : trades) {
                if (trade.isChecked())
                    selected.add(trade);
            }
            Intent data = new Intent();
            // The cast requires the caller's list to be a Serializable implementation such as
            // ArrayList; otherwise it throws ClassCastException.
            data.putExtra("list", (Serializable) selected);
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        }
    }
}
