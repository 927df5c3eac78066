/*
 * Implements the user DAO by inserting RoomUser rows through an insertion adapter bound to the
 * database passed in. Each call to insertAll runs as a single transaction.
 */
package com.peldavan.android.offlinedownload.storage;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

public final class RoomDownloadsStorageUserDao_Impl implements RoomDownloadsStorage.UserDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RoomDownloadsStorage.RoomUser>
      __insertionAdapterOfRoomUser;

  public RoomDownloadsStorageUserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoomUser = new EntityInsertionAdapter<RoomDownloadsStorage.RoomUser>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE skips rows that would violate a constraint instead of failing the whole batch.
        return "INSERT OR IGNORE INTO `RoomUser` (`userId`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoomDownloadsStorage.RoomUser value) {
        // Index 1 is the single placeholder; a null userId is bound as SQL NULL.
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(final RoomDownloadsStorage.RoomUser... users) {
    // Room rejects this blocking call when it is made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // All users are inserted or none are: if an insert throws, endTransaction runs without the
    // success mark and the transaction rolls back. An empty array commits an empty transaction.
    __db.beginTransaction();
    try {
      __insertionAdapterOfRoomUser.insert(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
