/*
 * Chooses density adaptation by screen aspect ratio: a width base of 640 for ratios above 0.68,
 * otherwise a height base of 375. The shared state defaults to the width case.
 */
package com.sylanix.lib_common.base.screenadapter.oldpage

import kotlin.math.max
import kotlin.math.min

object OldPageAdaptManager {
    private var isBaseOnWidth = true
    private var adaptDensity = 640f

    fun init(width: Int, height: Int) {
        if (getScreenRatio(width, height) > .68) {
            isBaseOnWidth = true
            adaptDensity = 640f
        } else {
            isBaseOnWidth = false
            adaptDensity = 375f
        }
    }


    private fun getScreenRatio(width: Int, height: Int): Float {
        // For example, 1080x1920 gives 0.5625 and a height base of 375. 1536x2048 gives 0.75 and a
        // width base of 640. A zero size gives 0.7 and the width base.
        val screenWidth = min(width, height)
        val screenHeight = max(width, height)
        if (screenHeight == 0) return 0.7f
        return screenWidth.toFloat() / screenHeight.toFloat()
    }

    fun isBaseOnWidth(): Boolean {
        return isBaseOnWidth
    }

    fun getAdaptDensity(): Float {
        return adaptDensity
    }
}
