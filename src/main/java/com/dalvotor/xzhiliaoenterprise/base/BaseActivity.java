/*
 * Common base for the app's screens. onCreate builds the loading dialog, adds the activity to
 * App's registry and starts the push service, which onRestart starts again; onDestroy removes the
 * activity from the registry. onResume and onPause keep mResumed and App.currentActivityName in
 * step with the foreground screen, and showError maps failures to toasts.
 */
package com.dalvotor.xzhiliaoenterprise.base;

import timber.log.Timber;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

import com.baidu.android.pushservice.PushManager;
import com.dalvotor.xzhiliaoenterprise.dialog.LoadingDialog;
import com.dalvotor.xzhiliaoenterprise.tools.ApiClient;
import com.dalvotor.xzhiliaoenterprise.tools.ApiException;
import com.dalvotor.xzhiliaoenterprise.tools.AppCleaner;

public abstract class BaseActivity extends AppCompatActivity {
    public static final String TAG = BaseActivity.class.getSimpleName();
    protected LoadingDialog mLoadingDialog;
    public boolean mResumed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is added, so subclasses set their
        // content only after super.onCreate returns, as ToolbarActivity does.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mLoadingDialog = new LoadingDialog(this);
        App.addActivity(this);
        PushManager.startWork(App.getInstance(), 0,
                "YOUR_PUSH_API_KEY");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // 重启推送服务
        PushManager.startWork(App.getInstance(), 0,
                "YOUR_PUSH_API_KEY");
    }

    /**
     * A null listener clears one left by an earlier call; show is skipped when the dialog is
     * already visible.
     */
    protected void showLoading(DialogInterface.OnDismissListener l) {
        if (l != null) {
            mLoadingDialog.setOnDismissListener(l);
        } else {
            mLoadingDialog.setOnDismissListener(null);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    protected void dismissLoadingIfShowing() {
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public void showToast(String message) {
        AppCleaner.showToast(this, message);
    }

    public void showToast(int stringResId) {
        AppCleaner.showToast(this, getString(stringResId));
    }

    @Override
    protected void onResume() {
        super.onResume();
        Timber.d(getClass().getSimpleName());
        mResumed = true;
        App.currentActivityName = getClass().getSimpleName();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mResumed = false;
        // The next activity resumes after this pause and writes its own name.
        App.currentActivityName = "";
    }


    /**
     * Dismisses without the isShowing check that dismissLoadingIfShowing does.
     */
    public void dismissLoading() {
        mLoadingDialog.dismiss();
    }

    /**
     * Unlike showLoading(l), keeps whatever dismiss listener an earlier call set.
     */
    public void showLoading() {
        mLoadingDialog.show();
    }

    /**
     * String.valueOf turns a null message into the text "null", so the switch never receives null,
     * which would throw, and such errors reach the default toast.
     */
    public void showError(Throwable throwable) {
        if (throwable instanceof ApiException)
            showToast(throwable.getMessage());
        else
            switch (String.valueOf(throwable.getMessage())) {
                case ApiClient.ERROR_NO_NETWORK:
                    showToast("网络未连接");
                    break;
                case ApiClient.ERROR_REQUEST_FAILED:
                    showToast("请检查网络连接情况");
                    break;
                default:
                    showToast("操作失败");
                    break;
            }
    }

    public <T extends Activity> void openActivity(Class<T> targetActivity) {
        startActivity(new Intent(this, targetActivity));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.removeActivity(this);
    }
}
