/*
 * Shows a list of Position items in a RecyclerView, one data-bound row per item, and passes row
 * taps to the given ItemClickListener. onCreateViewHolder inflates the row binding through
 * inflateViewHolder, and onBindViewHolder sets the Position at that index and flushes the binding.
 * The list is held by reference, so the owner edits it and then calls notifyDataSetChanged.
 */
package com.dalvotor.xzhiliaoenterprise.resume;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvotor.xzhiliaoenterprise.R;
import com.dalvotor.xzhiliaoenterprise.listener.ItemClickListener;
import com.dalvotor.xzhiliaoenterprise.databinding.ItemResumePositionBinding;
import com.dalvotor.xzhiliaoenterprise.position.Position;

import java.util.List;

public class PositionAdapter extends RecyclerView.Adapter {
    /**
     * Shared with the owning view model, which fills it; the adapter only reads it.
     */
    private final List<Position> positions;
    private final ItemClickListener listener;

    public PositionAdapter(List<Position> positions, ItemClickListener listener) {
        this.positions = positions;
        this.listener = listener;
    }

    public PositionViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        ItemResumePositionBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.item_resume_position,
                parent,
                false);
        return new PositionViewHolder(binding);
    }

    public void bindPosition(PositionViewHolder holder, int position) {
        holder.binding.setPosition(this.positions.get(position));
        // Applies the binding now rather than on the next frame, so a recycled row does not
        // briefly show the previous item's values.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return positions.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPosition((PositionViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    /**
     * Non-static so the click handler can reach the adapter's listener field.
     */
    protected class PositionViewHolder extends RecyclerView.ViewHolder {
        private ItemResumePositionBinding binding;

        public PositionViewHolder(ItemResumePositionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is no
                    // longer backed by an item, and that value is passed on unchanged.
                    listener.onClick(v, getAdapterPosition());
                }
            });
        }
    }
}
