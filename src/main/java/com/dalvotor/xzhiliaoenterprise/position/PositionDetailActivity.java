/*
 * Shows one position's detail page through WebActivity and, for some statuses, offers resubmit and
 * delete through a PositionActions popup opened from the toolbar's overflow item. The type and id
 * extras set by start decide which menu is inflated and which record the calls act on. A
 * successful resubmit or delete sends a local broadcast and closes the screen, and
 * PositionListViewModel listens for these broadcasts to reload its list.
 */
package com.dalvotor.xzhiliaoenterprise.position;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Menu;
import android.view.MenuItem;

import com.dalvotor.xzhiliaoenterprise.R;
import com.dalvotor.xzhiliaoenterprise.entity.ReqRet;
import com.dalvotor.xzhiliaoenterprise.main.WebActivity;
import com.dalvotor.xzhiliaoenterprise.tools.ApiClient;
import com.dalvotor.xzhiliaoenterprise.tools.ResultSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PositionDetailActivity extends WebActivity
{
  private String type;
  private String id;
  private PositionActions menuPopup;
  private LocalBroadcastManager broadcastManager;

  /**
   * Packs the arguments as intent extras; onCreate reads "type" and "id" back here, while "title"
   * and "url" are not read in this class.
   */
  public static void start(Context context, String title, String id, String type, String url)
  {
    Intent intent = new Intent(context, PositionDetailActivity.class);
    intent.putExtra("title", title);
    intent.putExtra("id", id);
    intent.putExtra("type", type);
    intent.putExtra("url", url);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // type must be non-null, because onCreateOptionsMenu switches on it and PositionActions calls
    // equals on it.
    type = getIntent().getStringExtra("type");
    id = getIntent().getStringExtra("id");
    broadcastManager = LocalBroadcastManager.getInstance(this);
    // Created in onCreate so it exists before the action_more item can be tapped.
    menuPopup = new PositionActions(this, type);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu)
  {
    // Only types "2" and "4" inflate the menu holding action_more; other types get no such item,
    // so the popup is never shown for them.
    switch (type)
    {
      case "0":
        break;
      case "1":
        break;
      case "2":
        getMenuInflater().inflate(R.menu.position, menu);
        break;
      case "4":
        getMenuInflater().inflate(R.menu.position, menu);
        break;
    }
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    switch (item.getItemId())
    {
      case R.id.action_more:
        menuPopup.show(getToolbar());
        break;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Sends this screen's id; on success it broadcasts "position.resubmit", and on failure it hides
   * the loading state and stays open.
   */
  public void resubmit()
  {
    showLoading();
    ApiClient.create(PositionApi.class).resubmit(id)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ResultSubscriber<ReqRet>()
        {
          @Override
          public void onSuccess(ReqRet data)
          {
            dismissLoading();
            showToast("提交成功");
            // Lists for types "2" and "4" have registered for this action and reload from page 1
            // when they receive it.
            broadcastManager.sendBroadcast(new Intent("position.resubmit"));
            finish();
          }

          @Override
          public void onError(Throwable e)
          {
            dismissLoading();
            e.printStackTrace();
            showError(e);
          }
        });
  }

  /**
   * Follows the same flow as resubmit; "position.delete" is registered only by the type "2" list.
   */
  public void delete()
  {
    showLoading();
    ApiClient.create(PositionApi.class).delete(id)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ResultSubscriber<ReqRet>()
        {
          @Override
          public void onSuccess(ReqRet data)
          {
            dismissLoading();
            showToast("删除成功");
            broadcastManager.sendBroadcast(new Intent("position.delete"));
            finish();
          }

          @Override
          public void onError(Throwable e)
          {
            dismissLoading();
            e.printStackTrace();
            showError(e);
          }
        });
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    // Dismisses the popup in case it is still showing when the activity is destroyed.
    menuPopup.dismiss();
  }
}
