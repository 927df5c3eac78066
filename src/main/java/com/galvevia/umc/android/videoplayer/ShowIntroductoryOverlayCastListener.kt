/*
 * Forwards every Cast state change except NO_DEVICES_AVAILABLE to showOverlay with the new state,
 * so the overlay callback is skipped while no cast device is available.
 */
package com.galvevia.umc.android.videoplayer

import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener

internal class ShowIntroductoryOverlayCastListener(
    val showOverlay: (Int) -> Unit
) : CastStateListener {
    override fun onCastStateChanged(newState: Int) {
        if (newState != CastState.NO_DEVICES_AVAILABLE) {
            showOverlay(newState)
        }
    }
}
