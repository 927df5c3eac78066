/*
 * Removes a user's claim starting from the offline video id, whose reference id keys the per-user
 * metadata.
 */
package com.peldavan.android.offlinedownload

import com.peldavan.android.offlinedownload.model.Status

import kotlin.Pair

internal suspend fun DownloadsRepository.deleteVideoData(videoID: String) {
    val video = downloadService.findOfflineVideoByID(videoID)
    // With no offline video, the literal "empty" is used and no Deleted event can be posted.
    val userVideoId = video?.referenceId ?: "empty"
    downloadStorage?.deleteUserVideoMetaDataById(videoId = userVideoId)
    val isVideoExists = isVideoExistForAtLeastOneUser(userVideoId)
    if (!isVideoExists) {
        downloadService.deleteVideo(videoID)
    } else {
        video?.let {
            _videoEventLiveData.postValue(Pair(it, Status.Deleted))
        }
    }
}
