/*
 * Drops this user's metadata for a video found by reference id; the download itself is deleted
 * only when no user still holds it.
 */
package com.peldavan.android.offlinedownload

import com.peldavan.android.offlinedownload.model.Status

import kotlin.Pair

internal suspend fun DownloadsRepository.deleteVideoByReferenceIdData(referenceId: String) {
    val video = downloadService.findVideoByID(referenceId) ?: return
    val offlineVideo = downloadService.findOfflineVideoByID(video.id)
    downloadStorage?.deleteUserVideoMetaDataById(videoId = referenceId)
    // Runs after the metadata delete, so this user's own entry no longer counts.
    val isVideoExists = isVideoExistForAtLeastOneUser(referenceId)
    if (!isVideoExists) {
        downloadService.deleteVideo(video.id)
    } else {
        offlineVideo?.let {
            _videoEventLiveData.postValue(Pair(offlineVideo, Status.Deleted))
        }
    }
}
