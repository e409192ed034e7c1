package com.garrora.studyflow.customview.overscroll

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout

/**
 * Holds one scrolling child. A horizontal drag that goes past the child's start (finger moving
 * right) is a left overscroll, one past its end a right overscroll: the child follows the finger by
 * the drag times the fraction, the listener gets the distance dragged, and on release the child
 * slides back.
 */
class OverScrollLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var fraction = 0.5f
    private var listener: OnOverScrollListener? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var dragging = 0 // -1 left overscroll, 1 right overscroll

    fun setFraction(fraction: Float) {
        this.fraction = fraction
    }

    fun setOnOverScrollListener(listener: OnOverScrollListener?) {
        this.listener = listener
    }

    private fun child(): View? = if (childCount > 0) getChildAt(0) else null

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x; downY = ev.y; dragging = 0
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - downX
                val dy = ev.y - downY
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    val c = child() ?: return false
                    if (dx > 0 && !c.canScrollHorizontally(-1)) {
                        dragging = -1; listener?.onLeftScroll(); return true
                    }
                    if (dx < 0 && !c.canScrollHorizontally(1)) {
                        dragging = 1; listener?.onRightScroll(); return true
                    }
                }
            }
        }
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (dragging == 0) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - downX
                val distance = if (dragging < 0) Math.max(0f, dx) else Math.max(0f, -dx)
                child()?.translationX = if (dragging < 0) distance * fraction else -distance * fraction
                if (dragging < 0) listener?.onLeftOverScroll(distance) else listener?.onRightOverScroll(distance)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                child()?.animate()?.translationX(0f)?.setDuration(200)?.start()
                dragging = 0
            }
        }
        return true
    }
}
