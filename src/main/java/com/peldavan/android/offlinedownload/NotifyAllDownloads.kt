/*
 * Fetches every download and hands the full list to the callback on the main thread.
 */
package com.peldavan.android.offlinedownload

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DownloadsRepository.notifyAllDownloads(callback: IDownloadsRepository.FetchDownloadsCallback) {
    val allDownloads = DownloadsRepository.fetchAllDownloads()

    // The fetch runs on the caller's dispatcher, and only the callback runs on Main.
    withContext(Dispatchers.Main) {
        callback.onDownloadsFetched(allDownloads)
    }
}
