/*
 * Describes one guide step: the hint view hidden when leaving it, the on-screen rectangle
 * highlighted, grown by hollowPadding, and its GuideType.
 */
package com.sylanix.library.view.guide

import android.graphics.Color
import android.graphics.Rect

class GuideItem @JvmOverloads constructor(
    var hintId: Int? = 0,
    var hollowRect: Rect?,
    var type: GuideType? = null,
    var isHollowOutIsCircle: Boolean = false,
    var hollowOutRadius: Int = 4,
    var guideBgColor: Int = bgColorDefault,
    var hollowPadding: Int = 4
) {
    /**
     * Builds a step with no highlight rectangle.
     */
    constructor(hintId: Int, type: GuideType?) : this(hintId, null, type)

    companion object {
        // Semi-transparent black.
        val bgColorDefault = Color.parseColor("#B3000000")
    }
}
