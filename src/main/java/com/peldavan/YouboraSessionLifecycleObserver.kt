/*
 * Each callback forwards to the shared YouboraManager instance and the observer keeps no state, so
 * the order of start and stop events alone decides the session calls.
 */
package com.peldavan

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.peldavan.data.analytics.YouboraManager

/**
 * Follows the whole process: coming to the foreground starts a new Youbora session, going to the
 * background ends it.
 */
class YouboraSessionLifecycleObserver(context: Context) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        YouboraManager.getInstance().restartSession()
    }

    override fun onStop(owner: LifecycleOwner) {
        YouboraManager.getInstance().endSession()
    }
}
