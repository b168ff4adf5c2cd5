/*
 * Backs one status tab: it loads positions 20 per page, exposes refreshing, loading-more, empty
 * and has-more flags for data binding, and opens the detail screen on a tap. refresh and loadMore
 * set the page and flags, then share loadPositions, which clears the list on page 1 and appends on
 * later pages. The list is shared with the PositionItem adapter, so each change is followed by a
 * notify. For statuses "2" and "4", a local broadcast receiver reloads from page 1 after a detail
 * screen resubmits or deletes.
 */
package com.dalvotor.xzhiliaoenterprise.position;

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
import com.dalvotor.xzhiliaoenterprise.base.BaseFragment;
import com.dalvotor.xzhiliaoenterprise.entity.ReqRet;
import com.dalvotor.xzhiliaoenterprise.tools.ApiClient;
import com.dalvotor.xzhiliaoenterprise.tools.ResultSubscriber;
import com.dalvotor.xzhiliaoenterprise.widget.EndlessRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PositionListViewModel implements ItemClickListener
{
  private final BaseFragment fragment;
  private LocalBroadcastManager broadcastManager;
  private StatusReceiver receiver;
  private String type;
  /**
   * True when the list holds no positions; it is set after each successful load and by
   * dataObserver on any full data change.
   */
  public final ObservableBoolean empty;
  public final ObservableBoolean refreshing;
  public final ObservableBoolean loadingMore;
  /**
   * True while fewer positions are held than the total the server reports.
   */
  public final ObservableBoolean hasMore;
  public final ObservableField<PositionItem> adapter;
  public final ObservableField<String> title;
  private List<Position> positions;
  /**
   * The 1-based page of the latest request; a failed later page is rolled back in onError.
   */
  private int page = 1;
  public final ObservableInt actionBarColor;
  private RecyclerView.AdapterDataObserver dataObserver;

  public PositionListViewModel(BaseFragment fragment, String type)
  {
    this.fragment = fragment;
    this.type = type;
    title = new ObservableField<>();
    broadcastManager = LocalBroadcastManager.getInstance(fragment.getActivity());
    // The label stays "" for any type other than the four cases, and it is formatted into
    // position_empty to build title.
    String statusLabel = "";
    switch (type)
    {
      case "1":
        statusLabel = "正在招聘";
        break;
      case "2":
        statusLabel = "未发布";
        break;
      case "4":
        statusLabel = "已结束";
        break;
      case "0":
        statusLabel = "已提交";
        break;
    }
    title.set(String.format(fragment.getActivity().getString(R.string.position_empty), statusLabel));
    empty = new ObservableBoolean(false);
    // Starts true to match the first refresh, which PositionListFragment issues right away.
    refreshing = new ObservableBoolean(true);
    loadingMore = new ObservableBoolean(false);
    hasMore = new ObservableBoolean(true);
    positions = new ArrayList<>();
    adapter = new ObservableField<>(new PositionItem(positions, this));
    actionBarColor = new ObservableInt(fragment.getResources().getColor(R.color.action_bar_bg));
    // Keeps empty in step even when notifyDataSetChanged is called from outside loadPositions.
    dataObserver = new RecyclerView.AdapterDataObserver()
    {
      @Override
      public void onChanged()
      {
        super.onChanged();
        empty.set(positions.size() == 0);
      }
    };
  }

  public void registerReceivers()
  {
    IntentFilter intentFilter = new IntentFilter();
    receiver = new StatusReceiver();
    // Types "0" and "1" register nothing, and "4" listens only for resubmits; receiver is still
    // created for every type, so unregisterReceivers always has an object to pass.
    switch (type)
    {
      case "0":
        break;
      case "1":
        break;
      case "2":
        intentFilter.addAction("position.resubmit");
        intentFilter.addAction("position.delete");
        broadcastManager.registerReceiver(receiver, intentFilter);
        break;
      case "4":
        intentFilter.addAction("position.resubmit");
        broadcastManager.registerReceiver(receiver, intentFilter);
        break;
    }
    adapter.get().registerAdapterDataObserver(dataObserver);
  }

  public void refresh()
  {
    page = 1;
    refreshing.set(true);
    loadingMore.set(false);
    loadPositions();
  }

  private void loadMore()
  {
    // The page is raised before the request so loadPositions asks for the next one; onError lowers
    // it again if the request fails.
    page++;
    refreshing.set(false);
    loadingMore.set(true);
    loadPositions();
  }

  private void loadPositions()
  {
    ApiClient.create(PositionApi.class).listPositions(type, page, 20)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ResultSubscriber<ReqRet<PositionRet>>()
        {
          @Override
          public void onSuccess(ReqRet<PositionRet> data)
          {
            refreshing.set(false);
            loadingMore.set(false);
            // Page 1 replaces the list and later pages append to it. For example, with a total of
            // 45, the list holds 20 after page 1 and 40 after page 2, so hasMore stays true; after
            // page 3 it holds 45, and 45 < 45 is false, so hasMore turns false.
            if (page == 1) positions.clear();
            positions.addAll(data.getData().getList());
            adapter.get().notifyDataSetChanged();
            hasMore.set(positions.size() < data.getData().getTotal());
            empty.set(positions.size() == 0);
          }

          @Override
          public void onError(Throwable e)
          {
            // Both flags are cleared, so whichever indicator the request started stops.
            refreshing.set(false);
            loadingMore.set(false);
            e.printStackTrace();
            fragment.showError(e);
            // roll back the page that failed to load
            if (page != 1) page--;
          }
        });
  }

  /**
   * Returns a new listener on each call, and each listener triggers refresh.
   */
  public SwipeRefreshLayout.OnRefreshListener getRefreshListener()
  {
    return new SwipeRefreshLayout.OnRefreshListener()
    {
      @Override
      public void onRefresh()
      {
        refresh();
      }
    };
  }

  public EndlessRecyclerView.OnLoadMoreListener getLoadMoreListener()
  {
    return new EndlessRecyclerView.OnLoadMoreListener()
    {
      @Override
      public void onLoadMore()
      {
        loadMore();
      }
    };
  }

  /**
   * Opens the detail screen with the tapped item's id and this tab's type, and that type decides
   * which menu the detail screen shows.
   */
  @Override
  public void onClick(View view, int position)
  {
    Position item = positions.get(position);
    PositionDetailActivity.start(fragment.getActivity(), "职位详情", item.getId(), type,
        "http://appweb.example/position/detail/" + item.getId());
  }

  @Override
  public boolean onLongClick(View view, int position)
  {
    // Returns false so a long press is not consumed.
    return false;
  }

  public void unregisterReceivers()
  {
    broadcastManager.unregisterReceiver(receiver);
    adapter.get().unregisterAdapterDataObserver(dataObserver);
  }

  /**
   * Both actions lead to the same full reload from page 1.
   */
  private class StatusReceiver extends BroadcastReceiver
  {
    @Override
    public void onReceive(Context context, Intent intent)
    {
      switch (intent.getAction())
      {
        case "position.delete":
          refresh();
          break;
        case "position.resubmit":
          refresh();
          break;
      }
    }
  }
}
