/*
 * Shows the about page and handles its taps: a version dialog, the bundled agreement page, and
 * copying a contact number to the clipboard.
 */
package com.dalvotor.xzhiliaoenterprise.more;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.View;

import com.dalvotor.xzhiliaoenterprise.R;
import com.dalvotor.xzhiliaoenterprise.base.ToolbarActivity;
import com.dalvotor.xzhiliaoenterprise.dialog.BaseDialog;
import com.dalvotor.xzhiliaoenterprise.main.WebActivity;

public class AboutUsActivity extends ToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("关于我们");
        addContentBinding(R.layout.activity_aboutus);
    }

    public void onClickLogo(View v) {
        // The version shown is the fixed string passed here, not a value read from the installed
        // package.
        new BaseDialog(this).showVersionInfo("2.6.6", getString(R.string.aboutus_versioninfo)).show();
    }

    public void onClickAgreement(View v) {
        // Loads a page packaged in the app's assets, so it opens without a network.
        WebActivity.start(this, "file:///android_asset/xzlxieyi.html");
    }


    public void onClickQQ(View v) {
        showToast("QQ号码已复制到剪贴板，请打开QQ添加");
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // The clip has an empty label, and the toast above is shown before the copy is made.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "123456789"));
    }
}
