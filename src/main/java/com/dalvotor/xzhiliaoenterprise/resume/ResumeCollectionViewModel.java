/*
 * Backs the favourites screen. It pages through the favourites API with RxJava and appends results
 * to a list shared with CollectedResumeAdapter. It also exposes observable flags for the refresh
 * spinner, load-more footer, has-more and empty state. page is the single cursor: refresh resets
 * it to 1, loadMore increments it, and requestPage sends whatever it holds. register and
 * unregister must bracket the screen's life. They attach an adapter observer that recomputes
 * empty, and a local broadcast receiver that drops a resume once it is unfavourited elsewhere.
 */
package com.dalvotor.xzhiliaoenterprise.resume;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalvotor.xzhiliaoenterprise.R;
import com.dalvotor.xzhiliaoenterprise.listener.ItemClickListener;
import com.dalvotor.xzhiliaoenterprise.base.BaseActivity;
import com.dalvotor.xzhiliaoenterprise.base.ToolbarActivity;
import com.dalvotor.xzhiliaoenterprise.entity.ReqRet;
import com.dalvotor.xzhiliaoenterprise.main.WebActivity;
import com.dalvotor.xzhiliaoenterprise.tools.ApiClient;
import com.dalvotor.xzhiliaoenterprise.tools.ResultSubscriber;
import com.dalvotor.xzhiliaoenterprise.widget.EndlessRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ResumeCollectionViewModel implements ItemClickListener {
    private final BaseActivity activity;
    private List<CollectedResume> resumes;
    /**
     * 1-based number of the page most recently requested.
     */
    private int page = 1;

    public final ObservableBoolean refreshing;
    public final ObservableBoolean loadingMore;
    public final ObservableBoolean hasMore;
    public final ObservableField<CollectedResumeAdapter> adapter;
    public final ObservableInt titleColor;

    public final ObservableBoolean empty; //当前查询结果是否为空

    private LocalBroadcastManager broadcastManager;
    private BroadcastReceiver receiver;
    private RecyclerView.AdapterDataObserver observer;

    public ResumeCollectionViewModel(BaseActivity activity) {
        this.activity = activity;
        // Starts true so the spinner shows before the first response arrives.
        refreshing = new ObservableBoolean(true);
        loadingMore = new ObservableBoolean(false);
        hasMore = new ObservableBoolean(false);

        resumes = new ArrayList<>();
        adapter = new ObservableField<>(new CollectedResumeAdapter(resumes, this));

        titleColor = new ObservableInt(activity.getResources().getColor(R.color.action_bar_bg));

        empty = new ObservableBoolean(false);

        broadcastManager = LocalBroadcastManager.getInstance(this.activity);
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                // The sender passes the resume id in the "id" extra; a null or unknown id matches
                // nothing and the list stays unchanged.
                String id = intent.getStringExtra("id");
                for (CollectedResume resume : resumes) {
                    if (resume.getId().equals(id)) {
                        resumes.remove(resume);
                        adapter.get().notifyDataSetChanged();
                        // Breaking right after remove ends the for-each loop before its iterator
                        // advances over the changed list.
                        break;
                    }
                }
            }
        };

        observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                // Runs on every notifyDataSetChanged, after loads and after removals alike;
                // removing the last favourite sets empty to true.
                empty.set(resumes.size() == 0);
            }
        };
    }

    public void refresh() {
        page = 1;
        refreshing.set(true);
        loadingMore.set(false);
        requestPage();
    }

    private void loadMore() {
        page++;
        refreshing.set(false);
        loadingMore.set(true);
        requestPage();
    }

    private void requestPage() {
        // Kept as a final copy so the callback knows which page it is answering, even if page
        // changes in the meantime.
        final int requestedPage = page;
        ApiClient.create(ResumeApi.class).fetchFavorites(requestedPage).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultSubscriber<ReqRet<CollectedResumeRet>>() {
            @Override
            public void onSuccess(ReqRet<CollectedResumeRet> ret) {
                refreshing.set(false);
                loadingMore.set(false);

                // A first-page result replaces the whole list, while later pages are appended.
                if (requestedPage == 1) {
                    resumes.clear();
                }
                resumes.addAll(ret.getData().getList());
                adapter.get().notifyDataSetChanged();

                // total also drives the title: 25 shows "收藏•25条" and 0 leaves plain "收藏". The cast
                // requires the activity to be a ToolbarActivity.
                int total = ret.getData().getTotal();
                // With 20 items loaded and a total of 25, hasMore is true. Once a page brings the
                // count to 25 it becomes false.
                hasMore.set(resumes.size() < total);

                ((ToolbarActivity) activity).setTitleText("收藏" + (total > 0 ? "•" + total + "条" : ""));

            }

            @Override
            public void onError(Throwable e) {
                refreshing.set(false);
                loadingMore.set(false);

                e.printStackTrace();
                activity.showError(e);


                // A failed later page steps page back by one, so the next load-more asks for the
                // same page again; page 1 is left as is.
                if (page != 1)
                    page--;
            }
        });

    }

    /**
     * Supplies the swipe-to-refresh callback; each pull restarts from page 1.
     */
    public SwipeRefreshLayout.OnRefreshListener refreshListener() {
        return new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        };
    }

    public EndlessRecyclerView.OnLoadMoreListener loadMoreListener() {
        return new EndlessRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                ResumeCollectionViewModel.this.loadMore();
            }
        };
    }

    @Override
    public void onClick(View v, int position) {
        CollectedResume resume = resumes.get(position);
        // Opens the detail page in a WebActivity, with the resume id filled into the URL template.
        WebActivity.startWithTitle(activity, "简历详情", String.format("http://appweb.example/resume/detail/1/%1$s", resume.getId()));
    }

    @Override
    public boolean onItemLongClick(View v, int position) {
        // Returning false leaves long presses unhandled.
        return false;
    }

    public void register() {
        adapter.get().registerAdapterDataObserver(observer);
        broadcastManager.registerReceiver(receiver, new IntentFilter("resume.favor.cancel"));
    }

    public void unregister() {
        adapter.get().unregisterAdapterDataObserver(observer);
        if (receiver != null) {
            broadcastManager.unregisterReceiver(receiver);
        }
    }
}
