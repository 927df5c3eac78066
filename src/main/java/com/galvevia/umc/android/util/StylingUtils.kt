/*
 * Restyles a view's gradient background as a fixed left-to-right five-stop brown gradient,
 * changing the existing drawable in place rather than making a new one.
 */
package com.galvevia.umc.android.util

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View

object StylingUtils {
    fun View.adjustWithThemeBackground() {
        // A null background also fails this check, so views without a GradientDrawable are left
        // untouched.
        if (background !is GradientDrawable) return
        val gradientBackground = background as GradientDrawable
        gradientBackground.orientation = GradientDrawable.Orientation.LEFT_RIGHT
        // Assigning colors replaces any colors the drawable had before.
        gradientBackground.colors = intArrayOf(
            Color.parseColor("#C8A378"),//lightest
            Color.parseColor("#C89865"),
            Color.parseColor("#AF7E42"),
            Color.parseColor("#925832"),
            Color.parseColor("#673915")//darkest
        )
    }
}
