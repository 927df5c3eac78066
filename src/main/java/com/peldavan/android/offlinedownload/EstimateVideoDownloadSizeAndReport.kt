/*
 * Estimates a video's download size, then switches to the main dispatcher so the callback runs
 * there.
 */
package com.peldavan.android.offlinedownload

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DownloadsRepository.estimateVideoDownloadSizeAndReport(
    videoID: String,
    callback: IDownloadsRepository.EstimateVideoDownloadSizeCallback,
) {
    val size = estimateVideoDownloadSize(videoID)
    withContext(Dispatchers.Main) {
        callback.onSizeEstimated(size)
    }
}
