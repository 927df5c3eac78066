/*
 * Implements the Room database that stores offline downloads in three tables: video metadata,
 * users, and a join table holding per-user progress and expiry for each video. createOpenHelper
 * supplies a delegate that creates, drops, opens and checks the schema; createInvalidationTracker
 * names the tables whose changes Room watches; the DAO getters build one instance each on first
 * use. Each SQL statement goes through SQLiteInstrumentation when the handle is a framework
 * SQLiteDatabase, and otherwise straight to SupportSQLiteDatabase.execSQL, so both paths run
 * identical SQL. clearAllTables empties all data in one transaction, then checkpoints and vacuums
 * the file.
 */
package com.peldavan.android.offlinedownload.storage;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.peldavan.android.offlinedownload.storage.RoomDownloadsStorage.DownloadsDatabase;
import com.peldavan.android.offlinedownload.storage.RoomDownloadsStorage.UserDao;
import com.peldavan.android.offlinedownload.storage.RoomDownloadsStorage.UserVideosDao;
import com.peldavan.android.offlinedownload.storage.RoomDownloadsStorage.VideoMetaDataDao;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete DownloadsDatabase that Room instantiates; its state is only the three lazily created
 * DAO instances below.
 */
@Instrumented
@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomDownloadsStorage_DownloadsDatabase_Impl extends DownloadsDatabase {
  // Volatile so the unlocked first read in userDao() sees a fully built DAO once another thread
  // has published it; null means not yet created.
  private volatile UserDao _userDao;

  private volatile UserVideosDao _userVideosDao;

  private volatile VideoMetaDataDao _videoMetaDataDao;

  @Override
  public void clearAllTables() {
    // Blocks of deletes, a checkpoint and VACUUM follow, so Room's main-thread guard runs first.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Foreign-key checks are deferred to commit, so the order of the deletes below cannot fail
      // mid-transaction; by commit all three tables are empty and nothing dangles.
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "PRAGMA defer_foreign_keys = TRUE");
      }
      if (!((Object) _db instanceof SQLiteDatabase)) {
        // With foreign_keys ON (set in onOpen), deleting the metadata rows already cascades into
        // UserVideo; the explicit UserVideo delete then clears whatever remains.
        _db.execSQL("DELETE FROM `RoomVideoMetaData`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `RoomVideoMetaData`");
      }
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `UserVideo`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `UserVideo`");
      }
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `RoomUser`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `RoomUser`");
      }
      // Without this mark, endTransaction in the finally block rolls every delete back.
      super.setTransactionSuccessful();
    } finally {
      // Runs on success and on exception, so the transaction never stays open on this connection.
      super.endTransaction();
      // A FULL checkpoint copies the write-ahead log into the main file; the cursor is closed at
      // once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction, so if the caller still holds an outer transaction the
      // file is left unshrunk rather than throwing.
      if (!_db.inTransaction()) {
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("VACUUM");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "VACUUM");
        }
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: no table has a shadow table and no views exist, so only the three real
    // tables are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "RoomVideoMetaData","UserVideo","RoomUser");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 2 is the schema version; the two strings after the delegate are the identity hash and
    // its legacy form, which RoomOpenHelper compares with the row in room_master_table, the first
    // matching the value inserted in createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `RoomVideoMetaData` (`id` TEXT NOT NULL, `episodeName` TEXT NOT NULL, `metadata` TEXT, `isTrailer` INTEGER NOT NULL, `longDescription` TEXT, `episodeImageUrl` TEXT, `expanded` INTEGER NOT NULL, `maxSeconds` INTEGER NOT NULL, `franchiseId` TEXT NOT NULL, `franchiseName` TEXT NOT NULL, `videoType` TEXT NOT NULL, `seasonName` TEXT NOT NULL, `seasonNumber` INTEGER NOT NULL, `episodeNumber` INTEGER NOT NULL, `castMetadata` TEXT, `franchiseSeasonsCount` INTEGER NOT NULL, `franchiseImage` TEXT NOT NULL, `licenseExpiryDate` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `RoomVideoMetaData` (`id` TEXT NOT NULL, `episodeName` TEXT NOT NULL, `metadata` TEXT, `isTrailer` INTEGER NOT NULL, `longDescription` TEXT, `episodeImageUrl` TEXT, `expanded` INTEGER NOT NULL, `maxSeconds` INTEGER NOT NULL, `franchiseId` TEXT NOT NULL, `franchiseName` TEXT NOT NULL, `videoType` TEXT NOT NULL, `seasonName` TEXT NOT NULL, `seasonNumber` INTEGER NOT NULL, `episodeNumber` INTEGER NOT NULL, `castMetadata` TEXT, `franchiseSeasonsCount` INTEGER NOT NULL, `franchiseImage` TEXT NOT NULL, `licenseExpiryDate` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          // The composite key allows one row per (video, user) pair; deleting a user or a video
          // deletes that pair's progress and expiry row through ON DELETE CASCADE.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `UserVideo` (`videoId` TEXT NOT NULL, `userId` TEXT NOT NULL, `progressSeconds` INTEGER NOT NULL, `downloadExpiryTime` INTEGER NOT NULL, `startWatchingExpiryTime` INTEGER NOT NULL, PRIMARY KEY(`videoId`, `userId`), FOREIGN KEY(`userId`) REFERENCES `RoomUser`(`userId`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`videoId`) REFERENCES `RoomVideoMetaData`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `UserVideo` (`videoId` TEXT NOT NULL, `userId` TEXT NOT NULL, `progressSeconds` INTEGER NOT NULL, `downloadExpiryTime` INTEGER NOT NULL, `startWatchingExpiryTime` INTEGER NOT NULL, PRIMARY KEY(`videoId`, `userId`), FOREIGN KEY(`userId`) REFERENCES `RoomUser`(`userId`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`videoId`) REFERENCES `RoomVideoMetaData`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          // Indexes on each foreign-key column let cascading deletes and per-user or per-video
          // lookups find child rows without a full scan of UserVideo.
          _db.execSQL("CREATE INDEX IF NOT EXISTS `index_UserVideo_videoId` ON `UserVideo` (`videoId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_UserVideo_videoId` ON `UserVideo` (`videoId`)");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("CREATE INDEX IF NOT EXISTS `index_UserVideo_userId` ON `UserVideo` (`userId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_UserVideo_userId` ON `UserVideo` (`userId`)");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `RoomUser` (`userId` TEXT NOT NULL, PRIMARY KEY(`userId`))");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `RoomUser` (`userId` TEXT NOT NULL, PRIMARY KEY(`userId`))");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          // Room's bookkeeping table; INSERT OR REPLACE with a fixed id keeps exactly one row
          // holding the identity hash, even if creation is repeated.
          _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7ff4cbba0ef2371d91d709c987ca4ffd')");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7ff4cbba0ef2371d91d709c987ca4ffd')");
        }
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("DROP TABLE IF EXISTS `RoomVideoMetaData`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `RoomVideoMetaData`");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("DROP TABLE IF EXISTS `UserVideo`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `UserVideo`");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("DROP TABLE IF EXISTS `RoomUser`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `RoomUser`");
        }
        // mCallbacks is null when no callbacks were registered with the builder, hence the guard;
        // the same guard appears in onCreate and onOpen.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stored before anything else so the database is usable by the tracker and by callbacks
        // invoked below.
        mDatabase = _db;
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("PRAGMA foreign_keys = ON");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "PRAGMA foreign_keys = ON");
        }
        // Tracker setup precedes the callbacks so any writes a callback makes are already
        // observed.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's FTS sync triggers before migrations run so migration SQL is not affected
        // by them.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsRoomVideoMetaData = new HashMap<String, TableInfo.Column>(18);
        // Column arguments are name, affinity, not-null, primary-key position, default and origin;
        // position 0 means the column is not part of the key, and the map capacity 18 equals the
        // column count.
        _columnsRoomVideoMetaData.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomVideoMetaData.put("episodeName", new TableInfo.Column("episodeName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomVideoMetaData.put("metadata", new TableInfo.Column("metadata", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomVideoMetaData.put("isTrailer", new TableInfo.Column("isTrailer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomVideoMetaData.put("longDescription", new TableInfo.Column("longDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomVideoMetaData.put("episodeImageUrl", new TableInfo.Column("episodeImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomVideoMetaData.put("expanded", new TableInfo.Column("expanded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomVideoMetaData.put("maxSeconds", new TableInfo.Column("maxSeconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomVideoMetaData.put("franchiseId", new TableInfo.Column("franchiseId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomVideoMetaData.put("franchiseName", new TableInfo.Column("franchiseName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomVideoMetaData.put("videoType", new TableInfo.Column("videoType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomVideoMetaData.put("seasonName", new TableInfo.Column("seasonName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomVideoMetaData.put("seasonNumber", new TableInfo.Column("seasonNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomVideoMetaData.put("episodeNumber", new TableInfo.Column("episodeNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomVideoMetaData.put("castMetadata", new TableInfo.Column("castMetadata", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomVideoMetaData.put("franchiseSeasonsCount", new TableInfo.Column("franchiseSeasonsCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomVideoMetaData.put("franchiseImage", new TableInfo.Column("franchiseImage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomVideoMetaData.put("licenseExpiryDate", new TableInfo.Column("licenseExpiryDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRoomVideoMetaData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRoomVideoMetaData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRoomVideoMetaData = new TableInfo("RoomVideoMetaData", _columnsRoomVideoMetaData, _foreignKeysRoomVideoMetaData, _indicesRoomVideoMetaData);
        final TableInfo _existingRoomVideoMetaData = TableInfo.read(_db, "RoomVideoMetaData");
        if (! _infoRoomVideoMetaData.equals(_existingRoomVideoMetaData)) {
          return new RoomOpenHelper.ValidationResult(false, "RoomVideoMetaData(com.peldavan.android.offlinedownload.storage.RoomDownloadsStorage.RoomVideoMetaData).\n"
                  + " Expected:\n" + _infoRoomVideoMetaData + "\n"
                  + " Found:\n" + _existingRoomVideoMetaData);
        }
        final HashMap<String, TableInfo.Column> _columnsUserVideo = new HashMap<String, TableInfo.Column>(5);
        // Key positions 1 and 2 must match the order in PRIMARY KEY(videoId, userId); swapping
        // them would make validation fail against a table created by createAllTables.
        _columnsUserVideo.put("videoId", new TableInfo.Column("videoId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserVideo.put("userId", new TableInfo.Column("userId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserVideo.put("progressSeconds", new TableInfo.Column("progressSeconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserVideo.put("downloadExpiryTime", new TableInfo.Column("downloadExpiryTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserVideo.put("startWatchingExpiryTime", new TableInfo.Column("startWatchingExpiryTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserVideo = new HashSet<TableInfo.ForeignKey>(2);
        // Arguments are referenced table, on-delete, on-update, local columns and referenced
        // columns, mirroring the CASCADE and NO ACTION clauses in the CREATE statement.
        _foreignKeysUserVideo.add(new TableInfo.ForeignKey("RoomUser", "CASCADE", "NO ACTION",Arrays.asList("userId"),Arrays.asList("userId")));
        _foreignKeysUserVideo.add(new TableInfo.ForeignKey("RoomVideoMetaData", "CASCADE", "NO ACTION",Arrays.asList("videoId"),Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesUserVideo = new HashSet<TableInfo.Index>(2);
        // Index names must match the CREATE INDEX statements exactly, because the comparison
        // includes names and the unique flag, which is false for both.
        _indicesUserVideo.add(new TableInfo.Index("index_UserVideo_videoId", false, Arrays.asList("videoId")));
        _indicesUserVideo.add(new TableInfo.Index("index_UserVideo_userId", false, Arrays.asList("userId")));
        final TableInfo _infoUserVideo = new TableInfo("UserVideo", _columnsUserVideo, _foreignKeysUserVideo, _indicesUserVideo);
        final TableInfo _existingUserVideo = TableInfo.read(_db, "UserVideo");
        if (! _infoUserVideo.equals(_existingUserVideo)) {
          return new RoomOpenHelper.ValidationResult(false, "UserVideo(com.peldavan.android.offlinedownload.storage.RoomDownloadsStorage.UserVideo).\n"
                  + " Expected:\n" + _infoUserVideo + "\n"
                  + " Found:\n" + _existingUserVideo);
        }
        final HashMap<String, TableInfo.Column> _columnsRoomUser = new HashMap<String, TableInfo.Column>(1);
        _columnsRoomUser.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRoomUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRoomUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRoomUser = new TableInfo("RoomUser", _columnsRoomUser, _foreignKeysRoomUser, _indicesRoomUser);
        final TableInfo _existingRoomUser = TableInfo.read(_db, "RoomUser");
        if (! _infoRoomUser.equals(_existingRoomUser)) {
          return new RoomOpenHelper.ValidationResult(false, "RoomUser(com.peldavan.android.offlinedownload.storage.RoomDownloadsStorage.RoomUser).\n"
                  + " Expected:\n" + _infoRoomUser + "\n"
                  + " Found:\n" + _existingRoomUser);
        }
        // Reached only when all three tables matched; a null message means no error.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "7ff4cbba0ef2371d91d709c987ca4ffd", "37a0da79947bb326f3f44bd33ddda3cd");
    // Only the context, database name and callback are passed; the helper's open and upgrade
    // behaviour comes from the RoomOpenHelper callback built above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration picks the concrete helper; no connection is opened here,
    // only on the first access to the database.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the type converters its implementation needs, so Room can check
    // them against the converters supplied when the database was built.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(VideoMetaDataDao.class, RoomDownloadsStorageVideoMetaDataDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserDao.class, RoomDownloadsStorageUserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserVideosDao.class, RoomDownloadsStorageUserVideosDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public UserDao userDao() {
    // Fast path without locking once the DAO exists; the volatile field makes this read safe.
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        // Checked again under the lock because another thread may have created the DAO between the
        // first check and entering the block; this keeps a single instance per database.
        if(_userDao == null) {
          _userDao = new RoomDownloadsStorageUserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  @Override
  public UserVideosDao userVideosDao() {
    if (_userVideosDao != null) {
      return _userVideosDao;
    } else {
      synchronized(this) {
        if(_userVideosDao == null) {
          // Same double-checked creation as userDao(), with its own field, so each DAO is built at
          // most once per database.
          _userVideosDao = new RoomDownloadsStorageUserVideosDao_Impl(this);
        }
        return _userVideosDao;
      }
    }
  }

  @Override
  public VideoMetaDataDao videoDao() {
    if (_videoMetaDataDao != null) {
      return _videoMetaDataDao;
    } else {
      synchronized(this) {
        if(_videoMetaDataDao == null) {
          // The DAO receives this database instance, so all three DAOs work against the same
          // database object and its open helper.
          _videoMetaDataDao = new RoomDownloadsStorageVideoMetaDataDao_Impl(this);
        }
        return _videoMetaDataDao;
      }
    }
  }
}
