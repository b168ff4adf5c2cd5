/*
 * Streams a file as an OkHttp request body and reports upload progress on the main thread. writeTo
 * copies the file in 2048-byte chunks. After each chunk it posts the running byte count and the
 * file length to the listener's onProgress through a main-looper Handler. onSuccess and onError
 * are not called here.
 */
package com.dalvotor.xzhiliaoenterprise.tools;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.FileNameMap;
import java.net.URLConnection;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

public class ProgressFileRequestBody extends RequestBody {
    private ProgressListener listener;
    private File file;
    private Handler handler;

    public interface ProgressListener<T> {
        void onSuccess(T data);

        void onProgress(long progress, long total);

        void onError(Throwable ex);
    }

    public ProgressFileRequestBody(File file, ProgressListener listener) {
        this.file = file;
        this.listener = listener;
        // Bound to the main looper, so the body can be created on any thread while its callbacks
        // still run on the main thread.
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Guesses the media type from the file name through the JDK's file-name map; a null file or an
     * unknown extension gives application/octet-stream.
     */
    @Override
    public MediaType contentType() {
        MediaType mediaType;
        if (file == null) {
            mediaType = MediaType.parse("application/octet-stream");
        } else {
            FileNameMap fileNameMap = URLConnection.getFileNameMap();
            String contentType = fileNameMap.getContentTypeFor(file.getName());
            if (TextUtils.isEmpty(contentType)) {
                contentType = "application/octet-stream";
            }
            mediaType = MediaType.parse(contentType);
        }
        return mediaType;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long contentLength = file.length();//计算总长度
        byte[] buffer = new byte[2048];
        int len;
        FileInputStream inputStream = new FileInputStream(file);
        long current = 0;
        try {
            while ((len = inputStream.read(buffer)) != -1) {
                // The count is posted after each chunk is written. A 5000-byte file posts 2048,
                // 4096 and 5000.
                current += len;
                sink.write(buffer, 0, len);
                handler.post(new ProgressPoster(current, contentLength));
            }
        } finally {
            inputStream.close();
        }
    }

    /**
     * Captures the counts when it is posted, so each queued callback reports its own chunk's total
     * even after the upload thread has moved on. The listener is checked when the callback runs,
     * not when it is posted.
     */
    private class ProgressPoster implements Runnable {

        private long bytesWritten;
        private long contentLength;

        public ProgressPoster(long bytesWritten, long contentLength) {
            this.bytesWritten = bytesWritten;
            this.contentLength = contentLength;
        }

        @Override
        public void run() {
            if (listener != null) {
                listener.onProgress(bytesWritten, contentLength);
            }
        }
    }
}
