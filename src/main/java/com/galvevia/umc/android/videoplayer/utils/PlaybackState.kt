/*
 * Lists the four states a player can report: PLAYING, PAUSED, BUFFERING or IDLE.
 */
package com.galvevia.umc.android.videoplayer.utils

enum class PlaybackState { PLAYING, PAUSED, BUFFERING, IDLE }
