/*
 * Callback contract through which playback reports progress, duration, ad times, ad state,
 * buffering and seek completion.
 */
package com.galvevia.umc.android.videoplayer.interfaces

interface PlaybackListener {
	fun onUpdateProgress(duration: Long, currentPosition: Long)
	fun setAdTimes(adTimes: List<Int>)
	fun setDuration(duration: Int)
	fun onStartBuffer()
	fun onEndBuffer()
	fun onAdPlaying(adPlaying: Boolean)
	fun onFinishedSeek()
}
