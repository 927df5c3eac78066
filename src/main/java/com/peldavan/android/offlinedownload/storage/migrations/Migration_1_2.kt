/*
 * Moves the Room database from schema 1 to 2 by adding a non-null
 * UserVideo.startWatchingExpiryTime column, with existing rows set to 0.
 */
package com.peldavan.android.offlinedownload.storage.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration_1_2 : Migration(1,2){
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE UserVideo ADD COLUMN startWatchingExpiryTime INTEGER NOT NULL DEFAULT '0'")
    }
}
