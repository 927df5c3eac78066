package com.peldavan.android.offlinedownload

import com.peldavan.android.offlinedownload.model.Status

/**
 * Verificar el status del video y publicar un evento sobre el [DownloadsRepository.videoEventLiveData]
 * con el video junto con su [Status] de descarga.
 *
 * El status se obtiene de [DownloadsService] y se contrasta con la informacion del almacenamiento local
 * de videos. Si el video no existe se publica un error [Status.VideoNotFound].
 *
 * Si el video no pertenece al usuario actual, los status pausado o completo se notifican como
 * [Status.NotQueued]. Si pertenece al usuario actual y la descarga esta completa, se verifica si la
 * licencia del video ha expirado; de ser el caso se elimina el video y no se notifica el evento.
 *
 * @param videoID id del video.
 */
@Suppress("unused")
suspend fun DownloadsRepository.checkVideoDownloadStatus(videoID: String) {

    val video = downloadService.findVideoByID(videoID) ?: run {
        _videoErrorLiveData.postValue(Pair(first = videoID, second = Status.VideoNotFound))
        return
    }

    val userVideo = downloadStorage?.findUserVideoMetaDataById(videoId = videoID)
    var status = downloadService.getVideoDownloadStatus(video)

    status = if (isCurrentUserVideo(userVideo)) {
        // Expiry is checked only for complete downloads with stored metadata; a complete video
        // without metadata, or with no expiry near, stays Complete.
        if (status == Status.Complete && userVideo != null) {

            status = getExpirationInfo(userVideo).first ?: status
            if (status == Status.LicenceExpired) {
                // An expired licence deletes the video and returns, so neither an event nor an
                // error is posted.
                deleteVideo(video.id)
                return
            }
        }

        status
    } else if (status is Status.Paused || status == Status.Complete) {
        // Another user's paused or complete download is reported as not queued for the current
        // user.
        Status.NotQueued
    } else {
        status
    }

    _videoEventLiveData.postValue(Pair(video, status))
}
