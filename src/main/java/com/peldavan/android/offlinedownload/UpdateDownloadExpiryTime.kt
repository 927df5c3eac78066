/*
 * Sets a download's expiry to current time plus downloadWindowPeriod; silently skipped when
 * downloadStorage is null.
 */
package com.peldavan.android.offlinedownload

internal suspend fun updateDownloadExpiryTime(videoID: String) {
    DownloadsRepository.downloadStorage?.updateUserDownloadExpiryTimeById(videoId = videoID,
            time = DownloadsRepository.getCurrentTime() + DownloadsRepository.downloadWindowPeriod)
}
