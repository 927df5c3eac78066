/*
 * Passes every CastEventsListener call on to a listener held only weakly, so holding this delegate
 * does not keep the real listener alive. After that listener is collected, callbacks do nothing
 * and both getters return 0.
 */
package com.galvevia.umc.android.videoplayer

import java.lang.ref.WeakReference

class DelegatedCastManagerListener(listener: CastManager.CastEventsListener) : CastManager.CastEventsListener {
    val listenerReference = WeakReference(listener)
    override fun castConnectedPauseVideoOnLocalPlayerAndFinish() {
        listenerReference.get()?.castConnectedPauseVideoOnLocalPlayerAndFinish()
    }

    override fun invalidateMenu() {
        listenerReference.get()?.invalidateMenu()
    }

    override fun castDisconnectedVideoNotPlayingUpdateAnalytics() {
        listenerReference.get()?.castDisconnectedVideoNotPlayingUpdateAnalytics()
    }


    override fun getCurrentDuration(): Long? {
        // Returns 0, not null, both when the listener is gone and when it reports null.
        return listenerReference.get()?.getCurrentDuration() ?: 0
    }

    override fun getCurrentIndex(): Int {
        return listenerReference.get()?.getCurrentIndex() ?: 0
    }


}
