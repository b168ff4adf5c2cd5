/*
 * Stateless helpers; the default locale and time zone shape every result.
 */
package com.dalvotor.xzhiliaoenterprise.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as text in the device's time zone, e.g. format("yyyy-MM-dd", millis).
 */
public class DateUtils {
    public static String format(String pattern, long millis) {
        // A new formatter per call, because SimpleDateFormat holds mutable state and is not
        // thread-safe to share.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * @return the time in milliseconds
     */
    public static long parse(String pattern, String text) throws ParseException {
        // Text that does not fit the pattern throws ParseException instead of returning a value.
        return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text).getTime();
    }
}
