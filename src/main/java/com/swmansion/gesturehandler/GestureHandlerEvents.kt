/*
 * Lets a ReactContext dispatch a gesture event through the UIManagerModule's event dispatcher, and
 * turns a missing module into a descriptive exception.
 */
package com.swmansion.gesturehandler

import com.facebook.react.bridge.ReactContext
import com.facebook.react.uimanager.UIManagerModule
import com.facebook.react.uimanager.events.Event

internal fun ReactContext.sendEvent(event: Event<*>) {
    try {
        val uim = getNativeModule(UIManagerModule::class.java)!!
        uim.eventDispatcher.dispatchEvent(event)
    } catch (e: NullPointerException) {
        throw Exception(
            "Couldn't get an instance of UIManagerModule. Gesture Handler is unable to send an event.",
            e
        )
    }
}
