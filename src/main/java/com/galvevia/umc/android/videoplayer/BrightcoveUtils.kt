/*
 * Extension helpers for the Brightcove video view: tearing down its listeners, controller and
 * player, keeping the picture-in-picture source hint centred on the video once its size is known,
 * and emitting a seek configuration event.
 */
package com.galvevia.umc.android.videoplayer

import android.graphics.Rect
import android.widget.MediaController
import com.brightcove.player.pictureinpicture.PictureInPictureManager
import com.brightcove.player.view.BaseVideoView

fun BaseVideoView.onDestroy() {
    eventEmitter?.off()
    removeListeners()
    brightcoveMediaController?.removeListeners()
    // The cast picks the MediaController overload of setMediaController, so a null argument is not
    // ambiguous.
    setMediaController(null as MediaController?)
    videoDisplay?.playback?.destroyPlayer()
}

fun PictureInPictureManager.setSourceRect(videoView: BaseVideoView) {
    // Each call adds another listener, and the hint is only set once the player reports the video
    // size.
    videoView.eventEmitter.on("videoSizeKnown") { event ->
        val width = videoView.measuredVideoWidth
        val height = videoView.measuredVideoHeight
        val containerWidth = videoView.measuredWidth
        val containerHeight = videoView.measuredHeight

        // Center the video rect inside the view
        val left = (containerWidth - width) / 2
        // Example: a 1080×800 view showing a 1080×608 video gives left 0 and top 96. A video
        // larger than its view gives negative offsets.
        val top = (containerHeight - height) / 2

        setSourceRectHint(Rect(left, top, left + width, top + height))
    }
}

fun BaseVideoView.updateSeekControllerConfiguration(seekAmount: Long) {
    // Sends the seek amount as the seekDefaultLong property of a seekControllerConfiguration event
    // for listeners on this view's emitter.
    eventEmitter.emit("seekControllerConfiguration", mapOf(
        "seekDefaultLong" to seekAmount
    ))
}
