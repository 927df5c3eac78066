/*
 * Starts activities from a Fragment and reads its arguments Bundle by key; when the Fragment has
 * no Context, the launch does nothing.
 */
package com.galvevia.umc.android.extension

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

/** Fragment Extensions **/
inline fun <reified T: Activity> Fragment.launch(requestCode: Int = -1, options: Bundle? = null, init: Intent.() -> Unit = {}): Unit = this.context?.let { context: Context ->
    newIntent<T>(context).run {
        init()
        when {
            // A requestCode of -1 means no result is wanted, so plain startActivity is used; any
            // other code goes to startActivityForResult.
            requestCode == -1 -> startActivity(this, options)
            else -> startActivityForResult(this, requestCode, options)
        }
    }
} ?: Unit

/**
 * Retrieves the argument from the arguments of Fragment.
 */
fun <T: Any> Fragment.argument(key: String): T? {
    return this.arguments?.get(key) as? T
}

fun <T: Any> Fragment.lazyArgument(key: String): Lazy<T?> = kotlin.lazy { argument<T>(key) }
