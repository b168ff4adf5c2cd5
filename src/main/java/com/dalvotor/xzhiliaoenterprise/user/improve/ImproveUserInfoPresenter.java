/*
 * Backs the profile screen's data binding with observable fields. The server user is cached in the
 * local "user" table, and loadUser's live query fills the fields from that row. Every change makes
 * the same round trip: server, then local row, then loadUser. For images, onFieldClick sets
 * licenseMode, and the activity forwards the camera or gallery result. A license of 10 MB or less
 * is uploaded as it is. A logo goes through the cropper first, and handleCropResult uploads it.
 * The returned path is then submitted as "license" or "portrait". Text fields come back through
 * updateField and trades through updateTrades. Clicks do nothing until a user row has loaded.
 */
package com.dalvotor.xzhiliaoenterprise.user.improve;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.dalvotor.xzhiliaoenterprise.R;
import com.dalvotor.xzhiliaoenterprise.base.App;
import com.dalvotor.xzhiliaoenterprise.base.BaseActivity;
import com.dalvotor.xzhiliaoenterprise.base.BaseFragment;
import com.dalvotor.xzhiliaoenterprise.constants.HttpUrlConstants;
import com.dalvotor.xzhiliaoenterprise.db.DatabaseProvider;
import com.dalvotor.xzhiliaoenterprise.dialog.BaseDialog;
import com.dalvotor.xzhiliaoenterprise.entity.ImageBean;
import com.dalvotor.xzhiliaoenterprise.entity.ReqRet;
import com.dalvotor.xzhiliaoenterprise.main.AppApi;
import com.dalvotor.xzhiliaoenterprise.tools.AppPreferences;
import com.dalvotor.xzhiliaoenterprise.tools.ApiClient;
import com.dalvotor.xzhiliaoenterprise.tools.FileTypeUtil;
import com.dalvotor.xzhiliaoenterprise.tools.ImageLoaderHelper;
import com.dalvotor.xzhiliaoenterprise.tools.ImageUtils;
import com.dalvotor.xzhiliaoenterprise.tools.ProgressFileRequestBody;
import com.dalvotor.xzhiliaoenterprise.tools.ResultSubscriber;
import com.dalvotor.xzhiliaoenterprise.user.Company;
import com.dalvotor.xzhiliaoenterprise.user.User;
import com.dalvotor.xzhiliaoenterprise.user.UserApi;
import com.dalvotor.xzhiliaoenterprise.user.password.AlterPasswordActivity;
import com.dalvotor.xzhiliaoenterprise.user.pick.SelectTradeActivity;
import com.dalvotor.xzhiliaoenterprise.user.pick.Trade;
import com.squareup.sqlbrite.BriteDatabase;
import com.squareup.sqlbrite.SqlBrite;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

public class ImproveUserInfoPresenter {
    /**
     * Used for loading dialogs, toasts, starting activities and finishing the screen.
     */
    private final BaseActivity activity;
    /**
     * Null until loadUser first finds a row. onFieldClick ignores clicks until then.
     */
    public final ObservableField<User> user;
    public final ObservableField<ImageBean> logo;
    public final ObservableField<ImageBean> license;
    public final ObservableField<String> city;
    public final ObservableField<String> trade;
    private BriteDatabase db;
    /**
     * The live "user" query of the latest loadUser; the next loadUser ends it.
     */
    private Subscription userSubscription = Subscriptions.unsubscribed();
    /**
     * Cache of industry codes and names, filled from resources on the first loadTradeNames.
     * selectTrade builds its own list and does not use this one.
     */
    private List<Trade> trades;
    public final ObservableField<BaseFragment> inputFragment;
    /**
     * Set each time the image source dialog opens. handleCameraResult uses it to find the captured
     * file.
     */
    private String photoFileName;
    /**
     * Chooses the target of the next camera or gallery result: true for the license, false for the
     * logo.
     */
    private boolean licenseMode;
    /**
     * The image handed to the cropper. handleCropResult uploads it when the cropper returns no
     * bitmap.
     */
    private Uri cropUri;
    /**
     * The activity matches this code to route the trade picker's result to updateTrades.
     */
    public static final int REQUEST_SELECT_TRADE = 10;
    public final ObservableField<String> auditMessage;
    public final ObservableField<String> uploadButtonText;
    /**
     * Starts true, so the screen can be edited before any user row loads.
     */
    public final ObservableBoolean editable;

    public ImproveUserInfoPresenter(BaseActivity activity) {
        this.activity = activity;
        user = new ObservableField<>();
        // Logo and license start with their default images, so the views have something to show
        // before the user loads.
        logo = new ObservableField<>(new ImageBean(ImageLoaderHelper.getAvatarDefaultOptions()));
        license = new ObservableField<>(new ImageBean(ImageLoaderHelper.getInstance().createOptionsWithDefaultImage(R.drawable.ic_license_upload)));
        city = new ObservableField<>();
        trade = new ObservableField<>();
        db = DatabaseProvider.getDatabase();
        trades = new ArrayList<>();
        inputFragment = new ObservableField<>();
        auditMessage = new ObservableField<>();
        uploadButtonText = new ObservableField<>();
        editable = new ObservableBoolean(true);
    }

    /**
     * The sqlbrite query emits once now and again whenever the "user" table changes, until the
     * next loadUser replaces it with its own query and callback.
     */
    private void loadUser(final Action1<User> callback) {
        // Ending the old query first means only one callback reacts to each table change. Without
        // it, every refresh would add another listener, and the city and trade lookups would run
        // once for each.
        userSubscription.unsubscribe();
        userSubscription = db.createQuery("user", "SELECT * FROM user WHERE account=?", AppPreferences.getAccount())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SqlBrite.Query>() {
                    @Override
                    public void call(SqlBrite.Query query) {
                        Cursor cursor = query.run();
                        // Only the first matching row is used. With no row, the fields keep their
                        // values and the callback is not called.
                        if (cursor != null && cursor.moveToNext()) {
                            user.set(User.user(cursor));
                            logo.set(new ImageBean(user.get().getLogo(),
                                    ImageLoaderHelper.getAvatarDefaultOptions()));
                            license.set(new ImageBean(user.get().getLicense(),
                                    ImageLoaderHelper.getInstance().createOptionsWithDefaultImage(R.drawable.ic_license_upload)));
                            auditMessage.set(getAuditStateMessage(user.get().getAuditState()));
                            uploadButtonText.set(getAuditStateButtonText(user.get().getAuditState()));
                            // Editing is locked while the license is waiting for review (states 2 and 4)
                            editable.set(!(user.get().getAuditState() == 2 ||
                                    user.get().getAuditState() == 4));
                            // The callback runs on every emission, not just the first. Its
                            // follow-up lookups run again whenever the table changes.
                            callback.call(user.get());
                        }
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        // If the query fails, the screen closes.
                        activity.finish();
                    }
                });
    }

    /**
     * State 1 gets the approved text and state 3 the re-upload prompt. Every other state, 2 and 4
     * included, gets the default reassurance text.
     */
    private String getAuditStateMessage(int state) {
        String message = "";
        switch (state) {
            case 1:
                message = "营业执照审核通过";
                break;
            case 3:
                message = "审核未通过，请重新上传营业执照";
                break;
            default:
                message = "该营业执照仅作小职了审核使用，请放心上传";
                break;
        }
        return message;
    }

    /**
     * State 1 offers an update, states 2 and 4 show "waiting for review", and any other state
     * offers an upload.
     */
    private String getAuditStateButtonText(int state) {
        String message = "";
        switch (state) {
            case 1:
                message = "更新营业执照";
                break;
            case 2:
            case 4:
                message = "已上传营业执照，等待审核";
                break;
            default:
                message = "上传营业执照";
                break;
        }
        return message;
    }

    public void refreshUser() {
        activity.showLoading();
        ApiClient.create(UserApi.class).getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultSubscriber<ReqRet<User>>() {
                    @Override
                    public void onSuccess(ReqRet<User> result) {
                        activity.dismissLoading();
                        // Upsert: if a row already exists for the current account it is updated,
                        // otherwise the server user is inserted.
                        Cursor currentUser = db.query("SELECT * FROM user WHERE account=?", AppPreferences.getAccount());
                        if (currentUser != null && currentUser.moveToNext()) {
                            db.update("user", result.getData().contentValues(),
                                    "account=?", AppPreferences.getAccount());
                        } else {
                            db.insert("user", result.getData().contentValues());
                        }
                        if (currentUser != null) {
                            currentUser.close();
                        }
                        // loadUser is called after the write, so its first emission already holds
                        // the server data.
                        loadUser(new Action1<User>() {
                            @Override
                            public void call(User user) {
                                // The city value is turned into a string to use as the code key
                                // for the city table.
                                loadCityName(String.valueOf(user.getCity()));
                                // Trade names are looked up only when trade codes are stored.
                                if (!TextUtils.isEmpty(user.getCompany().getTrade())) {
                                    loadTradeNames(user.getCompany().getTrade());
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        activity.dismissLoading();
                        e.printStackTrace();
                        // Fall back to the locally stored user
                        loadUser(new Action1<User>() {
                            @Override
                            public void call(User user) {
                                loadCityName(String.valueOf(user.getCity()));
                                if (!TextUtils.isEmpty(user.getCompany().getTrade())) {
                                    loadTradeNames(user.getCompany().getTrade());
                                }
                            }
                        });
                    }
                });
    }

    private void loadCityName(String cityCode) {
        // The returned subscription is not stored, so this query stays live. If no city matches,
        // the city field keeps its value.
        db.createQuery("city", "SELECT provc_name, city FROM city WHERE code=?", cityCode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SqlBrite.Query>() {
                    @Override
                    public void call(SqlBrite.Query query) {
                        Cursor cursor = query.run();
                        if (cursor == null || !cursor.moveToNext()) {
                            if (cursor != null) {
                                cursor.close();
                            }
                            return;
                        }
                        String provinceName = cursor.getString(0);
                        String cityName = cursor.getString(1);
                        cursor.close();
                        // The province and city names are joined with no separator.
                        city.set(provinceName + cityName);
                    }
                });
    }

    /**
     * Turns comma-separated codes into comma-separated names. With known codes "a,b", the result
     * is "NameA,NameB". Unknown codes are skipped. An input of "," splits to an empty array and
     * returns early. An input of "" splits to [""], matches nothing, and also leaves trade
     * unchanged.
     */
    private void loadTradeNames(String codes) {
        String[] codesArray = codes.split(",");
        if (codesArray.length == 0) {
            return;
        }
        if (trades.size() == 0) {
            // The two resource arrays are read as parallel. The loop length comes from names, so
            // industry_code must have at least as many entries.
            String[] industryCodes = App.getInstance().getResources().getStringArray(R.array.industry_code);
            String[] names = App.getInstance().getResources().getStringArray(R.array.industry_name);
            for (int i = 0 ; i < names.length ; i++) {
                Trade trade = new Trade();
                trade.setCode(industryCodes[i]);
                trade.setName(names[i]);
                trades.add(trade);
            }
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (String code : codesArray) {
            for (Trade industry : trades) {
                if (code.equals(industry.getCode())) {
                    stringBuilder.append(industry.getName()).append(",");
                    break;
                }
            }
        }
        // If nothing matched, the trade text from before is kept.
        if (stringBuilder.toString().length() == 0) {
            return;
        }
        // Removes the trailing comma left by the loop.
        String names = stringBuilder.toString()
                .substring(0, stringBuilder.toString().length() - 1);
        trade.set(names);
    }

    public void onFieldClick(View view) {
        if (user.get() == null) {
            return;
        }
        // The clicked view's tag picks the action. A tag not listed here does nothing.
        switch ((String) view.getTag()) {
            case "logo":
                licenseMode = false;
                showImageSourceDialog();
                break;
            case "license":
                licenseMode = true;
                showImageSourceDialog();
                break;
            case "trade":
                selectTrade();
                break;
            case "password":
                activity.openActivity(AlterPasswordActivity.class);
                break;
            case "linkman":
                // Each text field opens the input fragment with its current value and type. A
                // confirmed value comes back through the activity's onInputConfirmed.
                inputFragment.set(InputInfoFragment.newInstance(user.get().getCompany().getLinkman(), InputInfoViewModel.TYPE_CONTACT));
                break;
            case "mobile":
                inputFragment.set(InputInfoFragment.newInstance(user.get().checkMobile(), InputInfoViewModel.TYPE_MOBILE));
                break;
            case "tel":
                inputFragment.set(InputInfoFragment.newInstance(user.get().getCompany().getLinkTel(), InputInfoViewModel.TYPE_TELEPHONE));
                break;
            case "email":
                inputFragment.set(InputInfoFragment.newInstance(user.get().getCompany().getLinkEmail(), InputInfoViewModel.TYPE_EMAIL));
                break;
            case "addr":
                inputFragment.set(InputInfoFragment.newInstance(user.get().getCompany().getAddress(), InputInfoViewModel.TYPE_ADDRESS));
                break;
            case "intro":
                // The intro is trimmed before it is handed to the editor.
                inputFragment.set(InputInfoFragment.newInstance(user.get().getCompany().getIntro().trim(), InputInfoViewModel.TYPE_INTRO));
                break;
        }
    }

    private void showImageSourceDialog() {
        // A millisecond-timestamp name gives each capture its own file in the app's "img" folder.
        photoFileName = System.currentTimeMillis() + ".png";
        File dir = App.getInstance().getExternalFilesDir("img");
        // No external storage: there is nowhere for the camera or the cropper to write.
        if (dir == null) {
            activity.showToast("存储空间不可用");
            return;
        }
        if (!dir.exists()) {
            // The folder is created on first use so the camera can write into it.
            dir.mkdirs();
        }
        BaseDialog dialog = new BaseDialog(activity);
        // The full path goes to the dialog as the place to save a camera photo.
        dialog.createImageSourceDialog(activity, dir.getAbsolutePath() + File.separator + photoFileName).show();
    }

    public void handleCameraResult() {
        // Rebuilds the path from photoFileName, so it depends on showImageSourceDialog having run
        // earlier in this presenter.
        File file = new File(App.getInstance().getExternalFilesDir("img"), photoFileName);
        // The format is judged by file extension. Only png, jpg and jpeg are accepted.
        String extension = FileTypeUtil.getFileExtension(file.getAbsolutePath());
        if (TextUtils.isEmpty(extension)) {
            activity.showToast("暂不支持的图片格式");
            return;
        }
        switch (extension) {
            case "png":
            case "jpg":
            case "jpeg":
                if (licenseMode) {
                    // The limit is 10 * 1024 * 1024 = 10,485,760 bytes. Larger license files are
                    // refused with a toast. Logos have no size check because they are cropped
                    // first.
                    if (file.length() > 10 * 1024 * 1024) {
                        activity.showToast("文件大小不超过10M");
                        break;
                    }
                    uploadLicense(file);
                } else {
                    // A logo photo is sent to the cropper, and its result comes back as request
                    // 1003.
                    cropImage(Uri.fromFile(new File(App.getInstance().getExternalFilesDir("img"), photoFileName)));
                }
                break;
            default:
                activity.showToast("暂不支持的图片格式");
                break;
        }
    }

    public void handleGalleryResult(Intent data) {
        // Turns the gallery's content URI into a file path. An empty path or a missing file ends
        // with a toast.
        String path = ImageUtils.getPathFromUri(activity, data.getData());
        if (TextUtils.isEmpty(path)) {
            activity.showToast("文件不存在");
            return;
        }
        File file = new File(path);
        if (!file.exists()) {
            activity.showToast("文件不存在");
            return;
        }
        String extension = FileTypeUtil.getFileExtension(file.getAbsolutePath());
        if (TextUtils.isEmpty(extension)) {
            activity.showToast("暂不支持的图片格式");
            return;
        }
        switch (extension) {
            case "png":
            case "jpg":
            case "jpeg":
                if (licenseMode) {
                    if (file.length() > 10 * 1024 * 1024) {
                        activity.showToast("文件大小不超过10M");
                        break;
                    }
                    uploadLicense(file);
                } else {
                    cropImage(Uri.fromFile(file));
                }
                break;
            default:
                activity.showToast("暂不支持的图片格式");
                break;
        }
    }

    private void cropImage(Uri uri) {
        cropUri = uri;
        // Asks for a 1:1 crop scaled to 100x100 pixels. The bitmap is returned in the "data"
        // extra, which handleCropResult reads.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 100);
        intent.putExtra("outputY", 100);
        intent.putExtra("scale", true);
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", true);
        activity.startActivityForResult(intent, 1003);
    }

    public void handleCropResult(Intent data) {
        activity.showLoading();
        // The loading dialog opened above stays up until the upload fails or submitUserInfo
        // finishes.
        Bitmap bitmap = data.getParcelableExtra("data");
        File file;
        // Without returned bitmap data, upload the image that was sent to the cropper
        if (bitmap == null) {
            file = new File(ImageUtils.getPathFromUri(activity, cropUri));
        } else {
            // Each cropped bitmap is saved to the same avatar.jpg, overwriting the last one.
            String avatarPath = App.getInstance().getExternalFilesDir("img") + File.separator + "avatar.jpg";
            ImageUtils.saveBitmap(bitmap, avatarPath);
            file = new File(avatarPath);
        }
        Map<String, RequestBody> fileParams = new HashMap<>();
        // These text parts go with every upload, alongside the file part.
        fileParams.put("userToken", RequestBody.create(MediaType.parse("text/plain"), "YOUR_USER_TOKEN"));
        fileParams.put("userImei", RequestBody.create(MediaType.parse("text/plain"), "YOUR_USER_IMEI"));
        fileParams.put("flag", RequestBody.create(MediaType.parse("text/plain"), "1"));
        fileParams.put("pflag", RequestBody.create(MediaType.parse("text/plain"), "2"));
        fileParams.put("cflag", RequestBody.create(MediaType.parse("text/plain"), "1"));
        // The key closes the part name's quote and appends filename, so the part header carries
        // the file's name.
        fileParams.put("Filedata\";filename=\"" + file.getName(), new ProgressFileRequestBody(file, null));
        ApiClient.create(AppApi.class).uploadFile(HttpUrlConstants.UPLOAD_FILE, fileParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String logoPath) {
                        Map<String, String> fields = new HashMap<String, String>();
                        fields.put("portrait", logoPath);
                        // The path returned by the upload is submitted as the "portrait" field.
                        submitUserInfo(fields);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        activity.dismissLoading();
                        throwable.printStackTrace();
                        activity.showToast("上传失败");
                    }
                });
    }

    /**
     * Uses the same multipart upload as the logo. The returned path is submitted as "license".
     */
    private void uploadLicense(File licenseFile) {
        activity.showLoading();
        Map<String, RequestBody> fileParams = new HashMap<>();
        fileParams.put("userToken", RequestBody.create(MediaType.parse("text/plain"), "YOUR_USER_TOKEN"));
        fileParams.put("userImei", RequestBody.create(MediaType.parse("text/plain"), "YOUR_USER_IMEI"));
        fileParams.put("flag", RequestBody.create(MediaType.parse("text/plain"), "1"));
        fileParams.put("pflag", RequestBody.create(MediaType.parse("text/plain"), "2"));
        fileParams.put("cflag", RequestBody.create(MediaType.parse("text/plain"), "1"));
        fileParams.put("Filedata\";filename=\"" + licenseFile.getName(), new ProgressFileRequestBody(licenseFile, null));
        ApiClient.create(AppApi.class).uploadFile(HttpUrlConstants.UPLOAD_FILE, fileParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String licensePath) {
                        Map<String, String> fields = new HashMap<String, String>();
                        fields.put("license", licensePath);
                        submitUserInfo(fields);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        activity.dismissLoading();
                        throwable.printStackTrace();
                        activity.showToast("上传失败");
                    }
                });
    }

    private void selectTrade() {
        // Stored trade codes become preselected entries with empty names for the picker. Empty
        // pieces such as in "a,,b" are skipped.
        String tradesString = user.get().getCompany().getTrade();
        List<Trade> trades = new ArrayList<>();
        if (!TextUtils.isEmpty(tradesString)) {
            String[] tradeCodes = tradesString.split(",");
            for (String tradeCode : tradeCodes) {
                if (!TextUtils.isEmpty(tradeCode)) {
                    trades.add(new Trade(tradeCode, ""));
                }
            }
        }
        SelectTradeActivity.start(activity, trades, REQUEST_SELECT_TRADE);
    }

    public void updateTrades(List<Trade> trades) {
        StringBuilder stringBuilder = new StringBuilder();
        for (Trade trade : trades) {
            stringBuilder.append(trade.getCode()).append(",");
        }
        // Joins the picked codes with commas and drops the last one, so [A, B] becomes "A,B".
        String tradeString = stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1);
        Map<String, String> fields = new HashMap<>();
        fields.put("company_trade", tradeString);
        // The current mobile is sent along with the trade change.
        fields.put("mobile", user.get().getMobile());
        submitUserInfo(fields);
    }

    /**
     * Sends one field, for example {company_address: X}, together with the current mobile. When
     * the field is mobile, only the new value is sent.
     */
    public void updateField(String field, String value) {
        Map<String, String> fields = new HashMap<>();
        fields.put(field, value);
        if (!field.equals("mobile")) {
            fields.put("mobile", user.get().getMobile());
        }
        submitUserInfo(fields);
    }

    /**
     * Sends the changed fields. On success, the returned company values are copied into the local
     * row, and loadUser, which replaces the live "user" query, reads it back and refreshes the
     * trade names.
     */
    private void submitUserInfo(Map<String, String> fields) {
        // Sends the changed fields to the server. On success the returned company values are
        // copied into the local row, and loadUser reloads it.
        activity.showLoading();
        ApiClient.create(UserApi.class).updateCompanyInfo(fields).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultSubscriber<ReqRet<Company>>() {
                    @Override
                    public void onSuccess(ReqRet<Company> result) {
                        activity.dismissLoading();
                        activity.showToast("更新成功");
                        ContentValues values = new ContentValues();
                        values.put("license", result.getData().getLicense());
                        values.put("logo", result.getData().getLogo());
                        values.put("linkman", result.getData().getLinkman());
                        values.put("link_tel", result.getData().getLinkTel());
                        values.put("link_email", result.getData().getLinkEmail());
                        values.put("address", result.getData().getAddress());
                        values.put("intro", result.getData().getIntro());
                        values.put("trade", result.getData().getTrade());
                        values.put("mobile", result.getData().getMobile());
                        values.put("audit_state", result.getData().getAuditState());
                        // Writing the row also triggers the live query that is running. loadUser
                        // then replaces that query with one whose callback refreshes only the
                        // trade names.
                        db.update("user", values, "account=?", AppPreferences.getAccount());
                        loadUser(new Action1<User>() {
                            @Override
                            public void call(User user) {
                                loadTradeNames(user.getCompany().getTrade());
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        activity.dismissLoading();
                        e.printStackTrace();
                        // On failure the local row is left unchanged and the error is shown.
                        activity.showError(e);
                    }
                });
    }
}
