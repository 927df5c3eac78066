package com.peldavan.android.offlinedownload.notification

import com.peldavan.android.offlinedownload.model.NotificationData
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal object NotificationQueue {
    private const val NOTIFICATION_TIME_LIMIT: Long = 5000
    private const val NOTIF_LIST_MAX_SIZE = 3
    private val list: MutableList<NotificationData> =
        Collections.synchronizedList(mutableListOf())

    // Emits a copy of the queue after each change, so a collector never sees the list change
    // later; the added entry drops out again after the time limit.
    fun addToQueue(data: NotificationData) = flow {
        // Evicting the oldest entry first keeps at most three queued.
        if (list.size >= NOTIF_LIST_MAX_SIZE) {
            list.remove(list[0])
            emit(ArrayList(list))
        }
        list.add(data)
        emit(ArrayList(list))
        delay(NOTIFICATION_TIME_LIMIT)
        // During the delay the entry may already have been evicted as oldest or removed by id, so
        // it is removed and emitted only if still present.
        if (list.contains(data)) {
            list.remove(data)
            emit(ArrayList(list))
        }
    }.flowOn(Dispatchers.Default)

    fun removeFromQueue(id: String) = flow {
        val data = list.firstOrNull { it.videoMetaData?.videoID == id }
        list.remove(data)
        emit(ArrayList(list))
    }.flowOn(Dispatchers.Default)
}
