/*
 * Shows regions as data-bound rows in a RecyclerView and reports row clicks by adapter position to
 * an optional listener. The list is held by reference, so the owner can change it and then notify
 * the adapter; the adapter itself never modifies it. Each row's click handler reads the listener
 * field at click time, so setting or replacing the listener after rows exist still takes effect.
 */
package com.dalvotor.xzhiliaoenterprise.user.pick;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvotor.xzhiliaoenterprise.R;
import com.dalvotor.xzhiliaoenterprise.databinding.ItemRegionBinding;
import com.dalvotor.xzhiliaoenterprise.listener.ItemClickListener;
import com.dalvotor.xzhiliaoenterprise.user.Region;

import java.util.List;

public class RegionAdapter extends RecyclerView.Adapter<RegionAdapter.RegionViewHolder> {
    private final List<Region> regions;
    private ItemClickListener itemClickListener;

    public RegionAdapter(List<Region> regions) {
        this.regions = regions;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RegionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because the RecyclerView adds the row view itself.
        ItemRegionBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_region, parent, false);
        return new RegionViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RegionViewHolder holder, int position) {
        holder.bind(regions.get(position));
    }

    @Override
    public int getItemCount() {
        return regions.size();
    }

    protected class RegionViewHolder extends RecyclerView.ViewHolder {
        private final ItemRegionBinding binding;

        public RegionViewHolder(ItemRegionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks made before a listener is set, or while a layout update is pending
                    // (getAdapterPosition is NO_POSITION, -1), are ignored.
                    if (itemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        itemClickListener.onClick(v, getAdapterPosition());
                    }
                }
            });
        }

        public void bind(Region region) {
            binding.setRegion(region);
            // Applies the new region at once instead of on the next frame, so a recycled row does
            // not briefly show the previous region's values.
            binding.executePendingBindings();
        }
    }
}
