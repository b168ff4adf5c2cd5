/*
 * Stand-in for the zbar library's QR capture screen (com.zbar.lib.CaptureActivity). No camera
 * runs here, so it shows the scan layout and answers at once: the scanned text is the Java system
 * property "xzl.scan.code"; it is returned as extra "ret" with RESULT_OK. Without it, the scan is
 * cancelled (RESULT_CANCELED).
 */
package com.zbar.lib;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalvotor.xzhiliaoenterprise.R;

public class CaptureActivity extends Activity {
    public static final int REQUEST_CODE = 10;
    public static final String EXTRA_RESULT = "ret";

    /**
     * Opens the scanner; the result comes to the activity's onActivityResult with request code 10.
     */
    public static void a(Activity activity) {
        activity.startActivityForResult(new Intent(activity, CaptureActivity.class), REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_qr_scan);

        String code = System.getProperty("xzl.scan.code");
        if (TextUtils.isEmpty(code)) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT, code));
        }
        finish();
    }
}
