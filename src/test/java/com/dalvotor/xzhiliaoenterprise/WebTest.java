package com.dalvotor.xzhiliaoenterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalvotor.xzhiliaoenterprise.main.HomeActivity;
import com.dalvotor.xzhiliaoenterprise.main.WebActivity;
import com.dalvotor.xzhiliaoenterprise.main.WebViewModel;
import com.dalvotor.xzhiliaoenterprise.message.MessageActivity;
import com.dalvotor.xzhiliaoenterprise.resume.ResumeListActivity;
import com.dalvotor.xzhiliaoenterprise.tools.AppPreferences;
import com.dalvotor.xzhiliaoenterprise.user.improve.ImproveUserInfoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;


public class WebTest extends AppTestCase {
    /**
     * Looked up anew on each use rather than kept in a field, so a check made after another screen
     * opens reads that screen's view.
     */
    private WebView webView() {
        return (WebView) host.find("webView");
    }

    /**
     * Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK because there
     * is no activity to start from; settling afterwards lets the launched screen come up before
     * the caller checks the top activity.
     */
    private void open(String link) {
        RuntimeEnvironment.getApplication().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        host.settle();
    }

    @Test
    public void theRecruitTileShowsItsTitledPageWithProgressAndBackWalksThePageHistoryFirst() {
        logIn();
        host.tap("tile_recruit");
        host.top(WebActivity.class);
        assertShown("悦聘招聘服务");
        ShadowWebView web = shadowOf(webView());
        assertEquals("http://appweb.example/buy/interview", web.getLastLoadedUrl());

        View bar = host.find("progressBar");
        // A progress of 0 marks the start of a load, and the bar must be visible at once.
        web.getWebChromeClient().onProgressChanged(webView(), 0);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // Only 0 has been reported so far, so the bar can pass zero only if the activity advances
        // it on its own during this half second of main-looper time.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertTrue(((android.widget.ProgressBar) bar).getProgress() > 0);
        web.getWebChromeClient().onProgressChanged(webView(), 100);
        // Ten seconds is a generous ceiling for the bar to finish and hide once 100 is reported.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
        assertEquals(View.GONE, bar.getVisibility());

        // While the WebView has history, back must go one page back and keep WebActivity on top;
        // once it has none, back closes the screen and Home is on top again.
        web.setCanGoBack(true);
        host.back();
        host.top(WebActivity.class);
        assertEquals(1, web.getGoBackInvocations());
        web.setCanGoBack(false);
        host.back();
        host.top(HomeActivity.class);
    }

    @Test
    public void anUntitledPageTakesThePagesTitleAndALoadErrorShowsTheErrorPage() {
        openHome();
        host.menu(R.id.action_more);
        host.settle();
        host.tap("more_about");
        host.tap("agreement");
        host.top(WebActivity.class);
        // The agreement page is opened with no title of its own, so the title the page reports
        // here becomes the one shown.
        shadowOf(webView()).getWebChromeClient().onReceivedTitle(webView(), "用户服务协议全文");
        assertShown("用户服务协议全文");
        // The four-argument onReceivedError is the main-frame variant, so the failed page must be
        // replaced by the error page bundled in assets.
        shadowOf(webView()).getWebViewClient().onReceivedError(webView(), WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED",
                "file:///android_asset/xzlxieyi.html");
        assertEquals("file:///android_asset/networkerror.htm", shadowOf(webView()).getLastLoadedUrl());
    }

    @Test
    public void xzlLinksOpenTheProfileTheResumeListAndAResumePage() {
        logIn();
        open("xzl://profile");
        host.top(ImproveUserInfoActivity.class);
        host.back();
        open("xzl://resume_list");
        host.top(ResumeListActivity.class);
        host.back();
        // The rid and id values go into the detail URL in that order after the segment 2; for
        // example, rid=7 and id=30001 give .../detail/2/7/30001.
        open("xzl://browser?rid=7&id=30001");
        host.top(WebActivity.class);
        assertShown("简历详情");
        assertEquals("http://appweb.example/resume/detail/2/7/30001", shadowOf(webView()).getLastLoadedUrl());
        // A second browser link arriving while a WebActivity is on top must reuse that same screen
        // and only load the new resume, rather than stack another one.
        WebActivity page = host.top(WebActivity.class);
        open("xzl://browser?rid=8&id=30002");
        assertEquals(page, host.top());
        assertEquals("http://appweb.example/resume/detail/2/8/30002", shadowOf(webView()).getLastLoadedUrl());
    }

    @Test
    public void thePagesBridgeGivesTheTokenDialsAndOpensTheChat() {
        logIn();
        host.tap("tile_recruit");
        WebViewModel.WebJsInterface bridge = (WebViewModel.WebJsInterface)
                shadowOf(webView()).getJavascriptInterface("jsAndroidBridge");
        // The bridge must hand the page the stored login token as its device id, and that token
        // must be non-empty after logIn.
        assertEquals(AppPreferences.getToken(), bridge.getDeviceId());
        assertTrue(bridge.getDeviceId().length() > 0);

        bridge.callPhone("01088886666");
        host.settle();
        // The newest entry in host.outside is the intent the bridge call just produced, which must
        // be a dial with the number as a tel: URI.
        Intent dial = host.outside.get(host.outside.size() - 1);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:01088886666", dial.getDataString());

        bridge.openMessage();
        host.settle();
        host.top(MessageActivity.class);
    }

    @Test
    public void aLinkToAnotherSiteOpensOutsideWhileTheAppsPagesAndSubResourceErrorsStayInTheView() {
        logIn();
        host.tap("tile_recruit");
        android.webkit.WebViewClient client = shadowOf(webView()).getWebViewClient();
        // Returning false lets the WebView load the URL itself, so pages under the app's own host
        // stay in the view.
        assertTrue(!client.shouldOverrideUrlLoading(webView(), "http://appweb.example/buy/interview/plans"));
        // Returning true means the app took the link: the other site's URL goes out as an intent
        // while WebActivity stays on top.
        assertTrue(client.shouldOverrideUrlLoading(webView(), "https://www.example.com/about"));
        host.settle();
        host.top(WebActivity.class);
        assertEquals("https://www.example.com/about", host.outside.get(host.outside.size() - 1).getDataString());

        // The proxy answers false when asked isForMainFrame(), so the error below counts as a
        // sub-resource failure, such as a failed image.
        android.webkit.WebResourceRequest image = (android.webkit.WebResourceRequest) java.lang.reflect.Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{android.webkit.WebResourceRequest.class}, (proxy, method, args) -> false);
        client.onReceivedError(webView(), image, new android.webkit.WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_UNKNOWN; }
            public CharSequence getDescription() { return "net::ERR_FAILED"; }
        });
        // The last loaded URL is still the recruit page, which shows that a sub-resource error
        // must not bring in the error page.
        assertEquals("http://appweb.example/buy/interview", shadowOf(webView()).getLastLoadedUrl());
    }
}
