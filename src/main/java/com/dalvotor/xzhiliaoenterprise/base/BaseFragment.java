/*
 * Fragment base that ties a loading dialog to the span between onAttach and onDetach and offers
 * the same toast and error helpers as BaseActivity. onCreateView returns mRootView as it stands,
 * which is null unless a subclass assigns it first or overrides the method.
 */
package com.dalvotor.xzhiliaoenterprise.base;

import android.app.Activity;
import android.app.Fragment;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvotor.xzhiliaoenterprise.dialog.LoadingDialog;
import com.dalvotor.xzhiliaoenterprise.tools.ApiClient;
import com.dalvotor.xzhiliaoenterprise.tools.ApiException;
import com.dalvotor.xzhiliaoenterprise.tools.AppCleaner;

public class BaseFragment extends Fragment {
    public static final String TAG = BaseFragment.class.getSimpleName();
    protected LoadingDialog mLoadingDialog;
    protected View mRootView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity is available by onAttach, so the dialog is bound to it.
        mLoadingDialog = new LoadingDialog(getActivity());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mLoadingDialog = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return mRootView;
    }

    public void showLoading() {
        showLoading(null);
    }

    protected void showLoading(DialogInterface.OnDismissListener l) {
        // Does nothing after onDetach, when the dialog is null.
        if (mLoadingDialog == null) {
            return;
        }
        if (l != null) {
            mLoadingDialog.setOnDismissListener(l);
        } else {
            mLoadingDialog.setOnDismissListener(null);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    /**
     * Also does nothing once onDetach has cleared the dialog.
     */
    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public void showToast(String message) {
        // Passes the application instance, not the host activity, so the toast does not need the
        // fragment to be attached.
        AppCleaner.showToast(App.getInstance(), message);
    }

    public String getSimpleClassName() {
        return getClass().getSimpleName();
    }

    /**
     * Same mapping as BaseActivity.showError; a null message becomes "null" and gets the default
     * toast.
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

    /**
     * Needs an attached fragment, since it calls getActivity; root only supplies layout params,
     * and the view is not attached to it.
     */
    protected <T extends ViewDataBinding> T inflateBinding(ViewGroup root, int layoutRes) {
        return DataBindingUtil.inflate(getActivity().getLayoutInflater(), layoutRes, root, false);
    }
}
