/*
 * RecyclerView adapter that binds Resume items into item_resume rows through data binding and
 * forwards row taps, with the tapped position, to an ItemClickListener. It keeps the caller's list
 * by reference. After changing that list, the caller must call a notify method for the rows to
 * update.
 */
package com.dalvotor.xzhiliaoenterprise.resume;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvotor.xzhiliaoenterprise.R;
import com.dalvotor.xzhiliaoenterprise.listener.ItemClickListener;
import com.dalvotor.xzhiliaoenterprise.databinding.ItemResumeBinding;

import java.util.List;

public class ResumeItem extends RecyclerView.Adapter<ResumeItem.ResumeViewHolder> {
    private final List<Resume> resumes;
    private final ItemClickListener listener;

    public ResumeItem(List<Resume> resumes, ItemClickListener listener) {
        this.resumes = resumes;
        this.listener = listener;
    }

    @Override
    public ResumeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ItemResumeBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_resume, parent, false);
        return new ResumeViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ResumeViewHolder holder, int position) {
        holder.binding.setResume(resumes.get(position));
        // Applies the binding immediately, so a recycled row never shows the previous item's data
        // for a frame.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return resumes.size();
    }

    protected class ResumeViewHolder extends RecyclerView.ViewHolder {
        private ItemResumeBinding binding;

        public ResumeViewHolder(ItemResumeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, not captured at bind, so it follows later
                    // inserts and removals.
                    listener.onClick(v, getAdapterPosition());
                }
            });
        }
    }
}
