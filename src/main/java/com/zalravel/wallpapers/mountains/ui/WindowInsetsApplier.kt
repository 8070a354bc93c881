/*
 * Runs once before the first draw, through OneShotPreDrawListener in AssetsActivity. On API 27 and
 * above, when the window has a display cutout, it moves the toolbar card down by the cutout's top
 * safe inset. It also moves the bottom card up by the bottom safe inset. Both amounts are added to
 * the existing margins.
 */
package com.zalravel.wallpapers.mountains.ui

import androidx.core.view.WindowInsetsCompat

import android.os.Build
import android.view.View
import android.view.ViewGroup

class WindowInsetsApplier(
    private val view: View,
    private val activity: AssetsActivity
) : Runnable {
    override fun run() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            val insets = view.rootWindowInsets
            val displayCutout = WindowInsetsCompat.toWindowInsetsCompat(insets).displayCutout
            if (displayCutout != null) {
                activity.binding.apply {
                    val params = cardToolbar.layoutParams as ViewGroup.MarginLayoutParams
                    // The inset is added to the margin already set in the layout rather than
                    // replacing it. Reassigning layoutParams makes the view lay out again with the
                    // new margin.
                    params.topMargin += displayCutout.safeInsetTop
                    cardToolbar.layoutParams = params

                    val paramsSec = cardBottom.layoutParams as ViewGroup.MarginLayoutParams
                    paramsSec.bottomMargin += displayCutout.safeInsetBottom
                    cardBottom.layoutParams = paramsSec
                }
            }
        }
    }
}
