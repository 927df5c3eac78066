/*
 * The activity connects the view models' live data to a Brightcove view, the up-next label, the
 * cast manager and position reporting. onCreate builds those parts, observes them and calls
 * initialize last, once every handler is in place. The view model's playlist and playback
 * information are the state that the playback events, the cast callbacks and the position provider
 * methods all read. onResume and onPause add and remove the cast state listener in pairs. finish
 * packs the last position into the result on every exit path, and onDestroy releases the reporter,
 * the analytics plugin and the view.
 */
package com.galvevia.umc.android.videoplayer

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.brightcove.player.model.Video
import com.brightcove.player.view.BaseVideoView
import com.galvevia.umc.android.R
import com.galvevia.umc.android.delegates.CastStreamPositionReporter
import com.galvevia.umc.android.videoplayer.playlist.VideoPlaybackInformation
import com.galvevia.umc.android.videoplayer.utils.CastContextUtil
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.IntroductoryOverlay
import com.peldavan.data.BrightcovePlaybackInformation
import com.peldavan.data.analytics.YouboraManager

/**
 * The player screen: plays the playlist of its intent (or the cached one) in a Brightcove video
 * view, one video after another, hands playback to a cast device when a session connects, and
 * reports the position while it plays. Its result is the position where the video stopped.
 */
class BrightUMCVideoPlayer : AppCompatActivity(), CastManager.CastEventsListener, PositionReportingManager.VideoProvider {

    /**
     * Every lateinit field here is assigned in onCreate, so no callback may touch one before
     * onCreate has run.
     */
    private lateinit var videoView: BaseVideoView
    private lateinit var upNextView: TextView
    private lateinit var playerViewModel: PlayerViewModel
    private lateinit var upNextViewModel: UpNextViewModel
    private lateinit var castManager: CastManager
    private lateinit var positionReportingManager: PositionReportingManager
    /**
     * Its callback is showIntroductoryOverlay, and it is registered only while the activity is
     * resumed.
     */
    private val castStateListener = ShowIntroductoryOverlayCastListener { showIntroductoryOverlay() }
    /**
     * Stays null until onCreateOptionsMenu runs; while it is null, showIntroductoryOverlay shows
     * nothing.
     */
    private var mediaRouteMenuItem: MenuItem? = null
    private var introductoryOverlay: IntroductoryOverlay? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_player)
        // The !! makes a layout without these ids fail here at once instead of at first use.
        videoView = findViewById<BaseVideoView>(R.id.video_view)!!
        upNextView = findViewById<TextView>(R.id.up_next)!!
        // ViewModelProvider returns the same instances for this activity after a configuration
        // change, so the playlist and the played count survive a rotation.
        playerViewModel = ViewModelProvider(this)[PlayerViewModel::class.java]
        upNextViewModel = ViewModelProvider(this)[UpNextViewModel::class.java]
        castManager = CastManager(this, DelegatedCastManagerListener(this))
        // The activity is passed twice: once as the context and once as the VideoProvider that
        // answers with the current video, index and position.
        positionReportingManager = PositionReportingManager(this, this, null)

        // Only Success states are used, so loading or error states of the playlist change nothing
        // here; the same playlist goes to the up-next model and to the position reporter.
        playerViewModel.onPlayListReady().observe(this) { state ->
            (state as? PlayerViewModel.State.Success)?.item?.let { playlist ->
                upNextViewModel.updatePlaylist(playlist)
                positionReportingManager.playlist = playlist
            }
        }
        playerViewModel.onVideoInformationReady().observe(this) { state ->
            (state as? PlayerViewModel.State.Success)?.item?.let(::updateYoubora)
        }
        // An error for the Brightcove video closes the screen through finish, which still sets a
        // result.
        playerViewModel.onBrightcoveVideo().observe(this) { state ->
            when (state) {
                is PlayerViewModel.State.Success -> play(state.item)
                is PlayerViewModel.State.Error -> finish()
                else -> {}
            }
        }
        // Captions follow the view model both on the local view and on any cast session.
        playerViewModel.onClosedCaptionsChanged().observe(this) { enabled ->
            videoView.isClosedCaptioningEnabled = enabled
            castManager.setCaptionsEnabled(enabled)
        }
        playerViewModel.onGoogleCastPlaylistReady().observe(this) { videos ->
            castManager.updateVideosPlaylist(videos)
            castManager.isBeingCast()
        }
        // A null model hides the label; otherwise timeUntilEnd is divided by 1000 before
        // formatting, so 12000 shows as 12.
        upNextViewModel.onUpNextModelUpdate.observe(this) { model ->
            upNextView.visibility = if (model == null) View.GONE else View.VISIBLE
            model?.let { upNextView.text = getString(R.string.up_next, it.upNextEpisode.name, it.timeUntilEnd / 1000) }
        }
        // Each progress event from the view recomputes the up-next model from the current position
        // and duration.
        videoView.eventEmitter.on("progress") {
            upNextViewModel.updateProgress(videoView.currentPosition.toLong(), videoView.duration.toLong())
        }
        // With no playlist the comparison with true fails, so the screen finishes just as it does
        // after the last item.
        videoView.eventEmitter.on("completed") {
            if (playerViewModel.playlist?.hasNextItem() == true) playerViewModel.playNext() else finish()
        }
        // This runs after all the observers and both event handlers are registered, and it
        // receives the view's emitter.
        playerViewModel.initialize(intent, videoView.eventEmitter)
    }

    /** The first video waits for the user when the intent says so (is_auto_playback false); the next ones play. */
    private fun play(video: Video) {
        // Clearing first keeps only one video in the view when playNext loads the next one.
        videoView.clear()
        videoView.add(video)
        videoView.seekTo(playerViewModel.videoStartPosition)
        // A missing extra counts as true, so only an explicit false holds back the first video.
        if (playerViewModel.videosPlayed.get() > 0 || intent.getBooleanExtra(KEY_AUTO_PLAYBACK, true)) videoView.start()
        // The key of the first source collection is reported as the protocol; a video with no
        // collections skips this update.
        video.sourceCollections.keys.firstOrNull()?.let { YouboraManager.getInstance().updateStreamingProtocol(it.toString()) }
        // Called for every video played, not only the first.
        positionReportingManager.startStreamingPositionTask()
    }

    /**
     * Hands the local video to Youbora: its playback information (which makes the plugin again if a
     * closed player released it), then its adapter on this screen's video view.
     */
    private fun updateYoubora(video: BrightcovePlaybackInformation) {
        // Unlike in play, a missing auto-playback extra reaches Youbora as null rather than true,
        // because the safe cast to Boolean yields null.
        YouboraManager.getInstance().updatePlugin(null, null, video, playerViewModel.isClosedCaptionEnable, null,
            playerViewModel.captionLanguage, intent.extras?.get(KEY_AUTO_PLAYBACK) as? Boolean, video.startPosition, null,
            video.isFromDownloads)
        YouboraManager.getInstance().initPlugin(this, videoView)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.expanded_controller, menu)
        // Keeping the returned item lets showIntroductoryOverlay anchor the overlay to the cast
        // button.
        mediaRouteMenuItem = CastButtonFactory.setUpMediaRouteButton(applicationContext, menu, R.id.media_route_menu_item)
        return true
    }

    private fun showIntroductoryOverlay() {
        // Any earlier overlay is removed first, so repeated cast state changes never stack two
        // overlays.
        introductoryOverlay?.remove()
        val item = mediaRouteMenuItem ?: return
        introductoryOverlay = IntroductoryOverlay.Builder(this, item).setTitleText(R.string.introducing_cast).build()
        introductoryOverlay?.show()
    }

    override fun onResume() {
        super.onResume()
        castManager.onResume()
        CastContextUtil.getCastContext(this)?.addCastStateListener(castStateListener)
    }

    override fun onPause() {
        // This mirrors onResume: the listener comes off before the cast manager pauses, and a
        // final position report goes out before the activity pauses.
        CastContextUtil.getCastContext(this)?.removeCastStateListener(castStateListener)
        castManager.onPause()
        positionReportingManager.sendPositionReport()
        super.onPause()
    }

    override fun finish() {
        val result = Intent()
        // The result is always RESULT_OK; the id, the reference id and the position are added only
        // when playback information exists, and the position is the view's position at this
        // moment.
        currentVideo()?.let { video ->
            result.putExtra(VideoPlaybackInformation.ID_EXTRA, video.id)
                .putExtra(VideoPlaybackInformation.BCOV_REFERENCE_ID, video.brightcoveReferenceId)
                .putExtra(KEY_LAST_POSITION, video.currentDuration)
        }
        setResult(RESULT_OK, result)
        super.finish()
    }

    override fun onDestroy() {
        // Reporting stops and the analytics plugin is released while the view still exists; the
        // view is destroyed just before super.onDestroy.
        positionReportingManager.cancelStreamingPositionTask()
        YouboraManager.getInstance().releasePlugin()
        videoView.onDestroy()
        super.onDestroy()
    }

    override fun castConnectedPauseVideoOnLocalPlayerAndFinish() {
        // The cast device plays on from here; its position reports are of this video.
        CastStreamPositionReporter.currentPlayingVideo = playerViewModel.videoPlaybackInformation
        // Pausing before finish makes the position put into the result the one where the local
        // view stopped.
        videoView.pause()
        finish()
    }

    override fun invalidateMenu() {
        // Rebuilding the menu runs onCreateOptionsMenu again, which refreshes mediaRouteMenuItem.
        invalidateOptionsMenu()
    }

    override fun castDisconnectedVideoNotPlayingUpdateAnalytics() {
        // Nothing is reported when no playback information has been loaded yet.
        playerViewModel.videoPlaybackInformation?.let(::updateYoubora)
    }

    /**
     * The view's Int position widened to Long; despite the type it is never null here.
     */
    override fun getCurrentDuration(): Long? = videoView.currentPosition.toLong()

    /**
     * Index 0 stands both for the first item and for no playlist at all.
     */
    override fun getCurrentIndex(): Int = playerViewModel.playlist?.currentIndex ?: 0

    /**
     * Null until the view model has playback information; the id comes from id2 and the position
     * from the view at the time of the call.
     */
    override fun currentVideo(): PositionReportingManager.Video? =
        playerViewModel.videoPlaybackInformation?.let {
            PositionReportingManager.Video(it.id2, it.bcovReferenceId, videoView.currentPosition.toLong(), it.isFromDownloads)
        }

    companion object {
        /**
         * Intent extra read by play and updateYoubora.
         */
        private const val KEY_AUTO_PLAYBACK = "is_auto_playback"
        /**
         * Result extra written by finish with the view's position.
         */
        private const val KEY_LAST_POSITION = "last_position"
    }
}
