/*
 * Wraps a single offline catalog from the Brightcove SDK to download, license, pause, resume,
 * cancel and delete videos, and publishes what happens through three LiveData streams. init must
 * run first, because every other member uses the lateinit offlineCatalog. Operations that take an
 * id first look the video up, either online by reference ID or among stored downloads, inside a
 * GlobalScope coroutine. Callback-based catalog calls are turned into suspend functions with
 * suspendCoroutine. Progress and completion arrive later through downloadEventListener, which init
 * registers and which posts to the LiveData with postValue so any thread can emit.
 */
package com.peldavan.android.offlinedownload

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.peldavan.android.offlinedownload.model.Status
import com.brightcove.player.edge.OfflineCallback
import com.brightcove.player.edge.OfflineCatalog
import com.brightcove.player.edge.VideoListener
import com.brightcove.player.event.Event
import com.brightcove.player.event.EventEmitter
import com.brightcove.player.event.EventEmitterImpl
import com.brightcove.player.event.EventListener
import com.brightcove.player.model.Video
import com.brightcove.player.network.DownloadStatus
import com.brightcove.player.offline.MediaDownloadable
import java.io.Serializable
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

object DownloadsService {
    private val TAG = this::class.java.simpleName
    /**
     * The catalog is built from the Context given to init and is held for the life of the process,
     * so that Context stays referenced.
     */
    @SuppressLint("StaticFieldLeak")
    private lateinit var offlineCatalog: OfflineCatalog
    /**
     * Carries the reference id with the final outcome: Complete, Failed or LicenceDownloadFailed.
     */
    private val _notificationLiveData = MutableLiveData<Pair<String, Status>>()
    val notificationLiveData: LiveData<Pair<String, Status>> = _notificationLiveData
    /**
     * Carries the whole Video with progress, pause, start, completion, cancel, delete and
     * status-check results.
     */
    private val _videoEventLiveData = MutableLiveData<Pair<Video, Status>>()
    val videoEventLiveData: LiveData<Pair<Video, Status>> = _videoEventLiveData
    /**
     * Keyed by id string rather than Video, because VideoNotFound is posted when no Video exists.
     */
    private val _videoErrorLiveData = MutableLiveData<Pair<String, Status>>()
    val videoErrorLiveData: LiveData<Pair<String, Status>> = _videoErrorLiveData

    /**
     * This is the only route for progress and completion events, and it only receives them once
     * init has added it to the catalog. Cancel and delete are reported by their own callbacks
     * below, which is why the last two handlers do nothing.
     */
    private val downloadEventListener = object : MediaDownloadable.DownloadEventListener {
        override fun onDownloadCompleted(video: Video, status: DownloadStatus) {
            Log.i(TAG, "onDownloadCompleted")
            val desiredStatus = Status.Complete
            // The notification is keyed by referenceId, while the event stream gets the full
            // Video.
            _notificationLiveData.postValue(video.referenceId to desiredStatus)
            _videoEventLiveData.postValue(video to desiredStatus)
        }

        override fun onDownloadFailed(video: Video, status: DownloadStatus) {
            Log.e(TAG, "onDownloadFailed for videoID: ${video.referenceId}")
            val desiredStatus = Status.Failed
            _notificationLiveData.postValue(video.referenceId to desiredStatus)
            _videoErrorLiveData.postValue(video.referenceId to desiredStatus)
        }

        override fun onDownloadPaused(video: Video, status: DownloadStatus) {
            Log.i(TAG, "onDownloadPaused")
            _videoEventLiveData.postValue(video to Status.fromStatus(status))
        }

        override fun onDownloadProgress(video: Video, status: DownloadStatus) {
            // toInt drops any fraction, and it only affects the log line. The posted Status is
            // mapped from the full DownloadStatus.
            Log.i(TAG, "onDownloadProgress - ${Integer.valueOf(status.progress.toInt())} ")
            _videoEventLiveData.postValue(video to Status.fromStatus(status))
        }

        // Nothing is posted here, so the first event observers see is DownloadStarted.
        override fun onDownloadRequested(video: Video) {
            Log.i(TAG, "onDownloadRequested")
        }

        override fun onDownloadStarted(
            video: Video, estimatedSize: Long, mediaProperties: Map<String, Serializable>
        ) {
            Log.i(TAG, "onDownloadStarted")
            _videoEventLiveData.postValue(video to Status.DownloadStarted)
        }

        override fun onDownloadCanceled(video: Video) {}
        override fun onDownloadDeleted(video: Video) {}
    }

    /**
     * Asks the catalog for the available tracks, has BrightcoveDownloadUtil choose among them, and
     * then starts the download. onSuccess only logs, because progress and completion come through
     * downloadEventListener. A failure posts Failed to both the notification and error streams.
     */
    private fun downloadVideo(video: Video) {
        // The returned status is not used
        offlineCatalog.getVideoDownloadStatus(video)
        offlineCatalog.getMediaFormatTracksAvailable(video) { downloadable, mediaFormat ->
            BrightcoveDownloadUtil.selectMediaFormatTracksAvailable(downloadable!!, mediaFormat!!)
            offlineCatalog.downloadVideo(video, object : OfflineCallback<DownloadStatus?> {
                override fun onFailure(throwable: Throwable) {
                    Log.e(TAG, "downloadVideo for ${video.referenceId} - onFailure. Reason ${throwable.message}")
                    _notificationLiveData.postValue(video.referenceId to Status.Failed)
                    _videoErrorLiveData.postValue(video.referenceId to Status.Failed)
                }

                override fun onSuccess(result: DownloadStatus?) {
                    Log.i(TAG, "downloadVideo for ${video.referenceId} - onSuccess")
                }
            })
        }
    }

    /**
     * Suspends until requestPurchaseLicense delivers an event. The four error types and any
     * unlisted type resume with null. Only odrmLicenseAcquired yields a Video, and that Video is
     * taken from the event rather than being the argument.
     */
    private suspend fun downloadVideoLicence(video: Video): Video? = suspendCoroutine {
        offlineCatalog.requestPurchaseLicense(video, object : EventListener {
            override fun processEvent(event: Event) {
                val eventType = event.type
                // The "as Video?" cast gives null when the event has no "video" property, so even
                // an acquired licence can resume with null.
                val dataVideo = event.properties["video"] as Video?
                when (eventType) {
                    "odrmSourceNotFound",
                    "odrmLicenseNotAvailable",
                    "odrmPlaybackNotAllowed",
                    "odrmLicenseError" -> {
                        Log.e(TAG, "Failed to downloaded license for ${video.name}, reason $eventType")
                        it.resume(null)
                    }
                    "odrmLicenseAcquired" -> {
                        Log.i(TAG, "Successfully downloaded license for video ${video.name}")
                        it.resume(dataVideo)
                    }
                    else -> {
                        it.resume(null)
                    }
                }
            }

        })
    }

    /**
     * Returns at once after launching on GlobalScope. Results reach callers only through the
     * LiveData streams. A failed online lookup posts VideoNotFound to the error stream.
     */
    private fun executeOperation(videoID: String, operation: suspend (Video) -> Unit) {
        GlobalScope.launch {
            val video = findVideoByID(videoID)
            if (video != null) {
                operation(video)
            } else {
                Log.e(TAG, "Failed to found video by ref: $videoID")
                _videoErrorLiveData.postValue(videoID to Status.VideoNotFound)
            }
        }
    }

    /**
     * Same as executeOperation, but it looks the video up among stored downloads. Cancel and
     * delete use it because both act on a video that is already stored.
     */
    private fun executeOperationOffline(videoID: String, operation: suspend (Video) -> Unit) {
        GlobalScope.launch {
            val video = findOfflineVideoByID(videoID)
            if (video != null) {
                operation(video)
            } else {
                Log.e(TAG, "Failed to found video by videoID: $videoID")
                _videoErrorLiveData.postValue(videoID to Status.VideoNotFound)
            }
        }
    }

    /**
     * By default, mobile downloads are allowed and metered and roaming downloads are not, with a
     * 720_000 video bitrate. Calling init again replaces the catalog and adds the listener to the
     * new one. Nothing is removed from the previous catalog.
     */
    fun init(
        context: Context,
        account: String,
        policyKey: String,
        videoBitrate: Int = 720_000,
        isMobileDownloadAllowed: Boolean = true,
        isMeteredDownloadAllowed: Boolean = false,
        isRoamingDownloadAllowed: Boolean = false,
        eventEmitter: EventEmitter = EventEmitterImpl()
    ) {
        offlineCatalog = OfflineCatalog.Builder(context, eventEmitter, account)
            .setBaseURL("https://edge.api.brightcove.com/playback/v1")
            .setPolicy(policyKey)
            .build().apply {
                addDownloadEventListener(downloadEventListener)
                setVideoBitrate(videoBitrate)
                setMobileDownloadAllowed(isMobileDownloadAllowed)
                setMeteredDownloadAllowed(isMeteredDownloadAllowed)
                setRoamingDownloadAllowed(isRoamingDownloadAllowed)
            }
    }

    /**
     * The catalog call takes the id string. The looked-up video is used only to post Canceled on
     * success, and a failure is only logged.
     */
    fun cancelVideoDownload(videoID: String) = executeOperationOffline(videoID) { video ->
        offlineCatalog.cancelVideoDownload(videoID, object : OfflineCallback<Boolean> {
            override fun onFailure(throwable: Throwable) {
                Log.e(TAG, "cancelVideoDownload onFailure ${throwable.message}")
            }

            override fun onSuccess(result: Boolean) {
                _videoEventLiveData.postValue(video to Status.Canceled)
            }
        })
    }

    /**
     * Posts the mapped Status to the event stream. A failure is only logged, so observers receive
     * nothing in that case.
     */
    fun checkVideoDownloadStatus(videoID: String) = executeOperation(videoID) { video ->
        offlineCatalog.getVideoDownloadStatus(video, object : OfflineCallback<DownloadStatus?> {
            override fun onFailure(throwable: Throwable) {
                Log.e(TAG, "checkVideoDownloadStatus onFailure ${throwable.message}")
            }

            override fun onSuccess(result: DownloadStatus?) {
                _videoEventLiveData.postValue(video to Status.fromStatus(result!!))
            }
        })
    }

    /**
     * Reports through the event stream, unlike the suspend deleteVideo(Video) overload below,
     * which returns the result.
     */
    fun deleteVideo(videoID: String) = executeOperationOffline(videoID) { video ->
        offlineCatalog.deleteVideo(video, object : OfflineCallback<Boolean> {
            override fun onFailure(throwable: Throwable) {
                Log.e(TAG, "deleteVideo onFailure ${throwable.message}")
            }

            override fun onSuccess(result: Boolean) {
                _videoEventLiveData.postValue(video to Status.Deleted)
            }
        })
    }

    /**
     * Looks the video up online, strips its HTTP sources and suspends until the size callback
     * fires. A lookup that returns null falls through to 0L, so 0 stands for both "not found" and
     * a zero estimate.
     */
    suspend fun estimateVideoDownloadSize(videoID: String): Long {
        findVideoByID(videoID)?.let { video ->
            return suspendCoroutine {
                offlineCatalog.estimateSize(
                    BrightcoveDownloadUtil.removeHttpSources(video),
                    object : MediaDownloadable.OnVideoSizeCallback {
                        override fun onVideoSizeEstimated(size: Long) {
                            it.resume(size)
                        }
                    })
            }
        }
        return 0L
    }

    suspend fun estimateVideoDownloadSizeOffline(videoID: String): Long {
        // Unlike the online variant, this uses the catalog's direct estimateSize overload instead
        // of a callback.
        findOfflineVideoByID(videoID)?.let { video -> return offlineCatalog.estimateSize(video) }
        return 0L
    }

    /**
     * The integer status is passed straight to the catalog, and the call neither suspends nor
     * looks anything up.
     */
    fun fetchDownloadsByStatus(status: Int): List<Video> = offlineCatalog.findAllVideoDownload(status)

    /**
     * A failure also resumes with null, so callers cannot tell a failed lookup from a missing
     * video.
     */
    suspend fun findOfflineVideoByID(videoID: String): Video? = suspendCoroutine {
        offlineCatalog.findOfflineVideoById(videoID, object : OfflineCallback<Video?> {
            override fun onFailure(error: Throwable) {
                Log.e(TAG, "findOfflineVideoByID for $videoID - onFailure. Reason: $error")
                it.resume(null)
            }

            override fun onSuccess(video: Video?) {
                Log.i(TAG, "findOfflineVideoByID for $videoID - onSuccess")
                it.resume(video)
            }
        })
    }

    /**
     * Both onError and a null video resume with null.
     */
    suspend fun findVideoByID(videoID: String): Video? = suspendCoroutine {
        val videoListener = object : VideoListener() {
            override fun onError(error: String) {
                Log.e(TAG, "findVideoByID for $videoID - onFailure. Reason: $error")
                it.resume(null)
            }

            override fun onVideo(video: Video?) {
                Log.i(TAG, "findVideoByID for $videoID - onSuccess")
                it.resume(video)
            }
        }

        // If findVideoByReferenceID throws right away, for example because init has not run and
        // the lateinit access fails, onVideo(null) still resumes the coroutine, so the caller gets
        // null instead of hanging.
        runCatching {
            offlineCatalog.findVideoByReferenceID(videoID, videoListener)
        }.onFailure {
            Timber.e(it)
            videoListener.onVideo(null)
        }
    }

    /**
     * Inside run, the receiver is a Video, so this call resolves to this object's
     * getVideoDownloadStatus(Video) with the stripped copy. The result is null both when the video
     * is not found and when the status query fails.
     */
    suspend fun getVideoDownloadStatus(videoID: String): Status? =
        findVideoByID(videoID)?.run {
                val fixedSourcesVideo = BrightcoveDownloadUtil.removeHttpSources(this)
                getVideoDownloadStatus(fixedSourcesVideo)
        }

    /**
     * No callback is given, so the paused state is seen only through onDownloadPaused.
     */
    fun pauseVideoDownload(videoID: String) = executeOperation(videoID) { video ->
        offlineCatalog.pauseVideoDownload(video)
    }

    /**
     * Despite being suspend, this returns as soon as executeOperation launches. isClearContent is
     * checked on the original video, but the copy with HTTP sources stripped is what gets
     * downloaded or licensed.
     */
    suspend fun processVideoDownload(videoID: String) = executeOperation(videoID) { video ->
        val fixedSourcesVideo = BrightcoveDownloadUtil.removeHttpSources(video)
        if (video.isClearContent) {
            downloadVideo(fixedSourcesVideo)
        } else {
            // The licence request is issued on the main dispatcher, and this coroutine suspends
            // until downloadVideoLicence resumes.
            val videoWithLicence =
                withContext(Dispatchers.Main) { downloadVideoLicence(fixedSourcesVideo) }
            videoWithLicence?.let {
                downloadVideo(it)
            } ?: kotlin.run {
                _videoErrorLiveData.postValue(videoID to Status.LicenceDownloadFailed)
                _notificationLiveData.postValue(videoID to Status.LicenceDownloadFailed)
            }
        }
    }

    /**
     * There is no callback, so progress after resuming arrives through downloadEventListener.
     */
    fun resumeVideoDownload(videoID: String) = executeOperation(videoID) { video ->
        offlineCatalog.resumeVideoDownload(video)
    }

    /**
     * Changes the bitrate on the catalog that init built. Calling it before init fails on the
     * lateinit access.
     */
    fun setVideoBitrate(bitrate: Int) = offlineCatalog.setVideoBitrate(bitrate)

    /**
     * Returns the catalog's Boolean, and any failure becomes false. Nothing is posted to LiveData.
     */
    suspend fun deleteVideo(video: Video): Boolean = suspendCoroutine {
        offlineCatalog.deleteVideo(video, object : OfflineCallback<Boolean> {
            override fun onFailure(throwable: Throwable) {
                it.resume(false)
            }

            override fun onSuccess(result: Boolean) {
                it.resume(result)
            }
        })
    }

    /**
     * Maps the catalog's DownloadStatus with Status.fromStatus. A failure resumes with null after
     * logging.
     */
    suspend fun getVideoDownloadStatus(video: Video): Status? = suspendCoroutine {
        offlineCatalog.getVideoDownloadStatus(video, object : OfflineCallback<DownloadStatus?> {
            override fun onFailure(throwable: Throwable) {
                Log.e(TAG, "getVideoDownloadStatus onFailure ${throwable.message}")
                it.resume(null)
            }

            override fun onSuccess(result: DownloadStatus?) {
                it.resume(Status.fromStatus(result!!))
            }
        })
    }


}
