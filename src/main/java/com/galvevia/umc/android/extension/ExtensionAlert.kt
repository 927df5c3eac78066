package com.galvevia.umc.android.extension

import android.content.Context

import androidx.fragment.app.Fragment

// region Helper functions

/**
 * Create an alert dialog builder.
 *
 * @param message the resource id of dialog message.
 * @param title the resource id of dialog title.
 * @param style the theme of the dialog.
 * @param init config the alert by receivers of any member in the [AndroidAlertBuilder].
 */
fun Fragment.alert(
    message: Int,
    title: Int = -1,
    style: Int = android.R.style.Theme_Material_Dialog,
    init: (AndroidAlertBuilder.() -> Unit)? = null
): AndroidAlertBuilder? {
    // Returns null when the fragment has no context. A title id of 0 or less, such as the default
    // -1, gives an empty title string.
    return context?.run { alert(message = getString(message), title = if (title > 0) getString(title) else "", style = style, init = init) }
}

/**
 * Create an alert dialog builder.
 *
 * @param message the dialog message.
 * @param title the dialog title.
 * @param style the theme of the dialog.
 * @param init config the alert by receivers of any member in the [AndroidAlertBuilder].
 */
fun Fragment.alert(message: String, title: String? = null, style: Int = android.R.style.Theme_Material_Dialog, init: (AndroidAlertBuilder.() -> Unit)? = null): AndroidAlertBuilder? {
    return context?.alert(message, title, style, init)
}

/**
 * Create an alert dialog builder.
 *
 * @param message the resource id of dialog message.
 * @param title the resource id of dialog title.
 * @param style the theme of the dialog.
 * @param init config the alert by receivers of any member in the [AndroidAlertBuilder].
 */
fun Context.alert(
    message: Int,
    title: Int = -1,
    style: Int = android.R.style.Theme_Material_Dialog,
    init: (AndroidAlertBuilder.() -> Unit)? = null
): AndroidAlertBuilder {
    // An absent title id becomes "" rather than null, so setAlertTitle is still called, with an
    // empty string.
    return alert(message = getString(message), title = if (title > 0) getString(title) else "", style = style, init = init)
}

/**
 * Create an alert dialog builder.
 *
 * @param message the dialog message.
 * @param title the dialog title.
 * @param style the theme of the dialog.
 * @param init config the alert by receivers of any member in the [AndroidAlertBuilder].
 */
fun Context.alert(message: String, title: String? = null, style: Int = android.R.style.Theme_Material_Dialog, init: (AndroidAlertBuilder.() -> Unit)? = null): AndroidAlertBuilder {
    val builder = AndroidAlertBuilder(this, style)
    // Only a null title skips setAlertTitle; an empty string is still set as the title.
    if (title != null) builder.setAlertTitle(title)
    builder.setMsg(message)
    // init runs after the title and message are set, so it can override either of them.
    init?.invoke(builder)
    return builder
}

// endregion
