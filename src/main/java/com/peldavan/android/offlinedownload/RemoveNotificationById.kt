/*
 * Removes a notification from the shared queue by id and posts each queue emission to the
 * notification LiveData.
 */
package com.peldavan.android.offlinedownload

import com.peldavan.android.offlinedownload.notification.NotificationQueue

suspend fun DownloadsRepository.removeNotificationById(id: String) {
    NotificationQueue.removeFromQueue(id)
        .collect {
            DownloadsRepository._notificationLiveData.postValue(it)
        }
}
