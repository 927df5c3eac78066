package com.galvevia.umc.android.extension

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes

/**
 * Inflate a layout with this view group as parent, e.g. viewGroup.inflate(R.layout.menu).
 * With one arg, attachToRoot defaults to false.
 */
fun ViewGroup.inflate(@LayoutRes layoutRes: Int, attachToRoot: Boolean = false): View {
    // With attachToRoot true this returns the parent, not the inflated view. With false the view
    // stays unattached but still gets this group's layout params.
    return LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)
}
