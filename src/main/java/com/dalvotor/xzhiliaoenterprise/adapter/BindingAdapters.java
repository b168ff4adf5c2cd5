/*
 * Static adapters that the binding classes call to push model values into views: fragments into
 * containers, images through ImageLoaderHelper, pager and tab wiring, RecyclerView listeners and
 * decorations, focus and keyboard, HTML text, and the refresh and load-more state of
 * SwipeRefreshLayout and EndlessRecyclerView. Many methods only forward to a single
 * implementation, so several attribute names lead to the same behaviour. Added listeners and
 * decorations are stored on the view under an R.id tag through ListenerUtil.trackListener, which
 * is how a rebind finds the earlier one. The refresh and load-more wrappers run the two-way
 * write-back before the model's own callback.
 */
package com.dalvotor.xzhiliaoenterprise.adapter;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.ContextWrapper;
import android.databinding.InverseBindingListener;
import android.databinding.adapters.ListenerUtil;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvotor.xzhiliaoenterprise.R;
import com.dalvotor.xzhiliaoenterprise.base.BaseFragment;
import com.dalvotor.xzhiliaoenterprise.entity.ImageBean;
import com.dalvotor.xzhiliaoenterprise.tools.ImageLoaderHelper;
import com.dalvotor.xzhiliaoenterprise.widget.EndlessRecyclerView;
import com.dalvotor.xzhiliaoenterprise.widget.TileLayout;

/**
 * The binding adapters the binding classes call. Every setter takes the no-model values (null,
 * false, 0) of a pass that runs before a view model is set. Methods that add a listener or a
 * decoration take back the one they added before.
 */
public class BindingAdapters {

    /**
     * There are no instances; every adapter is called statically.
     */
    private BindingAdapters() {
    }

    /**
     * Unwraps ContextWrapper layers until it reaches an Activity, so a view inflated with a
     * wrapped context still finds its activity. If the chain ends at a context that is neither,
     * the cast throws ClassCastException.
     */
    private static Activity activityOf(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }

    // Fragments

    /**
     * Shows the fragment in the container.
     */
    public static void setFragment(FrameLayout container, BaseFragment fragment) {
        // A fragment that is already added is skipped, so a rebind that passes the same instance
        // does not replace it with itself or push another back stack entry.
        if (fragment == null || fragment.isAdded()) {
            return;
        }
        // replace first removes whatever fragments the container holds. The transaction addresses
        // the container by its id.
        FragmentTransaction transaction = activityOf(container.getContext()).getFragmentManager()
                .beginTransaction().replace(container.getId(), fragment);
        // Shown over the screen's content or an earlier step, it goes on the back stack, so Back
        // or popBackStack closes it; the first step in an empty container is the screen itself.
        if (container.getChildCount() > 0) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    // Images

    public static void setImageBean(ImageView view, ImageBean bean) {
        // A null bean leaves the image view as it is rather than clearing it.
        if (bean == null) {
            return;
        }
        ImageLoaderHelper.getInstance().displayImage(bean.getUrl(), view, bean.getOptions());
    }

    /**
     * loadImage and setAvatar only forward to setImageBean under other attribute names.
     */
    public static void loadImage(ImageView view, ImageBean bean) {
        setImageBean(view, bean);
    }

    public static void setAvatar(ImageView view, ImageBean bean) {
        setImageBean(view, bean);
    }

    // ViewPager, TabLayout, TileLayout

    public static void setPageAdapter(ViewPager viewPager, PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
    }

    public static void setPageChangeListeners(ViewPager viewPager, ViewPager.OnPageChangeListener listener) {
        // trackListener stores the new listener under the pager's added_page_change_listener tag
        // and returns the one stored there before. Removing that earlier listener keeps at most
        // one bound listener on the pager. Passing null removes the listener without adding
        // another.
        ViewPager.OnPageChangeListener old = ListenerUtil.trackListener(viewPager, listener, R.id.added_page_change_listener);
        if (old != null) {
            viewPager.removeOnPageChangeListener(old);
        }
        if (listener != null) {
            viewPager.addOnPageChangeListener(listener);
        }
    }

    public static void setAdapter(ViewPager viewPager, BaseFragmentPagerAdapter adapter) {
        viewPager.setAdapter(adapter);
    }

    public static void setCurrentItem(ViewPager viewPager, int item) {
        viewPager.setCurrentItem(item);
    }

    /**
     * The tabs take their text from the adapter's getPageTitle, for example
     * BaseFragmentPagerAdapter's titles list.
     */
    public static void setupWithViewPager(TabLayout tabLayout, ViewPager viewPager) {
        tabLayout.setupWithViewPager(viewPager);
    }

    public static void setPageViewClick(TileLayout tile, TileLayout.OnTileClickListener listener) {
        tile.setOnTileClickListener(listener);
    }

    // AutoCompleteTextView (DeleteEditText is one)

    public static void setAdapter(AutoCompleteTextView view, ArrayAdapter adapter) {
        view.setAdapter(adapter);
    }

    public static void setItemClickListener(AutoCompleteTextView view, AdapterView.OnItemClickListener listener) {
        view.setOnItemClickListener(listener);
    }

    // RecyclerView

    public static void addScrollListener(RecyclerView recyclerView, RecyclerView.OnScrollListener listener) {
        // Works like the page-change swap, keyed by added_scroll_listener.
        RecyclerView.OnScrollListener old = ListenerUtil.trackListener(recyclerView, listener, R.id.added_scroll_listener);
        if (old != null) {
            recyclerView.removeOnScrollListener(old);
        }
        if (listener != null) {
            recyclerView.addOnScrollListener(listener);
        }
    }

    public static void scrollToPosition(RecyclerView recyclerView, int position) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Out-of-range positions are ignored, and so is any position before an adapter is set.
        // With 5 items, 4 scrolls, while 5 or -1 does nothing.
        if (position >= 0 && adapter != null && position < adapter.getItemCount()) {
            recyclerView.scrollToPosition(position);
        }
    }

    public static void setDecoration(RecyclerView recyclerView, RecyclerView.ItemDecoration decoration) {
        // Works like the listener swap, keyed by added_item_decoration. A rebind that passes the
        // same decoration removes it and then adds it back.
        RecyclerView.ItemDecoration old = ListenerUtil.trackListener(recyclerView, decoration, R.id.added_item_decoration);
        if (old != null) {
            recyclerView.removeItemDecoration(old);
        }
        if (decoration != null) {
            recyclerView.addItemDecoration(decoration);
        }
    }

    public static void setItemDecoration(RecyclerView recyclerView, RecyclerView.ItemDecoration decoration) {
        setDecoration(recyclerView, decoration);
    }

    // EditText, TextView

    /**
     * true takes the focus; false gives it up and hides the soft keyboard.
     */
    public static void setFocus(EditText editText, boolean focus) {
        if (focus) {
            editText.requestFocus();
        } else {
            editText.clearFocus();
            // Clearing the focus does not close the keyboard, so the keyboard is hidden through
            // the field's window token.
            InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        }
    }

    /**
     * true moves the focus to the field once it can be filled; false leaves it as it is.
     */
    public static void setInputEnabled(EditText editText, boolean enabled) {
        // false does nothing: it neither disables the field nor takes the focus away.
        if (enabled) {
            editText.requestFocus();
        }
    }

    /**
     * Shows the message's HTML with its links (xzl:// and web) clickable.
     */
    public static void setSchemeText(TextView textView, String text) {
        // null clears the text and leaves the movement method as it was.
        if (text == null) {
            textView.setText(null);
            return;
        }
        // Html.fromHtml turns anchor tags into URLSpans. LinkMovementMethod makes them respond to
        // taps, and each opens its URL through an ACTION_VIEW intent.
        textView.setText(Html.fromHtml(text));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Any TextView text bound through this name goes through the same HTML path, so it is parsed
     * as HTML.
     */
    public static void setText(TextView textView, String text) {
        setSchemeText(textView, text);
    }

    // SwipeRefreshLayout

    public static void setRefreshing(SwipeRefreshLayout layout, boolean refreshing) {
        // Comparing first means that after a pull, where the layout has already set refreshing and
        // the write-back has copied true into the model, the rebind does not call setRefreshing
        // again.
        if (layout.isRefreshing() != refreshing) {
            layout.setRefreshing(refreshing);
        }
    }

    /**
     * The inverse binding reads this when refreshingChanged fires; during onRefresh it is already
     * true.
     */
    public static boolean isRefreshing(SwipeRefreshLayout layout) {
        return layout.isRefreshing();
    }

    /**
     * A pull first writes refreshing back into the model, then asks the model to refresh.
     */
    public static void setRefreshListener(SwipeRefreshLayout layout, final SwipeRefreshLayout.OnRefreshListener listener,
                                          final InverseBindingListener refreshingChanged) {
        // Each call makes a new wrapper. SwipeRefreshLayout holds a single refresh listener, so
        // the wrapper replaces the earlier one.
        layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (refreshingChanged != null) {
                    refreshingChanged.onChange();
                }
                if (listener != null) {
                    listener.onRefresh();
                }
            }
        });
    }

    public static void setOnRefreshListener(SwipeRefreshLayout layout, SwipeRefreshLayout.OnRefreshListener listener,
                                            InverseBindingListener refreshingChanged) {
        setRefreshListener(layout, listener, refreshingChanged);
    }

    /**
     * The spinner's colour; 0 (no model) leaves it as it is.
     */
    public static void setColorScheme(SwipeRefreshLayout layout, int color) {
        if (color != 0) {
            layout.setColorSchemeColors(color);
        }
    }

    /**
     * setRefreshValue and setCount also take a colour and forward to setColorScheme.
     */
    public static void setRefreshValue(SwipeRefreshLayout layout, int color) {
        setColorScheme(layout, color);
    }

    public static void setCount(SwipeRefreshLayout layout, int color) {
        setColorScheme(layout, color);
    }

    // EndlessRecyclerView

    /**
     * When the list asks for the next page it first writes its loading flag back into the model,
     * then calls the model's listener. Without a model listener the list asks for nothing.
     */
    public static void setLoadMoreListener(EndlessRecyclerView recyclerView, final EndlessRecyclerView.OnLoadMoreListener listener,
                                           final InverseBindingListener loadingChanged) {
        // A null listener removes the list's listener, and the write-back listener is dropped with
        // it.
        if (listener == null) {
            recyclerView.setOnLoadMoreListener(null);
            return;
        }
        recyclerView.setOnLoadMoreListener(new EndlessRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (loadingChanged != null) {
                    loadingChanged.onChange();
                }
                listener.onLoadMore();
            }
        });
    }

    public static void setOnLoadMoreListener(EndlessRecyclerView recyclerView, EndlessRecyclerView.OnLoadMoreListener listener,
                                             InverseBindingListener loadingChanged) {
        setLoadMoreListener(recyclerView, listener, loadingChanged);
    }

    public static void setOnRefreshListener(EndlessRecyclerView recyclerView, EndlessRecyclerView.OnLoadMoreListener listener,
                                            InverseBindingListener loadingChanged) {
        setLoadMoreListener(recyclerView, listener, loadingChanged);
    }

    /**
     * Whether a page is loading now.
     */
    public static void setLoadingMore(EndlessRecyclerView recyclerView, boolean loading) {
        recyclerView.setLoadingMore(loading);
    }

    public static void setStateFlag(EndlessRecyclerView recyclerView, boolean loading) {
        setLoadingMore(recyclerView, loading);
    }

    public static void setRefreshing(EndlessRecyclerView recyclerView, boolean loading) {
        setLoadingMore(recyclerView, loading);
    }

    /**
     * The inverse binding reads this when loadingChanged fires, so the model receives the list's
     * own loading flag.
     */
    public static boolean isLoadingMore(EndlessRecyclerView recyclerView) {
        return recyclerView.isLoadingMore();
    }

    /**
     * isLoadState, isLoadMore and getRefreshing read the same flag under other attribute names.
     */
    public static boolean isLoadState(EndlessRecyclerView recyclerView) {
        return isLoadingMore(recyclerView);
    }

    public static boolean isLoadMore(EndlessRecyclerView recyclerView) {
        return isLoadingMore(recyclerView);
    }

    public static boolean getRefreshing(EndlessRecyclerView recyclerView) {
        return isLoadingMore(recyclerView);
    }

    /**
     * Whether more pages exist.
     */
    public static void setLoadMoreEnabled(EndlessRecyclerView recyclerView, boolean enabled) {
        recyclerView.setLoadMoreEnabled(enabled);
    }

    /**
     * setLoadMoreState and setLoading forward to setLoadMoreEnabled.
     */
    public static void setLoadMoreState(EndlessRecyclerView recyclerView, boolean enabled) {
        setLoadMoreEnabled(recyclerView, enabled);
    }

    public static void setLoading(EndlessRecyclerView recyclerView, boolean enabled) {
        setLoadMoreEnabled(recyclerView, enabled);
    }

    /**
     * Passed straight to the list.
     */
    public static void setLoadFailed(EndlessRecyclerView recyclerView, boolean failed) {
        recyclerView.setLoadFailed(failed);
    }

    /**
     * setItem, setItems and setResume forward here and bind a RecyclerView adapter under other
     * attribute names.
     */
    public static void setAdapter(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public static void setItem(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        setAdapter(recyclerView, adapter);
    }

    public static void setItems(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        setAdapter(recyclerView, adapter);
    }

    public static void setResume(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        setAdapter(recyclerView, adapter);
    }
}
