package com.galvevia.umc.android.videoplayer

import android.app.Application
import android.content.Intent

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.peldavan.ApiClient
import com.peldavan.MainApplication
import com.peldavan.android.offlinedownload.DownloadsService
import com.peldavan.data.BrightcovePlaybackInformation
import com.peldavan.data.Playlist
import com.peldavan.util.AppCache
import com.brightcove.player.edge.Catalog
import com.brightcove.player.edge.VideoListener
import com.brightcove.player.event.EventEmitter
import com.brightcove.player.model.DeliveryType
import com.brightcove.player.model.Source
import com.brightcove.player.model.Video
import com.galvevia.umc.repository.network.brightcove.BrightCoveVideo

import java.util.concurrent.atomic.AtomicInteger

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class PlayerViewModel(application: Application) : AndroidViewModel(application) {

    // region properties

    private var trailerCatalog: Catalog? = null
    /**
     * Both catalogs stay null until initialize runs. Until then getCatalog returns null and every
     * online fetch yields null.
     */
    private var videoCatalog: Catalog? = null
    var captionLanguage: String? = null
    /**
     * Counts calls to playNext, so the first video shown from the playlist is not counted.
     */
    val videosPlayed: AtomicInteger = AtomicInteger()
    private val onVideoInformationReady: MutableLiveData<State<BrightcovePlaybackInformation>> = MutableLiveData()
    private val onClosedCaptionsChanged: MutableLiveData<Boolean> = MutableLiveData()
    private val onPlayListReady: MutableLiveData<State<Playlist?>> = MutableLiveData()
    private val onBrightCoveVideo: MutableLiveData<State<Video>> = MutableLiveData()
    private val onGoogleCastPlaylist: MutableLiveData<List<com.galvevia.umc.android.videoplayer.models.Video>> = MutableLiveData()
    /**
     * Setting it always posts the value, even when it is unchanged, so observers of
     * onClosedCaptionsChanged hear every assignment, including the one made in initialize.
     */
    var isClosedCaptionEnable: Boolean = false
        set (value) {
            field = value
            onClosedCaptionsChanged.postValue(value)
        }
    /**
     * Guards initialize so that its work runs once per view model; later calls return at once.
     */
    private var isInitialized: Boolean = false

    /**
     * False when there is no playlist or no current item, and isFromDownloads below behaves the
     * same way.
     */
    val isTrailer: Boolean
        get() = playlist?.currentItem?.isTrailer ?: false


    val isFromDownloads: Boolean
            get() = playlist?.currentItem?.isFromDownloads ?: false

   // endregion

    // region methods

    internal fun createCastSubtitle(video: BrightcovePlaybackInformation): String {
        // Null names become empty strings, so they fail the blank checks below.
        val seasonName = video.seasonName.orEmpty()
        val episodeName = video.name.orEmpty()
        return when {
            seasonName.isNotBlank() && episodeName.isNotBlank() -> "$seasonName: $episodeName"
            // When both names are present the result is "Season 1: Pilot". Otherwise only a
            // trailer gets its episode name, else the result is empty. The video's own isTrailer
            // flag decides, not the playlist's current item.
            video.isTrailer -> episodeName
            else -> ""
        }
    }

    /**
     * The key and account follow the video's own isTrailer flag, as the catalog does.
     */
    private suspend fun entitleVideoById(videoId: String, isTrailer: Boolean): BrightCoveVideo? = suspendCoroutine { continuation ->
        ApiClient.getInstance().userStreamControllerApi
                .getEntitlementUsingGET(
                        getBrightcovePolicyKey(isTrailer),
                        getBrightcoveAccountId(isTrailer),
                        videoId
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    val video: BrightCoveVideo? = response?.body()
                    // A non-successful response or a null body resumes with a bare
                    // RuntimeException. fetchOnlineVideo catches and logs it, so its caller sees
                    // only null.
                    if (response.isSuccessful && video != null) {
                        continuation.resume(video)
                    } else {
                        continuation.resumeWithException(RuntimeException())
                    }
                }, { throwable ->
                    continuation.resumeWithException(throwable)
                })
    }

    /**
     * Both this and videoStartPosition read the playlist's current item, so their values change
     * after playNext. With no item the start position is 0.
     */
    val videoPlaybackInformation: BrightcovePlaybackInformation?
        get() = playlist?.currentItem

    val videoStartPosition: Long
        get() {
            return playlist?.currentItem?.startPosition ?: 0L
        }

    private suspend fun fetchBrightcoveVideo(video: BrightcovePlaybackInformation): Video? {
        val bcovDownloadId: String? = video.bcovDownloadId
        return when {
            // The offline copy is used only when the playlist's current item, not the passed
            // video, is marked as from downloads and the video has a download id. Every other case
            // takes the online lookup.
            isFromDownloads && bcovDownloadId != null -> findOfflineVideo(bcovDownloadId)
            else -> fetchOnlineVideo(video)
        }
    }

    internal suspend fun fetchOnlineVideo(video: BrightcovePlaybackInformation): Video? {
        // A missing reference id, or a missing catalog before initialize has run, ends with null
        // without calling the entitlement API.
        val referenceId: String = video.bcovReferenceId ?: return null
        val catalog: Catalog = getCatalog(video) ?: return null
        try {
            val data: BrightCoveVideo = entitleVideoById(referenceId, video.isTrailer) ?: return null
            // The entitlement's reference id is preferred. If it is null, the playlist item's own
            // reference id is used for the catalog lookup.
            val videoId: String = data.referenceId ?: referenceId
            return findOnlineVideo(catalog, videoId)?.sourceSelectionFilter()
        } catch (throwable: Throwable) {
            Timber.e(throwable)
        }

        return null
    }

    var playlist: Playlist? = null
        private set

    private var fetchVideoJob: Job? = null

    /**
     * Progress is posted before the lookup. Observers then get the info state and finally Success
     * or Error for the video. A new fetch cancels the one before it, whose lookup then posts
     * nothing.
     */
    private fun fetchVideo() = viewModelScope.launch(block = {
        onBrightCoveVideo.postValue(State.Progress())
        playlist?.currentItem?.let {
            // The info state is posted before the slow lookup, so observers can show details while
            // the video resolves. Both states come from the same current item.
            onVideoInformationReady.postValue(State.Success(it))
        } ?: run {
            onVideoInformationReady.postValue(State.Error())
        }
        videoPlaybackInformation?.let { video ->
            fetchBrightcoveVideo(video).also { ensureActive() }?.let {
                onBrightCoveVideo.postValue(State.Success(it))
            } ?: run {
                onBrightCoveVideo.postValue(State.Error())
            }
        } ?: run {
            onBrightCoveVideo.postValue(State.Error())
        }
    }).also { job ->
        fetchVideoJob?.cancel()
        fetchVideoJob = job
    }

    private suspend fun findOfflineVideo(videoId: String): Video? {
        return DownloadsService.findOfflineVideoByID(videoId)
    }

    private suspend fun findOnlineVideo(catalog: Catalog, videoId: String): Video? = suspendCoroutine { continuation ->
        catalog.findVideoByReferenceID(videoId, object : VideoListener() {
            // Catalog errors are logged and resume with null rather than an exception. They
            // therefore reach the caller as a missing video instead of passing through the catch
            // in fetchOnlineVideo.
            override fun onError(error: String) {
                Timber.e(error)
                continuation.resume(null)
            }

            override fun onVideo(video: Video?) {
                continuation.resume(video)
            }
        })
    }

    /**
     * Trailers use their own account and policy key from the app configuration. The same pair
     * serves both the catalog and the entitlement call for a video.
     */
    fun getBrightcoveAccountId(isTrailer: Boolean) = if (isTrailer) MainApplication.getInstance().applicationConfig.brightcoveTrailerAccountId else MainApplication.getInstance().applicationConfig.brightcoveAccountId

    fun getBrightcovePolicyKey(isTrailer: Boolean) = if (isTrailer) MainApplication.getInstance().applicationConfig.brightcoveTrailerPolicyKey else MainApplication.getInstance().applicationConfig.brightcovePolicyKey

    private fun getCatalog(video: BrightcovePlaybackInformation): Catalog? {
        return if (video.isTrailer) trailerCatalog else videoCatalog
    }

    fun initialize(intent: Intent, eventEmitter: EventEmitter) {
        if (isInitialized) return
        isInitialized = true
        isClosedCaptionEnable = intent.getBooleanExtra("enable_cc", false)
        val parsedPlaylist = Playlist.fromIntent(intent)
        // A playlist in the intent replaces the cached one. Without it the last cached playlist is
        // reused, and if that is also absent the playlist stays null and the fetch posts Error for
        // both states.
        playlist = if (parsedPlaylist != null) {
            // Save the playlist in the cache
            AppCache.savePlaybackData(parsedPlaylist)
            parsedPlaylist
        } else AppCache.getPlaylist()

        // The catalogs are built before fetchVideo and the cast playlist load, because both look
        // videos up through them.
        trailerCatalog = Catalog.Builder(eventEmitter, getBrightcoveAccountId(true)).setPolicy(getBrightcovePolicyKey(true)).build()
        videoCatalog = Catalog.Builder(eventEmitter, getBrightcoveAccountId(false)).setPolicy(getBrightcovePolicyKey(false)).build()

        fetchVideo()

        playlist?.let(::loadGoogleCastPlaylist)
        // setValue delivers at once but must be called on the main thread. The state is Success
        // even when the playlist is null.
        onPlayListReady.setValue(State.Success(playlist))
    }

    /**
     * Runs on the IO dispatcher and resolves every item one after another through the online path,
     * downloaded items included. Items that fail are left out, and the list is posted once after
     * the last lookup, so observers get nothing before then.
     */
    private fun loadGoogleCastPlaylist(playlist: Playlist) = viewModelScope.launch(Dispatchers.IO, block = {
        val videos: MutableList<com.galvevia.umc.android.videoplayer.models.Video> = mutableListOf<com.galvevia.umc.android.videoplayer.models.Video>()
        playlist.videos.forEach { video ->
            fetchOnlineVideo(video)?.let { brightCoveVideo ->
                videos.add(
                        brightCoveVideo.toVideo(
                                video.detailsImageUrl,
                                video.franchiseName,
                                createCastSubtitle(video)
                        )
                )
            }
        }
        onGoogleCastPlaylist.postValue(videos)
    })

    fun playNext() {
        videosPlayed.incrementAndGet()
        // With no playlist only the counter changes, and the fetch that follows posts Error.
        playlist?.switchToNextItem()
        fetchVideo()
    }

    /**
     * This filter will remove sources whose url includes 'http://' so that only
     * 'https://' sources remain.
     */
    private fun Video?.sourceSelectionFilter(): Video? {
        for (deliveryType in DeliveryType.values()) {
            val iterator: MutableIterator<Source?>? = this?.sourceCollections?.get(deliveryType)?.sources?.iterator()
            iterator?.let {
                while (it.hasNext()) {
                    val url: String? = iterator.next()?.url
                    if (url != null && url.contains("http://")) {
                        iterator.remove()
                    }
                }
            }
        }
        return this
    }

    fun onClosedCaptionsChanged(): LiveData<Boolean> {
        return onClosedCaptionsChanged
    }

    fun onPlayListReady(): LiveData<State<Playlist?>> {
        return onPlayListReady
    }

    fun onBrightcoveVideo(): LiveData<State<Video>> {
        return onBrightCoveVideo
    }

    fun onVideoInformationReady(): LiveData<State<BrightcovePlaybackInformation>> {
        return onVideoInformationReady
    }

    fun onGoogleCastPlaylistReady(): LiveData<List<com.galvevia.umc.android.videoplayer.models.Video>> = onGoogleCastPlaylist

    // endregion

    sealed class State<T>{
        /**
         * Error carries no cause, so the reason for a failure appears only in the logs.
         */
        class Progress<T> : State<T>()
        class Error<T> : State<T>()
        class Success<T>(val item: T) : State<T>()
    }
}
