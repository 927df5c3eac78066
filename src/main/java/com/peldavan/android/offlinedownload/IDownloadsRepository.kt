/*
 * Declares the contract for managing offline video downloads: starting, pausing, resuming,
 * cancelling, retrying and deleting them, checking their status, estimating their size, and
 * listing them. It also covers updating expiry times and playback progress. Several queries come
 * in two forms: one that reports through a callback interface and one that suspends and returns
 * the value. State changes and failures are exposed through two LiveData streams, not through
 * return values.
 */
package com.peldavan.android.offlinedownload

import androidx.lifecycle.LiveData
import com.peldavan.android.offlinedownload.model.Status
import com.peldavan.android.offlinedownload.model.VideoData
import com.peldavan.android.offlinedownload.storage.DownloadsStorage
import com.peldavan.android.offlinedownload.storage.RoomDownloadsStorage
import com.brightcove.player.model.Video

interface IDownloadsRepository {

    /**
     * metaData is optional and defaults to null, so callers may start a download with only the
     * video ID.
     */
    fun downloadVideo(videoID: String, metaData: DownloadsStorage.VideoMetaData? = null)

    fun checkVideoDownloadStatus(videoID: String)

    fun checkVideoDownloadStatusOffline(videoID: String)

    fun setStartWatchingExpiryTimeIfIsNotSet(videoID: String)

    fun updateDownloadExpiryTime(videoID: String, time: Long)

    fun updateVideoProgress(videoID: String, progressSeconds: Int)

    fun pauseVideoDownload(videoID: String)

    fun resumeVideoDownload(videoID: String)

    /**
     * Cancellation and deleteVideoByReferenceID are keyed by reference ID, while most other calls
     * take a video ID.
     */
    fun cancelVideoDownload(referenceId: String)

    fun pauseAllVideosDownload()

    fun deleteVideoByReferenceID(referenceId: String)

    fun deleteVideo(videoID: String)

    fun deleteVideosList(videoIDList: List<String>)

    fun retryDownloadVideo(videoID: String)

    interface EstimateVideoDownloadSizeCallback {
        fun onSizeEstimated(size: Long)
    }

    fun estimateVideoDownloadSize(videoID: String, callback: EstimateVideoDownloadSizeCallback)

    /**
     * Returns the same estimate as the callback overload, but as a suspending call.
     */
    suspend fun estimateVideoDownloadSize(videoID: String): Long

    interface CheckVideoDownloadStatusCallback {
        fun onStatusChecked(status: Status?)
    }

    /**
     * The status handed to the callback is nullable, so receivers must handle a missing result.
     */
    fun checkVideoDownloadStatusSync(referenceId: String, callback: CheckVideoDownloadStatusCallback)

    interface FetchDownloadsCallback {
        fun onDownloadsFetched(downloads: List<VideoData>)
    }

    fun fetchUserDownloads(callback: FetchDownloadsCallback)

    fun fetchAllDownloads(callback: FetchDownloadsCallback)

    suspend fun fetchUserDownloads(): List<VideoData>

    suspend fun fetchAllDownloads(): List<VideoData>

    /**
     * Emits the video together with its latest Status. The Status may be null.
     */
    var videoEventLiveData: LiveData<Pair<Video, Status?>>

    /**
     * Emits a String key with its failing Status.
     */
    val videoErrorLiveData: LiveData<Pair<String, Status>>

    /**
     * Returns null when no video matches the reference ID.
     */
    fun findCancelableVideo(referenceId: String): Video?

    suspend fun estimateVideoDownloadSizeOffline(videoID: String): Long

    suspend fun findDownloadedVideo(referenceId: String): Video?

    suspend fun getUserBookmarks(): List<RoomDownloadsStorage.VideoBookmark>

    fun setVideoBitrate(bitrate: Int)
}
