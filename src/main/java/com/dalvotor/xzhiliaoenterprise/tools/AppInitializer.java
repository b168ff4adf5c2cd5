/*
 * Eager singleton whose init wires up the image loader and the local database before any screen
 * uses them.
 */
package com.dalvotor.xzhiliaoenterprise.tools;

import android.content.Context;

import com.dalvotor.xzhiliaoenterprise.db.DatabaseProvider;

/**
 * App-wide setup run once from App.onCreate: the image loader and the local database.
 */
public class AppInitializer {
    /**
     * Created when the class loads, so getInstance never returns null and needs no locking.
     */
    private static final AppInitializer INSTANCE = new AppInitializer();

    private AppInitializer() {
    }

    public static AppInitializer getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // The first getInstance call initialises the loader with the default configuration.
        ImageLoaderHelper.getInstance(context, null);
        DatabaseProvider.init(context);
    }
}
