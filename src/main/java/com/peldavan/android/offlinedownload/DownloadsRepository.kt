/*
 * Acts as one process-wide front end for offline video downloads, combining a DownloadsService
 * that holds the downloads with an optional DownloadsStorage of metadata rows, bookmarks and
 * expiry dates. init must run first. It stores both, along with the expiry periods, and routes the
 * service's event, error and notification LiveData into handlers through forever observers. Reads
 * such as fetchAllDownloads query the service one status at a time, join each video to its
 * metadata row by reference ID, and turn expiry dates into a display status through
 * getExpirationInfo. Most commands launch a GlobalScope coroutine around a package-level function,
 * so they return before that work finishes.
 */
package com.peldavan.android.offlinedownload

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.peldavan.android.offlinedownload.model.NotificationData
import com.peldavan.android.offlinedownload.model.Status
import com.peldavan.android.offlinedownload.model.VideoData
import com.peldavan.android.offlinedownload.storage.DownloadsStorage
import com.peldavan.android.offlinedownload.storage.RoomDownloadsStorage
import com.brightcove.player.model.Video
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import com.peldavan.android.offlinedownload.cancelVideoDownload as cancelVideoDownloadData
import com.peldavan.android.offlinedownload.checkVideoDownloadStatus as checkVideoDownloadStatusData
import com.peldavan.android.offlinedownload.checkVideoDownloadStatusOffline as checkVideoDownloadStatusOfflineData
import com.peldavan.android.offlinedownload.checkVideoDownloadStatusSync as checkVideoDownloadStatusSyncData
import com.peldavan.android.offlinedownload.removeNotificationById as removeNotificationByIdData
import com.peldavan.android.offlinedownload.retryDownloadVideo as retryDownloadVideoData
import com.peldavan.android.offlinedownload.setStartWatchingExpiryTimeIfIsNotSet as setStartWatchingExpiryTimeIfIsNotSetData
import com.peldavan.android.offlinedownload.updateVideoProgress as updateVideoProgressData

/**
 * As an object it lives as long as the process, so the service and storage passed to init stay
 * reachable until the next init replaces them; the lint warning about holding them in a static
 * field is suppressed here.
 */
@SuppressLint("StaticFieldLeak")
object DownloadsRepository : IDownloadsRepository {
    internal lateinit var downloadService: DownloadsService
    /**
     * Null turns off per-user filtering: both isCurrentUserVideo overloads return true,
     * isVideoExistForAtLeastOneUser returns false, getUserBookmarks returns an empty list, and
     * every fetched video is built with default metadata values.
     */
    internal var downloadStorage : DownloadsStorage? = null
    /**
     * Stays 0 until init runs. With 0, neither "soon" branch of getExpirationInfo can match,
     * because any remaining time below 0 has already matched an expired branch.
     */
    private var warningPeriod: Long = 0
    /**
     * This field and the next are in milliseconds, as the init defaults show, and only init
     * assigns them.
     */
    internal var downloadWindowPeriod: Long = 0
    internal var downloadExpirationTimeSinceFirstPlayback: Long = 0

    /**
     * Kept internal so code in this module can post video events, while interface callers only see
     * the read-only LiveData below.
     */
    internal val _videoEventLiveData = MutableLiveData<Pair<Video, Status?>>()
    override var videoEventLiveData: LiveData<Pair<Video, Status?>> = _videoEventLiveData

    internal val _videoErrorLiveData = MutableLiveData<Pair<String, Status>>()
    override var videoErrorLiveData: LiveData<Pair<String, Status>> = _videoErrorLiveData

    internal val _notificationLiveData = MutableLiveData<List<NotificationData>>()
    val notificationLiveData: LiveData<List<NotificationData>> = _notificationLiveData

    /**
     * Gives wall-clock epoch milliseconds. getExpirationInfo calls it again for each comparison,
     * so its branches may see slightly different times.
     */
    internal fun getCurrentTime() : Long = Calendar.getInstance().timeInMillis

    /**
     * Treats 0 as "no date". The licence date is checked first, so a licence status hides any
     * download expiry. After that, the earlier of the download and start-watching dates is used.
     */
    internal fun getExpirationInfo(metaData: DownloadsStorage.VideoMetaData): Pair<Status?, Long?> {
        val licenceExpirationDate = metaData.licenseExpiryDate.let {
            it
        }
        val downloadExpirationDate = metaData.downloadExpiryDate
        val startWatchingExpirationDate = metaData.startWatchingExpiryTime

        // For example, downloadExpiryDate 5_000 with startWatchingExpiryTime 0 gives 5_000. If
        // both are 0 the result is Long.MAX_VALUE, which is never past and never within
        // warningPeriod, so only the licence can then produce a status.
        val expirationTime = listOf(downloadExpirationDate, startWatchingExpirationDate)
            .filter { it != 0L }
            .minOrNull() ?: Long.MAX_VALUE


        // Worked case with the default week: now = 1_000_000, licence 0 and expirationTime = now +
        // 86_400_000. The 0 check skips both licence branches, the date is not past, and
        // 86_400_000 < 604_800_000, so the result is (ExpiringSoon, now + 86_400_000).
        return when {
            licenceExpirationDate < getCurrentTime() && licenceExpirationDate != 0L-> {
                Pair<Status, Long>(Status.LicenceExpired, licenceExpirationDate)
            }
            licenceExpirationDate - getCurrentTime() < warningPeriod && licenceExpirationDate != 0L-> {
                Pair<Status, Long>(Status.LeavingSoon, licenceExpirationDate)
            }
            expirationTime < getCurrentTime() -> {
                Pair<Status, Long?>(Status.DownloadExpired, expirationTime)
            }
            expirationTime - getCurrentTime() < warningPeriod -> {
                Pair<Status, Long>(Status.ExpiringSoon, expirationTime)
            }
            else -> {
                // Reached when no date is past or within warningPeriod; mapVideoData then keeps
                // Complete and leaves expirationTime null.
                Pair(null, null)
            }
        }
    }

    /**
     * Wraps the callback in UserDownloadsCallback and reuses the background fetch of all
     * downloads.
     */
    override fun fetchUserDownloads(callback: IDownloadsRepository.FetchDownloadsCallback){
        fetchAllDownloads(UserDownloadsCallback(callback))
    }

    /**
     * Keeps only entries built with a metadata row (hasMetaData), or every entry when there is no
     * storage.
     */
    override suspend fun fetchUserDownloads(): List<VideoData>
            = fetchAllDownloads().filter {
        isCurrentUserVideo(it)
    }

    internal fun isCurrentUserVideo(video : DownloadsStorage.VideoMetaData?)
            = downloadStorage == null || video != null

    internal fun isCurrentUserVideo(video : VideoData?)
            = downloadStorage == null || video != null && video.hasMetaData

    /**
     * Uses findVideoMetaDataById, not the findUserVideoMetaDataById lookup that
     * findDownloadedVideo uses.
     */
    internal suspend fun isVideoExistForAtLeastOneUser(referenceId: String): Boolean
            = downloadStorage?.findVideoMetaDataById(referenceId) != null

    override fun fetchAllDownloads(callback: IDownloadsRepository.FetchDownloadsCallback) {
        // Returns at once; notifyAllDownloads receives the callback inside this IO coroutine.
        GlobalScope.launch(Dispatchers.IO) {
            notifyAllDownloads(callback)
        }
    }

    override suspend fun fetchAllDownloads(): List<VideoData> {
        // Read once and shared by every mapVideoData call below; it is null when there is no
        // storage.
        val downloadsMetadata = downloadStorage?.getUserVideosMetaData()
        val downloadedVideos = arrayListOf<VideoData>()
        // Order matters here. distinctBy below keeps the first entry per videoId, so a video the
        // service lists under two of these statuses keeps the earlier one.
        val statuses = listOf(
            Status.Downloading(),
            Status.Paused(),
            Status.Pending,
            Status.Complete,
            Status.Failed
        )

        for (status in statuses) {
            Timber.tag("offlineDownload").i("fetching $status...")
            // Makes one service query per status, five in all; filterNotNull drops the videos
            // mapVideoData discarded.
            val downloads = downloadService.fetchDownloadsByStatus(status.code).map { video ->
                mapVideoData(downloadsMetadata, video, status)
            }.filterNotNull()
            downloadedVideos.addAll(downloads)
        }

        val uniqueVideos = downloadedVideos.distinctBy { it.videoId }
        // sortedByDescending puts the highest rank first and keeps fetch order within a rank. Any
        // status matching none of the five checks gets rank 6 and comes first, followed by Failed,
        // Complete, Pending and Paused, with Downloading last.
        return uniqueVideos.sortedByDescending {
            when (it.downloadStatus) {
                is Status.Downloading -> 0
                is Status.Paused -> 1
                is Status.Pending -> 2
                is Status.Complete -> 3
                is Status.Failed -> 4
                else -> 6
            }
        }
    }

    // Returns null when the licence has expired; the download is deleted in that case.
    private suspend fun mapVideoData(
        downloadsMetadata: List<DownloadsStorage.VideoMetaData>?,
        video: Video,
        status: Status
    ): VideoData? {
        // Only Complete, Downloading and Paused can be replaced below, so Pending and Failed pass
        // through unchanged.
        var newStatus = status
        var expirationTime: Long? = null
        if (status is Status.Complete) {
            // Metadata rows are matched on referenceId, not on the service's video id.
            val metaData = downloadsMetadata?.find { it.videoID == video.referenceId }
            val result = metaData?.let { getExpirationInfo(it) }
            result?.first?.let {
                newStatus = it
                // deleteVideo only launches a coroutine, so deletion is still running when null is
                // returned.
                if(newStatus == Status.LicenceExpired) {
                    deleteVideo(video.id)
                    return null
                }
            }
            // Only Complete videos get an expirationTime; every other status leaves it null.
            result?.second?.let {
                expirationTime = it
            }
        }
        else if (status is Status.Downloading || status is Status.Paused){
            // Asks the service for a current status and keeps the fetched one if the service
            // returns null.
            newStatus = downloadService.getVideoDownloadStatus(video) ?: status
        }

        // Looked up for every status. Without a row, each field falls back to 0, -1 or an empty
        // string.
        val videoMetaData = downloadsMetadata?.find { it.videoID == video.referenceId }

        // hasMetaData records whether a row was found, which is what the fetchUserDownloads filter
        // checks. sizeInMb divides the offline size estimate by 1_048_576 (1024 × 1024).
        return VideoData(
            videoId = video.id,
            referenceId = video.referenceId,
            duration = video.duration,
            progressSeconds = videoMetaData?.progressSeconds ?: 0,
            caption = videoMetaData?.metadata ?: "",
            seasonNumber = videoMetaData?.seasonNumber ?: -1,
            episodeNumber = videoMetaData?.episodeNumber ?: -1,
            seasonName = videoMetaData?.seasonName ?: "",
            episodeName = videoMetaData?.episodeName ?: "",
            videoType = videoMetaData?.videoType ?: "",
            imageUrl = video.posterImage.toString(),
            sizeInMb = estimateVideoDownloadSizeOffline(video.id) / 1_048_576,
            franchiseId = videoMetaData?.franchiseId ?: "",
            franchiseName = videoMetaData?.franchiseName ?: "",
            franchiseSeasonsCount = videoMetaData?.franchiseSeasonsCount ?: -1,
            franchiseImage = videoMetaData?.franchiseImage ?: "",
            downloadStatus = newStatus,
            expirationTime = expirationTime,
            castMetaData = videoMetaData?.castMetadata ?: "",
            hasMetaData = videoMetaData != null,
            downloadExpiryTime = videoMetaData?.downloadExpiryDate ?: 0,
            startWatchingTime = videoMetaData?.startWatchingExpiryTime ?: 0
        )
    }

    /**
     * Searches only Complete downloads, and hides a match when storage exists but has no row for
     * this referenceId.
     */
    override suspend fun findDownloadedVideo(referenceId: String): Video? {
        val metaData = downloadStorage?.findUserVideoMetaDataById(videoId = referenceId)
        val downloadedVideo = downloadService
            .fetchDownloadsByStatus(Status.Complete.code)
            .find { it.referenceId == referenceId }
        return if(isCurrentUserVideo(metaData))
            downloadedVideo
        else
            null
    }

    /**
     * Checks Downloading, then Pending, then Paused, keeping the first match. All three lists are
     * still fetched after a match, and null is returned when none contains the referenceId.
     */
    override fun findCancelableVideo(referenceId: String): Video? {
        var video : Video? = null
        val statuses = listOf(
            Status.Downloading(),
            Status.Pending,
            Status.Paused()
        )

        statuses.forEach {
            val downloads = downloadService.fetchDownloadsByStatus(it.code)
            if (video == null)
                downloads.find { download -> download.referenceId == referenceId }?.let { match -> video = match }
        }
        return video
    }

    override fun downloadVideo(videoID: String, metaData: DownloadsStorage.VideoMetaData?) {
        // Runs on GlobalScope's default dispatcher, not IO, and is not tied to any lifecycle.
        GlobalScope.launch {
            Timber.tag("offlineDownload").i("downloading video ID: $videoID")
            downloadVideoData(metaData, videoID)
        }
    }

    override fun pauseVideoDownload(videoID: String) {
        downloadService.pauseVideoDownload(videoID)
    }

    override fun pauseAllVideosDownload() {
        // The Downloading list is read once. Each entry is paused by its referenceId, which
        // pauseVideoDownload receives as videoID.
        val downloadingVideos = downloadService.fetchDownloadsByStatus(Status.Downloading().code)
        for (video in downloadingVideos){
            pauseVideoDownload(video.referenceId)
        }
    }

    override fun resumeVideoDownload(videoID: String) {
        downloadService.resumeVideoDownload(videoID)
    }

    /**
     * Unlike the other launchers here, this returns the launched Job, so a caller can wait on it.
     */
    fun removeNotificationById(id: String) = GlobalScope.launch {
        removeNotificationByIdData(id)
    }

    override fun retryDownloadVideo(videoID: String) {
        GlobalScope.launch {
            retryDownloadVideoData(videoID)
        }
    }

    override fun cancelVideoDownload(referenceId: String) {
        GlobalScope.launch {
            cancelVideoDownloadData(referenceId)
        }
    }

    /**
     * This removes the user's metadata, the downloaded file when no other user holds it, and its
     * notification, in sequence inside one coroutine.
     */
    override fun deleteVideo(videoID: String) {
        GlobalScope.launch {
            Timber.tag("delete").i("delete download for video ID: $videoID")
            deleteVideoData(videoID)
            // Started only after deleteVideoData returns. It goes first to the main dispatcher,
            // and from there removeNotificationById launches another GlobalScope coroutine.
            CoroutineScope(Dispatchers.Main).launch {
                removeNotificationById(videoID)
            }
        }
    }

    override fun deleteVideosList(videoIDList: List<String>) {
        // Each ID gets its own coroutine, so deletions may overlap and finish in any order. This
        // method returns before any of them completes.
        for (id in videoIDList) {
            deleteVideo(id)
        }
    }

    override fun deleteVideoByReferenceID(referenceId: String) {
        GlobalScope.launch {
            deleteVideoByReferenceIdData(referenceId)
        }
    }

    override fun setVideoBitrate(bitrate: Int) {
        downloadService.setVideoBitrate(bitrate)
    }

    override fun updateVideoProgress(videoID: String, progressSeconds: Int) {
        GlobalScope.launch{
            // Matches the service's id, not referenceId, and only among Complete downloads;
            // progress for any other video is dropped without notice.
            val ownerOfDownload =  downloadService.fetchDownloadsByStatus(Status.Complete.code).find { it.id == videoID }

            ownerOfDownload?.let {
                updateVideoProgressData(videoID, progressSeconds)
            }
        }
    }

    override fun updateDownloadExpiryTime(videoID: String, time: Long) {
        GlobalScope.launch{
            // Calls the single-argument updateDownloadExpiryTime inside a background coroutine.
            updateDownloadExpiryTime(videoID)
        }
    }

    override fun setStartWatchingExpiryTimeIfIsNotSet(videoID: String) {
        GlobalScope.launch{
            setStartWatchingExpiryTimeIfIsNotSetData(videoID)
        }
    }

    /**
     * These suspending versions pass straight through to the service; the callback version further
     * down runs on IO.
     */
    override suspend fun estimateVideoDownloadSize(videoID: String) = downloadService.estimateVideoDownloadSize(videoID)
    override suspend fun estimateVideoDownloadSizeOffline(videoID: String) = downloadService.estimateVideoDownloadSizeOffline(videoID)

    override suspend fun getUserBookmarks(): List<RoomDownloadsStorage.VideoBookmark>
            = downloadStorage?.getUserBookmarks() ?: listOf()

    override fun checkVideoDownloadStatus(videoID: String) {
        GlobalScope.launch {
            checkVideoDownloadStatusData(videoID)
        }
    }

    override fun checkVideoDownloadStatusSync(referenceId: String, callback: IDownloadsRepository.CheckVideoDownloadStatusCallback) {
        GlobalScope.launch(Dispatchers.IO) {
            // The result reaches the caller on the main thread.
            checkVideoDownloadStatusSyncData(referenceId, callback)
        }
    }

    override fun checkVideoDownloadStatusOffline(videoID: String) {
        GlobalScope.launch {
            checkVideoDownloadStatusOfflineData(videoID)
        }
    }

    override fun estimateVideoDownloadSize(videoID: String, callback: IDownloadsRepository.EstimateVideoDownloadSizeCallback) {
        // Runs on IO and leaves the reporting to estimateVideoDownloadSizeAndReport.
        GlobalScope.launch(Dispatchers.IO) {
            estimateVideoDownloadSizeAndReport(videoID, callback)
        }
    }

    /**
     * init must run before any other member, since downloadService is lateinit and access before
     * assignment throws. Each call (the downloads module makes one on every resume) replaces the
     * forever observers of the call before, so that no event is handled twice. The default
     * warningPeriod is 604_800_000 ms.
     */
    fun init(
        downloadsService: DownloadsService,
        downloadStorage: DownloadsStorage? = null,
        warningPeriod: Long = TimeUnit.DAYS.toMillis(7), // one week
        downloadWindowPeriod: Long = TimeUnit.DAYS.toMillis(30), // 30 days
        downloadExpirationTimeSinceFirstPlayback: Long = TimeUnit.HOURS.toMillis(48), // 48 hours
    ) {
        // Fields are set before the observers are attached. observeForever delivers a LiveData's
        // current value right away, so handlers can run during this call.
        this.downloadService = downloadsService
        this.downloadStorage = downloadStorage
        this.warningPeriod = warningPeriod
        this.downloadWindowPeriod = downloadWindowPeriod
        this.downloadExpirationTimeSinceFirstPlayback = downloadExpirationTimeSinceFirstPlayback
        // Other users' paused or complete downloads reach observers as NotQueued; the service's
        // notifications go through the notification queue.
        removeServiceObservers()
        // VideoErrorHandler is shared as a single object, while the other two handlers are built
        // around this call's storage, which may be null.
        val videoStatusObserver = Observer(VideoStatusHandler(downloadStorage))
        val videoErrorObserver = Observer(VideoErrorHandler)
        val notificationObserver = Observer(NotificationHandler(downloadStorage))
        // LiveData requires observeForever and removeObserver to run on the main thread, so init
        // must be called there.
        downloadsService.videoEventLiveData.observeForever(videoStatusObserver)
        downloadsService.videoErrorLiveData.observeForever(videoErrorObserver)
        downloadsService.notificationLiveData.observeForever(notificationObserver)
        // Captures this call's service and observer instances so the next init detaches exactly
        // these.
        removeServiceObservers = {
            downloadsService.videoEventLiveData.removeObserver(videoStatusObserver)
            downloadsService.videoErrorLiveData.removeObserver(videoErrorObserver)
            downloadsService.notificationLiveData.removeObserver(notificationObserver)
        }
    }

    /**
     * Starts as a no-op so the first init has nothing to remove; after that it holds the detach
     * step of the latest init.
     */
    private var removeServiceObservers: () -> Unit = {}
}
