/*
 * Wraps the platform click listener so that a click reports the tile itself to a tile listener.
 * Layout and drawing are plain LinearLayout behaviour.
 */
package com.dalvotor.xzhiliaoenterprise.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A clickable tile of the home screen holding an icon and a label. A click hands the tile itself
 * to the listener, so the listener can tell the tiles apart by their tags.
 */
public class TileLayout extends LinearLayout {

    public interface OnTileClickListener {
        void onTileClick(View tile);
    }

    public TileLayout(Context context) {
        super(context);
    }

    public TileLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TileLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * A null listener clears the click handling.
     */
    public void setOnTileClickListener(final OnTileClickListener listener) {
        if (listener == null) {
            setOnClickListener(null);
            return;
        }
        // A view holds a single click listener, so each call replaces the tile listener set
        // before.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTileClick(TileLayout.this);
            }
        });
    }
}
