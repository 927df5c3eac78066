/*
 * Drives a java.util.Timer that, every 10 seconds while shouldReportStreaming is true, sends the
 * cast listener's current duration and the current video's ids to CastStreamPositionReporter.
 * Clearing the flag makes the next tick cancel the timer.
 */
package com.galvevia.umc.android.videoplayer

import com.peldavan.data.Playlist
import com.peldavan.util.delegates.WeakProperty
import com.galvevia.umc.android.delegates.CastStreamPositionReporter
import java.util.Timer
import java.util.TimerTask

/**
 * Periodically reports the current stream position while streaming.
 * The timer task only holds a weak reference to this manager.
 */
class PositionReportingManager(
    /**
     * Arguments are stored as strong references.
     */
    val castEventsListener: CastManager.CastEventsListener,
    val videoProvider: VideoProvider,
    var playlist: Playlist?,
    val castPositionReporter: CastStreamPositionReporter = CastStreamPositionReporter
) {
    var shouldReportStreaming: Boolean = false
    /**
     * Replaced on every cancel because a cancelled Timer cannot schedule new tasks.
     */
    private var streamingReportingTimer = Timer()

    fun startStreamingPositionTask() {
        // Cancelling first keeps at most one scheduled task per manager.
        cancelStreamingPositionTask()

        val weakThis by WeakProperty(this)
        // Reports every 10 seconds, starting after 10 seconds
        streamingReportingTimer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                if (weakThis?.shouldReportStreaming == true) {
                    weakThis?.sendPositionReport()
                } else {
                    weakThis?.cancelStreamingPositionTask()
                }
            }
        }, 10000L, 10000L)
        // Set after scheduling; the first tick comes 10 seconds later, so it already sees true.
        shouldReportStreaming = true
    }

    fun cancelStreamingPositionTask() {
        shouldReportStreaming = false
        streamingReportingTimer.cancel()
        streamingReportingTimer = Timer()
    }

    /**
     * The default duration is read from the cast listener at call time, with null becoming 0; a
     * null video is reported with empty ids and isFromDownloads false.
     */
    fun sendPositionReport(
        currentDuration: Long = castEventsListener.getCurrentDuration() ?: 0L,
    ) {
        val video = videoProvider.currentVideo()

        castPositionReporter.reportStreamPosition(
            video?.id ?: "",
            video?.brightcoveReferenceId ?: "",
            currentDuration,
            video?.isFromDownloads ?: false
        )
    }

    data class Video(
        val id: String?,
        val brightcoveReferenceId: String?,
        val currentDuration: Long,
        val isFromDownloads: Boolean
    )

    interface VideoProvider {
        fun currentVideo(): Video?
    }
}
