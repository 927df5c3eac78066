/*
 * Drives Google Cast playback of a video playlist by loading the whole list as a remote queue.
 * Session lifecycle callbacks route to a connect path and a disconnect path. On connect or resume
 * it asks the listener to stop local playback and loads the queue at the listener's current index,
 * passing its getCurrentDuration value as the start time. The client, playback state, location and
 * start position live in fields that both these callbacks and the public methods read and write.
 * Session events only arrive between onResume and onPause, so the host must call those in pairs,
 * and updateVideosPlaylist must run before any load because queues are built from the stored list.
 */
package com.galvevia.umc.android.videoplayer

import android.content.Context
import android.net.Uri
import android.util.Log
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaQueueData
import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.images.WebImage
import com.galvevia.umc.android.videoplayer.models.Video
import com.galvevia.umc.android.videoplayer.utils.CastContextUtil
import com.galvevia.umc.android.videoplayer.utils.PlaybackLocation
import com.galvevia.umc.android.videoplayer.utils.PlaybackState
import java.lang.ref.WeakReference
import org.json.JSONObject

class CastManager(_context:Context, _listener: CastEventsListener) {

    companion object {
        /**
         * Custom metadata key under which buildMediaInfo stores each video's id.
         */
        const val MEDIA_ID: String = "media_id"
    }

    /**
     * Set from the remote stream position in onSessionEnding. It is nullable because no remote
     * client may exist at that point.
     */
    internal var mStartPosition: Long? = 0


    /**
     * Implemented by the host. getCurrentIndex and getCurrentDuration supply the start index and
     * start time of every queue load.
     */
    interface CastEventsListener {
        fun castConnectedPauseVideoOnLocalPlayerAndFinish()
        fun invalidateMenu()
        fun castDisconnectedVideoNotPlayingUpdateAnalytics()

        fun getCurrentDuration():Long?
        fun getCurrentIndex(): Int
    }

    private var mCastContext: CastContext? = null

    internal val mListener: CastEventsListener = _listener
    internal var mRemoteMediaClient: RemoteMediaClient? = null

    internal var mPlaybackState: PlaybackState? = null

    internal var mLocation: PlaybackLocation? = null

    private val mContext: Context = _context

    private val mSessionManagerListener: SessionManagerListener<CastSession>
    private var mHasCastStartedPlaying = false
    private var playlist: List<Video> = emptyList()

    private var isClosedCaptionEnabled = false

    /**
     * If the Cast context cannot be obtained, mCastContext stays null, every session lookup
     * returns null, and loading, seeking and listener registration quietly do nothing.
     */
    init {
        try {
            mCastContext = CastContextUtil.getCastContext(_context)
        } catch (e: Exception) {
            mCastContext = null
            e.printStackTrace()
        }
        mSessionManagerListener = setUpCastListener()

        mStartPosition = 0
    }

    /**
     * Produces custom data shaped as {"keySystems": {K: {"license_url": url}}} for each key K.
     * With org.json, putting a null license URL removes that field, leaving K mapped to an empty
     * object.
     */
    private fun addKeySystems(safeVideo: Video, builder: MediaInfo.Builder) {
        val keySystemsObject = JSONObject()
        safeVideo.keySystems.forEach { (key, value) ->
            val keySystemJSONObject = JSONObject()
            keySystemJSONObject.put("license_url", value?.licenseUrl)
            keySystemsObject.put(key, keySystemJSONObject)
        }
        builder.setCustomData(JSONObject().apply {
            put("keySystems", keySystemsObject)
        })
    }

    /**
     * Missing id, titles and image URL become empty strings, so the metadata always carries these
     * fields.
     */
    private fun buildMediaInfo(video: Video): MediaInfo {
        val movieMetadata = MediaMetadata()
        movieMetadata.putString(MEDIA_ID, video.id.orEmpty())
        movieMetadata.putString(MediaMetadata.KEY_TITLE, video.castTitle.orEmpty())
        movieMetadata.putString(MediaMetadata.KEY_SUBTITLE, video.castSubtitle.orEmpty())
        movieMetadata.putString(MediaMetadata.KEY_SERIES_TITLE, video.name.orEmpty())
        movieMetadata.addImage(WebImage(Uri.parse(video.detailsImageUrl
            .orEmpty())))
        // With no type the content type falls back to "video/mp4", and with no duration the
        // stream duration falls back to 0.
        val builder = MediaInfo.Builder(video.url)
            .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
            .setContentType(video.type ?: "video/mp4")
            .setMetadata(movieMetadata)
            .setStreamDuration(video.duration ?: 0)

        addKeySystems(video, builder)

        return builder.build()
    }

    /**
     * Builds one queue item per video, in list order, and starts at startIndex. An empty list
     * yields an empty queue.
     */
    private fun buildMediaQueue(startIndex:Int, videos: List<Video>): MediaQueueData {
        val mediaQueueDataBuilder = MediaQueueData.Builder()
        val queueItemList = mutableListOf<MediaQueueItem>()
        videos.forEach { video ->
            val mediaQueueItemBuilder = MediaQueueItem.Builder(buildMediaInfo(video))
            queueItemList.add(mediaQueueItemBuilder.build())
        }
        mediaQueueDataBuilder.setItems(queueItemList)
        mediaQueueDataBuilder.setStartIndex(startIndex)
        return mediaQueueDataBuilder.build()
    }

    internal fun getCastSession(): CastSession? {
        return getSessionManager()?.getCurrentCastSession()
    }


    private fun getSessionManager(): SessionManager? {
        return mCastContext?.getSessionManager()
    }


    /**
     * Returns without doing anything when there is no session or no remote client. Otherwise it
     * loads the stored playlist, not just one video.
     */
    internal fun loadRemoteMedia(
        startIndex: Int,
        position: Long,
        autoPlay: Boolean) {
        if (getCastSession() == null) {
            return
        }
        val remoteMediaClient = getCastSession()?.getRemoteMediaClient()
        mRemoteMediaClient = remoteMediaClient
        if (remoteMediaClient == null) {
            return
        }
        // One-shot callback: the first status update tells the listener to stop local playback,
        // then the callback removes itself so later updates don't fire it again.
        mRemoteMediaClient?.registerCallback(object : RemoteMediaClient.Callback() {
            override fun onStatusUpdated() {
                mListener.castConnectedPauseVideoOnLocalPlayerAndFinish()
                mRemoteMediaClient?.unregisterCallback(this)

            }
        })

        val mediaQueueItemBuilder = MediaLoadRequestData.Builder()
            .setQueueData(buildMediaQueue(startIndex, playlist))
            .setAutoplay(autoPlay)
            .setCurrentTime(position)


        val remoteMediaClientPendingResult = mRemoteMediaClient?.load(
            mediaQueueItemBuilder.build())

        // Runs whether the load succeeded or failed. Track id 0 is made active when captions are
        // on; an empty array turns all tracks off.
        remoteMediaClientPendingResult?.addStatusListener {
            status ->
            mRemoteMediaClient?.setActiveMediaTracks(if (isClosedCaptionEnabled) longArrayOf(0) else longArrayOf())
            Log.d("CastManger", "status == $status")
        }

    }

    /**
     * Either branch ends by loading the queue with autoplay. Only a non-PLAYING state is reset to
     * IDLE and marked REMOTE first.
     */
    private fun playOnCast() {
        if (mPlaybackState == PlaybackState.PLAYING) {
            mListener.castConnectedPauseVideoOnLocalPlayerAndFinish()
        } else {
            mPlaybackState = PlaybackState.IDLE
            updatePlaybackLocation(PlaybackLocation.REMOTE)
        }
        loadRemoteMedia(mListener.getCurrentIndex(), mListener.getCurrentDuration() ?: 0, true)
    }

    private fun setUpCastListener(): SessionManagerListener<CastSession> {
        // Each callback checks this reference and returns early once the manager has been
        // collected.
        val reference = WeakReference(this)
        return object : SessionManagerListener<CastSession> {
            override fun onSessionStarting(session: CastSession) {

            }
            // Session end, failed resume and failed start all take the same disconnect path.
            override fun onSessionEnded(session: CastSession, error: Int) {
                if (reference.get() == null) {
                    return
                }
                onApplicationDisconnected()
            }

            override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
                if (reference.get() == null) {
                    return
                }
                onApplicationConnected(session)

            }

            override fun onSessionResumeFailed(session: CastSession, error: Int) {
                if (reference.get() == null) {
                    return
                }
                onApplicationDisconnected()
            }

            override fun onSessionStarted(session: CastSession, sessionId: String) {

                if (reference.get() == null) {
                    return
                }
                onApplicationConnected(session)
            }

            override fun onSessionStartFailed(session: CastSession, error: Int) {
                if (reference.get() == null) {
                    return
                }
                onApplicationDisconnected()
            }

            // Records how far remote playback got before the session closes, while the client is
            // still available.
            override fun onSessionEnding(session: CastSession) {
               reference.get()?.apply {
                   mStartPosition = mRemoteMediaClient?.approximateStreamPosition
               }
            }

            override fun onSessionResuming(session: CastSession, sessionId: String) {

            }

            override fun onSessionSuspended(session: CastSession, reason: Int) {

            }

            private fun onApplicationConnected(castSession: CastSession) {
                reference.get()?.apply {
                    // Takes the client from the current session, which may differ from the one
                    // held before a resume.
                    mRemoteMediaClient = getCastSession()?.getRemoteMediaClient()

                    mPlaybackState = PlaybackState.PLAYING
                    if (mPlaybackState == PlaybackState.PLAYING) {
                        mListener.castConnectedPauseVideoOnLocalPlayerAndFinish()
                        // The started flag is set once the load is requested, without waiting for
                        // it to succeed.
                        loadRemoteMedia(mListener.getCurrentIndex(), mListener.getCurrentDuration() ?: 0, true)
                        mHasCastStartedPlaying = true
                        return
                    } else {
                        mPlaybackState = PlaybackState.IDLE
                        updatePlaybackLocation(PlaybackLocation.REMOTE)
                    }
                }
                updatePlayButton(mPlaybackState)
                mListener.invalidateMenu()
            }

            // Returns playback to the device: clears the started flag, sets location LOCAL and
            // state IDLE, reports to analytics and refreshes the menu.
            private fun onApplicationDisconnected() {
                reference.get()?.apply {
                    mHasCastStartedPlaying = false
                    updatePlaybackLocation(PlaybackLocation.LOCAL)
                    mListener.castDisconnectedVideoNotPlayingUpdateAnalytics()
                    mPlaybackState = PlaybackState.IDLE
                    mLocation = PlaybackLocation.LOCAL
                    updatePlayButton(mPlaybackState)
                    mListener.invalidateMenu()
                }

            }
        }

    }


    internal fun updatePlaybackLocation(playbackLocation: PlaybackLocation) {
        mLocation = playbackLocation
    }

    /**
     * Falls back to 0 when no remote client is held; Cast reports these values in milliseconds.
     */
    fun getCurrentPosition() : Long {
        return mRemoteMediaClient?.approximateStreamPosition ?: 0

    }
    fun getVideoDuration() : Long {
        return mRemoteMediaClient?.streamDuration ?: 0

    }

    internal fun updatePlayButton(state: PlaybackState?) {
    }

    /**
     * Seeks through the current session's client rather than the stored mRemoteMediaClient.
     */
    fun seekToPosition(position: Long) {
        getCastSession()?.remoteMediaClient?.seek(position)
    }

    fun onPause() {
        getSessionManager()?.removeSessionManagerListener(
            mSessionManagerListener, CastSession::class.java
        )
    }

    fun onResume() {
        getSessionManager()?.addSessionManagerListener(
            mSessionManagerListener, CastSession::class.java
        )
    }

    /**
     * True only when a session exists and it reports being connected.
     */
    fun isCastConnected() : Boolean {
        return getCastSession() != null && getCastSession()?.isConnected == true
    }

    /**
     * Not a plain query: when connected with a non-empty playlist it marks the location REMOTE and
     * starts remote playback as a side effect.
     */
    fun isBeingCast() : Boolean {
        if (isCastConnected() && playlist.isNotEmpty()) {
            updatePlaybackLocation(PlaybackLocation.REMOTE)
            playOnCast()
            return true
        }
        return false
    }
    fun hasCastStartedPlaying() : Boolean {
        return mHasCastStartedPlaying
    }
    fun getRemoteMediaClient() : RemoteMediaClient? {
        return mRemoteMediaClient
    }

    fun updatePlaybackState( playbackState: PlaybackState) {
        mPlaybackState = playbackState
    }

    /**
     * Read only when a load result arrives, so a change takes effect on the next load.
     */
    fun setCaptionsEnabled(isEnabled: Boolean) {
        isClosedCaptionEnabled = isEnabled
    }

    /**
     * Replaces the stored list; the next load builds its queue from it.
     */
    fun updateVideosPlaylist(videos: List<Video>) {
        playlist = videos
    }

}
