/*
 * RecyclerView adapter that binds each Position in a list to an item_position data-binding row and
 * reports row taps to an ItemClickListener with the row's adapter position. It keeps the caller's
 * list reference, so the owner must call a notify method after changing that list, as
 * PositionListViewModel does.
 */
package com.dalvotor.xzhiliaoenterprise.position;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvotor.xzhiliaoenterprise.R;
import com.dalvotor.xzhiliaoenterprise.databinding.ItemPositionBinding;
import com.dalvotor.xzhiliaoenterprise.listener.ItemClickListener;

import java.util.List;

public class PositionItem extends RecyclerView.Adapter<PositionItem.PositionViewHolder>
{
  private final List<Position> positions;
  private final ItemClickListener listener;

  public PositionItem(List<Position> positions, ItemClickListener listener)
  {
    this.positions = positions;
    this.listener = listener;
  }

  @Override
  public PositionViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    ItemPositionBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
        R.layout.item_position, parent, false);
    return new PositionViewHolder(binding);
  }

  @Override
  public void onBindViewHolder(PositionViewHolder holder, int position)
  {
    holder.binding.setPosition(positions.get(position));
    // Applies the new Position immediately so a recycled row does not briefly show the previous
    // item's data.
    holder.binding.executePendingBindings();
  }

  @Override
  public int getItemCount()
  {
    return positions.size();
  }

  protected class PositionViewHolder extends RecyclerView.ViewHolder
  {
    private ItemPositionBinding binding;

    public PositionViewHolder(ItemPositionBinding binding)
    {
      super(binding.getRoot());
      this.binding = binding;
      // One click listener is attached per holder when it is created, not on every bind.
      binding.getRoot().setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View v)
        {
          // The position is read at click time, so it reflects any moves since the row was bound.
          listener.onClick(v, getAdapterPosition());
        }
      });
    }
  }
}
