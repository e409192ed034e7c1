/*
 * A RelativeLayout that can block touch input for its whole subtree. While isClickEnabled is
 * false, it intercepts and consumes every event itself, so its children never receive taps.
 */
package com.garrora.studyflow3.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout

class PracticeRelativeLayout : RelativeLayout {

    var isClickEnabled = true

    constructor(context: Context) : super(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * When disabled, returning true takes every event away from the children, and onTouchEvent
     * then receives it.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (isClickEnabled)
            super.onInterceptTouchEvent(ev)
        else
            true
    }

    /**
     * When disabled, returning true consumes the event, so it does not pass back up to the parent
     * either.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (isClickEnabled)
            super.onTouchEvent(ev)
        else
            true
    }

}
