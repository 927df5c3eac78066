/*
 * The constructor prepares three reusable write statements. Writes run inside a transaction that
 * endTransaction rolls back unless setTransactionSuccessful was reached. Reads acquire a
 * RoomSQLiteQuery per call, read the cursor through shared helpers, and close and release both in
 * finally. Rows are read by column name, and bindString turns null strings into SQL NULL for every
 * statement.
 */
package com.peldavan.android.offlinedownload.storage;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * DAO implementation for the per-user UserVideo rows and their joins with RoomVideoMetaData.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomDownloadsStorageUserVideosDao_Impl implements RoomDownloadsStorage.UserVideosDao {
  // Every public method first checks it with assertNotSuspendingTransaction before touching a
  // statement.
  private final RoomDatabase __db;

  // INSERT OR IGNORE leaves an existing row with the same key untouched and drops the new one
  // without error, so inserting again never resets progressSeconds.
  private final EntityInsertionAdapter<RoomDownloadsStorage.UserVideo> __insertionAdapterOfUserVideo;

  // UPDATE OR ABORT stops the statement on a constraint conflict; a value whose key matches no row
  // changes nothing.
  private final EntityDeletionOrUpdateAdapter<RoomDownloadsStorage.UserVideo> __updateAdapterOfUserVideo;

  // One compiled DELETE, acquired for each call and released after it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteUserVideoById;

  public RoomDownloadsStorageUserVideosDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserVideo = new EntityInsertionAdapter<RoomDownloadsStorage.UserVideo>(__db) {
      @Override
      public String createQuery() {
        // The column order here is the order in which bindUserVideo fills indexes 1 to 5.
        return "INSERT OR IGNORE INTO `UserVideo` (`videoId`,`userId`,`progressSeconds`,`downloadExpiryTime`,`startWatchingExpiryTime`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoomDownloadsStorage.UserVideo value) {
        bindUserVideo(stmt, value);
      }
    };
    this.__updateAdapterOfUserVideo = new EntityDeletionOrUpdateAdapter<RoomDownloadsStorage.UserVideo>(__db) {
      @Override
      public String createQuery() {
        // The composite primary key finds the row; its two columns are bound again at 6 and 7.
        return "UPDATE OR ABORT `UserVideo` SET `videoId` = ?,`userId` = ?,`progressSeconds` = ?,`downloadExpiryTime` = ?,`startWatchingExpiryTime` = ? WHERE `videoId` = ? AND `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoomDownloadsStorage.UserVideo value) {
        bindUserVideo(stmt, value);
        // SET and WHERE take the key from the same object, so the key columns are written back
        // unchanged and update can never move a row to another video or user.
        bindString(stmt, 6, value.getVideoId());
        bindString(stmt, 7, value.getUserId());
      }
    };
    this.__preparedStmtOfDeleteUserVideoById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The parameters go userId first, then videoId, the order in which deleteUserVideoById
        // binds them.
        return "DELETE FROM UserVideo WHERE UserVideo.userId = ? AND UserVideo.videoId = ?";
      }
    };
  }

  // No type converters are needed, since every column bound or read here is text or an integer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(final RoomDownloadsStorage.UserVideo... userVideo) {
    __db.assertNotSuspendingTransaction();
    // The whole vararg goes in one transaction, so an exception before setTransactionSuccessful
    // rolls back every row of the call.
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserVideo.insert(userVideo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final RoomDownloadsStorage.UserVideo userVideo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfUserVideo.handle(userVideo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteUserVideoById(final String userId, final String videoId) {
    __db.assertNotSuspendingTransaction();
    // Binding happens before the transaction starts, on the statement that the shared holder hands
    // out.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUserVideoById.acquire();
    bindString(_stmt, 1, userId);
    bindString(_stmt, 2, videoId);
    __db.beginTransaction();
    try {
      // The number of deleted rows, 0 when no row has this user and video.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // The statement goes back to its holder even when the delete throws, after the transaction
      // has ended.
      __preparedStmtOfDeleteUserVideoById.release(_stmt);
    }
  }

  @Override
  public List<RoomDownloadsStorage.UserVideo> getAll() {
    // With no parameters the query is acquired with a count of 0.
    return queryUserVideos(RoomSQLiteQuery.acquire("SELECT * FROM UserVideo", 0));
  }

  @Override
  public List<RoomDownloadsStorage.UserVideo> get(final String userId, final String videoId) {
    // Returns a list although the two keys pick at most one row; the list is empty when the user
    // has no such video.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM UserVideo WHERE userId = ? AND videoId = ?", 2);
    bindString(_statement, 1, userId);
    bindString(_statement, 2, videoId);
    return queryUserVideos(_statement);
  }

  @Override
  public List<RoomDownloadsStorage.VideoData> getUserVideos(final String userId) {
    // The join condition sits in WHERE, so a UserVideo whose videoId has no RoomVideoMetaData row
    // is left out of the result.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT RoomVideoMetaData.*, UserVideo.progressSeconds, UserVideo.downloadExpiryTime, UserVideo.startWatchingExpiryTime FROM UserVideo INNER JOIN RoomVideoMetaData WHERE UserVideo.videoId = RoomVideoMetaData.id AND UserVideo.userId = ?", 1);
    bindString(_statement, 1, userId);
    return queryVideoData(_statement);
  }

  @Override
  public List<RoomDownloadsStorage.VideoData> getUserVideo(final String userId, final String videoId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT RoomVideoMetaData.*, UserVideo.progressSeconds, UserVideo.downloadExpiryTime, UserVideo.startWatchingExpiryTime FROM UserVideo INNER JOIN RoomVideoMetaData WHERE UserVideo.videoId = RoomVideoMetaData.id AND UserVideo.userId = ? AND UserVideo.videoId = ?", 2);
    bindString(_statement, 1, userId);
    bindString(_statement, 2, videoId);
    return queryVideoData(_statement);
  }

  @Override
  public List<RoomDownloadsStorage.VideoBookmark> getUserBookmarks(final String userId) {
    // Only the two bookmark columns are selected, and progress is read back as an int.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT UserVideo.videoId, UserVideo.progressSeconds FROM UserVideo WHERE userId = ?", 1);
    bindString(_statement, 1, userId);
    final List<RoomDownloadsStorage.VideoBookmark> _result = new ArrayList<RoomDownloadsStorage.VideoBookmark>();
    final Cursor _cursor = query(_statement);
    try {
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfProgressSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "progressSeconds");
      while (_cursor.moveToNext()) {
        _result.add(new RoomDownloadsStorage.VideoBookmark(_cursor.getString(_cursorIndexOfVideoId), _cursor.getInt(_cursorIndexOfProgressSeconds)));
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement in finally frees both even when a column
      // lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  private Cursor query(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    // false asks for the cursor as returned, without copying it into memory, and null means no
    // cancellation signal.
    return DBUtil.query(__db, _statement, false, null);
  }

  // Shared by getAll and get; the cursor and the statement are released even when reading a row
  // throws.
  private List<RoomDownloadsStorage.UserVideo> queryUserVideos(final RoomSQLiteQuery _statement) {
    final List<RoomDownloadsStorage.UserVideo> _result = new ArrayList<RoomDownloadsStorage.UserVideo>();
    final Cursor _cursor = query(_statement);
    try {
      while (_cursor.moveToNext()) {
        _result.add(readUserVideo(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private List<RoomDownloadsStorage.VideoData> queryVideoData(final RoomSQLiteQuery _statement) {
    final List<RoomDownloadsStorage.VideoData> _result = new ArrayList<RoomDownloadsStorage.VideoData>();
    final Cursor _cursor = query(_statement);
    try {
      while (_cursor.moveToNext()) {
        // Each row pairs the metadata read by readVideoMetaData with the three UserVideo columns
        // selected after it, and their indexes are looked up by name on every row.
        _result.add(new RoomDownloadsStorage.VideoData(readVideoMetaData(_cursor),
            _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "progressSeconds")),
            _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "downloadExpiryTime")),
            _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "startWatchingExpiryTime"))));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private static RoomDownloadsStorage.UserVideo readUserVideo(final Cursor _cursor) {
    // Columns are found by name, so the column order of SELECT * does not matter; a NULL integer
    // reads as 0, while text keeps its NULL through getString.
    return new RoomDownloadsStorage.UserVideo(
        getString(_cursor, "videoId"),
        getString(_cursor, "userId"),
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "progressSeconds")),
        _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "downloadExpiryTime")),
        _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "startWatchingExpiryTime")));
  }

  // The @Embedded RoomVideoMetaData, read from the columns that RoomVideoMetaData.* gives.
  private static RoomDownloadsStorage.RoomVideoMetaData readVideoMetaData(final Cursor _cursor) {
    // Booleans are stored as integers: any non-zero value, such as 1, reads as true, and 0 reads
    // as false.
    return new RoomDownloadsStorage.RoomVideoMetaData(
        getString(_cursor, "id"),
        getString(_cursor, "episodeName"),
        getString(_cursor, "metadata"),
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "isTrailer")) != 0,
        getString(_cursor, "longDescription"),
        getString(_cursor, "episodeImageUrl"),
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "expanded")) != 0,
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "maxSeconds")),
        getString(_cursor, "franchiseId"),
        getString(_cursor, "franchiseName"),
        getString(_cursor, "videoType"),
        getString(_cursor, "seasonName"),
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "seasonNumber")),
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "episodeNumber")),
        getString(_cursor, "castMetadata"),
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "franchiseSeasonsCount")),
        getString(_cursor, "franchiseImage"),
        _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "licenseExpiryDate")));
  }

  private static String getString(final Cursor _cursor, final String column) {
    final int _index = CursorUtil.getColumnIndexOrThrow(_cursor, column);
    // Checking isNull keeps SQL NULL as Java null for text columns.
    return _cursor.isNull(_index) ? null : _cursor.getString(_index);
  }

  private static void bindUserVideo(final SupportSQLiteStatement stmt, final RoomDownloadsStorage.UserVideo value) {
    bindString(stmt, 1, value.getVideoId());
    bindString(stmt, 2, value.getUserId());
    // progressSeconds is bound as a long but read back with getInt.
    stmt.bindLong(3, value.getProgressSeconds());
    stmt.bindLong(4, value.getDownloadExpiryTime());
    stmt.bindLong(5, value.getStartWatchingExpiryTime());
  }

  // It is typed as SupportSQLiteProgram so that it serves both the write statements and the
  // RoomSQLiteQuery reads; a null value goes through bindNull and never reaches bindString.
  private static void bindString(final androidx.sqlite.db.SupportSQLiteProgram stmt, final int index, final String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }
}
