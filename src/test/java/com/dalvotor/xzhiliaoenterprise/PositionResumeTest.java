/*
 * Exercises the position list and detail screens and the recommended and saved resume lists.
 * Tabbed pages are read through pageView(), which looks up the ViewPager's current fragment by its
 * switcher tag. Popups come from the latest PopupWindow the application shadow saw. Resume pages
 * are driven by calling the WebView's jsAndroidBridge object as page script would. Two tests check
 * that screens end their queries: one scans ShadowCloseGuard errors for PositionViewModel frames,
 * and the other uses assertSubscriptionsEnd.
 */
package com.dalvotor.xzhiliaoenterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.dalvotor.xzhiliaoenterprise.main.WebActivity;
import com.dalvotor.xzhiliaoenterprise.main.WebViewModel;
import com.dalvotor.xzhiliaoenterprise.position.PositionDetailActivity;
import com.dalvotor.xzhiliaoenterprise.position.PositionListActivity;
import com.dalvotor.xzhiliaoenterprise.resume.ResumeCollectionActivity;
import com.dalvotor.xzhiliaoenterprise.resume.ResumeListActivity;
import com.dalvotor.xzhiliaoenterprise.user.improve.ImproveUserInfoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

public class PositionResumeTest extends AppTestCase {

    @Test
    public void positionsShowByTabAndAnUnpublishedOneIsResubmitted() {
        logIn();
        host.tap("tile_position");
        host.top(PositionListActivity.class);
        assertTrue(host.screen(), host.screen().contains("北京云帆科技有限公司")
                && host.screen().contains("互联网/电子商务,计算机软件"));
        String page = page();
        assertTrue(page, page.contains("Java开发工程师") && page.contains("测试工程师"));
        // The first tab holds published positions only, so the unpublished UI设计师 appears only once
        // its own tab is chosen.
        assertFalse(page, page.contains("UI设计师"));

        host.tap("未发布");
        assertTrue(page(), page().contains("UI设计师"));
        host.tap("UI设计师");
        host.top(PositionDetailActivity.class);
        assertTrue(host.screen(), host.screen().contains("职位详情"));
        host.menu(R.id.action_more);
        host.settle();
        // For an unpublished position the popup's delete row is visible. Clicking the popup's root
        // resubmits the position, which empties the 未发布 tab and moves the position to 已提交.
        View popup = popup();
        assertEquals(View.VISIBLE, popup.findViewById(R.id.popup_delete).getVisibility());
        popup.performClick();
        host.settle();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        host.top(PositionListActivity.class);
        assertTrue(page(), page().contains("暂无未发布的职位"));
        host.tap("已提交");
        // The refresh is pulled on the swipe layout inside the current page, since each tab has
        // its own.
        host.pull(pageView().findViewById(R.id.swipe_refresh));
        assertTrue(page(), page().contains("UI设计师") && page().contains("产品经理"));

        host.tap("company_layout");
        host.top(ImproveUserInfoActivity.class);
    }

    @Test
    public void aLongListLoadsTwentyAtATimeAndMoreAtItsEnd() {
        // This account has 21 ended positions. The first page holds 20, scrolling to the end loads
        // the one left, and a second scroll adds nothing because 21 is the total.
        logIn("hr@nanyue-logistics.example", "nanyue2024");
        host.tap("tile_position");
        host.tap("已结束");
        RecyclerView rows = pageView().findViewById(R.id.recycler_view);
        assertEquals(20, rows.getAdapter().getItemCount());
        host.scrollToEnd(rows);
        assertEquals(21, rows.getAdapter().getItemCount());
        host.scrollToEnd(rows);
        assertEquals(21, rows.getAdapter().getItemCount());
        assertTrue(page(), page().contains("配送司机21"));
    }

    @Test
    public void anEndedPositionOffersOnlyResubmitAndAnUnpublishedOneIsDeleted() {
        logIn();
        host.tap("tile_position");
        host.tap("已结束");
        host.tap("运维工程师");
        host.menu(R.id.action_more);
        host.settle();
        // An ended position's popup hides delete and leaves only resubmit.
        assertEquals(View.GONE, popup().findViewById(R.id.popup_delete).getVisibility());
        host.back();

        host.tap("未发布");
        host.tap("UI设计师");
        host.menu(R.id.action_more);
        host.settle();
        popup().findViewById(R.id.popup_delete).performClick();
        host.settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        host.top(PositionListActivity.class);
        assertTrue(page(), page().contains("暂无未发布的职位"));
    }

    @Test
    public void recommendedResumesShowCountsAndRowsAndFilterByPosition() {
        logIn();
        host.tap("tile_resume");
        ResumeListActivity list = host.top(ResumeListActivity.class);
        String screen = host.screen();
        // The header gives today's and the total counts, 2 of 4 here, and filtering below narrows
        // them to 0 of 1.
        assertTrue(screen, screen.contains("今日2份 / 共4份简历"));
        assertTrue(screen, screen.contains("李雷") && screen.contains("Java开发工程师")
                && screen.contains("简历职位") && screen.contains("本科") && screen.contains("陈晨"));
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // The first row's unread mark must hide once its resume has been opened and closed.
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.unread_mark).getVisibility());
        host.tap("李雷");
        host.top(WebActivity.class);
        assertTrue(host.screen(), host.screen().contains("简历详情"));
        host.back();
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.unread_mark).getVisibility());

        // The filter item is passed straight to onOptionsItemSelected as a RoboMenuItem instead of
        // going through the toolbar.
        list.onOptionsItemSelected(new RoboMenuItem(R.id.action_filter));
        host.settle();
        View picker = list.findViewById(R.id.position_filter_list);
        String choices = host.texts(picker);
        // The picker starts with 全部 checked, followed by the positions, and must not offer 产品经理.
        assertTrue(choices, choices.startsWith("  [x] 全部\n  [ ] Java开发工程师"));
        assertFalse(choices, choices.contains("产品经理"));
        host.tap(picker, "Android开发工程师");
        screen = host.screen();
        assertTrue(screen, screen.contains("今日0份 / 共1份简历") && screen.contains("韩梅梅"));
        assertFalse(screen, screen.contains("李雷"));
    }

    @Test
    public void savedResumesShowWithTheirCountAndACancelledOneLeavesTheList() {
        logIn();
        host.tap("tile_collection");
        host.top(ResumeCollectionActivity.class);
        String screen = host.screen();
        assertTrue(screen, screen.contains("收藏•2条") && screen.contains("李雷") && screen.contains("陈晨")
                && screen.contains("计算机科学与技术"));
        assertFalse(screen, screen.contains("暂无收藏的简历"));
        // Each pair holds the shown name and the resume id passed to cancelFavor. After the cancel
        // and back, the name must be gone, and after both pairs the empty text must show.
        for (String[] saved : new String[][]{{"李雷", "7001"}, {"陈晨", "7003"}}) {
            host.tap(saved[0]);
            cancelFavor(host.top(WebActivity.class), saved[1]);
            host.back();
            assertFalse(host.screen(), host.screen().contains(saved[0]));
        }
        assertTrue(host.screen(), host.screen().contains("暂无收藏的简历"));
    }

    /** What the resume page's script does when the user un-saves the resume. */
    private void cancelFavor(WebActivity page, String id) {
        // Takes the object the WebView registered as jsAndroidBridge from its shadow, calls
        // cancelFavor with the id, then settles so that the follow-up work runs.
        WebView web = page.findViewById(R.id.webView);
        ((WebViewModel.WebJsInterface) shadowOf(web).getJavascriptInterface("jsAndroidBridge")).cancelFavor(id);
        host.settle();
    }

    /** The texts of the shown tab's list. */
    private String page() {
        return host.texts(pageView());
    }

    private View pageView() {
        ViewPager pager = host.top().findViewById(R.id.view_pager);
        // The tag follows FragmentPagerAdapter's scheme, with the current item used as the item
        // id, so it matches only while item ids equal positions.
        return host.top().getFragmentManager().findFragmentByTag(
                "android:switcher:" + pager.getId() + ":" + pager.getCurrentItem()).getView();
    }

    private View popup() {
        // Fails unless a latest popup exists and is still showing.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window != null && window.isShowing());
        return window.getContentView();
    }

    @Test
    public void thePositionsHeaderClosesItsUserQuery() {
        logIn();
        host.tap("tile_position");
        assertShown("北京云帆科技有限公司");
        // ShadowCloseGuard records resources that were released without being closed. None may
        // have been opened from PositionViewModel, including its inner classes, whose names start
        // with the same prefix.
        for (Throwable open : org.robolectric.shadows.ShadowCloseGuard.getErrors()) {
            for (StackTraceElement at : open.getStackTrace()) {
                assertFalse(at.toString(), at.getClassName().startsWith(com.dalvotor.xzhiliaoenterprise.position.PositionViewModel.class.getName()));
            }
        }
    }

    @Test
    public void aClosedPositionsScreenEndsItsUserQuery() {
        logIn();
        assertSubscriptionsEnd(() -> host.tap("tile_position"), host::back);
    }

    @Test
    public void aLoadingCallOnTheClosedPositionFilterDoesNothing() {
        logIn();
        host.tap("tile_resume");
        ResumeListActivity list = host.top(ResumeListActivity.class);
        list.onOptionsItemSelected(new RoboMenuItem(R.id.action_filter));
        host.settle();
        // The filter is the fragment in resume_list_container. Choosing a position closes it, so
        // it is no longer added.
        com.dalvotor.xzhiliaoenterprise.base.BaseFragment filter = (com.dalvotor.xzhiliaoenterprise.base.BaseFragment)
                list.getFragmentManager().findFragmentById(R.id.resume_list_container);
        host.tap(list.findViewById(R.id.position_filter_list), "Android开发工程师");
        assertFalse(filter.isAdded());
        // As an answer that arrives after the filter closed would call it.
        filter.showLoading();
        // Calling showLoading on the detached fragment must neither throw nor change the list's
        // counts.
        assertShown("今日0份 / 共1份简历");
    }
}
