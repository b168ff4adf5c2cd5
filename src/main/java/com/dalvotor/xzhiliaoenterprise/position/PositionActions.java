/*
 * Builds a small popup of actions for one position on the detail screen and forwards taps in it to
 * the owning PositionDetailActivity. The constructor inflates a data-bound layout whose item is
 * this object, so the layout reads showActions and calls the click handlers. The popup is sized up
 * front: two rows high when type is "2" and one row otherwise, matching showActions.
 */
package com.dalvotor.xzhiliaoenterprise.position;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.dalvotor.xzhiliaoenterprise.R;
import com.dalvotor.xzhiliaoenterprise.databinding.PopupPositionBinding;
import com.dalvotor.xzhiliaoenterprise.base.App;
import com.dalvotor.xzhiliaoenterprise.tools.DimensionUtils;

public class PositionActions
{
  private PopupWindow popupWindow;
  private PositionDetailActivity activity;
  /**
   * True only when type is "2"; the popup layout reads it through data binding.
   */
  public final ObservableBoolean showActions;

  public PositionActions(PositionDetailActivity activity, String type)
  {
    this.activity = activity;
    showActions = new ObservableBoolean();
    // type must not be null, since equals is called on it here and again when the height is
    // chosen.
    showActions.set(type.equals("2"));
    PopupPositionBinding popupPositionBinding = DataBindingUtil.inflate(
        LayoutInflater.from(activity), R.layout.popup_position, null, false);
    popupPositionBinding.setItem(this);
    popupWindow = new PopupWindow(popupPositionBinding.getRoot());
    popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.empty));
    popupWindow.setWidth(DimensionUtils.dpToPx(this.activity, 89.0F));
    popupWindow.setHeight(DimensionUtils.dpToPx(this.activity, type.equals("2") ? 86.0F : 43.0F));
    popupWindow.setOutsideTouchable(true);
  }

  /**
   * The x offset is the screen width minus the same 89 dp value used as the popup width. For
   * example, a 1080 px screen with a 267 px popup gives an offset of 813, so with the anchor at
   * x=0 the popup's right edge lands at 1080.
   */
  public void show(View anchor)
  {
    // align the popup with the right edge of the screen
    popupWindow.showAsDropDown(anchor,
        DimensionUtils.getScreenWidth(App.getInstance()) - DimensionUtils.dpToPx(App.getInstance(), 89.0F),
        0);
  }

  public void dismiss()
  {
    popupWindow.dismiss();
  }

  public void onResubmitClick(View view)
  {
    activity.resubmit();
  }

  public void onDeleteClick(View view)
  {
    activity.delete();
  }
}
