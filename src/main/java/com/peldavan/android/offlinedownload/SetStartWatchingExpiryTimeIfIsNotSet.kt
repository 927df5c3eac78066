/*
 * Stores a start-watching expiry of current time plus downloadExpirationTimeSinceFirstPlayback;
 * does nothing when downloadStorage is null.
 */
package com.peldavan.android.offlinedownload

internal suspend fun setStartWatchingExpiryTimeIfIsNotSet(
        videoID: String) {
    DownloadsRepository.downloadStorage?.setStartWatchingExpiryTimeIfIsNotSet(videoId = videoID,
            time = DownloadsRepository.getCurrentTime() + DownloadsRepository.downloadExpirationTimeSinceFirstPlayback)
}
