/*
 * Builds a version 1 UserVideo table with one row, applies Migration_1_2 directly to the open
 * database, and reads the row back to check that its old values stay and the added column reads 0.
 */
package com.peldavan.android.offlinedownload.storage.migrations;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class Migration_1_2Test {

    /** Version 1 rows of UserVideo keep their values and get startWatchingExpiryTime 0. */
    @Test
    public void addsStartWatchingExpiryTimeWithZeroForExistingRows() {
        // No database name is given, so the helper opens an in-memory database and onCreate runs
        // on every run; the callback declares version 1.
        SupportSQLiteOpenHelper helper = new FrameworkSQLiteOpenHelperFactory().create(
                SupportSQLiteOpenHelper.Configuration.builder(RuntimeEnvironment.getApplication())
                        .callback(new SupportSQLiteOpenHelper.Callback(1) {
                            @Override
                            public void onCreate(SupportSQLiteDatabase db) {
                                db.execSQL("CREATE TABLE UserVideo (videoId TEXT NOT NULL, userId TEXT NOT NULL, progressSeconds INTEGER NOT NULL, downloadExpiryTime INTEGER NOT NULL, PRIMARY KEY(videoId, userId))");
                                db.execSQL("INSERT INTO UserVideo VALUES ('v1', 'u1', 42, 1000)");
                            }

                            // Left empty: the version stays 1, so the helper never upgrades, and
                            // the migration under test is called by hand below.
                            @Override
                            public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
                            }
                        })
                        .build());
        // Opening the writable database is what runs onCreate, so the table and its row exist
        // before migrate.
        SupportSQLiteDatabase db = helper.getWritableDatabase();

        new Migration_1_2().migrate(db);

        try (Cursor cursor = db.query("SELECT progressSeconds, startWatchingExpiryTime FROM UserVideo WHERE videoId = 'v1'")) {
            cursor.moveToFirst();
            // The inserted row ('v1', 'u1', 42, 1000) must keep progressSeconds 42, and the column
            // added by the migration must read 0 for it.
            assertEquals(42, cursor.getInt(0));
            assertEquals(0, cursor.getLong(1));
        }
    }
}
