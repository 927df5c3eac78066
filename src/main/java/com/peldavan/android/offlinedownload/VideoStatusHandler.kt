/*
 * Relays video status events to the repository's video event LiveData, showing paused and complete
 * states as NotQueued for videos that are not the current user's. Each event launches an IO
 * coroutine that looks up stored user metadata by the video's reference id. It then checks
 * ownership and posts the pair, with the status possibly rewritten.
 */
package com.peldavan.android.offlinedownload

import com.peldavan.android.offlinedownload.model.Status
import com.peldavan.android.offlinedownload.storage.DownloadsStorage
import com.brightcove.player.model.Video
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class VideoStatusHandler(private val downloadStorage: DownloadsStorage?) :
    (Pair<Video, Status>) -> Unit
{

    override fun invoke(videoPair: Pair<Video, Status>) {
        GlobalScope.launch(Dispatchers.IO) {
            var videoStatus = videoPair.second
            // With null storage the metadata is null, and isCurrentUserVideo alone decides how
            // that is treated.
            val videoRemoteData = downloadStorage?.findUserVideoMetaDataById(videoId = videoPair.first.referenceId)

            val isCurrentUserVideo = DownloadsRepository.isCurrentUserVideo(videoRemoteData)

            //Don't report video status to callbacks if it's other user's download. (paused, complete)
            if (!isCurrentUserVideo
                && (videoStatus is Status.Paused
                        || videoStatus == Status.Complete)) {
                // For example, another user's Complete video is posted as NotQueued, while any
                // other status passes through unchanged.
                videoStatus = Status.NotQueued
            }

            DownloadsRepository._videoEventLiveData.postValue(
                Pair(
                    videoPair.first, videoStatus
                )
            )
        }
    }
}
