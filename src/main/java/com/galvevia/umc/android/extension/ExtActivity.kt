/*
 * Reads intent extras by key, giving null when there are no extras, and starts activities of a
 * reified class or the home screen.
 */
package com.galvevia.umc.android.extension

import android.app.Activity
import android.content.Intent
import android.os.Bundle

/** Activity Extensions **/

/**
 * Retrieves the argument from the intent of an Activity.
 */
fun <T : Any> Activity.argument(key: String): T? {
    @Suppress("UNCHECKED_CAST")
    return this.intent.extras?.get(key) as? T
}

inline fun <reified T : Activity> Activity.launch(
    requestCode: Int = -1,
    options: Bundle? = null,
    init: Intent.() -> Unit = {}
) =
    newIntent<T>(this).run {
        init()
        // init runs first so the extras and flags it sets are sent, and the default requestCode of
        // -1 asks for no result.
        startActivityForResult(this, requestCode, options)
    }

fun <T : Any> Activity.lazyArgument(key: String): Lazy<T?> = kotlin.lazy { argument<T>(key) }


fun Activity.navigateToAndroidHome() {
    startActivity(
        Intent(Intent.ACTION_MAIN)
            .addCategory(Intent.CATEGORY_HOME)
    )
}
