/*
 * Keeps offline-download records for several users in a Room database with three tables: user ids,
 * video metadata shared across users and keyed by video id, and one link row per user and video
 * that holds playback progress and expiry times. Writes run on Dispatchers.IO. Reads join each
 * user's link rows with the metadata rows and convert the result to VideoMetaData. The schema
 * declares foreign keys, so a link row needs its user row and its video row to exist first.
 * Deleting a user or video row cascades to its link rows. User rows are inserted in the background
 * when the storage is created and on setUserId, and again inside each save.
 */
package com.peldavan.android.offlinedownload.storage

import android.content.Context
import androidx.room.ColumnInfo
import androidx.room.Dao
import androidx.room.Database
import androidx.room.Delete
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.PrimaryKey
import androidx.room.Query
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.Update
import com.peldavan.android.offlinedownload.storage.migrations.Migration_1_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * currentUserId and the overridden methods come from DownloadsStorage.
 */
class RoomDownloadsStorage(appContext: Context) : DownloadsStorage() {
    /**
     * Built once per instance; Migration_1_2 carries an existing version 1 file up to the version
     * 2 schema declared on DownloadsDatabase.
     */
    val downloadsDb: DownloadsDatabase = Room.databaseBuilder(
        appContext, DownloadsDatabase::class.java, "database-downloads"
    ).addMigrations(Migration_1_2()).build()

    /**
     * Registers the starting user so its link rows can satisfy the foreign key; the insert is
     * launched asynchronously and may not have finished when the constructor returns.
     */
    init {
        addUser(currentUserId)
    }

    @Entity
    data class RoomUser(@PrimaryKey val userId: String)
    @Dao
    interface UserDao {
        /**
         * IGNORE makes a repeated insert of a known user id a no-op, so addUser can run any number
         * of times.
         */
        @Insert(onConflict = OnConflictStrategy.IGNORE)
        fun insertAll(vararg user: RoomUser)
    }

    /**
     * The composite primary key allows at most one row per (videoId, userId) pair; removing the
     * parent user or video row removes this row too.
     */
    @Entity(
        primaryKeys = ["videoId", "userId"],
        foreignKeys = [
            ForeignKey(
                entity = RoomUser::class, parentColumns = ["userId"],
                childColumns = ["userId"], onDelete = ForeignKey.CASCADE
            ),
            ForeignKey(
                entity = RoomVideoMetaData::class, parentColumns = ["id"],
                childColumns = ["videoId"], onDelete = ForeignKey.CASCADE
            )
        ]
    )
    data class UserVideo(
        @ColumnInfo(index = true)
        val videoId: String,
        @ColumnInfo(index = true)
        val userId: String,          // This is to link user
        val progressSeconds: Int = 0,

        // For Expiry time:
        val downloadExpiryTime: Long = 0,
        // 0 means not set
        val startWatchingExpiryTime: Long = 0
    )
    @Dao
    interface UserVideosDao {
        /**
         * Returns link rows of every user.
         */
        @Query("SELECT * FROM UserVideo")
        fun getAll(): List<UserVideo>

        /**
         * Returns a list but holds at most one row because of the composite key; callers take
         * firstOrNull.
         */
        @Query("SELECT * FROM UserVideo WHERE userId = :userId AND videoId = :videoId")
        fun get(userId: String, videoId: String): List<UserVideo>

        /**
         * Returns the number of deleted rows, 0 when the pair is absent.
         */
        @Query("DELETE FROM UserVideo WHERE UserVideo.userId = :userId AND UserVideo.videoId = :videoId")
        fun deleteUserVideoById(userId: String, videoId: String): Int

        /**
         * Yields one VideoData per link row of the user; videos with no link row for this user are
         * left out. The metadata columns fill the embedded object and the three per-user columns
         * fill the remaining fields by name.
         */
        @Query("SELECT RoomVideoMetaData.*, UserVideo.progressSeconds, UserVideo.downloadExpiryTime, UserVideo.startWatchingExpiryTime FROM UserVideo INNER JOIN RoomVideoMetaData WHERE UserVideo.videoId = RoomVideoMetaData.id AND UserVideo.userId = :userId")
        fun getUserVideos(userId: String): List<VideoData>

        @Query("SELECT RoomVideoMetaData.*, UserVideo.progressSeconds, UserVideo.downloadExpiryTime, UserVideo.startWatchingExpiryTime FROM UserVideo INNER JOIN RoomVideoMetaData WHERE UserVideo.videoId = RoomVideoMetaData.id AND UserVideo.userId = :userId AND UserVideo.videoId = :videoId")
        fun getUserVideo(userId: String, videoId: String): List<VideoData>

        @Query("SELECT UserVideo.videoId, UserVideo.progressSeconds FROM UserVideo WHERE userId = :userId")
        fun getUserBookmarks(userId: String): List<VideoBookmark>

        /**
         * IGNORE leaves an existing (videoId, userId) row untouched, which is why
         * saveUserVideoMetadata looks the row up and calls update instead.
         */
        @Insert(onConflict = OnConflictStrategy.IGNORE)
        fun insertAll(vararg userVideo: UserVideo)

        /**
         * Matches the stored row by its composite key and overwrites all of its columns.
         */
        @Update
        fun update(userVideo: UserVideo)
    }

    /**
     * One row per video, shared by all users; per-user progress and expiry live in UserVideo.
     */
    @Entity
    data class RoomVideoMetaData(
        @PrimaryKey
        val id: String,
        val episodeName: String,
        val metadata: String? = null,
        val isTrailer: Boolean,
        val longDescription: String? = null,
        val episodeImageUrl: String? = null,
        val expanded: Boolean = false,
        val maxSeconds : Int = 0,
        val franchiseId: String,
        val franchiseName: String,
        val videoType: String,
        val seasonName: String,
        val seasonNumber: Int,
        val episodeNumber: Int,
        val castMetadata: String? = null,
        val franchiseSeasonsCount: Int,
        val franchiseImage: String,
        val licenseExpiryDate: Long,
    ) {
        companion object {
            /**
             * Copies the shared fields, storing videoID as id; per-user values such as
             * progressSeconds are not kept in this table.
             */
            fun fromVideoMetaData(metaData: VideoMetaData) = RoomVideoMetaData(
                id = metaData.videoID,
                episodeName = metaData.episodeName,
                metadata = metaData.metadata,
                isTrailer = metaData.isTrailer,
                longDescription = metaData.longDescription,
                episodeImageUrl = metaData.episodeImageUrl,
                expanded = metaData.expanded,
                maxSeconds = metaData.maxSeconds,
                franchiseId = metaData.franchiseId,
                franchiseName = metaData.franchiseName,
                videoType = metaData.videoType,
                seasonName = metaData.seasonName,
                seasonNumber = metaData.seasonNumber,
                episodeNumber = metaData.episodeNumber,
                castMetadata = metaData.castMetadata,
                franchiseSeasonsCount = metaData.franchiseSeasonsCount,
                franchiseImage = metaData.franchiseImage,
                licenseExpiryDate = metaData.licenseExpiryDate
            )
        }

        /**
         * Sets only the shared fields; VideoData.toVideoMetaData adds the per-user values on top.
         */
        fun toVideoMetaData(): VideoMetaData = VideoMetaData(
            videoID = id,
            episodeName = episodeName,
            metadata = metadata,
            isTrailer = isTrailer,
            longDescription = longDescription,
            episodeImageUrl = episodeImageUrl,
            expanded = expanded,
            maxSeconds = maxSeconds,
            franchiseId = franchiseId,
            franchiseName = franchiseName,
            videoType = videoType,
            seasonName = seasonName,
            seasonNumber = seasonNumber,
            episodeNumber = episodeNumber,
            castMetadata = castMetadata,
            franchiseSeasonsCount = franchiseSeasonsCount,
            franchiseImage = franchiseImage,
            licenseExpiryDate = licenseExpiryDate
        )
    }
    /**
     * Row shape of the join queries.
     */
    data class VideoData(
        @Embedded val video: RoomVideoMetaData,
        val progressSeconds: Int = 0,
        val downloadExpiryTime: Long = 0,
        val startWatchingExpiryTime: Long = 0
    ) {
        /**
         * The stored downloadExpiryTime is exposed as downloadExpiryDate.
         */
        fun toVideoMetaData(): VideoMetaData = video.toVideoMetaData().copy(
            progressSeconds = progressSeconds,
            downloadExpiryDate = downloadExpiryTime,
            startWatchingExpiryTime = startWatchingExpiryTime
        )
    }
    data class VideoBookmark(
        val videoId: String,
        val progressSeconds: Int = 0
    )
    @Dao
    interface VideoMetaDataDao {
        @Query("SELECT * FROM RoomVideoMetaData")
        fun getAll(): List<RoomVideoMetaData>

        /**
         * Returns the video only when some user still has a link row for it; with several linked
         * users the same metadata appears once per user, and the caller keeps the first.
         */
        @Query("SELECT * FROM RoomVideoMetaData INNER JOIN UserVideo WHERE UserVideo.videoId = RoomVideoMetaData.id AND RoomVideoMetaData.id = :videoId")
        fun getVideoIfExistForAtLeastOneUser(videoId: String): List<RoomVideoMetaData>

        /**
         * Null when no row has this id, whether or not any user links to it.
         */
        @Query("SELECT * FROM RoomVideoMetaData WHERE RoomVideoMetaData.id = :videoId")
        fun get(videoId: String): RoomVideoMetaData?

        @Query("DELETE FROM RoomVideoMetaData WHERE id = :id")
        fun deleteById(id: String)

        /**
         * IGNORE keeps an existing row with the same id as it is, so saving a known video again
         * does not refresh its stored metadata.
         */
        @Insert(onConflict = OnConflictStrategy.IGNORE)
        fun insertAll(vararg data: RoomVideoMetaData)

        @Delete
        fun delete(metaData: RoomVideoMetaData)

        @Update
        fun update(metaData: RoomVideoMetaData)
    }
    /**
     * The version must be raised and a migration added whenever these entities change.
     */
    @Database(entities = [RoomVideoMetaData::class, UserVideo::class, RoomUser::class], version = 2)
    abstract class DownloadsDatabase : RoomDatabase() {
        abstract fun videoDao(): VideoMetaDataDao
        abstract fun userVideosDao(): UserVideosDao
        abstract fun userDao(): UserDao
    }

    /**
     * Runs as a single transaction, so the user row, the metadata row and the link row are written
     * together or not at all.
     */
    override suspend fun saveUserVideoMetadata(userId: String, metadata: VideoMetaData, downloadExpiryTime: Long) {
        withContext(Dispatchers.IO) {
            // The inserts go in parent-first order (user, video, link) so the foreign keys are
            // already satisfied when the link row is written.
            downloadsDb.runInTransaction {
                // The user row too, in case the background insert of setUserId has not run yet.
                downloadsDb.userDao().insertAll(RoomUser(userId))
                val videoData = RoomVideoMetaData.fromVideoMetaData(metadata)
                downloadsDb.videoDao().insertAll(videoData)
                val userVideo = downloadsDb.userVideosDao().get(userId, metadata.videoID).firstOrNull()
                // A new link row takes its progress from the metadata.
                if (userVideo == null) {
                    downloadsDb.userVideosDao().insertAll(
                        UserVideo(
                            videoId = metadata.videoID,
                            userId = userId,
                            progressSeconds = metadata.progressSeconds,
                            downloadExpiryTime = downloadExpiryTime,
                            startWatchingExpiryTime = 0
                        )
                    )
                } else {
                    // An existing row keeps its progress, takes the new download expiry, and has
                    // its start-watching expiry reset to 0, so the next call to
                    // setStartWatchingExpiryTimeIfIsNotSet sets it again.
                    downloadsDb.userVideosDao().update(
                        userVideo.copy(
                            downloadExpiryTime = downloadExpiryTime,
                            startWatchingExpiryTime = 0
                        )
                    )
                }
            }
        }
    }

    /**
     * Does nothing when the user has no row for the video; the read and the update are separate
     * statements with no transaction around them.
     */
    override suspend fun updateUserVideoProgressById(userId: String, videoId: String, progressSeconds: Int) {
        withContext(Dispatchers.IO) {
            val userVideosDao = downloadsDb.userVideosDao()
            userVideosDao.get(userId, videoId).firstOrNull()?.let {
                userVideosDao.update(it.copy(progressSeconds = progressSeconds))
            }
        }
    }

    /**
     * Same lookup-then-copy pattern as the progress update, changing only downloadExpiryTime.
     */
    override suspend fun updateUserDownloadExpiryTimeById(userId: String, videoId: String, time: Long) {
        withContext(Dispatchers.IO) {
            val userVideosDao = downloadsDb.userVideosDao()
            userVideosDao.get(userId, videoId).firstOrNull()?.let {
                userVideosDao.update(it.copy(downloadExpiryTime = time))
            }
        }
    }

    /**
     * Writes the value only while the stored one is 0. For example, a stored 0 and a time of 5000
     * store 5000; a later call with 9000 finds 5000 > 0, returns early and keeps 5000.
     */
    override suspend fun setStartWatchingExpiryTimeIfIsNotSet(userId: String, videoId: String, time: Long) {
        withContext(Dispatchers.IO) {
            val userVideosDao = downloadsDb.userVideosDao()
            userVideosDao.get(userId, videoId).firstOrNull()?.let { userVideo ->
                // expiryTime is already set.
                if (userVideo.startWatchingExpiryTime > 0) return@withContext
                userVideosDao.update(
                    userVideo.copy(
                        startWatchingExpiryTime = time
                    )
                )
            }
        }
    }

    /**
     * Removes only the link row. The metadata row stays, but findVideoMetaDataById no longer
     * returns it once no user links to it.
     */
    override suspend fun deleteUserVideoMetaDataById(userId: String, videoId: String) {
        withContext(Dispatchers.IO) {
            downloadsDb.runInTransaction {
                downloadsDb.userVideosDao().deleteUserVideoById(userId, videoId)
            }
        }
    }

    /**
     * Lists the user's videos with their progress and expiry filled in; the list is empty when the
     * user has none.
     */
    override suspend fun getUserVideosMetaData(userId: String): List<VideoMetaData> {
        return withContext(Dispatchers.IO) {
            val downloadsMetaData = downloadsDb.userVideosDao().getUserVideos(userId).map { it.toVideoMetaData() }
            withContext(Dispatchers.Main) { downloadsMetaData }
        }
    }

    /**
     * Returns videoId and progress pairs for each link row of the user.
     */
    override suspend fun getUserBookmarks(userId: String): List<VideoBookmark> {
        return withContext(Dispatchers.IO) {
            val userBookmarks = downloadsDb.userVideosDao().getUserBookmarks(userId)
            withContext(Dispatchers.Main) { userBookmarks }
        }
    }

    /**
     * Updates the current user in the superclass and then queues the insert of its row.
     */
    override fun setUserId(userId: String) {
        super.setUserId(userId)
        addUser(userId)
    }

    /**
     * Fire-and-forget on GlobalScope, so callers cannot wait for the insert to finish. This is why
     * saveUserVideoMetadata inserts the user row again inside its own transaction.
     */
    private fun addUser(userId: String) {
        // if user already exists then nothing will happen
        GlobalScope.launch(Dispatchers.IO) {
            downloadsDb.userDao().insertAll(RoomUser(userId))
        }
    }

    /**
     * Not filtered by user: it finds the video if any user still has it linked.
     */
    override suspend fun findVideoMetaDataById(videoId: String): VideoMetaData? {
        return withContext(Dispatchers.IO) {
            val metadata = downloadsDb.videoDao().getVideoIfExistForAtLeastOneUser(videoId).firstOrNull()?.toVideoMetaData()
            withContext(Dispatchers.Main) { metadata }
        }
    }

    /**
     * Returns null when this user has no link row for the video, even if the metadata row exists.
     */
    override suspend fun findUserVideoMetaDataById(userId: String, videoId: String): VideoMetaData? {
        return withContext(Dispatchers.IO) {
            val video = downloadsDb.userVideosDao().getUserVideo(userId, videoId).firstOrNull()
                ?: return@withContext null
            withContext(Dispatchers.Main) { video.toVideoMetaData() }
        }
    }
}
