/*
 * Holds the observable state that a data-bound WebView layout reads: the URL, a WebViewClient, a
 * title-tracking chrome client, and a JavaScript bridge exposed to pages as "jsAndroidBridge".
 * Page scripts can read the stored token, dial a number, announce a cancelled favourite through a
 * local broadcast, and open messages. Each action hops to the main thread through an Observable,
 * because JavascriptInterface methods are called on a WebView background thread. The client
 * handles telephone links itself, opens http links outside APP_HOSTS in other apps, shows a
 * bundled error page when the main page fails, and cancels on any SSL error.
 */
package com.dalvotor.xzhiliaoenterprise.main;

import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalvotor.xzhiliaoenterprise.base.ToolbarActivity;
import com.dalvotor.xzhiliaoenterprise.entity.JsInterface;
import com.dalvotor.xzhiliaoenterprise.message.MessageActivity;
import com.dalvotor.xzhiliaoenterprise.tools.ApkInstaller;
import com.dalvotor.xzhiliaoenterprise.tools.AppPreferences;
import com.dalvotor.xzhiliaoenterprise.tools.ProgressWebChromeClient;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import timber.log.Timber;

public class WebViewModel {
    /**
     * Hosts are matched exactly, so a subdomain such as "m.appweb.example" counts as outside and
     * opens externally.
     */
    private static final List<String> APP_HOSTS = Arrays.asList("appweb.example", "www.recruit-app.example");

    private final ToolbarActivity activity;
    private LocalBroadcastManager broadcastManager;

    public final ObservableField<WebClient> webClient;
    public final ObservableBoolean loading;
    public final ObservableBoolean hasError;

    public final ObservableField<String> url;
    public final ObservableField<TitleChromeClient> webChromeClient;
    public final ObservableField<JsInterface> jsInterface;
    /**
     * When this title is empty or null, the page's own title takes over the toolbar.
     */
    private String title;


    public WebViewModel(ToolbarActivity activity, String title, String url) {
        this.activity = activity;
        this.url = new ObservableField<>(url);
        this.title = title;
        Timber.d(this.url.get());

        webChromeClient = new ObservableField<>(new TitleChromeClient());
        JsInterface jsInterface = new JsInterface();
        jsInterface.setName("jsAndroidBridge");
        jsInterface.setObject(new WebJsInterface());
        this.jsInterface = new ObservableField<>(jsInterface);
        webClient = new ObservableField<>(new WebClient());
        this.activity.setTitleText(title);
        loading = new ObservableBoolean(false);
        hasError = new ObservableBoolean(false);
        // Local broadcasts stay inside this process and reach only receivers registered with
        // LocalBroadcastManager.
        broadcastManager = LocalBroadcastManager.getInstance(this.activity);
    }

    public class WebJsInterface implements Serializable {
        @JavascriptInterface
        public String getDeviceId() {
            // Hands the token stored in AppPreferences to the page script and runs directly on the
            // bridge thread without switching.
            return AppPreferences.getToken();
        }

        @JavascriptInterface
        public void callPhone(String phoneNumber) {
            // The number is re-emitted on the main thread so ApkInstaller.callPhone runs on the UI
            // thread.
            Observable.just(phoneNumber)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String phone) {
                            dialOnMain(phone);
                        }

                        public void dialOnMain(String phone) {
                            ApkInstaller.callPhone(activity, phone);
                        }
                    });
        }

        @JavascriptInterface
        public void cancelFavor(String id) {
            Timber.d(id);
            Observable.just(id).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
                @Override
                public void call(String id) {
                    cancelFavorOnMain(id);
                }

                public void cancelFavorOnMain(String id) {
                    // Receivers listening for "resume.favor.cancel" get the page-supplied id in
                    // the "id" extra.
                    broadcastManager.sendBroadcast(new Intent("resume.favor.cancel").putExtra("id", id));
                }
            });
        }

        @JavascriptInterface
        public void openMessage() {
            // The emitted value only drives the hop to the main thread, and the argument passed to
            // MessageActivity.start is fixed.
            Observable.just("1").observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
                @Override
                public void call(String id) {
                    openMessageOnMain(id);
                }

                public void openMessageOnMain(String id) {
                    MessageActivity.start(activity, "1");
                }
            });
        }
    }

    public class WebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Timber.d(url);
            boolean result = true;
            if (url.contains("#tell")) {
                String tel = url.substring(url.lastIndexOf("/") + 1, url.length());
                ApkInstaller.callPhone(view.getContext(), tel);
            } else if (url.startsWith("tel://")) {
                String tel = url.replace("tel://", "");
                ApkInstaller.callPhone(view.getContext(), tel);
            } else if (url.startsWith("tel:")) {
                String tel = url.replace("tel:", "");
                ApkInstaller.callPhone(view.getContext(), tel);
            } else if (url.startsWith("http") && !APP_HOSTS.contains(Uri.parse(url).getHost())) {
                // Only the app's own pages load here, next to the bridge; other sites open outside.
                view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } else result = super.shouldOverrideUrlLoading(view, url);
            return result;
        }

        /**
         * On API 23 and later, only a main-frame failure swaps in the error page, so a failing
         * image or script leaves the page visible.
         */
        @Override
        @RequiresApi(Build.VERSION_CODES.M)
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            Timber.d("%d -> %s", error.getErrorCode(), error.getDescription());
            if (request.isForMainFrame()) view.loadUrl("file:///android_asset/networkerror.htm");
        }

        /**
         * This older callback is reported for the main page only, so no frame check is needed
         * before showing the error page.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Timber.d("%d -> %s", errorCode, description);
            view.loadUrl("file:///android_asset/networkerror.htm");
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate problem aborts the load instead of proceeding.
            handler.cancel();
        }
    }

    public class TitleChromeClient extends ProgressWebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            Timber.d(title);
            // The page title is used only when the constructor was given an empty or null title;
            // the parent's handling runs first either way.
            if (TextUtils.isEmpty(WebViewModel.this.title)) activity.setTitleText(title);
        }
    }
}
