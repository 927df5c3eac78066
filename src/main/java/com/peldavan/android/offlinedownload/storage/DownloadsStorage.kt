/*
 * Defines the storage contract for offline video metadata kept per user, plus the shared metadata
 * record. Each user-scoped method defaults its userId to currentUserId, which starts as the guest
 * id and changes only through setUserId, so calling setUserId first redirects later default calls
 * to that user. findVideoMetaDataById is the only lookup that takes no user.
 */
package com.peldavan.android.offlinedownload.storage

abstract class DownloadsStorage {
    /**
     * The private setter leaves setUserId as the only way to change it, while subclasses can still
     * read it.
     */
    protected var currentUserId: String = GUEST_USER_ID
        private set

    abstract suspend fun findVideoMetaDataById(videoId: String): VideoMetaData?

    abstract suspend fun deleteUserVideoMetaDataById(userId: String = currentUserId, videoId: String)

    abstract suspend fun getUserVideosMetaData(userId: String = currentUserId): List<VideoMetaData>

    abstract suspend fun saveUserVideoMetadata(
        userId: String = currentUserId,
        metadata: VideoMetaData,
        downloadExpiryTime: Long
    )
    abstract suspend fun updateUserDownloadExpiryTimeById(
        userId: String = currentUserId,
        videoId: String,
        time: Long
    )
    abstract suspend fun findUserVideoMetaDataById(
        userId: String = currentUserId,
        videoId: String
    ): VideoMetaData?
    abstract suspend fun updateUserVideoProgressById(
        userId: String = currentUserId,
        videoId: String,
        progressSeconds: Int
    )
    abstract suspend fun setStartWatchingExpiryTimeIfIsNotSet(
        userId: String = currentUserId,
        videoId: String,
        time: Long
    )
    abstract suspend fun getUserBookmarks(
        userId: String = currentUserId
    ): List<RoomDownloadsStorage.VideoBookmark>


    /**
     * A subclass may override this to react to a user switch, but currentUserId only changes if
     * the override calls super.
     */
    open fun setUserId(userId: String) {
        this.currentUserId = userId
    }

    companion object {
        const val GUEST_USER_ID = "default-user-id"
    }

    data class VideoMetaData(
        val videoID: String,
        val episodeName: String,
        val metadata: String? = null,
        val isTrailer: Boolean,
        val longDescription: String? = null,
        val episodeImageUrl: String? = null,
        val expanded: Boolean = false,
        val progressSeconds: Int = 0,
        val maxSeconds: Int = 0,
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
        val downloadExpiryDate: Long = 0L,
        val startWatchingExpiryTime: Long = 0L,
    ) {
        companion object {
            /**
             * Builds a placeholder with empty strings for required text and zero for numbers,
             * passing licenseExpiryDate as 0 and leaving both later expiry fields at their 0L
             * defaults.
             */
            fun empty(videoID: String) = VideoMetaData(
                videoID,
                "",
                null,
                false,
                null,
                null,
                false,
                0,
                0,
                "",
                "",
                "",
                "",
                0,
                0,
                null,
                0,
                "",
                0,
            )
        }
    }
}
