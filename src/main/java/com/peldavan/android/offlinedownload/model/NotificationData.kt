/*
 * Holds optional video metadata together with an optional Status; either field may be null.
 */
package com.peldavan.android.offlinedownload.model

import com.peldavan.android.offlinedownload.storage.DownloadsStorage

data class NotificationData(val videoMetaData: DownloadsStorage.VideoMetaData?, val status: Status?)
