/*
 * Keeps app settings and login state as key-value pairs in one SharedPreferences file, opened
 * lazily the first time any accessor runs. Private typed put and get helpers wrap each
 * SharedPreferences call, and the public accessors pair each key constant with a getter and a
 * setter. Writes use apply(), so the in-memory value changes at once while the disk write happens
 * in the background. Getters without an explicit default fall back to "", 0, false, 0 or an empty
 * set when the key is unset.
 */
package com.dalvotor.xzhiliaoenterprise.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dalvotor.xzhiliaoenterprise.base.App;

import java.util.HashSet;
import java.util.Set;

/**
 * Static access to the private "app" SharedPreferences file. App.getInstance() must be usable at
 * first access.
 */
public class AppPreferences {
    /**
     * Obtained once in the constructor and reused by every helper.
     */
    private SharedPreferences prefs;
    private static AppPreferences instance;

    private AppPreferences() {
        prefs = App.getInstance().getSharedPreferences("app", Context.MODE_PRIVATE);
    }

    /**
     * Double-checked lazy creation, so the file is opened at most once even when two threads reach
     * it first at the same time.
     */
    private static AppPreferences getInstance() {
        if (instance == null) {
            synchronized (AppPreferences.class) {
                if (instance == null) {
                    instance = new AppPreferences();
                }
            }
        }
        return instance;
    }

    /**
     * Each put opens its own editor and applies a single key, so a caller that sets several keys
     * makes several separate writes.
     */
    private static void putString(String key, String value) {
        getInstance().prefs.edit().putString(key, value).apply();
    }

    private static void putInt(String key, int value) {
        getInstance().prefs.edit().putInt(key, value).apply();
    }

    private static void putBoolean(String key, boolean value) {
        getInstance().prefs.edit().putBoolean(key, value).apply();
    }

    private static void putLong(String key, long value) {
        getInstance().prefs.edit().putLong(key, value).apply();
    }

    private static void putFloat(String key, float value) {
        getInstance().prefs.edit().putFloat(key, value).apply();
    }

    private static void putStringSet(String key, Set<String> values) {
        getInstance().prefs.edit().putStringSet(key, values).apply();
    }

    private static String getString(String key) {
        return getString(key, "");
    }

    private static String getString(String key, String defValue) {
        return getInstance().prefs.getString(key, defValue);
    }

    private static int getInt(String key) {
        return getInt(key, 0);
    }

    private static int getInt(String key, int defValue) {
        return getInstance().prefs.getInt(key, defValue);
    }

    private static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    private static boolean getBoolean(String key, boolean defValue) {
        return getInstance().prefs.getBoolean(key, defValue);
    }

    private static long getLong(String key) {
        return getLong(key, 0l);
    }

    private static long getLong(String key, long defValue) {
        return getInstance().prefs.getLong(key, defValue);
    }

    private static float getFloat(String key) {
        return getFloat(key, 0f);
    }

    private static float getFloat(String key, float defValue) {
        return getInstance().prefs.getFloat(key, defValue);
    }

    private static Set<String> getStringSet(String key) {
        // A new empty set on each call, so a caller that changes the returned default does not
        // affect later calls.
        return getStringSet(key, new HashSet<String>());
    }

    private static Set<String> getStringSet(String key, Set<String> defValues) {
        return getInstance().prefs.getStringSet(key, defValues);
    }

    private static void addToStringSet(String key, String value) {
        // 复制一份，SharedPreferences返回的集合不能直接修改
        Set<String> set = new HashSet<String>(getInstance().prefs.getStringSet(key, new HashSet<String>()));
        // The set drops duplicates and does not keep insertion order.
        set.add(value);
        putStringSet(key, set);
    }

    private static void removeKey(String key) {
        getInstance().prefs.edit().remove(key).apply();
    }

    /*---------------------------properties-----------------------------*/
    private static final String KEY_TOKEN = "token";

    /**
     * Read by ApiClient's interceptor on every request; it returns "" when no token has been
     * stored.
     */
    public static String getToken() {
        return getString(KEY_TOKEN);
    }

    public static void setToken(String token) {
        putString(KEY_TOKEN, token);
    }

    /**
     * 当前登录的账号
     */
    private static final String KEY_ACCOUNT = "account";

    public static String getAccount() {
        return getString(KEY_ACCOUNT);
    }

    public static void setAccount(String account) {
        putString(KEY_ACCOUNT, account);
    }

    /**
     * 登录过的账号列表
     */
    private static final String KEY_ACCOUNTS = "accounts";

    /**
     * Records an account in the list of accounts that have logged in. Example: with {a, b} stored,
     * addAccount(c) stores {a, b, c}, while addAccount(a) writes the same set back unchanged. An
     * empty stored entry never counts as a match.
     */
    public static void addAccount(String account) {
        boolean exist = false;
        Set<String> set = getStringSet(KEY_ACCOUNTS);
        for (String item : set) {
            if (!TextUtils.isEmpty(item) && item.equals(account)) {
                exist = true;
                break;
            }
        }
        if (exist) {
            //存在，直接更新
            putStringSet(KEY_ACCOUNTS, set);
        } else {
            //不存在，添加
            addToStringSet(KEY_ACCOUNTS, account);
        }
    }

    public static Set<String> getAccounts() {
        return getStringSet(KEY_ACCOUNTS);
    }

    private static final String KEY_GUIDE = "guide";

    /**
     * Defaults to true, so the flag reads as set until setGuide(false) is stored.
     */
    public static boolean isGuide() {
        return getBoolean(KEY_GUIDE, true);
    }

    public static void setGuide(boolean show) {
        putBoolean(KEY_GUIDE, show);
    }

    private static final String KEY_DOWNLOAD_ID = "download_id";

    public static void setDownloadId(long id) {
        putLong(KEY_DOWNLOAD_ID, id);
    }

    public static long getDownloadId() {
        // Returns 0 when no download id has been stored.
        return getLong(KEY_DOWNLOAD_ID);
    }

    private static final String KEY_CHECK_VERSION_DATE = "check_version_date";

    public static void setCheckVersionDate(String date) {
        putString(KEY_CHECK_VERSION_DATE, date);
    }

    /**
     * Returns the string exactly as it was passed to setCheckVersionDate, or "" when it is unset.
     */
    public static String getCheckVersionDate() {
        return getString(KEY_CHECK_VERSION_DATE);
    }

    private static final String KEY_PUSH_NOTICE_VOICE = "push_notice_voice";

    /**
     * Voice and vibration both default to true when they have never been set.
     */
    public static boolean isPushNoticeVoice() {
        return getBoolean(KEY_PUSH_NOTICE_VOICE, true);
    }

    public static void setPushNoticeVoice(boolean isVoice) {
        putBoolean(KEY_PUSH_NOTICE_VOICE, isVoice);
    }

    private static final String KEY_PUSH_NOTICE_VIBRATE = "push_notice_vibrate";

    public static boolean isPushNoticeVibrate() {
        return getBoolean(KEY_PUSH_NOTICE_VIBRATE, true);
    }

    public static void setPushNoticeVibrate(boolean isVibrate) {
        putBoolean(KEY_PUSH_NOTICE_VIBRATE, isVibrate);
    }

    private static final String KEY_IS_BIND_PUSH_ID = "is_bind_push_id";

    public static void setBindPushId(boolean isBind) {
        putBoolean(KEY_IS_BIND_PUSH_ID, isBind);
    }

    /**
     * Reads false until setBindPushId(true) has been stored.
     */
    public static boolean isBindPushId() {
        return getBoolean(KEY_IS_BIND_PUSH_ID);
    }

    private static final String KEY_PUSH_CHANNEL_ID = "push_channel_id";

    public static void setPushChannelId(String pushChannelId) {
        putString(KEY_PUSH_CHANNEL_ID, pushChannelId);
    }

    public static String getPushChannelId() {
        return getString(KEY_PUSH_CHANNEL_ID);
    }

    private static final String KEY_PUSH_USER_ID = "push_user_id";

    public static void setPushUserId(String pushUserId) {
        putString(KEY_PUSH_USER_ID, pushUserId);
    }

    public static String getPushUserId() {
        return getString(KEY_PUSH_USER_ID);
    }

    private static final String KEY_UID = "uid";

    public static String getUid() {
        return getString(KEY_UID);
    }

    public static void setUid(String uid) {
        putString(KEY_UID, uid);
    }
}
