/*
 * Binds a list of Trade items to item_trade rows through data binding and reports row clicks, with
 * the clicked position, to an optional listener. The adapter keeps the caller's list instance, so
 * the owner changes the list and then calls a notify method to refresh the rows.
 */
package com.dalvotor.xzhiliaoenterprise.user.pick;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvotor.xzhiliaoenterprise.R;
import com.dalvotor.xzhiliaoenterprise.databinding.ItemTradeBinding;
import com.dalvotor.xzhiliaoenterprise.listener.ItemClickListener;

import java.util.List;

public class TradeAdapter extends RecyclerView.Adapter {

    /**
     * The same list object the caller passed in, not a copy.
     */
    private final List<Trade> trades;
    private ItemClickListener clickListener;

    public TradeAdapter(List<Trade> trades) {
        this.trades = trades;
    }

    public void setClickListener(ItemClickListener listener) {
        clickListener = listener;
    }

    @Override
    public TradeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemTradeBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_trade, parent, false);
        return new TradeViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TradeViewHolder viewHolder = (TradeViewHolder) holder;
        viewHolder.binding.setTrade(trades.get(position));
        // Applies the new trade to the row immediately, so a recycled row never shows the previous
        // item for a frame.
        viewHolder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return trades.size();
    }

    protected class TradeViewHolder extends RecyclerView.ViewHolder {
        private ItemTradeBinding binding;

        public TradeViewHolder(ItemTradeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The listener is attached once per holder, and getAdapterPosition is read at click
            // time, so the position matches the row's current place in the list.
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks that arrive before setClickListener has been called are ignored.
                    if (clickListener != null)
                        clickListener.onClick(v, getAdapterPosition());
                }
            });
        }
    }
}
