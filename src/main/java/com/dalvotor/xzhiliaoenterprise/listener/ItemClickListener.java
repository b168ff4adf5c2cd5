/*
 * A row click contract with a single abstract method, so a lambda can implement it; the long-click
 * pair has defaults that chain one into the other.
 */
package com.dalvotor.xzhiliaoenterprise.listener;

import android.view.View;

/**
 * Row click callback of the list adapters; position is the row's adapter position at click time.
 * <p>
 * Implementers override the long click as onLongClick or as onItemLongClick. No adapter fires a
 * long click yet; one that does calls onItemLongClick, which reaches either override.
 */
public interface ItemClickListener {

    void onClick(View view, int position);

    /**
     * The default false reports the long click as not consumed.
     */
    default boolean onLongClick(View view, int position) {
        return false;
    }

    /**
     * Delegates to onLongClick; overriding this method instead skips onLongClick entirely.
     */
    default boolean onItemLongClick(View view, int position) {
        return onLongClick(view, position);
    }
}
