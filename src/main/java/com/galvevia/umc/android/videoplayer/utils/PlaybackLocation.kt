/*
 * Two-valued marker for where playback happens: LOCAL or REMOTE.
 */
package com.galvevia.umc.android.videoplayer.utils

enum class PlaybackLocation {
    LOCAL,
    REMOTE
}
