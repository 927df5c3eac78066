package com.peldavan.android.offlinedownload

import com.peldavan.android.offlinedownload.model.NotificationData

import kotlinx.coroutines.flow.FlowCollector

/*
    Collector that posts the queued notification data to the notification live data.
 */
internal object DownloadVideoCollector : FlowCollector<List<NotificationData>> {
    /**
     * postValue lets emit run off the main thread; queued posts collapse to the latest list.
     */
    override suspend fun emit(value: List<NotificationData>) {
        DownloadsRepository._notificationLiveData.postValue(value)
    }

}
