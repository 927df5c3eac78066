/*
 * Passes the fetched downloads to the callback as given, on the calling thread.
 */
package com.peldavan.android.offlinedownload

import com.peldavan.android.offlinedownload.model.VideoData

private fun notifyDownloadsFetched(
    callback: IDownloadsRepository.FetchDownloadsCallback,
    downloads: List<VideoData>
) {
    callback.onDownloadsFetched(downloads)
}
