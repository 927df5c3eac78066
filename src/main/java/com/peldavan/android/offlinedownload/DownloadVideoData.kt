/*
 * Saves user metadata with an expiry, then acts on the current download status: completed
 * downloads are re-checked and queued as a notification, paused ones are resumed and all others
 * are started.
 */
package com.peldavan.android.offlinedownload

import com.peldavan.android.offlinedownload.model.NotificationData
import com.peldavan.android.offlinedownload.model.Status
import com.peldavan.android.offlinedownload.notification.NotificationQueue
import com.peldavan.android.offlinedownload.storage.DownloadsStorage

internal suspend fun DownloadsRepository.downloadVideoData(metaData: DownloadsStorage.VideoMetaData?, videoID: String) {
    // Given metadata wins, then stored metadata, then VideoMetaData.empty(videoID), so
    // videoMetaData is never null.
    val videoMetaData = metaData ?: downloadStorage?.findVideoMetaDataById(videoID) ?: DownloadsStorage.VideoMetaData.empty(videoID)
    // E.g. a current time of 1000 and a window of 500 give an expiry of 1500.
    downloadStorage?.saveUserVideoMetadata(metadata = videoMetaData, downloadExpiryTime = getCurrentTime()+downloadWindowPeriod)
    when(downloadService.getVideoDownloadStatus(videoID)){
        is Status.Complete -> {
            downloadService.checkVideoDownloadStatus(videoID)
            NotificationQueue.addToQueue(NotificationData(videoMetaData,Status.Complete)).collect(DownloadVideoCollector)
        }
        is Status.Paused -> downloadService.resumeVideoDownload(videoID)
        else -> downloadService.processVideoDownload(videoID)
    }
}
