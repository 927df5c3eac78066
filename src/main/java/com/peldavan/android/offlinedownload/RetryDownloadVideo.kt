/*
 * Restarts a video download by saving its metadata again with a fresh expiry, deleting any
 * existing copy, then asking the download service to process it.
 */
package com.peldavan.android.offlinedownload

import com.peldavan.android.offlinedownload.storage.DownloadsStorage

internal suspend fun DownloadsRepository.retryDownloadVideo(videoID: String) {
    val videoMetaData =
        downloadStorage
            ?.findVideoMetaDataById(videoID)
            ?: run {
                DownloadsStorage.VideoMetaData.empty(videoID)
            }

    // If storage is null, nothing is saved, but the download still proceeds.
    downloadStorage?.saveUserVideoMetadata(
        metadata = videoMetaData,
        downloadExpiryTime = DownloadsRepository.getCurrentTime() + DownloadsRepository.downloadWindowPeriod
    )

    // Any existing copy is deleted before processVideoDownload is called.
    DownloadsRepository.downloadService.findVideoByID(
        videoID
    )?.let {
        DownloadsRepository.downloadService.deleteVideo(it)
    }

    DownloadsRepository.downloadService.processVideoDownload(videoID)
}
