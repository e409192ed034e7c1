/*
 * A FrameLayout that decides whether to take horizontal drags away from its children, with the
 * choice controlled from outside through scrollType, forceIntercept and flipping. On DOWN it
 * records the start point and the current scrollType. Unless flipping is set, it also asks its own
 * parent not to intercept. On each MOVE past the touch slop, it compares the drag against the
 * allowed direction. A separate tracker remembers the last dominant horizontal direction and hands
 * it to directionListener when an UP passes through onInterceptTouchEvent.
 */
package com.sylanix.lib.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * 处理viewpager嵌套时的事件冲突
 */
class ViewpagerEventInterceptView(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    // 记录是哪个类型的滑动，外部在收到后执行fling
    var directionListener: ScrollDirectionListener? = null
    // 当砍断事件时候的观察者
    var interceptedListener: InterceptedListener? = null
    // 默认为双向都处理
    var scrollType: ScrollType = ScrollType.BOTH
        set(value) {
            field = value
            // Fires on every assignment, even when the new value equals the old one.
            scrollTypeChangedListener?.onScrollTypeChanged(value)
        }
    // 滑动类型的监听者
    var scrollTypeChangedListener: ScrollTypeChangedListener? = null
    // 记录按下时的类型，与当前类型一样时才会触发捕获的监听者
    private var onDownScrollType = ScrollType.NONE
    /**
     * Holds only RIGHT or LEFT; it is cleared on DOWN and again after it is reported on UP.
     */
    private var lastAction: ScrollType? = null
    /**
     * lastX and lastY are set only on DOWN, so every distance is measured from the press point
     * rather than from the previous move.
     */
    private var lastX = 0f
    private var lastY = 0f
    // 一旦设为true 则横向滑动超过touchSlop就砍断当前事件
    var forceIntercept : Boolean = false
    // true 时不阻止父控件拦截，按下时直接拦截，且不触发拦截监听
    var flipping : Boolean = false

    /**
     * Each MOVE overwrites lastAction when horizontal travel beats vertical. For example, DOWN at
     * (100,200) and MOVE to (130,210) gives dx=30 and dy=10, which means RIGHT. A mostly vertical
     * move keeps the earlier value.
     */
    private fun handleDirectionAction(ev: MotionEvent) {
        if (ev.action == MotionEvent.ACTION_MOVE) {
            val xDistance = ev.x - lastX
            val yDistance = abs(ev.y - lastY)
            if (xDistance > 0 && abs(xDistance) > yDistance) {
                lastAction = ScrollType.RIGHT
            }
            if (xDistance < 0 && abs(xDistance) > yDistance) {
                lastAction = ScrollType.LEFT
            }
        }
        if (ev.action == MotionEvent.ACTION_UP) {
            lastAction?.let {
                directionListener?.onScroll(it)
                lastAction = null
            }
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        handleDirectionAction(ev)
        var result = false
        when (ev.action) {
            MotionEvent.ACTION_MOVE -> {
                val xDistance = ev.x - lastX
                val yDistance = abs(ev.y - lastY)
                // 系统认定为滑动的最小距离
                val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
                //横向滑动距离大于touchSlop
                if (abs(xDistance) > touchSlop) {
                    //滑动方向权限
                    result = when (scrollType) {
                        // LEFT intercepts when the finger moves right, giving a positive dx, and
                        // RIGHT intercepts when it moves left; both require horizontal travel to
                        // exceed vertical. For example, with a slop of 8 under LEFT, dx=+20 and
                        // dy=5 returns true, while dx=-20 returns false.
                        ScrollType.NONE -> true
                        ScrollType.BOTH -> false
                        ScrollType.LEFT -> xDistance > 0 && abs(xDistance) > yDistance
                        ScrollType.RIGHT -> xDistance < 0 && abs(xDistance) > yDistance
                    }
                    // forceIntercept overrides the direction rules, but only after the slop check
                    // has passed.
                    result = if (forceIntercept) {
                        true
                    } else result
                }
            }
            MotionEvent.ACTION_DOWN -> {
                // scrollType通过外部界面进行控制
                onDownScrollType = scrollType
                lastAction = null
                lastX = ev.x
                lastY = ev.y
                //避免因 down 消息被父控件拦截而接受不到 move 和 up 事件
                if (!flipping){
                    parent.requestDisallowInterceptTouchEvent(true)
                } else {
                    // Intercepting on DOWN passes the whole gesture to this view.
                    result = true
                }
            }
        }
        if (!flipping){
            // The listener fires only if scrollType is unchanged since DOWN. For example, DOWN
            // under BOTH, then a switch to NONE mid-drag, intercepts without a callback.
            if (result && onDownScrollType == scrollType) {
                interceptedListener?.onIntercepted(forceIntercept)
            }
        }
        return result
    }


    /**
     * 忽略子View发来的禁止拦截请求，保证本View始终可以拦截事件
     */
    override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) { }
}
