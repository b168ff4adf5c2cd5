/*
 * Runs the enterprise profile screen. It binds the layout to an ImproveUserInfoPresenter and
 * starts a server refresh. Results from the trade picker, gallery, camera and cropper are handed
 * back to that presenter. When the text-input fragment confirms a value, its field type is turned
 * into the server field key. The presenter is created in onCreate, and every later callback here
 * relies on it existing.
 */
package com.dalvotor.xzhiliaoenterprise.user.improve;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalvotor.xzhiliaoenterprise.R;
import com.dalvotor.xzhiliaoenterprise.base.ToolbarActivity;
import com.dalvotor.xzhiliaoenterprise.databinding.ActivityImproveUserInfoBinding;
import com.dalvotor.xzhiliaoenterprise.dialog.BaseDialog;
import com.dalvotor.xzhiliaoenterprise.user.pick.Trade;

import java.util.List;

public class ImproveUserInfoActivity extends ToolbarActivity implements InputInfoFragment.InputResultListener {
    private ImproveUserInfoPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("企业");
        ActivityImproveUserInfoBinding binding = addContentBinding(R.layout.activity_improve_user_info);

        // The presenter keeps this activity for loading dialogs, toasts and starting activities.
        // It must exist before it is bound and refreshed.
        presenter = new ImproveUserInfoPresenter(ImproveUserInfoActivity.this);
        binding.setViewModel(presenter);

        presenter.refreshUser();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. The trade, gallery and crop branches read values from
        // data.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ImproveUserInfoPresenter.REQUEST_SELECT_TRADE:
                    // The trade picker returns its selection as a serializable list under "list".
                    // The cast to List<Trade> is unchecked.
                    presenter.updateTrades((List<Trade>) data.getSerializableExtra("list"));
                    break;
                case BaseDialog.REQUEST_GALLERY:
                    presenter.handleGalleryResult(data);
                    break;
                case BaseDialog.REQUEST_CAMERA:
                    // The camera returns nothing to read here. The presenter opens the file at the
                    // path it gave the camera.
                    presenter.handleCameraResult();
                    break;
                // 1003 is the code cropImage starts the cropper with.
                case 1003:
                    presenter.handleCropResult(data);
                    break;
            }
        }
    }

    @Override
    public void onInputConfirmed(String content, int type) {
        // The input fragment is closed before the update request starts.
        getFragmentManager().popBackStack();
        String key = "";
        switch (type) {
            case InputInfoViewModel.TYPE_CONTACT:
                key = "company_linkman";
                break;
            case InputInfoViewModel.TYPE_MOBILE:
                key = "mobile";
                break;
            case InputInfoViewModel.TYPE_TELEPHONE:
                key = "company_linktel";
                break;
            case InputInfoViewModel.TYPE_EMAIL:
                key = "company_linkemail";
                break;
            case InputInfoViewModel.TYPE_ADDRESS:
                key = "company_address";
                break;
            case InputInfoViewModel.TYPE_INTRO:
                key = "company_intro";
                break;
        }
        // A type not listed above leaves key empty, so nothing is submitted.
        if (!TextUtils.isEmpty(key)) {
            presenter.updateField(key, content);
        }
    }
}
