/*
 * Shows a conversation's messages in a RecyclerView, using one data-bound layout for incoming
 * messages and another for outgoing ones. The list is the same instance MessageViewModel changes,
 * and the adapter never copies it, so the view model calls the notify methods after each change.
 * getItemViewType chooses the layout, onCreateViewHolder inflates the matching binding, and
 * onBindViewHolder casts back to the holder for that type.
 */
package com.dalvotor.xzhiliaoenterprise.message;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalvotor.xzhiliaoenterprise.R;
import com.dalvotor.xzhiliaoenterprise.listener.ItemClickListener;
import com.dalvotor.xzhiliaoenterprise.databinding.ItemMessageReceiveTextBinding;
import com.dalvotor.xzhiliaoenterprise.databinding.ItemMessageSendTextBinding;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter {

    private static final int TYPE_RECEIVE = 0;
    private static final int TYPE_SEND = 1;
    private final List<Message> messages;
    private final ItemClickListener listener;
    /**
     * Uid of the conversation partner, fixed per adapter; this is why
     * MessageViewModel.setSessionId builds a new adapter rather than updating this field.
     */
    private String sessionUid;

    public MessageAdapter(List<Message> messages, ItemClickListener listener, String sessionUid) {
        this.messages = messages;
        this.listener = listener;
        this.sessionUid = sessionUid;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_RECEIVE) {
            ItemMessageReceiveTextBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.item_message_receive_text, parent, false);
            holder = new ReceiveViewHolder(binding);
        } else {
            ItemMessageSendTextBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.item_message_send_text, parent, false);
            holder = new SendViewHolder(binding);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Message item = messages.get(position);
        // The cast holds because RecyclerView hands back a holder created for the same view type
        // that this call computes again.
        if (getItemViewType(position) == TYPE_RECEIVE) {
            ((ReceiveViewHolder) holder).binding.setMessage(item);
            ((ReceiveViewHolder) holder).binding.executePendingBindings();
        } else {
            ((SendViewHolder) holder).binding.setMessage(item);
            ((SendViewHolder) holder).binding.executePendingBindings();
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A message whose sender uid equals the session uid came from the other party and uses the
        // receive layout. Everything else, including messages the current user sends, uses the
        // send layout. Example: with session 42, uid "42" gives TYPE_RECEIVE and uid "7" gives
        // TYPE_SEND.
        return messages.get(position).getUid().equals(sessionUid) ? TYPE_RECEIVE : TYPE_SEND;
    }

    protected class ReceiveViewHolder extends RecyclerView.ViewHolder {
        private ItemMessageReceiveTextBinding binding;

        public ReceiveViewHolder(ItemMessageReceiveTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    protected class SendViewHolder extends RecyclerView.ViewHolder {
        private ItemMessageSendTextBinding binding;

        public SendViewHolder(ItemMessageSendTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
