/*
 * Checks that starting the app under Robolectric gives the manifest's App as the singleton, puts a
 * LogcatTree first in Timber's forest, initialises the image loader, and opens a database whose
 * city table already maps code 110100 to 北京市.
 */
package com.dalvotor.xzhiliaoenterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.dalvotor.xzhiliaoenterprise.base.App;
import com.dalvotor.xzhiliaoenterprise.db.DatabaseProvider;
import com.dalvotor.xzhiliaoenterprise.tools.LogcatTree;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import timber.log.Timber;

public class ApplicationTest extends AppTestCase {
    @Test
    public void applicationStartsFromTheManifestAndInitialises() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertEquals(RuntimeEnvironment.getApplication(), App.getInstance());
        assertTrue(Timber.forest().get(0) instanceof LogcatTree);
        assertTrue(ImageLoader.getInstance().isInited());
        // No login or server call comes before this query, so the row must already be in the
        // database when it first opens; the cursor is closed once it has been read.
        Cursor cities = DatabaseProvider.getDatabase()
                .query("SELECT city FROM city WHERE code=?", "110100");
        assertTrue(cities.moveToNext());
        assertEquals("北京市", cities.getString(0));
        cities.close();
    }
}
