package com.peldavan.android.offlinedownload

import com.peldavan.android.offlinedownload.model.Status

internal object VideoErrorHandler: (Pair<String, Status>) -> Unit {
    override fun invoke(p1: Pair<String, Status>) {
        // postValue lets errors be reported from any thread.
        DownloadsRepository._videoErrorLiveData.postValue(
            Pair(p1.first, p1.second)
        )
    }
}
