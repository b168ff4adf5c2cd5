/*
 * Hosts the More screen and its ProfileViewModel. It loads profile state on create and again on
 * each restart, and passes a matching scan result on as a web login.
 */
package com.dalvotor.xzhiliaoenterprise.more;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalvotor.xzhiliaoenterprise.R;
import com.dalvotor.xzhiliaoenterprise.base.ToolbarActivity;
import com.dalvotor.xzhiliaoenterprise.databinding.ActivityMoreBinding;

public class MoreActivity extends ToolbarActivity {
    private ProfileViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitleText("更多");
        ActivityMoreBinding binding = addContentBinding(R.layout.activity_more);
        viewModel = new ProfileViewModel(this);
        binding.setViewModel(viewModel);

        viewModel.refresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10 is handled; its result carries the scanned text in the "ret" extra.
        switch (requestCode) {
            case 10:
                if (resultCode == RESULT_OK) {
                    // getStringExtra returns null when the extra is absent, and the isEmpty check
                    // below rejects that case.
                    String ret = data.getStringExtra("ret");
                    // scanned codes starting with "xzl-" are web login tokens
                    if (!TextUtils.isEmpty(ret) && ret.startsWith("xzl-")) {
                        viewModel.loginWeb(ret);
                    }
                }
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-reads login state and the user row when returning from other screens, such as login
        // or profile editing opened from here.
        viewModel.refresh();
    }
}
