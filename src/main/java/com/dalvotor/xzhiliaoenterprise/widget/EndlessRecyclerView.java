/*
 * Watches scrolling and, when the last adapter row is reached, sets its own loading flag and calls
 * the owner's listener once. The owner later clears that flag, may mark a failure, or disables
 * further pages. Both flags feed a private footer decoration that reserves a 40 dp gap under the
 * last row and centres a status text in it, redrawn on every flag change. The loading flag is the
 * only guard against repeated requests, so the owner must reset it after every page, whether it
 * succeeded or failed.
 */
package com.dalvotor.xzhiliaoenterprise.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.dalvotor.xzhiliaoenterprise.R;
import com.dalvotor.xzhiliaoenterprise.tools.DimensionUtils;

/**
 * A RecyclerView that asks for the next page when it is scrolled to its last row, while more
 * pages exist and no page is loading. A line under the last row tells that a page is loading or
 * that the last one failed (scrolling to the end again retries).
 * Without a layout manager from the XML it lays its rows out vertically.
 */
public class EndlessRecyclerView extends RecyclerView {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private OnLoadMoreListener onLoadMoreListener;
    /**
     * loadingMore blocks new requests until it is cleared. loadFailed only changes the footer
     * text: it never stops a retry, since checkLoadMore does not read it.
     */
    private boolean loadingMore;
    private boolean loadMoreEnabled = true;
    private boolean loadFailed;

    public EndlessRecyclerView(Context context) {
        this(context, null);
    }

    public EndlessRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EndlessRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // A layout manager named in XML attributes is already set once super() returns, so only a
        // view without one gets the vertical default.
        if (getLayoutManager() == null) {
            setLayoutManager(new LinearLayoutManager(context));
        }
        addItemDecoration(new FooterDecoration(context));
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The check also runs when scrolling settles, so a list whose last row is already
                // on screen when it stops still asks for a page.
                if (newState == SCROLL_STATE_IDLE) {
                    checkLoadMore();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward movement (dy > 0) checks; scrolling up never triggers a load.
                if (dy > 0) {
                    checkLoadMore();
                }
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    /**
     * Whether a page is loading now; set by the list's owner, and by the view itself when it asks
     * for a page.
     */
    public void setLoadingMore(boolean loadingMore) {
        // Only a real change redraws the footer, so repeated calls with the same value do nothing.
        if (this.loadingMore != loadingMore) {
            this.loadingMore = loadingMore;
            updateFooter();
        }
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    /**
     * Whether more pages exist.
     */
    public void setLoadMoreEnabled(boolean enabled) {
        // This does not touch loadingMore, so disabling pages neither cancels a running load nor
        // hides its footer.
        loadMoreEnabled = enabled;
    }

    /**
     * Whether the last page failed to load.
     */
    public void setLoadFailed(boolean failed) {
        if (loadFailed != failed) {
            loadFailed = failed;
            updateFooter();
        }
    }

    private void updateFooter() {
        // RecyclerView rejects invalidating decorations during a layout pass, so inside one the
        // redraw is posted to run after the pass.
        if (isComputingLayout()) {
            post(new Runnable() {
                @Override
                public void run() {
                    invalidateItemDecorations();
                }
            });
        } else {
            invalidateItemDecorations();
        }
    }

    private void checkLoadMore() {
        if (onLoadMoreListener == null || !loadMoreEnabled || loadingMore) {
            return;
        }
        Adapter adapter = getAdapter();
        // An empty adapter never triggers a load; the first page has to come from the owner.
        if (adapter == null || adapter.getItemCount() == 0 || !isAtEnd(adapter.getItemCount())) {
            return;
        }
        // The flag is set before the listener runs, so a listener that finishes synchronously and
        // calls setLoadingMore(false) leaves the view ready for the next page.
        setLoadingMore(true);
        onLoadMoreListener.onLoadMore();
    }

    private boolean isAtEnd(int itemCount) {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            // The end counts as reached once the last row is at all visible; for example, 20 rows
            // with last visible position 19.
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() >= itemCount - 1;
        }
        // Other layout managers fall back to asking whether the list can still scroll down.
        return !canScrollVertically(1);
    }

    /**
     * Draws the loading or failed line under the last row.
     */
    private class FooterDecoration extends ItemDecoration {
        private final Paint paint;
        private final int height;

        FooterDecoration(Context context) {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.GRAY);
            paint.setTextSize(DimensionUtils.dpToPx(context, 14));
            paint.setTextAlign(Paint.Align.CENTER);
            height = DimensionUtils.dpToPx(context, 40);
        }

        /**
         * Loading takes precedence over failure, so during a retry the footer says loading even
         * while loadFailed is still set. Null means no footer at all.
         */
        private String text() {
            if (loadingMore) {
                return getContext().getString(R.string.loading);
            }
            return loadFailed ? getContext().getString(R.string.load_failed_retry) : null;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            Adapter adapter = parent.getAdapter();
            // Only the last adapter row gets the gap, and only while there is text. This is why
            // each flag change must invalidate the decorations.
            if (text() != null && adapter != null
                    && parent.getChildAdapterPosition(view) == adapter.getItemCount() - 1) {
                outRect.set(0, 0, 0, height);
            } else {
                outRect.set(0, 0, 0, 0);
            }
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, State state) {
            String text = text();
            Adapter adapter = parent.getAdapter();
            if (text == null || adapter == null) {
                return;
            }
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if (parent.getChildAdapterPosition(child) == adapter.getItemCount() - 1) {
                    // Centres the text vertically in the gap: the baseline sits half the gap below
                    // the row, moved by half of descent plus the negative ascent. For example,
                    // bottom 500, height 120, ascent -40 and descent 10 give 500 + 60 + 15 = 575.
                    float y = child.getBottom() + height / 2f - (paint.descent() + paint.ascent()) / 2;
                    c.drawText(text, parent.getWidth() / 2f, y, paint);
                }
            }
        }
    }
}
