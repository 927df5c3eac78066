/*
 * Turns playback progress into an up-next prompt. updateProgress compares the remaining time of
 * the playlist's current item against a window and posts an UpNextModel for the playlist's next
 * item, or null to hide it. updatePlaylist has to be called first; with no current item the update
 * is logged and dropped. LiveData.value is set directly, so updates belong on the main thread.
 */
package com.galvevia.umc.android.videoplayer

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.peldavan.data.BrightcovePlaybackInformation
import com.peldavan.data.Playlist
import timber.log.Timber

class UpNextViewModel(application: Application) : AndroidViewModel(application) {

    data class UpNextModel(
        val timeUntilEnd: Long,
        val upNextEpisode: BrightcovePlaybackInformation
    )

    private var playlist: Playlist? = null

    val onUpNextModelUpdate = MutableLiveData<UpNextModel?>()

    companion object {
        const val UP_NEXT_THRESHOLD_MS = 10000
    }

    private fun getCurrentVideo(): BrightcovePlaybackInformation? {
        return playlist?.currentItem
    }

    private fun getUpNextEpisode(): BrightcovePlaybackInformation? {
        return playlist?.nextItem
    }

    fun updatePlaylist(playlist: Playlist) {
        this.playlist = playlist
    }

    fun updateProgress(position: Long, totalDuration: Long) {
        // Clears the model, but processing still continues below.
        if (totalDuration <= 0) {
            onUpNextModelUpdate.value = null
        }

        val currentVideo = getCurrentVideo()
        if (currentVideo == null) {
            Timber.e("## Update up next progress is impossible. currentVideo == null")
            return
        }

        // Example: a total of 60000 with position 52000 leaves 8000, inside [900, 10000), so a
        // model is posted; position 59500 leaves 500 and posts null.
        val timeUntilEnd: Long = totalDuration - position
        val upNextEpisode = getUpNextEpisode()
        if (900L <= timeUntilEnd && timeUntilEnd < UP_NEXT_THRESHOLD_MS && upNextEpisode != null) {
            // Every branch sets the value at once, so a later update is never overwritten by an
            // earlier one.
            onUpNextModelUpdate.value = UpNextModel(timeUntilEnd, upNextEpisode)
        } else {
            onUpNextModelUpdate.value = null
        }
    }
}
