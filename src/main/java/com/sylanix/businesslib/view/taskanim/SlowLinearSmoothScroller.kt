/*
 * Slows RecyclerView smooth scrolling to a fixed 1000 ms per inch.
 */
package com.sylanix.businesslib.view.taskanim

import android.content.Context
import android.util.DisplayMetrics

import androidx.recyclerview.widget.LinearSmoothScroller

class SlowLinearSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    private val MILLISECONDS_PER_INCH = 1000f
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
        // At 400 dpi this gives 1000 / 400 = 2.5 ms per pixel.
        return MILLISECONDS_PER_INCH / (displayMetrics?.densityDpi ?: 1)
    }
}
