/*
 * Turns a status event for a string id into a queued notification, then posts each state emitted
 * by the notification queue to the repository's notification LiveData.
 */
package com.peldavan.android.offlinedownload

import com.peldavan.android.offlinedownload.model.NotificationData
import com.peldavan.android.offlinedownload.model.Status
import com.peldavan.android.offlinedownload.notification.NotificationQueue
import com.peldavan.android.offlinedownload.storage.DownloadsStorage
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class NotificationHandler(private val downloadStorage: DownloadsStorage?): (Pair<String, Status>)-> Unit {
    override fun invoke(notificationsPair: Pair<String, Status>) {

        // Work runs asynchronously in GlobalScope, so invoke returns at once and the job is not
        // tied to any lifecycle.
        GlobalScope.launch {

           // With null storage the metadata is null, but the notification is still queued with its
           // status.
           val videoData = downloadStorage?.findUserVideoMetaDataById(
               videoId = notificationsPair.first
           )

           NotificationQueue.addToQueue(
               NotificationData(
                   videoMetaData = videoData,
                   status = notificationsPair.second,
               )
           ).collect {
               // postValue is needed off the main thread; LiveData may drop values posted faster
               // than the main thread applies them.
               DownloadsRepository._notificationLiveData.postValue(it)
           }
        }

    }
}
