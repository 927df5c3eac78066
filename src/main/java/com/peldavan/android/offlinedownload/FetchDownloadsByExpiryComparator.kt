/*
 * Orders videos by download expiry, latest first, because the arguments are swapped: an expiry of
 * 200 sorts before 100.
 */
package com.peldavan.android.offlinedownload

import com.peldavan.android.offlinedownload.model.VideoData

import kotlin.comparisons.compareValues

private object FetchDownloadsByExpiryComparator : Comparator<VideoData> {

    override fun compare(download1: VideoData, download2: VideoData): Int {
        return compareValues(download2.downloadExpiryTime,download1.downloadExpiryTime)
    }

}
