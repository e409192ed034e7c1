/*
 * Radio group that intercepts any gesture starting within 400 ms of the previous touch-down, so
 * rapid taps never reach its buttons.
 */
package com.garrora.studyflow2.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RadioGroup

/**
 * Des：防止快速点击多次
 *
 */
class NoFastCheckRadioGroup : RadioGroup {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Turning off splitting stops a second finger from pressing another button during the same
        // gesture.
        isMotionEventSplittingEnabled = false
    }

    /**
     *上次点击的时间
     */
    private var lastClickTime: Long = 0

    /**
     * 判定快速点击的时间
     */
    private val SPACE_TIME = 400

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            //点击的时候
            return if (isRepeat()) {
                //重复点击了
                true
            } else {
                super.onInterceptTouchEvent(ev)
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * 是否是重复快速点击
     *
     * @return 是否重复点击
     */
    @Synchronized
    fun isRepeat(): Boolean {
        val currentTime = System.currentTimeMillis()
        val lastClickTimeTemp = lastClickTime
        // The time is updated even for rejected touches, so taps 300 ms apart stay blocked, while
        // a 500 ms gap lets the next tap through.
        lastClickTime = currentTime
        return currentTime - lastClickTimeTemp <= SPACE_TIME
    }
}
