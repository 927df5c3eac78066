/*
 * Forwards a playback position in seconds for one video to storage; nothing happens if
 * downloadStorage is null.
 */
package com.peldavan.android.offlinedownload

internal suspend fun updateVideoProgress(videoID: String,
        progressSeconds: Int) {
    DownloadsRepository.downloadStorage?.updateUserVideoProgressById(videoId = videoID,
            progressSeconds = progressSeconds)
}
