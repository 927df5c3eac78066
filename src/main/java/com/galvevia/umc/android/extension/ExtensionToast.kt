/*
 * Shows short or long toasts from a Context or a Fragment. The resource-id overloads look up the
 * string and pass it to the CharSequence overloads, which build the toast with Toast.makeText and
 * show it. The Fragment overloads do nothing unless the host activity exists, is not finishing,
 * and the fragment is added.
 */
package com.galvevia.umc.android.extension

import android.content.Context
import android.widget.Toast

import androidx.fragment.app.Fragment

// region Helper functions

fun Fragment.longToast(resourceId: Int) = activity?.takeIf { !it.isFinishing && isAdded }?.let { longToast(getString(resourceId)) }
/**
 * getString runs only after the check passes, because it needs the fragment to be attached.
 */
fun Fragment.toast(resourceId: Int) = activity?.takeIf { !it.isFinishing && isAdded }?.let { toast(getString(resourceId)) }
fun Context.longToast(resourceId: Int) = longToast(getString(resourceId))
fun Context.toast(resourceId: Int) = toast(getString(resourceId))
fun Context.longToast(message: CharSequence) = Toast.makeText(this, message, Toast.LENGTH_LONG).show()
fun Context.toast(message: CharSequence) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
fun Fragment.longToast(message: CharSequence) {
    // Even after the check, a null context means no toast is shown.
    activity?.takeIf { !it.isFinishing && isAdded }?.let { context?.longToast(message) }
}
fun Fragment.toast(message: CharSequence) {
    activity?.takeIf { !it.isFinishing && isAdded }?.let { context?.toast(message) }
}

// endregion
