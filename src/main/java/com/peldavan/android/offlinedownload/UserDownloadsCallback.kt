/*
 * Wraps a FetchDownloadsCallback and forwards only the downloads that
 * DownloadsRepository.isCurrentUserVideo accepts.
 */
package com.peldavan.android.offlinedownload

import com.peldavan.android.offlinedownload.model.VideoData

internal class UserDownloadsCallback(val callback: IDownloadsRepository.FetchDownloadsCallback) :
    IDownloadsRepository.FetchDownloadsCallback {
    override fun onDownloadsFetched(downloads: List<VideoData>) {

        val result = mutableListOf<VideoData>()

        // Input order is kept, and an empty input or no match forwards an empty list.
        downloads.forEach { videoData ->
            if (DownloadsRepository.isCurrentUserVideo(videoData)) {
                result.add(videoData)
            }
        }

        callback.onDownloadsFetched(result)

    }

}
