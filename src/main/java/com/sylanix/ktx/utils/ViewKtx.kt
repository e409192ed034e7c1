package com.sylanix.ktx.utils

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import com.sylanix.ktx.anim.BreatheInterpolator

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

/** Non-extension forms, for callers that pass the views: gone(a, b). Null views are skipped. */
@JvmName("visibleViews")
fun visible(vararg views: View?) {
    views.forEach { it?.visible() }
}

@JvmName("invisibleViews")
fun invisible(vararg views: View?) {
    views.forEach { it?.invisible() }
}

@JvmName("goneViews")
fun gone(vararg views: View?) {
    views.forEach { it?.gone() }
}

/** True when the view itself is VISIBLE (its parents are not looked at). */
fun View.isVisible(): Boolean = visibility == View.VISIBLE

/** Property form of [isVisible]. */
val View.isVisible: Boolean
    @JvmName("isVisibleProperty") get() = visibility == View.VISIBLE

/** dp to px with the system display metrics, truncated like [dpToPx]. */
fun getDpToPx(dp: Int): Int = dp.dpToPx

@JvmName("getDpToPxFloat")
fun getDpToPx(dp: Float): Int = dp.dpToPx

@JvmName("intGetDpToPx")
fun Int.getDpToPx(): Int = this.dpToPx

@JvmName("floatGetDpToPx")
fun Float.getDpToPx(): Int = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics
).toInt()

/**
 * Pulses the view: scales between 1 and 0.9 with [BreatheInterpolator], 1300 ms a breath, repeated
 * until the view is detached. Returns the animator so a caller can cancel it.
 */
fun View.breathAnimation(duration: Long = 1300L, minScale: Float = 0.9f): ObjectAnimator {
    val animator = ObjectAnimator.ofPropertyValuesHolder(
        this,
        PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, minScale),
        PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, minScale)
    ).apply {
        this.duration = duration
        interpolator = BreatheInterpolator()
        repeatCount = ValueAnimator.INFINITE
    }
    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {}
        override fun onViewDetachedFromWindow(v: View) {
            animator.cancel()
            v.removeOnAttachStateChangeListener(this)
        }
    })
    animator.start()
    return animator
}
