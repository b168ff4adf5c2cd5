/*
 * Backs a paged picker of positions, using PositionAdapter over its positions list. Each load
 * requests 20 positions for the current page; on page 1 the list is reset and a synthetic entry
 * with an empty id goes first, then the server entries follow and the entry matching the
 * preselected positionId is checked. Tapping a row hands that row's id to the fragment's listener,
 * so choosing the first entry passes an empty id.
 */
package com.dalvotor.xzhiliaoenterprise.resume;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.text.TextUtils;
import android.view.View;

import com.dalvotor.xzhiliaoenterprise.listener.ItemClickListener;
import com.dalvotor.xzhiliaoenterprise.entity.ReqRet;
import com.dalvotor.xzhiliaoenterprise.position.Position;
import com.dalvotor.xzhiliaoenterprise.position.PositionApi;
import com.dalvotor.xzhiliaoenterprise.position.PositionRet;
import com.dalvotor.xzhiliaoenterprise.tools.ApiClient;
import com.dalvotor.xzhiliaoenterprise.tools.ResultSubscriber;
import com.dalvotor.xzhiliaoenterprise.widget.EndlessRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ResumePositionsViewModel implements ItemClickListener {
    public final ResumePositionsFragment fragment;

    private int page = 1;

    /**
     * Id chosen before the picker opened; when empty, the first entry keeps its checked state.
     */
    private String positionId;

    public final ObservableBoolean empty;

    public final ObservableBoolean refreshing;

    public final ObservableBoolean hasMore;

    private List<Position> positions;

    public final ObservableField<PositionAdapter> adapter;

    public ResumePositionsViewModel(ResumePositionsFragment fragment, String positionId) {
        this.fragment = fragment;
        this.positionId = positionId;
        this.empty = new ObservableBoolean();
        this.refreshing = new ObservableBoolean();
        this.hasMore = new ObservableBoolean();
        this.positions = new ArrayList<>();
        this.adapter = new ObservableField<>(new PositionAdapter(this.positions, this));
    }

    public void refresh() {
        this.page = 1;
        this.refreshing.set(true);
        loadPositions();
    }

    private void loadNextPage() {
        this.page++;
        // Clears refreshing so that only a refresh raises that flag.
        this.refreshing.set(false);
        loadPositions();
    }

    private void loadPositions() {
        ApiClient
                .create(PositionApi.class)
                .listPositions("1", this.page, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultSubscriber<ReqRet<PositionRet>>() {
                    @Override
                    public void onSuccess(ReqRet<PositionRet> ret) {
                        refreshing.set(false);
                        if (page == 1) {
                            // First entry stands for all positions
                            positions.clear();
                            Position allPositions = new Position();
                            allPositions.setChecked(true);
                            allPositions.setName("全部");
                            // The empty id never equals a non-empty positionId, so the loop below
                            // unchecks this entry whenever another one is preselected.
                            allPositions.setId("");
                            positions.add(allPositions);
                        }
                        positions.addAll(ret.getData().getList());
                        // Runs over every entry on each page, so entries from later pages get the
                        // same checked state; with an empty positionId no flags are touched and
                        // the first entry stays checked.
                        if (!TextUtils.isEmpty(positionId)) {
                            for (Position position : positions) {
                                if (position.getId().equals(positionId)) {
                                    position.setChecked(true);
                                } else {
                                    position.setChecked(false);
                                }
                            }
                        }
                        adapter.get().notifyDataSetChanged();
                        empty.set(positions.size() == 0);
                        // Minus one leaves out the synthetic entry. Example: a total of 30 gives
                        // 21 entries after page 1, and 20 < 30 keeps hasMore true; after page 2
                        // there are 31, and 30 < 30 makes it false.
                        hasMore.set(positions.size() - 1 < ret.getData().getTotal());
                    }

                    @Override
                    public void onError(Throwable e) {
                        refreshing.set(false);
                        e.printStackTrace();
                        fragment.showError(e);
                        if (page != 1) {
                            // Roll back the increment so the next load-more retries the same page.
                            page--;
                        }
                        empty.set(positions.size() == 0);
                    }
                });
    }

    public EndlessRecyclerView.OnLoadMoreListener getLoadMoreListener() {
        return new EndlessRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                ResumePositionsViewModel.this.loadNextPage();
            }
        };
    }

    @Override
    public void onClick(View view, int position) {
        fragment.listener.onPositionSelected(positions.get(position).getId());
    }

    @Override
    public boolean onLongClick(View view, int position) {
        return false;
    }
}
