/*
 * Screen metric helpers read from the context's DisplayMetrics.
 */
package com.dalvotor.xzhiliaoenterprise.tools;

import android.content.Context;

/**
 * Converts between dp and pixels by the screen's density.
 */
public class DimensionUtils {
    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncating rounds to nearest: 3dp at density 1.5 gives 4.5 + 0.5 =
        // 5.0, so 5 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    /**
     * @return the screen width in pixels
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
