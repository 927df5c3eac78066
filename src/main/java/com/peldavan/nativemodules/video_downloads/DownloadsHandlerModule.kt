package com.peldavan.nativemodules.video_downloads

import android.widget.Toast
import androidx.annotation.MainThread
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.peldavan.android.offlinedownload.DownloadsRepository
import com.peldavan.android.offlinedownload.DownloadsService
import com.peldavan.android.offlinedownload.IDownloadsRepository
import com.peldavan.android.offlinedownload.model.Status
import com.peldavan.android.offlinedownload.model.VideoData
import com.peldavan.android.offlinedownload.storage.RoomDownloadsStorage
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import timber.log.Timber

/**
 * React Native module that forwards JS calls to the offline download repository. Every action
 * depends on the repository being initialized in onHostResume; until then, actions only log an
 * error, and the status and size promises are rejected.
 */
class DownloadsHandlerModule(
    context: ReactApplicationContext,
    private val accountId: String,
    private val policyKey: String
    ) : ReactContextBaseJavaModule(context), LifecycleEventListener {

    private var isInitialized = false

    // The per-user rows, progress and expiry of the downloads, opened once for the module.
    private val downloadsStorage by lazy { RoomDownloadsStorage(reactApplicationContext) }

    /**
     * Yields the repository only between a completed onHostResume and the next onHostPause or
     * instance destroy, so any call made while the host is paused is dropped with an error log
     * (a promise is rejected, or resolved empty by fetchDownloads).
     */
    private val downloadsRepository: DownloadsRepository?
        get() = if (isInitialized) DownloadsRepository else null

    @ReactMethod
    fun toast(msg: String) {
        Toast.makeText(reactApplicationContext, msg, Toast.LENGTH_LONG).show()
    }

    /**
     * Observes the repository's video events and errors and forwards them to JS as download status updates.
     * The observers of an earlier resume of the same owner are replaced, so each event is sent once.
     */
    @MainThread
    private fun observeDownloads(lifecycleOwner: LifecycleOwner) {
        downloadsRepository?.videoEventLiveData?.removeObservers(lifecycleOwner)
        downloadsRepository?.videoErrorLiveData?.removeObservers(lifecycleOwner)
        // A null status is reported with code 1000. Progress is added only for Downloading and
        // Paused, so JS must treat download_progress as optional.
        downloadsRepository?.videoEventLiveData?.observe(lifecycleOwner, { (video, status) ->
            val params = Arguments.createMap().apply {
                putInt("download_status_code", status?.code ?: 1000)
                putString("video_id", video.id)
                putString("reference_id", video.referenceId)
                when (status) {
                    is Status.Downloading -> putDouble("download_progress", status.progress.toDouble())
                    is Status.Paused -> putDouble("download_progress", status.progress.toDouble())
                    else -> {}
                }
            }
            sendEvent(reactApplicationContext, "on_download_status_updated", params)
        }) ?: Timber.e("Unable to observeDownloads. downloadsRepository == $downloadsRepository, videoEventLiveData == ${downloadsRepository?.videoEventLiveData}")
        downloadsRepository?.videoErrorLiveData?.observe(lifecycleOwner, { (videoId, status) ->
            val params = Arguments.createMap().apply {
                putInt("download_status_code", status?.code ?: 1000)
                putString("video_id", videoId)
                // The error event carries only a video ID, so it is sent as both video_id and
                // reference_id to keep the payload shape of status events.
                putString("reference_id", videoId)
            }
            sendEvent(reactApplicationContext, "on_download_status_updated", params)
        }) ?: Timber.e("Unable to observeDownloads. downloadsRepository == $downloadsRepository, videoErrorLiveData == ${downloadsRepository?.videoErrorLiveData}")
    }

    /**
     * Logs an error when the [downloadsRepository] is not yet initialized (usually by calling [onHostResume]) but
     * the client expects it to be initialized before attempting to action it.
     */
    private fun postRepositoryNotInitializedError(action: String) {
        Timber.e("Unable to $action, downloadsRepository is not initialized,")
    }

    /**
     * Emits an event of the name [eventName], with the params provided in the [WritableMap].
     */
    private fun sendEvent(reactContext: ReactContext, eventName: String, params: WritableMap) {
        reactContext
            .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
            .emit(eventName, params)
    }

    /**
     * Cancels the download for the video with the provided video ID.
     */
    @ReactMethod
    fun cancelVideoDownload(videoID: String) {
        // The fallback runs whenever the call chain yields null, which covers an uninitialized
        // repository; every action below uses the same pattern.
        downloadsRepository?.cancelVideoDownload(videoID)
            ?: postRepositoryNotInitializedError("cancelVideoDownload")
    }

    /**
     * Asks the repository to check the download status of the video with the provided id.
     * Nothing is returned by this function call.
     */
    @ReactMethod
    fun checkVideoDownloadStatus(videoID: String) {
        downloadsRepository?.checkVideoDownloadStatus(videoID)
            ?: postRepositoryNotInitializedError("checkVideoDownloadStatus")
    }

    /**
     * Checks the download status of the video with the provided id.
     * The status is resolved through the [promise].
     */
    @ReactMethod
    fun checkVideoDownloadStatusSync(videoID: String, promise: Promise) {
        downloadsRepository?.checkVideoDownloadStatusSync(videoID, object : IDownloadsRepository.CheckVideoDownloadStatusCallback {
            override fun onStatusChecked(status: Status?) {
                val params = Arguments.createMap().apply {
                    putInt("download_status_code", status?.code ?: 1000)
                    putString("reference_id", videoID)
                    when (status) {
                        is Status.Downloading -> putDouble("download_progress", status.progress.toDouble())
                        is Status.Paused -> putDouble("download_progress", status.progress.toDouble())
                    else -> {}
                    }
                }
                promise.resolve(params)
            }
        }) ?: run { postRepositoryNotInitializedError("checkVideoDownloadStatusSync"); promise.reject("", "not initialized") }
    }

    /**
     * Deletes the video with the provided video id.
     */
    @ReactMethod
    fun deleteVideo(videoID: String) {
        downloadsRepository?.deleteVideo(videoID)
            ?: postRepositoryNotInitializedError("deleteVideo")
    }

    /**
     * Deletes the video with the provided reference id.
     */
    @ReactMethod
    fun deleteVideoByReferenceID(referenceId: String) {
        downloadsRepository?.deleteVideoByReferenceID(referenceId)
            ?: postRepositoryNotInitializedError("deleteVideoByReferenceID")
    }

    /**
     * Downloads the video with the provided id.
     */
    @ReactMethod
    fun downloadVideo(videoID: String) {
        downloadsRepository?.downloadVideo(videoID)
            ?: postRepositoryNotInitializedError("downloadVideo")
    }

    /**
     * Asynchronously estimates the disk size required for downloading the video with the passed [videoID].
     * The size is resolved through the [promise].
     */
    @ReactMethod
    fun estimateVideoDownloadSize(videoID: String, promise: Promise) {
        downloadsRepository?.estimateVideoDownloadSize(videoID, object : IDownloadsRepository.EstimateVideoDownloadSizeCallback {
            override fun onSizeEstimated(size: Long) {
                // A size of 3,000,000,000 bytes is sent as 3.0E9; whole numbers stay exact as
                // doubles up to 2^53.
                val params = Arguments.createMap().apply {
                    putDouble("download_size", size.toDouble()) // WritableMap has no Long put, so the size is passed as a double.
                }
                promise.resolve(params)
            }
        }) ?: run { postRepositoryNotInitializedError("estimateVideoDownloadSize"); promise.reject("", "not initialized") }
    }

    /**
     * Instructs the repository to retrieve all offline downloads on the device.
     * The results are resolved through the [promise]; an empty array is resolved if the repository
     * is not initialized.
     */
    @ReactMethod
    fun fetchDownloads(promise: Promise) {
        // Created before the repository check so the same empty array can be resolved when the
        // repository is unavailable.
        val fetchDownloadsResult = Arguments.createArray()
        downloadsRepository?.fetchAllDownloads(object : IDownloadsRepository.FetchDownloadsCallback {
            override fun onDownloadsFetched(downloads: List<VideoData>) {
                downloads.forEach { video ->
                    val params = Arguments.createMap().apply {
                        putString("video_id", video.videoId)
                        putString("reference_id", video.referenceId)
                        putInt("size_in_mb", video.sizeInMb.toInt()) // The size is truncated to an Int for the WritableMap.
                        putString("image_uri", video.imageUrl)
                    }
                    fetchDownloadsResult.pushMap(params)
                }
                promise.resolve(fetchDownloadsResult)
            }
        }) ?: run { postRepositoryNotInitializedError("fetchDownloads"); promise.resolve(fetchDownloadsResult) }
    }

    override fun getName(): String {
        return "DownloadsHandler" // This name represents the name we will use to access this Native Module functionality.
    }

    override fun initialize() {
        super.initialize()
        // Registering here is what makes onHostResume run; without it the repository is never
        // initialized.
        reactApplicationContext.addLifecycleEventListener(this)
    }

    override fun onCatalystInstanceDestroy() {
        // Cleared first so no bridge call reaches the repository during teardown.
        isInitialized = false
        reactApplicationContext.removeLifecycleEventListener(this)
        super.onCatalystInstanceDestroy()
    }

    override fun onHostDestroy() {
        Timber.d("onHostDestroy")
    }

    override fun onHostPause() {
        Timber.d("onHostPause")
        // Actions are rejected while paused; the next onHostResume initializes again.
        isInitialized = false
    }

    override fun onHostResume() {
        Timber.d("onHostResume")
        // A FragmentActivity is required because it serves as the LifecycleOwner for the LiveData
        // observers.
        val activity = currentActivity as? FragmentActivity ?: run {
            Timber.e("Unable to proceed with onHostResume. Current activity == null")
            return
        }
        // LiveData.observe must be called on the main thread, which observeDownloads also
        // declares.
        activity.runOnUiThread {
            DownloadsService.init(reactApplicationContext, accountId, policyKey)
            // The service is initialized first because the repository is initialized with it.
            DownloadsRepository.init(DownloadsService, downloadsStorage)
            // Must be set before observeDownloads, which reads downloadsRepository and would
            // otherwise get null and only log an error.
            isInitialized = true
            observeDownloads(activity)
        }
    }

    /**
     * Pauses the download for the video with the provided video ID.
     */
    @ReactMethod
    fun pauseVideoDownload(videoID: String) {
        downloadsRepository?.pauseVideoDownload(videoID)
            ?: postRepositoryNotInitializedError("pauseVideoDownload")
    }

    /**
     * Resumes the download for the video with the provided video ID.
     */
    @ReactMethod
    fun resumeVideoDownload(videoID: String) {
        downloadsRepository?.resumeVideoDownload(videoID)
            ?: postRepositoryNotInitializedError("resumeVideoDownload")
    }

    /**
     * Retries the download of the video with the specified [videoID].
     */
    @ReactMethod
    fun retryDownloadVideo(videoID: String) {
        downloadsRepository?.retryDownloadVideo(videoID)
            ?: postRepositoryNotInitializedError("retryDownloadVideo")
    }

    /**
     * Passes the bitrate setting to the repository.
     */
    @ReactMethod
    fun setVideoBitrate(bitrate: Int) {
        downloadsRepository?.setVideoBitrate(bitrate)
            ?: postRepositoryNotInitializedError("setVideoBitrate")
    }
}
