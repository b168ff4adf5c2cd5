/*
 * Answers connectivity questions through the system ConnectivityManager: whether an active network
 * is available, and a short label for its kind. Both methods give their disconnected answer when
 * there is no active network or it is not available.
 */
package com.dalvotor.xzhiliaoenterprise.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetworkUtils {
    public static final int NETWORK_CODE_1001 = 1001;
    public static final int NETWORK_CODE_1002 = 1002;

    private static NetworkInfo.State lastNetworkState = null;
    private static NetworkInfo.State previousNetworkState = null;


    /**
     * Goes through the application context, so any Context may be passed. It returns false when
     * the service or the active network is missing.
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean result = false;
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isAvailable()) {
                result = true;
            }
        }
        return result;
    }


    /**
     * Returns disconnect or WIFI; for mobile it returns a generation joined to the radio's subtype
     * name, e.g. 4G- followed by the name on LTE. Unlisted mobile subtypes give unknown- plus the
     * name, and other network types, such as Ethernet, give plain unknown.
     */
    public static String getNetworkType(Context context) {
        String netType = "unknown";

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isAvailable()) {
            netType = "disconnect";
            return netType;
        }

        int nType = networkInfo.getType();
        if (nType == ConnectivityManager.TYPE_WIFI) {
            netType = "WIFI";
        } else if (nType == ConnectivityManager.TYPE_MOBILE) {
            int nSubType = networkInfo.getSubtype();
            switch (nSubType) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    netType = "2G";
                    break;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                    netType = "3G";
                    break;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    netType = "4G";
                    break;
                default:
                    netType = "unknown";
                    break;
            }
            netType = netType + "-" + networkInfo.getSubtypeName();
        }
        return netType;
    }
}
