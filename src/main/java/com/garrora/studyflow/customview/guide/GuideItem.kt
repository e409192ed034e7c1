/*
 * Describes one guide step: its hint view id, the rectangle to highlight with its padding, the
 * step type, and shape and backdrop color settings.
 */
package com.garrora.studyflow.customview.guide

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
     * Builds a step with no rectangle, so next() does not realign for it.
     */
    constructor(hintId: Int, type: GuideType?) : this(hintId, null, type)

    companion object {
        val bgColorDefault: Int = Color.parseColor("#B3000000")
    }
}
