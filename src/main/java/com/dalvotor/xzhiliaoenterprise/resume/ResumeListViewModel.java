/*
 * Backs a paged list of recommended resumes for one selected position, exposing observable counts
 * and loading, empty and has-more flags for data binding. Each load first fetches today's and
 * total counts, then the page of resumes. refresh resets to page 1 and replaces the list, while
 * the load-more listener appends the next page. The resumes list is shared with the adapter, so
 * each change to it is followed by notifyDataSetChanged. Tapping a row marks it read and opens its
 * detail in WebActivity, and openPositionPicker publishes a picker fragment through the fragment
 * field.
 */
package com.dalvotor.xzhiliaoenterprise.resume;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.dalvotor.xzhiliaoenterprise.R;
import com.dalvotor.xzhiliaoenterprise.listener.ItemClickListener;
import com.dalvotor.xzhiliaoenterprise.base.BaseActivity;
import com.dalvotor.xzhiliaoenterprise.base.BaseFragment;
import com.dalvotor.xzhiliaoenterprise.entity.ReqRet;
import com.dalvotor.xzhiliaoenterprise.main.WebActivity;
import com.dalvotor.xzhiliaoenterprise.tools.ApiClient;
import com.dalvotor.xzhiliaoenterprise.tools.ResultSubscriber;
import com.dalvotor.xzhiliaoenterprise.widget.EndlessRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ResumeListViewModel implements ItemClickListener {
    private final BaseActivity activity;
    public final ObservableInt todayCount;
    public final ObservableInt totalCount;
    /**
     * Page last requested, 1-based; raised before a load-more and lowered again if that load
     * fails, so a retry asks for the same page.
     */
    private int page = 1;

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    /**
     * Read when each request is built, so a new value takes effect on the next refresh.
     */
    private String positionId;
    public final ObservableBoolean refreshing;
    public final ObservableBoolean loadingMore;
    public final ObservableBoolean hasMore;
    public final ObservableInt actionBarColor;
    public final ObservableBoolean empty;

    private List<Resume> resumes;

    public final ObservableField<ResumeItem> adapter;
    public ObservableField<BaseFragment> fragment;

    public ResumeListViewModel(BaseActivity activity) {
        this.activity = activity;
        this.todayCount = new ObservableInt();
        this.totalCount = new ObservableInt();
        // Starts true, so a bound refresh indicator shows until the first load ends.
        this.refreshing = new ObservableBoolean(true);
        this.loadingMore = new ObservableBoolean(false);
        this.hasMore = new ObservableBoolean(false);
        this.resumes = new ArrayList<>();
        // The adapter wraps this same list, so appending to resumes and notifying is the whole
        // update.
        this.adapter = new ObservableField<>(new ResumeItem(this.resumes, this));
        this.actionBarColor = new ObservableInt(activity.getResources().getColor(R.color.action_bar_bg));
        this.empty = new ObservableBoolean(false);
        this.fragment = new ObservableField<>();
    }

    public void refresh() {
        this.page = 1;
        this.refreshing.set(true);
        this.loadingMore.set(false);
        loadResumes();
    }
    private void loadMore() {
        this.page++;
        this.refreshing.set(false);
        this.loadingMore.set(true);
        loadResumes();
    }

    private void loadResumes() {
        ApiClient
                .create(ResumeApi.class)
                .fetchResumeCount(this.positionId)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<ReqRet<ResumeCount>, Observable<ReqRet<List<Resume>>>>() {
                    @Override
                    public Observable<ReqRet<List<Resume>>> call(ReqRet<ResumeCount> ret) {
                        Observable<ReqRet<List<Resume>>> resumesRequest;
                        // On a zero error code the counts are stored first, because onSuccess
                        // compares against totalCount to set hasMore; the list request then asks
                        // for 20 resumes of the current page.
                        if (ret.getError() == 0) {
                            ResumeListViewModel.this.todayCount.set(ret.getData().getToday());
                            ResumeListViewModel.this.totalCount.set(ret.getData().getTotal());
                            resumesRequest = ApiClient
                                            .create(ResumeApi.class)
                                            .fetchRecommendedResumes(20, page, ResumeListViewModel.this.positionId)
                                            .subscribeOn(Schedulers.io());
                        } else {
                            // Pass the statistics error on as an empty resume list
                            ReqRet<List<Resume>> resumesReqRet = new ReqRet<>();
                            resumesReqRet.setMessage(ret.getMessage());
                            resumesReqRet.setError(ret.getError());
                            resumesReqRet.setData(new ArrayList<>());
                            resumesReqRet.setStatus(ret.getStatus());
                            // Observable.just emits this result at once with no network call, so
                            // onSuccess still runs and appends nothing.
                            resumesRequest = Observable.just(resumesReqRet);
                        }
                        return resumesRequest;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultSubscriber<ReqRet<List<Resume>>>() {
                    @Override
                    public void onSuccess(ReqRet<List<Resume>> ret) {
                        refreshing.set(false);
                        loadingMore.set(false);
                        if (page == 1) {
                            resumes.clear();
                        }
                        resumes.addAll(ret.getData());
                        adapter.get().notifyDataSetChanged();
                        // Example: a total of 45 with 20 per page gives 20, 40, then 45 loaded
                        // rows, so hasMore stays true after pages 1 and 2 and turns false after
                        // page 3.
                        hasMore.set(resumes.size() < totalCount.get());
                        empty.set(resumes.size() == 0);
                    }

                    @Override
                    public void onError(Throwable e) {
                        refreshing.set(false);
                        loadingMore.set(false);
                        e.printStackTrace();
                        activity.showError(e);
                        // Undo the increment from loadMore so the next load-more asks for the same
                        // page; a failed refresh leaves page at 1 and keeps the old rows.
                        if (page != 1) {
                            page--;
                        }
                        empty.set(resumes.size() == 0);
                    }
                });
    }

    public SwipeRefreshLayout.OnRefreshListener getRefreshListener() {
        return new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        };
    }

    /**
     * Each call returns a new listener; every trigger advances page before loading.
     */
    public EndlessRecyclerView.OnLoadMoreListener getLoadMoreListener() {
        return new EndlessRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                ResumeListViewModel.this.loadMore();
            }
        };
    }

    public void openPositionPicker() {
        // The picker is built with the current id so it can mark that position as chosen; whatever
        // observes fragment shows it.
        fragment.set(ResumePositionsFragment.newInstance(this.positionId));
    }

    @Override
    public void onClick(View view, int position) {
        Resume resume = resumes.get(position);
        // Only an unread row changes state, so opening a read row again does not redraw the list.
        if(resume.getRead() == 0){
            resume.setRead(1);
            adapter.get().notifyDataSetChanged();
        }
        // The detail path is built from the resume's position type, id and recommendation id, in
        // that order.
        WebActivity.startWithTitle(
                activity,
                "简历详情",
                String.format(
                        "http://appweb.example/resume/detail/%1$s/%2$s/%3$s",
                        resume.getPositionType(),
                        resume.getId(),
                        resume.getRecommId()));
    }

    @Override
    public boolean onLongClick(View view, int position) {
        return false;
    }
}
