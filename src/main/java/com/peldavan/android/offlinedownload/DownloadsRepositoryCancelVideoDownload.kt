package com.peldavan.android.offlinedownload

/**
 * Cancelar la descarga del video si el status del video lo permite.
 *
 * @param referenceId: Si no existe un video con la [referenceId] no se realiza ninguna acción.
 * Se verifica el status del video para validar que se pueda cancelar su descarga.
 */
@Suppress("unused")
suspend fun DownloadsRepository.cancelVideoDownload(referenceId: String) {
    // Returns silently when findCancelableVideo finds nothing, so neither storage nor service is
    // touched.
    val video = findCancelableVideo(referenceId)?: return

    // When downloadStorage is null, only the metadata delete is skipped; the service cancel below
    // still runs.
    downloadStorage?.deleteUserVideoMetaDataById(videoId = referenceId)
    downloadService.cancelVideoDownload(video.id)
}
