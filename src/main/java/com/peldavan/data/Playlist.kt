/*
 * Holds an ordered list of playback items with a movable current index and builds one from a
 * launch Intent. The index starts at 0 and is changed only by the switch methods, which do no
 * bounds check. The item getters use getOrNull, so an index outside the list gives null instead of
 * throwing. fromIntent builds a list from numbered uri extras for the list action, and a single
 * item from the intent data otherwise.
 */
package com.peldavan.data

import android.content.Intent
import android.net.Uri

class Playlist(val videos: List<BrightcovePlaybackInformation>) {

    var currentIndex: Int = 0
        private set

    val currentItem: BrightcovePlaybackInformation?
        get() = videos.getOrNull(currentIndex)

    val nextItem: BrightcovePlaybackInformation?
        get() = videos.getOrNull(currentIndex + 1)

    val previousItem: BrightcovePlaybackInformation?
        get() = videos.getOrNull(currentIndex - 1)

    fun hasNextItem(): Boolean {
        // With an empty list, size - 1 is -1, so this is false.
        return currentIndex < videos.size - 1
    }

    fun hasPreviousItem(): Boolean {
        return currentIndex > 0 && videos.size > 1
    }

    fun getItem(index: Int): BrightcovePlaybackInformation? {
        return videos.getOrNull(index)
    }

    fun switchToIndex(index: Int): BrightcovePlaybackInformation? {
        currentIndex = index
        return currentItem
    }

    fun switchToNextItem(): BrightcovePlaybackInformation? {
        currentIndex++
        return currentItem
    }

    fun switchToPreviousItem(): BrightcovePlaybackInformation? {
        currentIndex--
        return currentItem
    }

    companion object {
        private const val KEY_START_POSITION = "start_position"
        private const val KEY_IS_TRAILER = "is_trailer"
        private const val KEY_IS_FROM_DOWNLOADS = "is_from_downloads"

        fun fromIntent(intent: Intent): Playlist? {
            return if (intent.action == "com.google.android.exoplayer2.manager.action.VIEW_LIST") {
                val uris = mutableListOf<String>()
                var index = 0
                // Reads uri_0, uri_1 and onward, stopping at the first missing key; a null value
                // is not added, but counting continues.
                while (intent.hasExtra("uri_$index")) {
                    intent.getStringExtra("uri_$index")?.let { uris.add(it) }
                    index++
                }
                var items = mutableListOf<BrightcovePlaybackInformation>()

                // The unsuffixed start position and trailer flag are copied to the _0 keys of the
                // given intent, so only the first item gets them. Later items read their own
                // suffixed keys or fall back to 0.0 and false.
                intent.putExtra(KEY_START_POSITION + "_0", intent.getDoubleExtra(KEY_START_POSITION, 0.0))
                intent.putExtra(KEY_IS_TRAILER + "_0", intent.getBooleanExtra(KEY_IS_TRAILER, false))

                // The downloads flag applies to every item, so the loop copies it under each
                // position's suffix.
                val isFromDownloads = intent.getBooleanExtra(KEY_IS_FROM_DOWNLOADS, false)

                uris.forEachIndexed { position, _ ->
                    intent.putExtra(KEY_IS_FROM_DOWNLOADS + "_$position", isFromDownloads)
                    val uri = Uri.parse(uris[position])
                    items.add(BrightcovePlaybackInformation.createFromIntent(uri,intent, "_$position"))
                }
                Playlist(items)
            } else {
                // Any other action gives a one-item playlist from intent.data, read with no key
                // suffix, or null when there is no data.
                intent.data?.let {
                    val item = BrightcovePlaybackInformation.createFromIntent(it,intent, "")
                    Playlist(listOf(item))
                }
            }
        }
    }
}
