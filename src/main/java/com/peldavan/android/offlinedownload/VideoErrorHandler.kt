/*
 * Forwards each string and status pair unchanged to the repository's video error LiveData.
 */
package com.peldavan.android.offlinedownload

import com.peldavan.android.offlinedownload.model.Status

internal object VideoErrorHandler: (Pair<String, Status>) -> Unit {
    override fun invoke(videoError: Pair<String, Status>) {
        // postValue allows calls from any thread.
        DownloadsRepository._videoErrorLiveData.postValue(videoError)
    }
}
