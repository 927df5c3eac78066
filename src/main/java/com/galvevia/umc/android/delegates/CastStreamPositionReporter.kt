package com.galvevia.umc.android.delegates

import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.galvevia.umc.android.util.safeLet
import com.galvevia.umc.android.videoplayer.CastManager
import com.galvevia.umc.android.videoplayer.playlist.VideoPlaybackInformation
import com.peldavan.nativemodules.eventemitter.EventEmitterModule
import com.peldavan.util.AppCache
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap

/**
 * There is one shared state, so only one remote client is tracked at a time.
 * mIsRunningInForeground is true from onResume with a non-null client until onPause.
 */
object CastStreamPositionReporter: StreamPositionReportingInterface {
  var currentPlayingVideo: VideoPlaybackInformation? = null
  private var mRemoteMediaClient: RemoteMediaClient? = null
  private var mIsRunningInForeground: Boolean = false
  private var mRemoteMediaFinishedCallback: (() -> Unit)? = null
  /**
   * This reports progress every 10000 ms while in the foreground, as registered in onResume.
   */
  private val mProgressListener = RemoteMediaClient.ProgressListener { progress, _ ->
    mRemoteMediaClient?.let(::followReceiver)
    reportStreamPosition(
        currentPlayingVideo?.id2,
        currentPlayingVideo?.bcovReferenceId,
        progress
    )
  }

  private val mRemoteMediaClientListener = object : RemoteMediaClient.Listener {
    override fun onStatusUpdated() {
      val client = mRemoteMediaClient ?: return
      followReceiver(client)
      val status = client.mediaStatus ?: return
      when (status.playerState) {
        MediaStatus.PLAYER_STATE_IDLE -> {
          // Only react when the player is idle because the video has reached the end
          if (status.idleReason != MediaStatus.IDLE_REASON_FINISHED) return

          // The video has ended: report the total duration as the final position
          if (!mIsRunningInForeground) {
            // Only in the background is durationMillis sent as the final position. Then the
            // listener detaches and the current video is cleared, so a later finish reports
            // nothing.
            reportStreamPosition(
                currentPlayingVideo?.id2,
                currentPlayingVideo?.bcovReferenceId,
                currentPlayingVideo?.durationMillis
            )
            client.removeListener(this)
            currentPlayingVideo = null
          }

          // Invoke callback
          mRemoteMediaFinishedCallback?.invoke()
        }
        MediaStatus.PLAYER_STATE_PAUSED -> {
          // When playback is paused in the background, report the current stream position.
          if (!mIsRunningInForeground) {
            // In the foreground the progress listener already reports, so the paused position is
            // sent only in the background.
            reportStreamPosition(
                currentPlayingVideo?.id2,
                currentPlayingVideo?.bcovReferenceId,
                client.approximateStreamPosition
            )
          }
        }
      }
    }

    override fun onMetadataUpdated() {
    }

    override fun onQueueStatusUpdated() {
    }

    override fun onPreloadStatusUpdated() {
    }

    override fun onSendingRemoteMediaRequest() {
    }

    override fun onAdBreakStatusUpdated() {
    }
  }

  /**
   * The receiver moves through its queue on its own: the current video is the cached playlist's
   * video whose bcov reference id is the media id of the receiver's current item, with the stream's
   * duration. Without such an item or video it stays as it is.
   */
  private fun followReceiver(client: RemoteMediaClient) {
    val media = client.currentItem?.media ?: return
    val mediaId = media.metadata?.getString(CastManager.MEDIA_ID)
    val video = AppCache.getPlaylist()?.videos?.firstOrNull { it.bcovReferenceId == mediaId } ?: return
    currentPlayingVideo = VideoPlaybackInformation.newBuilder(video).withDuration(media.streamDuration / 1000).build()
  }

  override fun onResume(
      remoteMediaClient: RemoteMediaClient?,
      onRemoteMediaFinished: (() -> Unit)?
  ) {
    // Reset previous cast session
    mRemoteMediaClient?.removeListener(mRemoteMediaClientListener)

    // Set new cast media client
    mRemoteMediaClient = remoteMediaClient
    // The callback is replaced even when the client is null.
    mRemoteMediaFinishedCallback = onRemoteMediaFinished

    // Add states to the media client
    remoteMediaClient?.let {
      // Listeners are added only on the change into foreground, so calling resume twice does not
      // register them twice.
      if (mIsRunningInForeground) {
        return
      }
      mIsRunningInForeground = true
      it.addProgressListener(mProgressListener, 10000)
      it.addListener(mRemoteMediaClientListener)
    }
  }

  override fun onPause() {
    mRemoteMediaClient?.let {
      if (!mIsRunningInForeground) {
        return@let
      }
      // Only the progress listener is removed. The status listener stays, so a background pause or
      // finish is still reported.
      it.removeProgressListener(mProgressListener)
      mIsRunningInForeground = false
    }
    // The callback is cleared even when there is no client.
    mRemoteMediaFinishedCallback = null
  }

  /**
   * Sends a VIDEO_STOPPED event to JS when all values are present and the position is positive.
   */
  fun reportStreamPosition(id: String?, streamVideoId: String?, duration: Long?, isFromDownloads: Boolean = false) {
    safeLet(id, streamVideoId, duration) videoStopped@{ vId, bId, position ->
      // Position 0 can be ignored
      if (position <= 0) {
        return@videoStopped
      }
      val eventParams: WritableMap = Arguments.createMap().apply {
        putString("id", vId)
        putString("bcov_reference_id", bId)
        // Positions are milliseconds, for example 90500 is sent as 90500.
        putInt("last_position", position.toInt())
        putBoolean("is_from_downloads", isFromDownloads)
      }
      EventEmitterModule.sendJSEvent("VIDEO_STOPPED", eventParams)
    }
  }
}
