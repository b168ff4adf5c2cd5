/*
 * Owns the app's SQLite file and hands out one sqlbrite wrapper over it. init must run before
 * getDatabase, which returns null until then. The first open of a new file runs onCreate, which
 * builds the user, session, message and city tables and fills city from the bundled province and
 * city JSON. The version stays 1 and onUpgrade does nothing, so the schema is built only when the
 * file is created.
 */
package com.dalvotor.xzhiliaoenterprise.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dalvotor.xzhiliaoenterprise.tools.CityLinkageUtil;
import com.squareup.sqlbrite.BriteDatabase;
import com.squareup.sqlbrite.SqlBrite;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

import rx.schedulers.Schedulers;

/**
 * The app's one local database. Everyone shares the same BriteDatabase, since sqlbrite only
 * re-runs the queries of the instance a write went through. Queries run on the io scheduler;
 * callers observe on the main thread.
 */
public class DatabaseProvider extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "xzl.db";
    private static final int DATABASE_VERSION = 1;
    /**
     * Key of the province list in assets/city_linkage.json; every other key is a province code
     * whose value maps city codes to city names.
     */
    private static final String ROOT_CODE = "86";
    private static BriteDatabase sDatabase;

    /**
     * Private, so the only helper is the one init wraps.
     */
    private DatabaseProvider(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Called once at start (AppInitializer).
     */
    public static synchronized void init(Context context) {
        // Later calls do nothing. The application context keeps the long-lived helper from holding
        // on to an activity.
        if (sDatabase == null) {
            sDatabase = SqlBrite.create().wrapDatabaseHelper(
                    new DatabaseProvider(context.getApplicationContext()), Schedulers.io());
        }
    }

    /**
     * Returns null if init has not run yet.
     */
    public static synchronized BriteDatabase getDatabase() {
        return sDatabase;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // One row per logged-in account; logging in again replaces the account's row.
        db.execSQL("CREATE TABLE user (id INTEGER, account TEXT UNIQUE ON CONFLICT REPLACE, name TEXT,"
                + " score INTEGER, logo TEXT, license TEXT, audit_state INTEGER, city TEXT, mobile TEXT,"
                + " company TEXT, email TEXT, linkman TEXT, link_tel TEXT, link_email TEXT, address TEXT,"
                + " intro TEXT, trade TEXT)");
        db.execSQL("CREATE TABLE session (id INTEGER PRIMARY KEY AUTOINCREMENT, uid TEXT, unread INTEGER,"
                + " time INTEGER, content TEXT, name TEXT, avatar TEXT)");
        db.execSQL("CREATE TABLE message (id INTEGER PRIMARY KEY AUTOINCREMENT, session TEXT, uid TEXT,"
                + " time INTEGER, content TEXT, name TEXT, avatar TEXT)");
        // The city table has no key, so rows are unique only because onCreate fills it once per
        // new file.
        db.execSQL("CREATE TABLE city (provc_code TEXT, provc_name TEXT, city TEXT, code TEXT)");
        // SQLiteOpenHelper runs onCreate inside one transaction, so the tables and the city rows
        // are committed together.
        fillCities(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The city table is read only, so it is filled once from the shipped province/city list.
     */
    private void fillCities(SQLiteDatabase db) {
        try {
            JSONObject linkage = new JSONObject(CityLinkageUtil.readCityLinkageJson());
            // Shape example, with P a province code and C a city code: "86" maps P to the province
            // name, and key P maps C to the city name. Each (P, C) pair becomes one row.
            JSONObject provinces = linkage.getJSONObject(ROOT_CODE);
            Iterator<String> provinceCodes = provinces.keys();
            while (provinceCodes.hasNext()) {
                String provinceCode = provinceCodes.next();
                // A province listed under the root with no object of its own adds no rows.
                JSONObject cities = linkage.optJSONObject(provinceCode);
                if (cities == null) {
                    continue;
                }
                Iterator<String> cityCodes = cities.keys();
                while (cityCodes.hasNext()) {
                    String cityCode = cityCodes.next();
                    ContentValues values = new ContentValues();
                    values.put("provc_code", provinceCode);
                    // The province name is copied into each of its city rows, so lookups by city
                    // need no join.
                    values.put("provc_name", provinces.getString(provinceCode));
                    values.put("city", cities.getString(cityCode));
                    values.put("code", cityCode);
                    db.insert("city", null, values);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
