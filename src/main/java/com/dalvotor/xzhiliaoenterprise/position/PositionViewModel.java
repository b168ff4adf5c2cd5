/*
 * Drives the position list screen: a pager with one PositionListFragment per status tab, and a
 * header showing the avatar, name and industries of the account read from AppPreferences. TABS
 * pairs each tab title with the status string passed to its fragment, so the order of TABS is the
 * tab order. loadUser subscribes to that account's user row, and each emission updates the header
 * fields and turns the company's comma-separated trade codes into names. unsubscribe ends that
 * subscription, so loadUser must have run first.
 */
package com.dalvotor.xzhiliaoenterprise.position;

import android.app.Fragment;
import android.database.Cursor;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dalvotor.xzhiliaoenterprise.R;
import com.dalvotor.xzhiliaoenterprise.adapter.BaseFragmentPagerAdapter;
import com.dalvotor.xzhiliaoenterprise.base.App;
import com.dalvotor.xzhiliaoenterprise.base.BaseActivity;
import com.dalvotor.xzhiliaoenterprise.db.DatabaseProvider;
import com.dalvotor.xzhiliaoenterprise.entity.ImageBean;
import com.dalvotor.xzhiliaoenterprise.tools.AppPreferences;
import com.dalvotor.xzhiliaoenterprise.tools.ImageLoaderHelper;
import com.dalvotor.xzhiliaoenterprise.user.User;
import com.dalvotor.xzhiliaoenterprise.user.improve.ImproveUserInfoActivity;
import com.dalvotor.xzhiliaoenterprise.user.pick.Trade;
import com.squareup.sqlbrite.BriteDatabase;
import com.squareup.sqlbrite.SqlBrite;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class PositionViewModel
{
  // {tab title, position status}
  private static final String[][] TABS = {{"正在招聘", "1"}, {"已结束", "4"}, {"已提交", "0"}, {"未发布", "2"}};
  private final BaseActivity activity;
  public final ObservableField<BaseFragmentPagerAdapter> pagerAdapter;
  public final ObservableInt tabCount;
  /**
   * Starts at 0, the first tab.
   */
  public final ObservableInt currentItem = new ObservableInt();
  public final ObservableField<ViewPager> pager;
  public final ObservableField<ImageBean> avatar;
  public final ObservableField<String> userName;
  public final ObservableField<String> industry;
  private BriteDatabase database;
  private List<Trade> trades;
  private Subscription userSubscription;

  public PositionViewModel(BaseActivity activity, ViewPager pager)
  {
    this.activity = activity;
    avatar = new ObservableField<>(new ImageBean(ImageLoaderHelper.getAvatarDefaultOptions()));
    userName = new ObservableField<>("");
    industry = new ObservableField<>("");
    database = DatabaseProvider.getDatabase();
    trades = new ArrayList<>();
    List<Fragment> fragments = new ArrayList<>();
    // Fragments and titles are built from the same TABS rows, so index i in each list refers to
    // the same tab.
    for (int i = 0; i < TABS.length; i++)
    {
      fragments.add(PositionListFragment.newInstance(TABS[i][1]));
    }
    List<String> tabs = new ArrayList<>();
    for (int i = 0; i < TABS.length; i++)
    {
      tabs.add(TABS[i][0]);
    }
    BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(activity.getFragmentManager(),
        fragments, tabs);
    pagerAdapter = new ObservableField<>(adapter);
    tabCount = new ObservableInt(TABS.length);
    this.pager = new ObservableField<>(pager);
  }

  public void loadUser()
  {
    // The SqlBrite query emits again whenever the "user" table changes through this database, so
    // the header refreshes after the info is edited, until unsubscribe.
    userSubscription = database
        .createQuery(
            "user",
            "SELECT * FROM user WHERE account=?",
            new String[]{AppPreferences.getAccount()})
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<SqlBrite.Query>()
        {
          @Override
          public void call(SqlBrite.Query tableQuery)
          {
            // The query is run again on every emission, so each emission reads the current row.
            Cursor cursor = tableQuery.run();
            // Only the first matching row is used; when no row matches, the header keeps its
            // current values.
            if (cursor != null && cursor.moveToNext())
            {
              User user = User.user(cursor);
              avatar.set(new ImageBean(user.getLogo(), ImageLoaderHelper.getAvatarDefaultOptions()));
              userName.set(user.getName());
              loadIndustryNames(user.getCompany().getTrade());
            }
            // The cursor is closed whether or not a row was read.
            if (cursor != null)
            {
              cursor.close();
            }
          }
        }, new Action1<Throwable>()
        {
          @Override
          public void call(Throwable throwable)
          {
            throwable.printStackTrace();
          }
        });
  }

  public void unsubscribe()
  {
    userSubscription.unsubscribe();
  }

  private void loadIndustryNames(String trade)
  {
    // By Java split rules, "" gives one empty element and "," gives none, so the early return only
    // catches strings made up only of commas.
    String[] tradeCodes = trade.split(",");
    if (tradeCodes.length == 0) return;
    // The code-to-name table is built once, on first use, from two resource arrays paired by
    // index; the loop is bounded by the names array, so industry_code must have at least as many
    // entries.
    if (trades.size() == 0)
    {
      String[] codes = App.getInstance().getResources().getStringArray(R.array.industry_code);
      String[] names = App.getInstance().getResources().getStringArray(R.array.industry_name);
      for (int i = 0; i < names.length; i++)
      {
        Trade entry = new Trade();
        entry.setCode(codes[i]);
        entry.setName(names[i]);
        trades.add(entry);
      }
    }
    StringBuilder builder = new StringBuilder();
    // Codes missing from the table are skipped, and each matched name is followed by a comma. For
    // example, "A,B" with both codes known becomes "nameA,nameB,", and the trailing comma is then
    // cut off.
    for (String code : tradeCodes)
    {
      for (Trade known : trades)
      {
        if (code.equals(known.getCode()))
        {
          builder.append(known.getName()).append(",");
          break;
        }
      }
    }
    // If no code matched, industry keeps its previous value rather than being cleared.
    if (builder.toString().length() != 0)
    {
      industry.set(builder.toString().substring(0, builder.toString().length() - 1));
    }
  }

  /**
   * Bound to a click in the layout, it opens ImproveUserInfoActivity.
   */
  public void onImproveInfoClick(View view)
  {
    activity.openActivity(ImproveUserInfoActivity.class);
  }
}
