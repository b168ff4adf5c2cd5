/*
 * Connects layout resources to their binding classes and turns numeric variable ids back into
 * names. A caller first passes a root view's tag such as "layout/item_trade_0" to getLayoutId to
 * get the layout id, then passes that id with the view to getDataBinder, which calls the matching
 * binding class's static bind. convertBrIdToString is a separate lookup into a fixed, ordered
 * table of names held in a nested class. The class keeps no instance state, and an unknown tag, id
 * or index gives 0 or null rather than an exception.
 */
package android.databinding;

import android.view.View;

import com.dalvotor.xzhiliaoenterprise.R;
import com.dalvotor.xzhiliaoenterprise.databinding.ActivityAboutusBinding;
import com.dalvotor.xzhiliaoenterprise.databinding.ActivityAlterPasswordBinding;
import com.dalvotor.xzhiliaoenterprise.databinding.ActivityFeedbackBinding;
import com.dalvotor.xzhiliaoenterprise.databinding.ActivityGuideBinding;
import com.dalvotor.xzhiliaoenterprise.databinding.ActivityHomeBinding;
import com.dalvotor.xzhiliaoenterprise.databinding.ActivityImproveUserInfoBinding;
import com.dalvotor.xzhiliaoenterprise.databinding.ActivityInputCompanyBinding;
import com.dalvotor.xzhiliaoenterprise.databinding.ActivityLogInBinding;
import com.dalvotor.xzhiliaoenterprise.databinding.ActivityMessageBinding;
import com.dalvotor.xzhiliaoenterprise.databinding.ActivityMoreBinding;
import com.dalvotor.xzhiliaoenterprise.databinding.ActivityPositionListBinding;
import com.dalvotor.xzhiliaoenterprise.databinding.ActivityQrScanBinding;
import com.dalvotor.xzhiliaoenterprise.databinding.ActivityRegBinding;
import com.dalvotor.xzhiliaoenterprise.databinding.ActivityResumeCollectionBinding;
import com.dalvotor.xzhiliaoenterprise.databinding.ActivityResumeListBinding;
import com.dalvotor.xzhiliaoenterprise.databinding.ActivityScanBinding;
import com.dalvotor.xzhiliaoenterprise.databinding.ActivitySelectRegionBinding;
import com.dalvotor.xzhiliaoenterprise.databinding.ActivitySelectTradeBinding;
import com.dalvotor.xzhiliaoenterprise.databinding.ActivitySessionBinding;
import com.dalvotor.xzhiliaoenterprise.databinding.SettingBinding;
import com.dalvotor.xzhiliaoenterprise.databinding.TestWebBinding;
import com.dalvotor.xzhiliaoenterprise.databinding.ToolbarBinding;
import com.dalvotor.xzhiliaoenterprise.databinding.WebBinding;
import com.dalvotor.xzhiliaoenterprise.databinding.FragmentInputInfoBinding;
import com.dalvotor.xzhiliaoenterprise.databinding.FragmentPositionListBinding;
import com.dalvotor.xzhiliaoenterprise.databinding.FragmentRegAccountBinding;
import com.dalvotor.xzhiliaoenterprise.databinding.FragmentRegCityNameBinding;
import com.dalvotor.xzhiliaoenterprise.databinding.FragmentRegionListBinding;
import com.dalvotor.xzhiliaoenterprise.databinding.FragmentResumePositionBinding;
import com.dalvotor.xzhiliaoenterprise.databinding.ItemCollectedResumeBinding;
import com.dalvotor.xzhiliaoenterprise.databinding.ItemMessageReceiveTextBinding;
import com.dalvotor.xzhiliaoenterprise.databinding.ItemMessageSendTextBinding;
import com.dalvotor.xzhiliaoenterprise.databinding.ItemPositionBinding;
import com.dalvotor.xzhiliaoenterprise.databinding.ItemRegionBinding;
import com.dalvotor.xzhiliaoenterprise.databinding.ItemResumeBinding;
import com.dalvotor.xzhiliaoenterprise.databinding.ItemResumePositionBinding;
import com.dalvotor.xzhiliaoenterprise.databinding.ItemSessionBinding;
import com.dalvotor.xzhiliaoenterprise.databinding.ItemTradeBinding;
import com.dalvotor.xzhiliaoenterprise.databinding.PopupPositionBinding;

class DataBinderMapper {
  /**
   * Holds the value 17 as a package-visible static constant, so it can be read without an instance
   * of the mapper.
   */
  static final int TARGET_MIN_SDK = 17;

  /**
   * No fields are set here and the class has no instance fields, so any instance behaves the same
   * and one instance can serve every lookup.
   */
  public DataBinderMapper() {
  }

  /**
   * Picks the binding class by layout id alone, then hands the view and the optional component to
   * that class's static bind, whose result is returned as is. There are 39 cases, one per layout
   * that getLayoutId can produce. For example, R.layout.item_trade leads to
   * ItemTradeBinding.bind(view, bindingComponent). Some class names do not follow their layout
   * names: activity_setting uses SettingBinding, activity_test_web uses TestWebBinding,
   * activity_toolbar uses ToolbarBinding and activity_web uses WebBinding, so when renaming a
   * layout or class the pairing written here is what links them.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Java allows only constant expressions as case labels, so each R.layout field used here must
    // be a compile-time int constant. Two labels with the same value would stop the switch from
    // compiling.
    switch(layoutId) {
      case R.layout.activity_aboutus:
        return ActivityAboutusBinding.bind(view, bindingComponent);
      case R.layout.activity_alter_password:
        return ActivityAlterPasswordBinding.bind(view, bindingComponent);
      case R.layout.activity_feedback:
        return ActivityFeedbackBinding.bind(view, bindingComponent);
      case R.layout.activity_guide:
        return ActivityGuideBinding.bind(view, bindingComponent);
      case R.layout.activity_home:
        return ActivityHomeBinding.bind(view, bindingComponent);
      case R.layout.activity_improve_user_info:
        return ActivityImproveUserInfoBinding.bind(view, bindingComponent);
      case R.layout.activity_input_company:
        return ActivityInputCompanyBinding.bind(view, bindingComponent);
      case R.layout.activity_log_in:
        return ActivityLogInBinding.bind(view, bindingComponent);
      case R.layout.activity_message:
        return ActivityMessageBinding.bind(view, bindingComponent);
      case R.layout.activity_more:
        return ActivityMoreBinding.bind(view, bindingComponent);
      case R.layout.activity_position_list:
        return ActivityPositionListBinding.bind(view, bindingComponent);
      case R.layout.activity_qr_scan:
        return ActivityQrScanBinding.bind(view, bindingComponent);
      case R.layout.activity_reg:
        return ActivityRegBinding.bind(view, bindingComponent);
      case R.layout.activity_resume_collection:
        return ActivityResumeCollectionBinding.bind(view, bindingComponent);
      case R.layout.activity_resume_list:
        return ActivityResumeListBinding.bind(view, bindingComponent);
      case R.layout.activity_scan:
        return ActivityScanBinding.bind(view, bindingComponent);
      case R.layout.activity_select_region:
        return ActivitySelectRegionBinding.bind(view, bindingComponent);
      case R.layout.activity_select_trade:
        return ActivitySelectTradeBinding.bind(view, bindingComponent);
      case R.layout.activity_session:
        return ActivitySessionBinding.bind(view, bindingComponent);
      case R.layout.activity_setting:
        return SettingBinding.bind(view, bindingComponent);
      case R.layout.activity_test_web:
        return TestWebBinding.bind(view, bindingComponent);
      case R.layout.activity_toolbar:
        return ToolbarBinding.bind(view, bindingComponent);
      case R.layout.activity_web:
        return WebBinding.bind(view, bindingComponent);
      case R.layout.fragment_input_info:
        return FragmentInputInfoBinding.bind(view, bindingComponent);
      case R.layout.fragment_position_list:
        return FragmentPositionListBinding.bind(view, bindingComponent);
      case R.layout.fragment_reg_account:
        return FragmentRegAccountBinding.bind(view, bindingComponent);
      case R.layout.fragment_reg_city_name:
        return FragmentRegCityNameBinding.bind(view, bindingComponent);
      case R.layout.fragment_region_list:
        return FragmentRegionListBinding.bind(view, bindingComponent);
      case R.layout.fragment_resume_position:
        return FragmentResumePositionBinding.bind(view, bindingComponent);
      case R.layout.item_collected_resume:
        return ItemCollectedResumeBinding.bind(view, bindingComponent);
      case R.layout.item_message_receive_text:
        return ItemMessageReceiveTextBinding.bind(view, bindingComponent);
      case R.layout.item_message_send_text:
        return ItemMessageSendTextBinding.bind(view, bindingComponent);
      case R.layout.item_position:
        return ItemPositionBinding.bind(view, bindingComponent);
      case R.layout.item_region:
        return ItemRegionBinding.bind(view, bindingComponent);
      case R.layout.item_resume:
        return ItemResumeBinding.bind(view, bindingComponent);
      case R.layout.item_resume_position:
        return ItemResumePositionBinding.bind(view, bindingComponent);
      case R.layout.item_session:
        return ItemSessionBinding.bind(view, bindingComponent);
      case R.layout.item_trade:
        return ItemTradeBinding.bind(view, bindingComponent);
      case R.layout.popup_position:
        return PopupPositionBinding.bind(view, bindingComponent);
    }
    // Reached for any id not listed above, including the 0 that getLayoutId returns for an unknown
    // or null tag. The caller therefore gets null and no binding, not an exception.
    return null;
  }

  /**
   * This overload takes the several root views of one layout, but it returns null for every layout
   * id. None of the layouts above is bound through this path, so each has to be reached through
   * the single-view overload.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    return null;
  }

  /**
   * Turns a root view's tag into a layout resource id. Every accepted tag has the form
   * "layout/<layout name>_0". For example, "layout/item_trade_0" gives R.layout.item_trade, which
   * getDataBinder then binds with ItemTradeBinding.
   */
  int getLayoutId(String tag) {
    // This check is needed because a switch on a null String throws NullPointerException. A view
    // without a tag gets 0 instead.
    if (tag == null) {
      return 0;
    }
    // A String switch compares by hashCode and then equals, so the order of these cases has no
    // effect, and it need not match the order in getDataBinder. Each of the 39 tags must appear
    // only once, since a duplicate label will not compile. A layout added here also needs a case
    // in getDataBinder, otherwise its id reaches the null return there.
    switch(tag) {
      case "layout/activity_reg_0":
        return R.layout.activity_reg;
      case "layout/activity_web_0":
        return R.layout.activity_web;
      case "layout/activity_setting_0":
        return R.layout.activity_setting;
      case "layout/fragment_reg_city_name_0":
        return R.layout.fragment_reg_city_name;
      case "layout/item_region_0":
        return R.layout.item_region;
      case "layout/item_message_receive_text_0":
        return R.layout.item_message_receive_text;
      case "layout/fragment_position_list_0":
        return R.layout.fragment_position_list;
      case "layout/item_trade_0":
        return R.layout.item_trade;
      case "layout/item_resume_0":
        return R.layout.item_resume;
      case "layout/fragment_reg_account_0":
        return R.layout.fragment_reg_account;
      case "layout/activity_select_trade_0":
        return R.layout.activity_select_trade;
      case "layout/activity_select_region_0":
        return R.layout.activity_select_region;
      case "layout/fragment_resume_position_0":
        return R.layout.fragment_resume_position;
      case "layout/item_collected_resume_0":
        return R.layout.item_collected_resume;
      case "layout/popup_position_0":
        return R.layout.popup_position;
      case "layout/activity_guide_0":
        return R.layout.activity_guide;
      case "layout/activity_alter_password_0":
        return R.layout.activity_alter_password;
      case "layout/activity_message_0":
        return R.layout.activity_message;
      case "layout/activity_aboutus_0":
        return R.layout.activity_aboutus;
      case "layout/item_session_0":
        return R.layout.item_session;
      case "layout/activity_feedback_0":
        return R.layout.activity_feedback;
      case "layout/activity_home_0":
        return R.layout.activity_home;
      case "layout/activity_more_0":
        return R.layout.activity_more;
      case "layout/item_position_0":
        return R.layout.item_position;
      case "layout/activity_scan_0":
        return R.layout.activity_scan;
      case "layout/fragment_region_list_0":
        return R.layout.fragment_region_list;
      case "layout/activity_position_list_0":
        return R.layout.activity_position_list;
      case "layout/activity_improve_user_info_0":
        return R.layout.activity_improve_user_info;
      case "layout/activity_resume_collection_0":
        return R.layout.activity_resume_collection;
      case "layout/fragment_input_info_0":
        return R.layout.fragment_input_info;
      case "layout/activity_input_company_0":
        return R.layout.activity_input_company;
      case "layout/activity_toolbar_0":
        return R.layout.activity_toolbar;
      case "layout/item_message_send_text_0":
        return R.layout.item_message_send_text;
      case "layout/item_resume_position_0":
        return R.layout.item_resume_position;
      case "layout/activity_log_in_0":
        return R.layout.activity_log_in;
      case "layout/activity_test_web_0":
        return R.layout.activity_test_web;
      case "layout/activity_resume_list_0":
        return R.layout.activity_resume_list;
      case "layout/activity_qr_scan_0":
        return R.layout.activity_qr_scan;
      case "layout/activity_session_0":
        return R.layout.activity_session;
    }
    // Returned for any tag that is not listed. 0 matches none of the cases in getDataBinder, so
    // that lookup ends in null.
    return 0;
  }

  /**
   * Maps a numeric variable id to its name by using the id directly as an index into the table
   * below. For example, 1 gives "model", 9 gives "viewModel", and 0 gives "_all".
   */
  String convertBrIdToString(int localId) {
    // The table has 10 entries, so ids 0 to 9 are valid. Both -1 and 10 fail this check and return
    // null instead of throwing ArrayIndexOutOfBoundsException.
    if (localId < 0 || localId >= InnerBrLookup.sKeys.length) {
      return null;
    }
    return InnerBrLookup.sKeys[localId];
  }

  /**
   * Keeping the table in its own nested class means Java creates the array only when the class is
   * first used, the first time convertBrIdToString passes its bounds check. Creating a
   * DataBinderMapper alone does not build it.
   */
  private static class InnerBrLookup {
    /**
     * Each name's position is its numeric id. Inserting or removing a name shifts every later id
     * by one, so the order must stay in step with the ids that callers pass. After "_all" the
     * names are sorted alphabetically.
     */
    static String[] sKeys = {
        "_all",
        "model",
        "msg",
        "position",
        "post",
        "region",
        "resume",
        "session",
        "trade",
        "viewModel"
    };
  }
}
