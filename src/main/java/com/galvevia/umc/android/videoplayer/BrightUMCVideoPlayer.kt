package com.galvevia.umc.android.videoplayer

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.brightcove.player.model.Video
import com.brightcove.player.view.BaseVideoView
import com.galvevia.umc.android.delegates.CastStreamPositionReporter
import timber.log.Timber

/**
 * The player screen: plays the playlist of its intent (or the cached one) in a Brightcove video
 * view, one video after another, hands playback to a cast device when a session connects, and
 * reports the position while it plays.
 */
class BrightUMCVideoPlayer : AppCompatActivity(), CastManager.CastEventsListener, PositionReportingManager.VideoProvider {

    private lateinit var videoView: BaseVideoView
    private lateinit var playerViewModel: PlayerViewModel
    private lateinit var upNextViewModel: UpNextViewModel
    private lateinit var castManager: CastManager
    private lateinit var positionReportingManager: PositionReportingManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        videoView = BaseVideoView(this)
        setContentView(videoView)
        playerViewModel = ViewModelProvider(this)[PlayerViewModel::class.java]
        upNextViewModel = ViewModelProvider(this)[UpNextViewModel::class.java]
        castManager = CastManager(this, this)
        positionReportingManager = PositionReportingManager(this, this, null)

        playerViewModel.onPlayListReady().observe(this) { state ->
            (state as? PlayerViewModel.State.Success)?.item?.let { playlist ->
                upNextViewModel.updatePlaylist(playlist)
                positionReportingManager.playlist = playlist
            }
        }
        playerViewModel.onBrightcoveVideo().observe(this) { state ->
            when (state) {
                is PlayerViewModel.State.Success -> play(state.item)
                is PlayerViewModel.State.Error -> finish()
                else -> {}
            }
        }
        playerViewModel.onClosedCaptionsChanged().observe(this) { enabled ->
            videoView.isClosedCaptioningEnabled = enabled
            castManager.setCaptionsEnabled(enabled)
        }
        playerViewModel.onGoogleCastPlaylistReady().observe(this) { videos ->
            castManager.updateVideosPlaylist(videos)
            castManager.isBeingCast()
        }
        videoView.eventEmitter.on("progress") {
            upNextViewModel.updateProgress(videoView.currentPosition.toLong(), videoView.duration.toLong())
        }
        videoView.eventEmitter.on("completed") {
            if (playerViewModel.playlist?.hasNextItem() == true) playerViewModel.playNext() else finish()
        }
        playerViewModel.initialize(intent, videoView.eventEmitter)
    }

    private fun play(video: Video) {
        videoView.clear()
        videoView.add(video)
        videoView.seekTo(playerViewModel.videoStartPosition)
        videoView.start()
        positionReportingManager.startStreamingPositionTask()
    }

    override fun onResume() {
        super.onResume()
        castManager.onResume()
    }

    override fun onPause() {
        castManager.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        positionReportingManager.cancelStreamingPositionTask()
        videoView.onDestroy()
        super.onDestroy()
    }

    override fun castConnectedPauseVideoOnLocalPlayerAndFinish() {
        // The cast device plays on from here; its position reports are of this video.
        CastStreamPositionReporter.currentPlayingVideo = playerViewModel.videoPlaybackInformation
        videoView.pause()
        finish()
    }

    override fun invalidateMenu() {
        invalidateOptionsMenu()
    }

    override fun castDisconnectedVideoNotPlayingUpdateAnalytics() {
        Timber.d("Cast disconnected while the video was not playing")
    }

    override fun getCurrentDuration(): Long? = videoView.currentPosition.toLong()

    override fun getCurrentIndex(): Int = playerViewModel.playlist?.currentIndex ?: 0

    override fun currentVideo(): PositionReportingManager.Video? =
        playerViewModel.videoPlaybackInformation?.let {
            PositionReportingManager.Video(it.id2, it.bcovReferenceId, videoView.currentPosition.toLong(), it.isFromDownloads)
        }
}
