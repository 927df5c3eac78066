/*
 * Implements the video metadata DAO on a RoomDatabase by mapping RoomVideoMetaData objects to and
 * from the eighteen-column RoomVideoMetaData table. The constructor prepares four reusable
 * statements: an insert that skips conflicting rows, a delete keyed on an entity's id, a full-row
 * update keyed on id, and a delete keyed on a raw id string. Each write method runs its statement
 * inside a transaction on __db and marks it successful only after the statement finishes, so an
 * exception rolls the write back. The three read methods bind an optional id, run a query through
 * DBUtil, resolve column indexes by name and build one object per row, closing the cursor and
 * releasing the query in finally. Every method that touches the database first asserts it is not
 * inside a suspending transaction.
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
 * Holds only the database and the statement helpers built once in the constructor, so all calls on
 * one instance share these helpers and no per-call state survives a method.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomDownloadsStorageVideoMetaDataDao_Impl implements RoomDownloadsStorage.VideoMetaDataDao {
  // Database that every query and transaction runs against; each adapter below is also given it so
  // it can compile its statement there.
  private final RoomDatabase __db;

  // Writes all eighteen columns of an entity; used only by insertAll.
  private final EntityInsertionAdapter<RoomDownloadsStorage.RoomVideoMetaData> __insertionAdapterOfRoomVideoMetaData;

  // Removes a row by matching the entity's id; no other field of the entity is read.
  private final EntityDeletionOrUpdateAdapter<RoomDownloadsStorage.RoomVideoMetaData> __deletionAdapterOfRoomVideoMetaData;

  // Rewrites every column of the row whose id equals the entity's id; used only by update.
  private final EntityDeletionOrUpdateAdapter<RoomDownloadsStorage.RoomVideoMetaData> __updateAdapterOfRoomVideoMetaData;

  // Delete statement used by deleteById; it is acquired, bound and released on each call rather
  // than rebuilt.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // Only describes the statements; no SQL runs until one of the DAO methods is called.
  public RoomDownloadsStorageVideoMetaDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoomVideoMetaData = new EntityInsertionAdapter<RoomDownloadsStorage.RoomVideoMetaData>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR IGNORE skips a row that violates a constraint without raising an error and
        // leaves the stored row as it was. The column order here fixes parameter positions 1 to
        // 18, which bind must follow exactly; adding a column means changing this list, the bind
        // positions and the read methods together.
        return "INSERT OR IGNORE INTO `RoomVideoMetaData` (`id`,`episodeName`,`metadata`,`isTrailer`,`longDescription`,`episodeImageUrl`,`expanded`,`maxSeconds`,`franchiseId`,`franchiseName`,`videoType`,`seasonName`,`seasonNumber`,`episodeNumber`,`castMetadata`,`franchiseSeasonsCount`,`franchiseImage`,`licenseExpiryDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoomDownloadsStorage.RoomVideoMetaData value) {
        // Each nullable string field is bound as SQL NULL instead of being passed to bindString,
        // so a null field is stored as NULL and the read methods return it as null again.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getEpisodeName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEpisodeName());
        }
        if (value.getMetadata() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMetadata());
        }
        // Booleans are stored as integers, true as 1 and false as 0; the read methods treat any
        // nonzero value as true.
        final int _tmp;
        _tmp = value.isTrailer() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (value.getLongDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLongDescription());
        }
        if (value.getEpisodeImageUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEpisodeImageUrl());
        }
        final int _tmp_1;
        _tmp_1 = value.getExpanded() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        // maxSeconds is bound as a number with no null branch, as are the other number fields
        // below, because their getters return primitives.
        stmt.bindLong(8, value.getMaxSeconds());
        if (value.getFranchiseId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getFranchiseId());
        }
        if (value.getFranchiseName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFranchiseName());
        }
        if (value.getVideoType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getVideoType());
        }
        if (value.getSeasonName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSeasonName());
        }
        // Season and episode numbers sit at positions 13 and 14, between seasonName and
        // castMetadata, matching the column list above.
        stmt.bindLong(13, value.getSeasonNumber());
        stmt.bindLong(14, value.getEpisodeNumber());
        if (value.getCastMetadata() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCastMetadata());
        }
        stmt.bindLong(16, value.getFranchiseSeasonsCount());
        if (value.getFranchiseImage() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getFranchiseImage());
        }
        // The expiry value is bound as a long and read back with getLong, so its full 64-bit range
        // round-trips, while the int fields are read back with getInt.
        stmt.bindLong(18, value.getLicenseExpiryDate());
      }
    };
    this.__deletionAdapterOfRoomVideoMetaData = new EntityDeletionOrUpdateAdapter<RoomDownloadsStorage.RoomVideoMetaData>(__db) {
      @Override
      public String createQuery() {
        // If the entity's id is null, `id = NULL` is never true in SQL, so the statement matches
        // and deletes no row.
        return "DELETE FROM `RoomVideoMetaData` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoomDownloadsStorage.RoomVideoMetaData value) {
        // The single parameter is the id only, so two entities with the same id but different
        // other fields delete the same row.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfRoomVideoMetaData = new EntityDeletionOrUpdateAdapter<RoomDownloadsStorage.RoomVideoMetaData>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT stops the statement and raises an error if the new values break a
        // constraint. Positions 1 to 18 carry the new values and position 19 the id used to find
        // the row; a missing id changes nothing and raises no error.
        return "UPDATE OR ABORT `RoomVideoMetaData` SET `id` = ?,`episodeName` = ?,`metadata` = ?,`isTrailer` = ?,`longDescription` = ?,`episodeImageUrl` = ?,`expanded` = ?,`maxSeconds` = ?,`franchiseId` = ?,`franchiseName` = ?,`videoType` = ?,`seasonName` = ?,`seasonNumber` = ?,`episodeNumber` = ?,`castMetadata` = ?,`franchiseSeasonsCount` = ?,`franchiseImage` = ?,`licenseExpiryDate` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoomDownloadsStorage.RoomVideoMetaData value) {
        // Positions 1 to 18 repeat the insert binding exactly, so the update writes every column,
        // not only changed ones.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getEpisodeName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEpisodeName());
        }
        if (value.getMetadata() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMetadata());
        }
        final int _tmp;
        _tmp = value.isTrailer() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (value.getLongDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLongDescription());
        }
        if (value.getEpisodeImageUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEpisodeImageUrl());
        }
        final int _tmp_1;
        _tmp_1 = value.getExpanded() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        stmt.bindLong(8, value.getMaxSeconds());
        if (value.getFranchiseId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getFranchiseId());
        }
        if (value.getFranchiseName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFranchiseName());
        }
        if (value.getVideoType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getVideoType());
        }
        if (value.getSeasonName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSeasonName());
        }
        stmt.bindLong(13, value.getSeasonNumber());
        stmt.bindLong(14, value.getEpisodeNumber());
        if (value.getCastMetadata() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCastMetadata());
        }
        stmt.bindLong(16, value.getFranchiseSeasonsCount());
        if (value.getFranchiseImage() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getFranchiseImage());
        }
        stmt.bindLong(18, value.getLicenseExpiryDate());
        // Position 19 takes the same getId value as position 1, so the row's id is set to its
        // current value and this adapter cannot change an id.
        if (value.getId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same filter as the deletion adapter but bound from a plain string, so callers can delete
        // without building an entity.
        final String _query = "DELETE FROM RoomVideoMetaData WHERE id = ?";
        return _query;
      }
    };
  }

  // Returns an empty list because every column maps directly to String, boolean, int or long and
  // needs no type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // All given entities are inserted in one transaction: if one insert throws, the earlier inserts
  // of the same call are rolled back too. Rows skipped by OR IGNORE give the caller no signal,
  // since nothing is returned.
  @Override
  public void insertAll(final RoomDownloadsStorage.RoomVideoMetaData... value) {
    // Asserted before any work so a misuse fails before a transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRoomVideoMetaData.insert(value);
      // Must follow the write and come before endTransaction; without it endTransaction rolls back
      // everything done since beginTransaction.
      __db.setTransactionSuccessful();
    } finally {
      // Ending the transaction in finally ensures it is closed even when the insert throws, so the
      // connection is not left inside an open transaction.
      __db.endTransaction();
    }
  }

  // Deletes the row whose id equals item's id, in its own transaction; if no such row exists
  // nothing changes and no error is raised.
  @Override
  public void delete(final RoomDownloadsStorage.RoomVideoMetaData item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfRoomVideoMetaData.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Binds id before opening the transaction and releases the shared statement after the
  // transaction ends, in finally, so it is returned even when the delete throws. A null id is
  // bound as NULL and deletes nothing.
  @Override
  public void deleteById(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    // Parameter positions start at 1, matching the single placeholder in the shared delete
    // statement.
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of deleted rows, but that count is discarded, so
      // callers cannot tell whether a row existed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction so the statement is not handed to another call while
      // this transaction is still running.
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  // Replaces every stored field of the row whose id equals item's id, inside its own transaction;
  // with no such row nothing is written.
  @Override
  public void update(final RoomDownloadsStorage.RoomVideoMetaData item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRoomVideoMetaData.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the row whose id equals videoId, or null when none matches; if several rows matched,
  // only the first the cursor yields would be used. A null videoId is bound as NULL, which matches
  // no row, so the result is null.
  @Override
  public RoomDownloadsStorage.RoomVideoMetaData get(final String videoId) {
    final String _sql = "SELECT * FROM RoomVideoMetaData WHERE RoomVideoMetaData.id = ?";
    // Acquires a pooled query object sized for one argument; release in finally hands it back to
    // the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (videoId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, videoId);
    }
    __db.assertNotSuspendingTransaction();
    // The false argument asks for the cursor as returned rather than a copied one, and null means
    // the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by column name once, before reading any row; a missing column throws
      // at this point instead of returning wrong data later.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfEpisodeName = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeName");
      final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata");
      final int _cursorIndexOfIsTrailer = CursorUtil.getColumnIndexOrThrow(_cursor, "isTrailer");
      final int _cursorIndexOfLongDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "longDescription");
      final int _cursorIndexOfEpisodeImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeImageUrl");
      final int _cursorIndexOfExpanded = CursorUtil.getColumnIndexOrThrow(_cursor, "expanded");
      final int _cursorIndexOfMaxSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "maxSeconds");
      final int _cursorIndexOfFranchiseId = CursorUtil.getColumnIndexOrThrow(_cursor, "franchiseId");
      final int _cursorIndexOfFranchiseName = CursorUtil.getColumnIndexOrThrow(_cursor, "franchiseName");
      final int _cursorIndexOfVideoType = CursorUtil.getColumnIndexOrThrow(_cursor, "videoType");
      final int _cursorIndexOfSeasonName = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonName");
      final int _cursorIndexOfSeasonNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonNumber");
      final int _cursorIndexOfEpisodeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeNumber");
      final int _cursorIndexOfCastMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "castMetadata");
      final int _cursorIndexOfFranchiseSeasonsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "franchiseSeasonsCount");
      final int _cursorIndexOfFranchiseImage = CursorUtil.getColumnIndexOrThrow(_cursor, "franchiseImage");
      final int _cursorIndexOfLicenseExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "licenseExpiryDate");
      final RoomDownloadsStorage.RoomVideoMetaData _result;
      // moveToFirst returns false on an empty result, which is how a missing id becomes a null
      // return instead of an exception.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        // Each string column is checked for NULL first so a stored NULL becomes a Java null rather
        // than whatever getString would return.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpEpisodeName;
        if (_cursor.isNull(_cursorIndexOfEpisodeName)) {
          _tmpEpisodeName = null;
        } else {
          _tmpEpisodeName = _cursor.getString(_cursorIndexOfEpisodeName);
        }
        final String _tmpMetadata;
        if (_cursor.isNull(_cursorIndexOfMetadata)) {
          _tmpMetadata = null;
        } else {
          _tmpMetadata = _cursor.getString(_cursorIndexOfMetadata);
        }
        // For example, a stored 1 gives true and a stored 0 gives false; any other nonzero value
        // such as 2 also gives true.
        final boolean _tmpIsTrailer;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsTrailer);
        _tmpIsTrailer = _tmp != 0;
        final String _tmpLongDescription;
        if (_cursor.isNull(_cursorIndexOfLongDescription)) {
          _tmpLongDescription = null;
        } else {
          _tmpLongDescription = _cursor.getString(_cursorIndexOfLongDescription);
        }
        final String _tmpEpisodeImageUrl;
        if (_cursor.isNull(_cursorIndexOfEpisodeImageUrl)) {
          _tmpEpisodeImageUrl = null;
        } else {
          _tmpEpisodeImageUrl = _cursor.getString(_cursorIndexOfEpisodeImageUrl);
        }
        final boolean _tmpExpanded;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfExpanded);
        _tmpExpanded = _tmp_1 != 0;
        // Number columns are read with no null check because they fill primitive fields.
        final int _tmpMaxSeconds;
        _tmpMaxSeconds = _cursor.getInt(_cursorIndexOfMaxSeconds);
        final String _tmpFranchiseId;
        if (_cursor.isNull(_cursorIndexOfFranchiseId)) {
          _tmpFranchiseId = null;
        } else {
          _tmpFranchiseId = _cursor.getString(_cursorIndexOfFranchiseId);
        }
        final String _tmpFranchiseName;
        if (_cursor.isNull(_cursorIndexOfFranchiseName)) {
          _tmpFranchiseName = null;
        } else {
          _tmpFranchiseName = _cursor.getString(_cursorIndexOfFranchiseName);
        }
        final String _tmpVideoType;
        if (_cursor.isNull(_cursorIndexOfVideoType)) {
          _tmpVideoType = null;
        } else {
          _tmpVideoType = _cursor.getString(_cursorIndexOfVideoType);
        }
        final String _tmpSeasonName;
        if (_cursor.isNull(_cursorIndexOfSeasonName)) {
          _tmpSeasonName = null;
        } else {
          _tmpSeasonName = _cursor.getString(_cursorIndexOfSeasonName);
        }
        final int _tmpSeasonNumber;
        _tmpSeasonNumber = _cursor.getInt(_cursorIndexOfSeasonNumber);
        final int _tmpEpisodeNumber;
        _tmpEpisodeNumber = _cursor.getInt(_cursorIndexOfEpisodeNumber);
        final String _tmpCastMetadata;
        if (_cursor.isNull(_cursorIndexOfCastMetadata)) {
          _tmpCastMetadata = null;
        } else {
          _tmpCastMetadata = _cursor.getString(_cursorIndexOfCastMetadata);
        }
        final int _tmpFranchiseSeasonsCount;
        _tmpFranchiseSeasonsCount = _cursor.getInt(_cursorIndexOfFranchiseSeasonsCount);
        final String _tmpFranchiseImage;
        if (_cursor.isNull(_cursorIndexOfFranchiseImage)) {
          _tmpFranchiseImage = null;
        } else {
          _tmpFranchiseImage = _cursor.getString(_cursorIndexOfFranchiseImage);
        }
        final long _tmpLicenseExpiryDate;
        _tmpLicenseExpiryDate = _cursor.getLong(_cursorIndexOfLicenseExpiryDate);
        // Arguments follow the constructor's parameter order, which matches the column order of
        // the insert; swapping two same-typed arguments here would silently mix up fields.
        _result = new RoomDownloadsStorage.RoomVideoMetaData(_tmpId,_tmpEpisodeName,_tmpMetadata,_tmpIsTrailer,_tmpLongDescription,_tmpEpisodeImageUrl,_tmpExpanded,_tmpMaxSeconds,_tmpFranchiseId,_tmpFranchiseName,_tmpVideoType,_tmpSeasonName,_tmpSeasonNumber,_tmpEpisodeNumber,_tmpCastMetadata,_tmpFranchiseSeasonsCount,_tmpFranchiseImage,_tmpLicenseExpiryDate);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally happens on both the found and
      // not-found paths and when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every stored row as a new list; an empty table gives an empty list, never null. No
  // ORDER BY is used, so the list order is whatever SQLite returns.
  @Override
  public List<RoomDownloadsStorage.RoomVideoMetaData> getAll() {
    final String _sql = "SELECT * FROM RoomVideoMetaData";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfEpisodeName = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeName");
      final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata");
      final int _cursorIndexOfIsTrailer = CursorUtil.getColumnIndexOrThrow(_cursor, "isTrailer");
      final int _cursorIndexOfLongDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "longDescription");
      final int _cursorIndexOfEpisodeImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeImageUrl");
      final int _cursorIndexOfExpanded = CursorUtil.getColumnIndexOrThrow(_cursor, "expanded");
      final int _cursorIndexOfMaxSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "maxSeconds");
      final int _cursorIndexOfFranchiseId = CursorUtil.getColumnIndexOrThrow(_cursor, "franchiseId");
      final int _cursorIndexOfFranchiseName = CursorUtil.getColumnIndexOrThrow(_cursor, "franchiseName");
      final int _cursorIndexOfVideoType = CursorUtil.getColumnIndexOrThrow(_cursor, "videoType");
      final int _cursorIndexOfSeasonName = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonName");
      final int _cursorIndexOfSeasonNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonNumber");
      final int _cursorIndexOfEpisodeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeNumber");
      final int _cursorIndexOfCastMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "castMetadata");
      final int _cursorIndexOfFranchiseSeasonsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "franchiseSeasonsCount");
      final int _cursorIndexOfFranchiseImage = CursorUtil.getColumnIndexOrThrow(_cursor, "franchiseImage");
      final int _cursorIndexOfLicenseExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "licenseExpiryDate");
      // getCount sizes the list up front, so adding one item per row does not need to grow it.
      final List<RoomDownloadsStorage.RoomVideoMetaData> _result = new ArrayList<RoomDownloadsStorage.RoomVideoMetaData>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once and the
      // loop does not run on an empty result.
      while(_cursor.moveToNext()) {
        final RoomDownloadsStorage.RoomVideoMetaData _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpEpisodeName;
        if (_cursor.isNull(_cursorIndexOfEpisodeName)) {
          _tmpEpisodeName = null;
        } else {
          _tmpEpisodeName = _cursor.getString(_cursorIndexOfEpisodeName);
        }
        final String _tmpMetadata;
        if (_cursor.isNull(_cursorIndexOfMetadata)) {
          _tmpMetadata = null;
        } else {
          _tmpMetadata = _cursor.getString(_cursorIndexOfMetadata);
        }
        final boolean _tmpIsTrailer;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsTrailer);
        _tmpIsTrailer = _tmp != 0;
        final String _tmpLongDescription;
        if (_cursor.isNull(_cursorIndexOfLongDescription)) {
          _tmpLongDescription = null;
        } else {
          _tmpLongDescription = _cursor.getString(_cursorIndexOfLongDescription);
        }
        final String _tmpEpisodeImageUrl;
        if (_cursor.isNull(_cursorIndexOfEpisodeImageUrl)) {
          _tmpEpisodeImageUrl = null;
        } else {
          _tmpEpisodeImageUrl = _cursor.getString(_cursorIndexOfEpisodeImageUrl);
        }
        final boolean _tmpExpanded;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfExpanded);
        _tmpExpanded = _tmp_1 != 0;
        final int _tmpMaxSeconds;
        _tmpMaxSeconds = _cursor.getInt(_cursorIndexOfMaxSeconds);
        final String _tmpFranchiseId;
        if (_cursor.isNull(_cursorIndexOfFranchiseId)) {
          _tmpFranchiseId = null;
        } else {
          _tmpFranchiseId = _cursor.getString(_cursorIndexOfFranchiseId);
        }
        final String _tmpFranchiseName;
        if (_cursor.isNull(_cursorIndexOfFranchiseName)) {
          _tmpFranchiseName = null;
        } else {
          _tmpFranchiseName = _cursor.getString(_cursorIndexOfFranchiseName);
        }
        final String _tmpVideoType;
        if (_cursor.isNull(_cursorIndexOfVideoType)) {
          _tmpVideoType = null;
        } else {
          _tmpVideoType = _cursor.getString(_cursorIndexOfVideoType);
        }
        final String _tmpSeasonName;
        if (_cursor.isNull(_cursorIndexOfSeasonName)) {
          _tmpSeasonName = null;
        } else {
          _tmpSeasonName = _cursor.getString(_cursorIndexOfSeasonName);
        }
        final int _tmpSeasonNumber;
        _tmpSeasonNumber = _cursor.getInt(_cursorIndexOfSeasonNumber);
        final int _tmpEpisodeNumber;
        _tmpEpisodeNumber = _cursor.getInt(_cursorIndexOfEpisodeNumber);
        final String _tmpCastMetadata;
        if (_cursor.isNull(_cursorIndexOfCastMetadata)) {
          _tmpCastMetadata = null;
        } else {
          _tmpCastMetadata = _cursor.getString(_cursorIndexOfCastMetadata);
        }
        final int _tmpFranchiseSeasonsCount;
        _tmpFranchiseSeasonsCount = _cursor.getInt(_cursorIndexOfFranchiseSeasonsCount);
        final String _tmpFranchiseImage;
        if (_cursor.isNull(_cursorIndexOfFranchiseImage)) {
          _tmpFranchiseImage = null;
        } else {
          _tmpFranchiseImage = _cursor.getString(_cursorIndexOfFranchiseImage);
        }
        final long _tmpLicenseExpiryDate;
        _tmpLicenseExpiryDate = _cursor.getLong(_cursorIndexOfLicenseExpiryDate);
        // Each row builds a fresh object, so list entries do not share state with one another.
        _item = new RoomDownloadsStorage.RoomVideoMetaData(_tmpId,_tmpEpisodeName,_tmpMetadata,_tmpIsTrailer,_tmpLongDescription,_tmpEpisodeImageUrl,_tmpExpanded,_tmpMaxSeconds,_tmpFranchiseId,_tmpFranchiseName,_tmpVideoType,_tmpSeasonName,_tmpSeasonNumber,_tmpEpisodeNumber,_tmpCastMetadata,_tmpFranchiseSeasonsCount,_tmpFranchiseImage,_tmpLicenseExpiryDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the video's metadata once for each UserVideo row whose videoId equals videoId, so a
  // video linked to three UserVideo rows yields three entries with the same content. An empty list
  // means no UserVideo row refers to the video, or the video has no metadata row.
  @Override
  public List<RoomDownloadsStorage.RoomVideoMetaData> getVideoIfExistForAtLeastOneUser(final String videoId) {
    // The join keeps only metadata rows that have at least one matching UserVideo row, and the
    // extra id filter narrows it to one video.
    final String _sql = "SELECT * FROM RoomVideoMetaData INNER JOIN UserVideo WHERE UserVideo.videoId = RoomVideoMetaData.id AND RoomVideoMetaData.id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (videoId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, videoId);
    }
    __db.assertNotSuspendingTransaction();
    // Same cursor handling as get and getAll: the query runs once, and the cursor is closed and
    // the query released in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name in the joined result, and only the eighteen metadata columns are
      // read; any other UserVideo columns are ignored.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfEpisodeName = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeName");
      final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata");
      final int _cursorIndexOfIsTrailer = CursorUtil.getColumnIndexOrThrow(_cursor, "isTrailer");
      final int _cursorIndexOfLongDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "longDescription");
      final int _cursorIndexOfEpisodeImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeImageUrl");
      final int _cursorIndexOfExpanded = CursorUtil.getColumnIndexOrThrow(_cursor, "expanded");
      final int _cursorIndexOfMaxSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "maxSeconds");
      final int _cursorIndexOfFranchiseId = CursorUtil.getColumnIndexOrThrow(_cursor, "franchiseId");
      final int _cursorIndexOfFranchiseName = CursorUtil.getColumnIndexOrThrow(_cursor, "franchiseName");
      final int _cursorIndexOfVideoType = CursorUtil.getColumnIndexOrThrow(_cursor, "videoType");
      final int _cursorIndexOfSeasonName = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonName");
      final int _cursorIndexOfSeasonNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonNumber");
      final int _cursorIndexOfEpisodeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeNumber");
      final int _cursorIndexOfCastMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "castMetadata");
      final int _cursorIndexOfFranchiseSeasonsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "franchiseSeasonsCount");
      final int _cursorIndexOfFranchiseImage = CursorUtil.getColumnIndexOrThrow(_cursor, "franchiseImage");
      final int _cursorIndexOfLicenseExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "licenseExpiryDate");
      final List<RoomDownloadsStorage.RoomVideoMetaData> _result = new ArrayList<RoomDownloadsStorage.RoomVideoMetaData>(_cursor.getCount());
      // The loop is the same row mapping as getAll, with one object added per joined row.
      while(_cursor.moveToNext()) {
        final RoomDownloadsStorage.RoomVideoMetaData _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpEpisodeName;
        if (_cursor.isNull(_cursorIndexOfEpisodeName)) {
          _tmpEpisodeName = null;
        } else {
          _tmpEpisodeName = _cursor.getString(_cursorIndexOfEpisodeName);
        }
        final String _tmpMetadata;
        if (_cursor.isNull(_cursorIndexOfMetadata)) {
          _tmpMetadata = null;
        } else {
          _tmpMetadata = _cursor.getString(_cursorIndexOfMetadata);
        }
        final boolean _tmpIsTrailer;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsTrailer);
        _tmpIsTrailer = _tmp != 0;
        final String _tmpLongDescription;
        if (_cursor.isNull(_cursorIndexOfLongDescription)) {
          _tmpLongDescription = null;
        } else {
          _tmpLongDescription = _cursor.getString(_cursorIndexOfLongDescription);
        }
        final String _tmpEpisodeImageUrl;
        if (_cursor.isNull(_cursorIndexOfEpisodeImageUrl)) {
          _tmpEpisodeImageUrl = null;
        } else {
          _tmpEpisodeImageUrl = _cursor.getString(_cursorIndexOfEpisodeImageUrl);
        }
        final boolean _tmpExpanded;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfExpanded);
        _tmpExpanded = _tmp_1 != 0;
        final int _tmpMaxSeconds;
        _tmpMaxSeconds = _cursor.getInt(_cursorIndexOfMaxSeconds);
        final String _tmpFranchiseId;
        if (_cursor.isNull(_cursorIndexOfFranchiseId)) {
          _tmpFranchiseId = null;
        } else {
          _tmpFranchiseId = _cursor.getString(_cursorIndexOfFranchiseId);
        }
        final String _tmpFranchiseName;
        if (_cursor.isNull(_cursorIndexOfFranchiseName)) {
          _tmpFranchiseName = null;
        } else {
          _tmpFranchiseName = _cursor.getString(_cursorIndexOfFranchiseName);
        }
        final String _tmpVideoType;
        if (_cursor.isNull(_cursorIndexOfVideoType)) {
          _tmpVideoType = null;
        } else {
          _tmpVideoType = _cursor.getString(_cursorIndexOfVideoType);
        }
        final String _tmpSeasonName;
        if (_cursor.isNull(_cursorIndexOfSeasonName)) {
          _tmpSeasonName = null;
        } else {
          _tmpSeasonName = _cursor.getString(_cursorIndexOfSeasonName);
        }
        final int _tmpSeasonNumber;
        _tmpSeasonNumber = _cursor.getInt(_cursorIndexOfSeasonNumber);
        final int _tmpEpisodeNumber;
        _tmpEpisodeNumber = _cursor.getInt(_cursorIndexOfEpisodeNumber);
        final String _tmpCastMetadata;
        if (_cursor.isNull(_cursorIndexOfCastMetadata)) {
          _tmpCastMetadata = null;
        } else {
          _tmpCastMetadata = _cursor.getString(_cursorIndexOfCastMetadata);
        }
        final int _tmpFranchiseSeasonsCount;
        _tmpFranchiseSeasonsCount = _cursor.getInt(_cursorIndexOfFranchiseSeasonsCount);
        final String _tmpFranchiseImage;
        if (_cursor.isNull(_cursorIndexOfFranchiseImage)) {
          _tmpFranchiseImage = null;
        } else {
          _tmpFranchiseImage = _cursor.getString(_cursorIndexOfFranchiseImage);
        }
        final long _tmpLicenseExpiryDate;
        _tmpLicenseExpiryDate = _cursor.getLong(_cursorIndexOfLicenseExpiryDate);
        _item = new RoomDownloadsStorage.RoomVideoMetaData(_tmpId,_tmpEpisodeName,_tmpMetadata,_tmpIsTrailer,_tmpLongDescription,_tmpEpisodeImageUrl,_tmpExpanded,_tmpMaxSeconds,_tmpFranchiseId,_tmpFranchiseName,_tmpVideoType,_tmpSeasonName,_tmpSeasonNumber,_tmpEpisodeNumber,_tmpCastMetadata,_tmpFranchiseSeasonsCount,_tmpFranchiseImage,_tmpLicenseExpiryDate);
        _result.add(_item);
      }
      // The list is returned even when empty; callers check its size rather than null to see if
      // any user still refers to the video.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
