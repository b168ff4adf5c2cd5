/*
 * Holds the application singleton and a static registry of open activities, kept as weak
 * references so the list alone does not keep a finished screen in memory. onCreate stores the
 * instance, plants the logcat tree and runs the initializer. BaseActivity adds each activity when
 * it is created and removes it when it is destroyed. The finish helpers walk the list and skip
 * entries whose activity was already collected.
 */
package com.dalvotor.xzhiliaoenterprise.base;

import timber.log.Timber;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.dalvotor.xzhiliaoenterprise.tools.AppInitializer;
import com.dalvotor.xzhiliaoenterprise.tools.AppPreferences;
import com.dalvotor.xzhiliaoenterprise.tools.LogcatTree;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class App extends Application {
    /**
     * Null until onCreate runs.
     */
    private static volatile App sInstance;
    public static String currentActivityName = "";
    private static ArrayList<WeakReference<Activity>> sActivities = new ArrayList<>();
    public static synchronized App getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        // Planted before initTools, so any Timber logging during initialization already goes
        // through this tree.
        Timber.plant(new LogcatTree());
        initTools();
    }

    private void initTools() {
        AppInitializer.getInstance().init(getApplicationContext());
    }

    /**
     * Returns early if any entry already holds this same activity, so repeated calls leave one
     * entry.
     */
    public static void addActivity(Activity activity) {
        WeakReference<Activity> activityWeakReference = new WeakReference<>(activity);
        // WeakReference has no value equality, so compare the referenced activity
        for (WeakReference<Activity> reference : sActivities) {
            if (reference.get() == activity) {
                return;
            }
        }
        sActivities.add(activityWeakReference);
    }

    /**
     * Walks backward so a removal never shifts an entry that has not been checked yet; every entry
     * holding this activity is removed.
     */
    public static void removeActivity(Activity activity) {
        // WeakReference has no value equality, so compare the referenced activity
        for (int i = sActivities.size() - 1; i >= 0; i--) {
            if (sActivities.get(i).get() == activity) {
                sActivities.remove(i);
            }
        }
    }

    /**
     * Matches by simple class name and finishes only the first live match; the break right after
     * the removal ends the for-each before it would step over the changed list.
     */
    public static <T extends Activity> void finishActivity(Class<T> cls) {
        for (WeakReference<Activity> reference : sActivities) {
            if (reference.get() != null) {
                if (reference.get().getClass().getSimpleName().equals(cls.getSimpleName())) {
                    reference.get().finish();
                    sActivities.remove(reference);
                    break;
                }
            }
        }
    }

    public static void finishAllActivities() {
        for (WeakReference<Activity> reference : sActivities) {
            if (reference.get() != null) {
                reference.get().finish();
            }
        }
        // Cleared after the loop rather than during it, which also drops entries whose activity
        // was already collected.
        sActivities.clear();
    }

    /**
     * Example, keeping B in [A, B, C]: i=0 removes A and steps back, B is kept at 0, then i=1
     * removes C; size-- stops the loop at the new end of the list.
     */
    public static <T extends Activity> void finishOtherActivities(Class<T> cls) {
        int size = sActivities.size();
        for (int i = 0; i < size; i++) {
            WeakReference<Activity> reference = sActivities.get(i);
            if (reference.get() != null) {
                if (!reference.get().getClass().getSimpleName().equals(cls.getSimpleName())) {
                    reference.get().finish();
                    sActivities.remove(reference);
                    size--;
                    i--;
                }
            }
        }
    }

    /**
     * 判断是否登录
     */
    public static boolean isLoggedIn() {
        // Logged in means a stored token that is neither null nor empty.
        return !TextUtils.isEmpty(AppPreferences.getToken());
    }
}
