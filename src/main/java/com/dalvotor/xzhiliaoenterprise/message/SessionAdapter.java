/*
 * Renders the view model's session list in a RecyclerView through data binding, one item_session
 * row per entry. Row clicks go back through ItemClickListener with the row's current adapter
 * position.
 */
package com.dalvotor.xzhiliaoenterprise.message;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvotor.xzhiliaoenterprise.R;
import com.dalvotor.xzhiliaoenterprise.databinding.ItemSessionBinding;
import com.dalvotor.xzhiliaoenterprise.listener.ItemClickListener;

import java.util.List;

public class SessionAdapter extends RecyclerView.Adapter<SessionAdapter.SessionViewHolder> {
    private ItemClickListener listener;
    /**
     * Holds a reference to the caller's list, not a copy; changes show only after the owner calls
     * a notify method.
     */
    private List<Session> sessions;

    public SessionAdapter(List<Session> sessions, ItemClickListener listener) {
        this.sessions = sessions;
        this.listener = listener;
    }

    @Override
    public SessionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemSessionBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_session, parent, false);
        return new SessionViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(SessionViewHolder holder, int position) {
        holder.binding.setSession(sessions.get(position));
        // Applies the binding now instead of on the next frame, so a recycled row does not briefly
        // show the previous session's data.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return sessions.size();
    }

    protected class SessionViewHolder extends RecyclerView.ViewHolder {
        private ItemSessionBinding binding;

        public SessionViewHolder(ItemSessionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The listener is set once per holder and reads the position at click time, so it
            // follows row moves. That position can be -1 for an unbound row, which the listener
            // has to handle.
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(v, getAdapterPosition());
                }
            });
        }
    }
}
