/*
 * Covers login, password change, company registration and the company profile editors. Most checks
 * read the latest toast through assertToast, and persisted results are read back from
 * AppPreferences and the local user table. pickImage feeds images to the profile: it writes bytes
 * into the cache directory and answers the pending activity result with a file uri, and PNG
 * supplies those bytes. Some steps set a system property such as xzl.location.city around one
 * action and clear it in finally.
 */
package com.dalvotor.xzhiliaoenterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalvotor.xzhiliaoenterprise.db.DatabaseProvider;
import com.dalvotor.xzhiliaoenterprise.main.HomeActivity;
import com.dalvotor.xzhiliaoenterprise.main.WebActivity;
import com.dalvotor.xzhiliaoenterprise.tools.AppPreferences;
import com.dalvotor.xzhiliaoenterprise.user.improve.ImproveUserInfoActivity;
import com.dalvotor.xzhiliaoenterprise.user.login.LoginActivity;
import com.dalvotor.xzhiliaoenterprise.user.password.AlterPasswordActivity;
import com.dalvotor.xzhiliaoenterprise.user.pick.SelectRegionActivity;
import com.dalvotor.xzhiliaoenterprise.user.pick.SelectTradeActivity;
import com.dalvotor.xzhiliaoenterprise.user.register.RegisterActivity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.net.Uri;
import android.os.Environment;
import android.widget.AutoCompleteTextView;

import com.dalvotor.xzhiliaoenterprise.databinding.ActivityImproveUserInfoBinding;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;


public class UserTest extends AppTestCase {
    private static final String ACCOUNT = "hr@yunfan-tech.example";
    /**
     * Written as the picked logo and licence files. These bytes must be accepted as an image,
     * whereas the text bytes in profileEditorsCheckTheirValues are refused.
     */
    private static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJ"
            + "AAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    private void assertToast(String text) {
        // Compares with the latest toast ever shown, so an earlier toast still matches if the step
        // showed none; the screen dump goes into the failure message.
        assertEquals(host.screen(), text, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logInSavesTheAccountAndOpensHomeWithTheCompany() {
        logIn(ACCOUNT, "yunfan2024");
        assertShown("北京云帆科技有限公司");
        assertTrue(AppPreferences.getToken().length() > 0);
        assertEquals(ACCOUNT, AppPreferences.getAccount());
        assertTrue(AppPreferences.getAccounts().contains(ACCOUNT));
        // The server gives this account uid 1, and login also stores the account's row in the
        // local user table.
        assertEquals("1", AppPreferences.getUid());
        Cursor row = DatabaseProvider.getDatabase().query("SELECT name FROM user WHERE account=?", ACCOUNT);
        assertTrue(row.moveToNext());
        row.close();
        // Login must also have bound the push id.
        assertTrue("BindPushService ran", AppPreferences.isBindPushId());
        host.back();
        // Login returns to the existing Home instead of stacking a new one, so a single back
        // empties the stack.
        assertNull("one Home, not a second one stacked", host.top());
    }

    @Test
    public void logInRejectsBadInputAndAWrongPasswordAndOffersForgotPassword() {
        openHome();
        host.tap("tile_resume");
        // The email format is checked before the password, and a wrong password keeps the login
        // screen open.
        submitLogin("not-an-email", "x");
        assertToast("请输入正确的邮箱");
        submitLogin(ACCOUNT, "");
        assertToast("请输入密码");
        submitLogin(ACCOUNT, "wrong");
        host.top(LoginActivity.class);
        assertToast("账号或密码错误");
        host.tap("忘记密码");
        host.top(WebActivity.class);
        assertShown("找回密码");
    }

    private void openProfile() {
        // openProfile starts from Home's more action, while openProfileFromMore expects More to be
        // on top already.
        host.tap("action_more");
        openProfileFromMore();
    }

    private void openProfileFromMore() {
        host.tap("profile_layout");
        host.top(ImproveUserInfoActivity.class);
    }

    @Test
    public void changePasswordFromTheProfile() {
        logIn();
        openProfile();
        host.tap("tv_password");
        host.top(AlterPasswordActivity.class);
        host.type("old_password", "yunfan2024");
        host.type("new_password", "newpass99");
        host.type("confirm_password", "newpass99");
        host.tap("password_submit");
        assertToast("修改成功");
        host.top(ImproveUserInfoActivity.class);
        host.back();
        host.tap("more_logout");
        host.tap("注销");
        host.top(HomeActivity.class);
        host.tap("tile_resume");
        // After the change, the old password must be refused and the new one accepted.
        submitLogin(ACCOUNT, "yunfan2024");
        host.top(LoginActivity.class);
        submitLogin(ACCOUNT, "newpass99");
        host.top(HomeActivity.class);
    }

    @Test
    public void changePasswordChecksItsFields() {
        logIn();
        openProfile();
        host.tap("tv_password");
        host.tap("password_submit");
        assertToast("请输入原始密码");
        host.type("old_password", "yunfan2024");
        host.tap("password_submit");
        assertToast("请输入新密码");
        host.type("new_password", "abc");
        host.tap("password_submit");
        // Each check is reached only after the earlier ones pass: old password, new password, at
        // least six characters, then a matching confirmation.
        assertToast("请填写6位以上密码");
        host.type("new_password", "abcdef");
        host.type("confirm_password", "abcdeg");
        host.tap("password_submit");
        assertToast("您两次输入的密码不同，请重新输入密码");
        host.top(AlterPasswordActivity.class);
    }

    private void openRegister() {
        openHome();
        host.tap("tile_resume");
        host.tap("register");
        host.top(RegisterActivity.class);
    }

    @Test
    public void registerACompanyThenLogInWithIt() {
        openRegister();
        host.tap("reg_city_layout");
        host.top(SelectRegionActivity.class);
        // The region picker has two levels, province then city, and returns to the register form
        // with the city filled in.
        host.tap("北京");
        host.tap("北京市");
        host.top(RegisterActivity.class);
        host.tap("reg_company_layout");
        host.type("company_input", "北京新测科技有限公司");
        host.tap("submit");
        assertShown("北京新测科技有限公司");
        host.tap("reg_next");
        host.type("reg_email", "hr@xince.example");
        host.type("reg_password", "xince2024");
        host.type("reg_confirm_password", "xince2024");
        host.tap("reg_submit");
        assertToast("注册成功");
        host.top(LoginActivity.class);
        submitLogin("hr@xince.example", "xince2024");
        host.top(HomeActivity.class);
        assertShown("北京新测科技有限公司");
    }

    @Test
    public void registerStepsCheckTheirFieldsAndARegisteredCompany() throws Exception {
        openRegister();
        host.tap("reg_next");
        assertToast("请选择城市");
        host.tap("reg_company_layout");
        assertToast("请选择城市");
        // The located city is taken from this property when the register screen opens, so the
        // property is set around reopening that screen and cleared in finally.
        System.setProperty("xzl.location.city", "北京市");
        try {
            host.back();
            host.tap("register");
        } finally {
            System.clearProperty("xzl.location.city");
        }
        assertShown("北京市");
        host.tap("reg_next");
        assertToast("请填写企业名称");
        host.tap("reg_company_layout");
        host.tap("submit");
        assertToast("请填写企业名称");
        AutoCompleteTextView input = (AutoCompleteTextView) host.find("company_input");
        host.type("company_input", "云帆");
        // Suggestions arrive asynchronously, so this polls up to 100 times with 20 ms sleeps,
        // about two seconds, settling each time until at least two entries exist.
        for (int i = 0; i < 100 && input.getAdapter().getCount() < 2; i++) {
            Thread.sleep(20);
            host.settle();
        }
        assertEquals("北京云帆数据服务有限公司", input.getAdapter().getItem(1).toString());
        // Calls the list's item click listener for row 0, as a tap on the dropdown would. That
        // fills in the already registered company, which the next step refuses.
        input.getOnItemClickListener().onItemClick(null, null, 0, 0); // what the dropdown's row does
        host.settle();
        assertShown("北京云帆科技有限公司");
        host.tap("reg_next");
        assertShown("该企业已被注册");
        ShadowDialog.getLatestDialog().dismiss();
        host.tap("reg_company_layout");
        host.type("company_input", "北京另一家公司");
        host.tap("submit");
        host.tap("reg_next");
        // Each step types the email, password and confirmation, then expects the toast for the
        // first rule broken, in this order: empty email, email format, empty password, length,
        // mismatch.
        String[][] steps = {{"", "", "", "请填写企业邮箱"}, {"abc", "", "", "请填写正确格式的企业邮箱"},
                {"a@b.example", "", "", "请填写企业密码"}, {"a@b.example", "abc", "", "请填写6位以上密码"},
                {"a@b.example", "abcdef", "abcdeg", "您两次输入的密码不同，请重新输入密码"}};
        for (String[] step : steps) {
            host.type("reg_email", step[0]);
            host.type("reg_password", step[1]);
            host.type("reg_confirm_password", step[2]);
            host.tap("reg_submit");
            assertToast(step[3]);
        }
        host.top(RegisterActivity.class);
    }

    /** Picks a file from the gallery for the logo or licence row, as Android delivers it. */
    private void pickImage(String row, String name, byte[] content) throws Exception {
        // Opens the row's chooser, picks the gallery and answers with a file uri for bytes written
        // to the cache directory. Files.write overwrites an existing file of that name.
        host.tap(row);
        host.tap("从相册选择");
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), content);
        host.answer(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void companyProfileShowsTheCompanyAndUpdatesIt() throws Exception {
        logIn();
        openProfile();
        for (String shown : new String[]{"北京云帆科技有限公司", "北京北京市", "互联网/电子商务,计算机软件", "张敏",
                "营业执照审核通过", "更新营业执照"}) {
            assertTrue(host.screen(), host.screen().contains(shown));
        }
        host.tap("linkman_layout");
        host.type("input_text", "李华");
        host.tap("input_submit");
        assertToast("更新成功");
        host.tap("trade_layout");
        host.top(SelectTradeActivity.class);
        // The picker opens with the current trades checked. One is unchecked and another checked,
        // so 通信/电信运营 replaces 计算机软件.
        assertShown("[x] 计算机软件");
        host.tap("计算机软件");
        host.tap("通信/电信运营");
        host.tap("action_ok");
        assertToast("更新成功");
        pickImage("btn_license", "licence.png", PNG);
        assertShown("已上传营业执照，等待审核");
        pickImage("logo_layout", "logo.png", PNG);
        // The logo pick takes a second OK answer before the update toast shows.
        host.answer(Activity.RESULT_OK, new Intent());
        assertToast("更新成功");
        // The local row must hold the new linkman and file names ending in .png for both images.
        Cursor row = DatabaseProvider.getDatabase().query("SELECT linkman, logo, license FROM user WHERE account=?", ACCOUNT);
        assertTrue(row.moveToNext());
        assertEquals("李华", row.getString(0));
        assertTrue(row.getString(1), row.getString(1).endsWith(".png"));
        assertTrue(row.getString(2), row.getString(2).endsWith(".png"));
        row.close();
        host.back();
        openProfileFromMore();
        assertShown("李华", "互联网/电子商务,通信/电信运营");
    }

    @Test
    public void profileEditorsCheckTheirValues() throws Exception {
        logIn("hr@nanyue-logistics.example", "nanyue2024");
        openProfile();
        assertShown("审核未通过，请重新上传营业执照", "上传营业执照");
        // Each row gives the editor, the area code (null where the editor has none), the value to
        // type and the expected toast. Back closes the editor before the next row.
        String[][] edits = {{"tel_layout", "01", "12345678", "请填写正确的区号"},
                {"tel_layout", "010", "123", "请填写正确的电话"}, {"email_layout", null, "bad", "请填写正确的邮箱"},
                {"mobile_layout", null, "138", "请填写正确的手机号"}, {"linkman_layout", null, " ", "请填写内容"}};
        for (String[] edit : edits) {
            host.tap(edit[0]);
            if (edit[1] != null) {
                host.type("area_code", edit[1]);
            }
            host.type("input_text", edit[2]);
            host.tap("input_submit");
            assertToast(edit[3]);
            host.back();
        }
        // Text bytes under a .txt name must be refused as an unsupported image format.
        pickImage("btn_license", "notes.txt", "hello, not an image".getBytes("UTF-8"));
        assertToast("暂不支持的图片格式");
    }

    @Test
    public void tradePickerKeepsOneToFourChoices() {
        logIn();
        openProfile();
        host.tap("trade_layout");
        // The two current trades plus two more reach the limit of four, so the fifth tap is
        // refused. Unchecking all four then leaves none, which OK rejects.
        host.tap("通信/电信运营");
        host.tap("电子技术/半导体");
        host.tap("金融/银行/保险");
        assertToast("最多可选择4项");
        for (String checked : new String[]{"互联网/电子商务", "计算机软件", "通信/电信运营", "电子技术/半导体"}) {
            host.tap(checked);
        }
        host.tap("action_ok");
        assertToast("请至少选择一项");
        host.top(SelectTradeActivity.class);
    }

    @Test
    public void profileShowsTheLocalRowWhenTheServerFails() {
        logIn();
        // With an invalid token the server call fails, so the profile must fall back to the local
        // row's trades and linkman.
        AppPreferences.setToken("expired");
        openProfile();
        assertShown("互联网/电子商务,计算机软件", "张敏");
    }

    @Test
    public void aLicencePickedFromDownloadsIsUploadedAndADecodedContentUriClosesItsStream() throws Exception {
        logIn();
        openProfile();
        host.tap("btn_license");
        host.tap("从相册选择");
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "licence.png");
        Files.write(file.toPath(), PNG);
        // A Downloads document uri whose id has the raw: prefix carries the file path directly,
        // and the upload must resolve it.
        host.answer(Activity.RESULT_OK, new Intent().setData(android.provider.DocumentsContract.buildDocumentUri(
                "com.android.providers.downloads.documents", "raw:" + file.getPath())));
        assertShown("已上传营业执照，等待审核");

        // A one-element array lets the anonymous stream flag its own close. decodeUri must close
        // the stream it opened for the content uri.
        boolean[] closed = {false};
        Uri uri = Uri.parse("content://media/external/images/media/1");
        android.content.ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        org.robolectric.Shadows.shadowOf(resolver).registerInputStream(uri, new java.io.ByteArrayInputStream(PNG) {
            @Override
            public void close() {
                closed[0] = true;
            }
        });
        com.dalvotor.xzhiliaoenterprise.tools.ImageUtils.decodeUri(resolver, uri);
        assertTrue(closed[0]);
    }

    @Test
    public void profileEditsReloadTheRowOnceEach() {
        logIn();
        openProfile();
        ActivityImproveUserInfoBinding binding = DataBindingUtil.findBinding(host.find("linkman_layout"));
        // A one-element array lets the callback count changes. Each of the two edits must fire
        // exactly one change on the user observable.
        int[] reloads = {0};
        binding.getViewModel().user.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                reloads[0]++;
            }
        });
        for (String name : new String[]{"李华", "王芳"}) {
            host.tap("linkman_layout");
            host.type("input_text", name);
            host.tap("input_submit");
        }
        assertShown("王芳");
        assertEquals(2, reloads[0]);
    }

    @Test
    public void profileImageSaysSoWithoutStorage() {
        logIn();
        openProfile();
        // An unknown storage state makes the image row refuse with a toast and stay on the
        // profile.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNKNOWN);
        host.tap("logo_layout");
        assertToast("存储空间不可用");
        host.top(ImproveUserInfoActivity.class);
    }

    @Test
    public void regionPickerEndsItsQueries() {
        openRegister();
        // The first lambda opens 北京, goes back and picks 上海市, so the check spans a query left
        // mid-pick. The second expects the register form with that city.
        assertSubscriptionsEnd(() -> {
            host.tap("reg_city_layout");
            host.tap("北京");
            host.back();
            host.tap("上海");
            host.tap("上海市");
        }, () -> {
            host.top(RegisterActivity.class);
            assertShown("上海市");
        });
    }
}
