/*
 * Builds explicit intents for a reified class, starts them from any Context, and tells whether a
 * spoken-feedback accessibility service is on.
 */
package com.galvevia.umc.android.extension

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.accessibility.AccessibilityManager

inline fun <reified T> newIntent(context: Context): Intent {
    return Intent(context, T::class.java)
}

inline fun <reified T> Context.launch(options: Bundle? = null, init: Intent.() -> Unit = {}) =
    newIntent<T>(this).run {
        init()
        startActivity(this, options)
    }

/**
 * Extension function to know if TalkBack is running.
 */
fun Context?.isScreenReaderEnabled(): Boolean {
    // prefer to get an AccessibilityManager from the current context
    val manager = this?.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager

    @Suppress("SENSELESS_COMPARISON")
    if (manager == null || !manager.isEnabled) {
        // A null Context, a missing service or a disabled manager all count as no screen reader.
        return false
    }
    // True only when at least one enabled service gives spoken feedback.
    return manager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN).isNotEmpty()
}
