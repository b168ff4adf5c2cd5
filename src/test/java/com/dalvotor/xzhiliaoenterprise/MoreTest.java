/*
 * Covers the More, settings and about screens and the update flow. Version offers come from
 * seedServer fed by seedWith, which reads stubs/server/seed.json and splices one extra version at
 * the head of its versions array. Downloads are checked through the DownloadManager shadow and
 * host.outside, which holds the intents the app sent elsewhere. Logout is verified against the
 * live API by posting the saved token to company/info before and after. Scan login is driven by
 * the xzl.scan.code system property, which is cleared in finally so later tests never see it.
 */
package com.dalvotor.xzhiliaoenterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.dalvotor.xzhiliaoenterprise.main.HomeActivity;
import com.dalvotor.xzhiliaoenterprise.more.MoreActivity;
import com.dalvotor.xzhiliaoenterprise.tools.AppPreferences;
import com.dalvotor.xzhiliaoenterprise.user.improve.ImproveUserInfoActivity;
import com.dalvotor.xzhiliaoenterprise.user.login.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Scanner;

public class MoreTest extends AppTestCase {
    @Test
    public void loggedOutMoreShowsAboutNotLogoutAndItsHeaderOpensTheLogin() {
        openHome();
        host.menu(R.id.action_more);
        host.top(MoreActivity.class);
        assertShown("未登录");
        assertShown("关于我们");
        // A logged-out user has no logout row, so the whole dump must lack its text.
        assertFalse(host.screen(), host.screen().contains("注销登录"));
        host.tap("profile_layout");
        host.top(LoginActivity.class);
    }

    @Test
    public void moreShowsTheCompanyAndAScannedCodeLogsInOnTheWebOnce() {
        logIn();
        host.menu(R.id.action_more);
        assertShown("北京云帆科技有限公司");
        // The expected text ties the 积分 label to its value 120 on the following indented line of
        // the dump.
        assertShown("积分\n  120");
        host.tap("profile_layout");
        host.top(ImproveUserInfoActivity.class);
        host.back();

        // The scan code comes from this property. The first use logs in on the web, and a second
        // use of the same code must fail.
        System.setProperty("xzl.scan.code", "xzl-7f3a");
        try {
            host.tap("scan_row");
            host.top(MoreActivity.class);
            assertShown("[toast] 网页登录成功");
            host.tap("scan_row");
            assertShown("[toast] 操作失败");
        } finally {
            System.clearProperty("xzl.scan.code");
        }
    }

    @Test
    public void logoutAsksThenEndsTheSessionOnTheServerAndReturnsToALoggedOutHome() throws Exception {
        logIn();
        String token = AppPreferences.getToken();
        // The same token fetches the company before logout and no longer does after, which shows
        // that the server ended the session, not only the app.
        assertTrue(companyInfo(token).contains("北京云帆科技有限公司"));
        host.menu(R.id.action_more);
        host.tap("注销登录");
        assertShown("取消");
        host.tap("注销");
        host.top(HomeActivity.class);
        assertShown("未登录");
        assertFalse(companyInfo(token).contains("北京云帆科技有限公司"));
    }

    @Test
    public void feedbackAsksForBothFieldsThenReachesTheServerAndCloses() {
        logIn();
        host.menu(R.id.action_more);
        host.tap("more_feedback");
        // Empty fields are rejected in order, content first and then contact. Only with both
        // filled does the submit reach the server and return to More.
        host.tap("feedback_submit");
        assertShown("[toast] 请填写您的宝贵意见");
        host.type("feedback_content", "希望增加按城市筛选");
        host.tap("feedback_submit");
        assertShown("[toast] 请填写您的联系方式");
        host.type("feedback_contact", "13800000000");
        host.tap("feedback_submit");
        host.top(MoreActivity.class);
        assertShown("[toast] 提交成功");
    }

    @Test
    public void updateOnMoreSaysLatestWhenTheServerHasNothingNewer() {
        openHome();
        host.menu(R.id.action_more);
        host.tap("more_update");
        assertShown("[toast] 当前为最新版本");
    }

    @Test
    public void aNewerVersionIsDownloadedAndItsCompletionOpensTheInstaller() throws Exception {
        // Adds version 2.6.7 ahead of the seeded versions. With force 0, Home offers it, and
        // tapping 升级 must enqueue exactly one download for its url.
        seedServer(seedWith("{\"platform\": 0, \"name\": \"2.6.7\", \"force\": 0, \"remark\": \"新功能\", \"url\": \"http://127.0.0.1/2.6.7.apk\"}"));
        openHome();
        assertShown("新版本2.6.7");
        host.tap("升级");
        DownloadManager manager = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(manager).getRequestCount());
        // The download id that the app stored selects the request in the shadow. Marking that
        // request successful and broadcasting DOWNLOAD_COMPLETE with the id must make the app send
        // an intent of the package-archive type.
        long id = AppPreferences.getDownloadId();
        assertEquals("http://127.0.0.1/2.6.7.apk", shadowOf(shadowOf(manager).getRequest(id)).getUri().toString());
        shadowOf(shadowOf(manager).getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        host.settle();
        assertEquals("application/vnd.android.package-archive", host.outside.get(host.outside.size() - 1).getType());

        // restart returns a new host. The offer must not reappear, because Home checks for updates
        // only once a day.
        host = host.restart();
        host.top(HomeActivity.class);
        assertFalse("Home checks once a day: " + host.screen(), host.screen().contains("新版本"));
    }

    @Test
    public void aForcedVersionOffersOnlyUpgradeOrQuitAndAValidDownloadedApkOffersToInstall() throws Exception {
        // force 1 leaves only upgrade or quit: back keeps the dialog open, and 退出 finishes
        // everything, so no activity remains on top.
        seedServer(seedWith("{\"platform\": 0, \"name\": \"2.6.7\", \"force\": 1, \"remark\": \"必须升级\", \"url\": \"http://127.0.0.1/2.6.7.apk\"}"));
        openHome();
        assertShown("新版本2.6.7");
        assertShown("退出");
        host.back();
        assertShown("退出");
        host.tap("退出");
        assertEquals(null, host.top());

        // The second half seeds a non-forced 2.6.7 and places a file named after that version in
        // the app's external apk directory, copied from the build's resources.ap_.
        seedServer(seedWith("{\"platform\": 0, \"name\": \"2.6.7\", \"force\": 0, \"remark\": \"新功能\", \"url\": \"http://127.0.0.1/2.6.7.apk\"}"));
        java.io.File apk = new java.io.File(RuntimeEnvironment.getApplication().getExternalFilesDir("apk"), "2.6.7.apk");
        Files.copy(Paths.get("target", "resources.ap_"), apk.toPath());
        // The downloaded package is the app's next build.
        android.content.pm.PackageInfo next = new android.content.pm.PackageInfo();
        next.packageName = RuntimeEnvironment.getApplication().getPackageName();
        // The same package name with version code 34 is registered as the archive info for that
        // path.
        next.versionCode = 34;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setPackageArchiveInfo(apk.getPath(), next);
        // A fresh AppHost launches from scratch, so Home checks again and finds the file. 安装 must
        // send an intent whose data is that file's uri.
        host = new AppHost();
        host.launch();
        host.top(HomeActivity.class);
        assertShown("检测到新版本");
        host.tap("安装");
        assertEquals(android.net.Uri.fromFile(apk), host.outside.get(host.outside.size() - 1).getData());
    }

    @Test
    public void settingsShowAndKeepTheVoiceAndVibrateChoicesWhichAPushFollows() {
        logIn();
        host.menu(R.id.action_setting);
        assertShown("[x] 新消息声音提醒");
        assertShown("[x] 新消息震动提醒");
        // Toggling the voice row flips its check mark at once, and the choice persists when the
        // settings are reopened.
        host.tap("setting_voice");
        assertShown("[ ] 新消息声音提醒");
        host.back();
        host.menu(R.id.action_setting);
        assertShown("[ ] 新消息声音提醒");
        assertShown("[x] 新消息震动提醒");
        host.tap("setting_vibrate");
        host.back();

        // With sound and vibrate both off, the notification for conversation 50002 must carry
        // neither DEFAULT_SOUND nor DEFAULT_VIBRATE in its defaults bitmask.
        push("50002", "1", "我下周一可以来面试。", "韩梅梅");
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(manager).getNotification(50002).defaults
                & (Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE));
    }

    @Test
    public void aboutShowsTheVersionItsNotesTheAgreementAndCopiesTheQqNumber() {
        openHome();
        host.menu(R.id.action_more);
        host.tap("more_about");
        assertShown("当前版本：2.6.6");
        // Tapping the logo shows the release notes, which 确定 dismisses.
        host.tap("logo");
        assertShown("简历推荐列表支持按职位筛选");
        host.tap("确定");
        host.tap("qq");
        assertShown("[toast] QQ号码已复制到剪贴板，请打开QQ添加");
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // The clipboard's first item must hold exactly the number, not the toast's sentence.
        assertEquals("123456789", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    private static String seedWith(String version) throws Exception {
        // Reads the seed as UTF-8 and inserts the object plus a comma right after the opening
        // bracket. The seed must contain the exact text '"versions": [' with one space; otherwise
        // replace changes nothing and the seed is used unchanged.
        String seed = new String(Files.readAllBytes(Paths.get("stubs", "server", "seed.json")), StandardCharsets.UTF_8);
        return seed.replace("\"versions\": [", "\"versions\": [" + version + ",");
    }

    /** The company's profile as the server gives it for this token. */
    private static String companyInfo(String token) throws Exception {
        // Builds the url from the xzl.api.url property. setDoOutput with a written body turns the
        // request into a POST of token=… to company/info.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("xzl.api.url") + "company/info").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("token=" + token).getBytes(StandardCharsets.UTF_8));
        // getInputStream throws for codes of 400 and above, so such answers are read from the
        // error stream, and a rejected token still yields the body.
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        // \A matches only at the start of the input, so next() returns the whole body. An empty
        // body makes next() throw NoSuchElementException.
        return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
    }

    @Test
    public void aTenthPatchReleaseIsOfferedAsNewer() throws Exception {
        // 2.6.10 must count as newer than the installed 2.6.6. A plain string comparison would
        // rank it lower, because "1" sorts before "6".
        seedServer(seedWith("{\"platform\": 0, \"name\": \"2.6.10\", \"force\": 0, \"remark\": \"新功能\", \"url\": \"http://127.0.0.1/2.6.10.apk\"}"));
        openHome();
        assertShown("新版本2.6.10");
    }

    @Test
    public void aFailedDownloadOpensNoInstaller() throws Exception {
        seedServer(seedWith("{\"platform\": 0, \"name\": \"2.6.7\", \"force\": 0, \"remark\": \"新功能\", \"url\": \"http://127.0.0.1/2.6.7.apk\"}"));
        openHome();
        host.tap("升级");
        DownloadManager manager = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        long id = AppPreferences.getDownloadId();
        // A failed status, followed by the same completion broadcast, must leave the count of
        // outside intents unchanged and Home on top.
        shadowOf(shadowOf(manager).getRequest(id)).setStatus(DownloadManager.STATUS_FAILED);
        int sent = host.outside.size();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        host.settle();
        assertEquals(host.outside.toString(), sent, host.outside.size());
        host.top(HomeActivity.class);
    }
}
