package com.galvevia.umc.android.videoplayer

import java.lang.ref.WeakReference

/**
 * Holds the wrapped listener weakly; once it is collected, callbacks do nothing and both getters
 * return 0.
 */
class DelegatedCastManagerListener(listener: CastManager.CastEventsListener) : CastManager.CastEventsListener {
    val castManagerWR = WeakReference(listener)
    override fun castConnectedPauseVideoOnLocalPlayerAndFinish() {
        castManagerWR.get()?.castConnectedPauseVideoOnLocalPlayerAndFinish()
    }

    override fun invalidateMenu() {
        castManagerWR.get()?.invalidateMenu()
    }

    override fun castDisconnectedVideoNotPlayingUpdateAnalytics() {
        castManagerWR.get()?.castDisconnectedVideoNotPlayingUpdateAnalytics()
    }


    override fun getCurrentDuration(): Long? {
        return castManagerWR.get()?.getCurrentDuration() ?: 0
    }

    override fun getCurrentIndex(): Int {
        return castManagerWR.get()?.getCurrentIndex() ?: 0
    }


}
