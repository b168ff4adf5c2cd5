/*
 * Shows CollectedResume items in a RecyclerView through data binding and reports row taps to an
 * ItemClickListener. The list is held by reference, not copied. Its owner,
 * ResumeCollectionViewModel, changes it and then calls notifyDataSetChanged, and the adapter reads
 * the list live on every bind and count.
 */
package com.dalvotor.xzhiliaoenterprise.resume;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvotor.xzhiliaoenterprise.R;
import com.dalvotor.xzhiliaoenterprise.listener.ItemClickListener;
import com.dalvotor.xzhiliaoenterprise.databinding.ItemCollectedResumeBinding;

import java.util.List;

public class CollectedResumeAdapter extends RecyclerView.Adapter<CollectedResumeAdapter.CollectedResumeViewHolder> {
    private final List<CollectedResume> resumes;
    private final ItemClickListener listener;

    public CollectedResumeAdapter(List<CollectedResume> resumes, ItemClickListener listener) {
        this.resumes = resumes;
        this.listener = listener;
    }

    @Override
    public CollectedResumeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ItemCollectedResumeBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_collected_resume, parent, false);
        return new CollectedResumeViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(CollectedResumeViewHolder holder, int position) {
        holder.binding.setCollectedResume(resumes.get(position));
        // Running the pending bindings now makes the row show the new item in this layout pass.
        // Otherwise it would update in a later frame and briefly show the recycled row's old data.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return resumes.size();
    }

    protected class CollectedResumeViewHolder extends RecyclerView.ViewHolder {
        private ItemCollectedResumeBinding binding;

        public CollectedResumeViewHolder(ItemCollectedResumeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The click listener is attached once per holder, not on every bind.
            // getAdapterPosition looks up the current position at click time, so it stays correct
            // after items are removed or shifted.
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(v, getAdapterPosition());
                }
            });
        }
    }
}
