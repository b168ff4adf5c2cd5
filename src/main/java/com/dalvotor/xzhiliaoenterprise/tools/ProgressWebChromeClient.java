/*
 * Drives a ProgressBar from a WebView's load progress with a smoothed animation. onProgressChanged
 * records the real progress and, when no step is pending, starts a chain of handler messages 50 ms
 * apart. Each step moves currentProgress up by 1 until it reaches 80, then maps the real progress
 * into the range 80–100, and never shows less than the real value. The handler draws each step and
 * schedules the next one until the value reaches 100, then hides the bar and resets both values.
 * JavaScript dialogs are logged and then left to default handling.
 */
package com.dalvotor.xzhiliaoenterprise.tools;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import java.lang.ref.WeakReference;

/**
 * Function: 配合ProgressBar组件实现网页载入进度条
 *
 * 使用方法：
 * 关联progressBar与webView：mWebView.setWebChromeClient(webChromeClient);
 */
public class ProgressWebChromeClient extends WebChromeClient {

    private static final int MAX_PROGRESS = 100;    //总进度
    private static final int PROGRESS_LIMIT_PERCENT = MAX_PROGRESS - 20;    //逐步递增的进度上限（80%）
    private ProgressBar progressBar;    //进度显示条
    /**
     * Each client keeps its own progress values, so two web views loading at once do not mix them.
     */
    private int lastProgress = 0;    //上次进度值
    private int currentProgress = 0;     //当前进度值
    /**
     * ProgressHandler captures the bar once, when it is created. With the no-argument constructor
     * the bar is null, so every message is dropped until setProgressBar is called.
     */
    private ProgressHandler handler;

    private static final int MSG_UPDATE_PROGRESS = 0;   //更新进度Message
    private static final int PROGRESS_DELAY_MS = 50;    //进度变化间隔时间
    private static final int MIN_STEP = 1;  //每次增加进度百分比

    public ProgressWebChromeClient() {
        handler = new ProgressHandler(this);
    }

    public ProgressWebChromeClient(ProgressBar progressBar) {
        this.progressBar = progressBar;
        handler = new ProgressHandler(this);
    }

    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
        // A new handler is needed so that it holds the new bar. Messages already queued on the old
        // handler are still handled with the old bar.
        handler = new ProgressHandler(this);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        lastProgress = newProgress;
        if (newProgress == 0 && progressBar != null) {	//网页开始载入
            progressBar.setProgress(0);
            progressBar.setVisibility(View.VISIBLE);    //显示progressBar
        }
        // Skipping when a step is already queued keeps a single chain running, however often the
        // WebView reports progress.
        if (progressBar != null && !handler.hasMessages(MSG_UPDATE_PROGRESS)) {
            updateProgress();
        }
    }

    private void updateProgress() {
        if (currentProgress < PROGRESS_LIMIT_PERCENT) {
            // At one step per 50 ms, reaching 80 this way takes about 4 seconds, unless real
            // progress pushes the value higher sooner.
            currentProgress += MIN_STEP;
        } else {
            // Scales real progress into the last 20 percent. For example, lastProgress 50 gives
            // 50/100*20+80 = 90, and lastProgress 100 gives 100.
            currentProgress = (int) (lastProgress / 100.0 * (MAX_PROGRESS - PROGRESS_LIMIT_PERCENT) + PROGRESS_LIMIT_PERCENT);
        }
        if (currentProgress < lastProgress) {
            currentProgress = lastProgress;
        }
        // The queued message reaches handleMessage, which calls updateProgress again while the
        // value is between 0 and 100, so the chain keeps itself going.
        handler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, PROGRESS_DELAY_MS);
    }

    //记录JS弹窗信息后交由默认处理
    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        timber.log.Timber.d(url + "_" + message);
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        timber.log.Timber.d(url + "_" + message);
        return super.onJsConfirm(view, url, message, result);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        timber.log.Timber.d(url + "_" + message + "_" + defaultValue);
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    /**
     * ProgressWebChromeClient 进度更新弱引用Handler
     */
    private static class ProgressHandler extends Handler{

        private final WeakReference<ProgressWebChromeClient> chromeClientRef;
        private final WeakReference<ProgressBar> progressBarRef;

        private ProgressHandler(ProgressWebChromeClient client) {
            this.chromeClientRef = new WeakReference<>(client);
            this.progressBarRef = new WeakReference<>(client.progressBar);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // If the client or the bar has been garbage-collected, the message is dropped and the
            // chain stops.
            if (chromeClientRef.get() != null && progressBarRef.get() != null) {
                switch (msg.what) {
                    case MSG_UPDATE_PROGRESS:   //更新进度
                        ProgressWebChromeClient client = chromeClientRef.get();
                        // This branch schedules no further step, so the chain ends here.
                        if (client.currentProgress == 0) {
                            //用户第一次访问网页，需要时间加载。
                            progressBarRef.get().setVisibility(View.VISIBLE);
                        } else if (client.currentProgress > 0 && client.currentProgress < MAX_PROGRESS) {
                            //初始化进度完成，逐帧加载。
                            progressBarRef.get().setProgress(client.currentProgress);
                            chromeClientRef.get().updateProgress();
                        } else {	//progressBar 满载
                            //重置进度条
                            progressBarRef.get().setVisibility(View.GONE);
                            // Clears any queued step. The reset lets the next load start its count
                            // again from 0.
                            removeMessages(MSG_UPDATE_PROGRESS);
                            client.currentProgress = 0;
                            client.lastProgress = 0;
                        }
                        break;
                    default:
                        break;
                }
            }
        }

    }
}
