package com.peldavan.android.offlinedownload

import com.peldavan.android.offlinedownload.model.Status

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Notificar evento sobre el estado de un video descargado si este existe y es propiedad del usuario
 * actual. Si el usuario ingreso con otra cuenta y seleccionó un video descargado de otro usuario
 * se emitirá un error ([DownloadsRepository.videoErrorLiveData]) de no descargado, pues el video
 * actualmente, desde el determinado perfil, no se considera descargado.
 *
 * La publicación de evento es en un ambiento de corrutinas desde la dispatcher [Dispatchers.Main].
 */
@Suppress("unused")
suspend fun DownloadsRepository.checkVideoDownloadStatusOffline(videoID: String) {

    val video = findDownloadedVideo(videoID)
    val userVideo = downloadStorage?.findUserVideoMetaDataById(videoId = videoID)

    // LiveData.value may only be set on the main thread, hence the switch; the lookups above run
    // on the caller's dispatcher.
    withContext(Dispatchers.Main) {
        if (video != null && isCurrentUserVideo(userVideo)) {
            _videoEventLiveData.value = Pair(first = video, second = Status.Complete)
        } else {
            // A missing video and one failing isCurrentUserVideo both produce the same
            // NonDownloadable error.
            _videoErrorLiveData.value = Pair(first = videoID, second = Status.NonDownloadable)
        }
    }
}
