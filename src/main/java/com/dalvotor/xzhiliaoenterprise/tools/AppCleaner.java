/*
 * Shared toast helper.
 */
package com.dalvotor.xzhiliaoenterprise.tools;

import android.content.Context;
import android.widget.Toast;

/**
 * App-wide UI helpers.
 */
public class AppCleaner {
    public static void showToast(Context context, String message) {
        // Toast.makeText needs a thread with a Looper, so call this from the main thread.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
