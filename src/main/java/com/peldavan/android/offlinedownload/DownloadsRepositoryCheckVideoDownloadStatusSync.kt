package com.peldavan.android.offlinedownload

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Verificar el status de un video desde el modulo [DownloadsService] y notificar el resultado
 * al [callback].
 *
 * La validación se hace con el parametro [referenceId]. Una vez se obtenga la respuesta del servicio,
 * se realizara un cambio de contexto para notificar el [callback] en un ambiente de corrutinas con
 * dispatcher [Dispatchers.Main].
 */
@Suppress("unused")
suspend fun DownloadsRepository.checkVideoDownloadStatusSync(referenceId: String, callback: IDownloadsRepository.CheckVideoDownloadStatusCallback) {
    // The status is fetched on the caller's dispatcher; only the callback runs on Main, and this
    // function suspends until it returns.
    val status = downloadService.getVideoDownloadStatus(referenceId)
    withContext(Dispatchers.Main) {
        callback.onStatusChecked(status)
    }
}
