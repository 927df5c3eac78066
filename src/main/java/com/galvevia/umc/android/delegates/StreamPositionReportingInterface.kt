/*
 * Contract for attaching a media client when a screen resumes and detaching on pause.
 */
package com.galvevia.umc.android.delegates

import com.google.android.gms.cast.framework.media.RemoteMediaClient

interface StreamPositionReportingInterface {
  fun onResume(remoteMediaClient: RemoteMediaClient?, onRemoteMediaFinished: (() -> Unit)? = null)
  fun onPause()
}
