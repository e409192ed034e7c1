/*
 * Draws a circular progress ring: a background disc, a full track ring and a progress arc on top,
 * all inside the padding. setProgress animates the stored fraction, and each frame invalidates so
 * onDraw repaints. The colour setters also invalidate, while the stroke width and cap setters only
 * change the paint used at the next draw.
 */
package com.garrora.studyflow.view.taskprogress

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.annotation.ColorInt
import com.garrora.studyflow.R

class CommonCircleProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, def: Int = 0) :
    View(context, attrs, def) {
    /**
     * Resolved lazily on first use in init, and used as the starting stroke width.
     */
    private val strokeWidth by lazy { resources.getDimensionPixelOffset(R.dimen.dp_4) }
    private var circleColor = Color.parseColor("#96989f")
    private var progressColor = Color.parseColor("#83de52")
    private var bgColor = 0
    private var paint = Paint()
    private var bgPaint = Paint()
    private var progress = 0f

    init {
        bgPaint.color = bgColor
        paint.setStrokeWidth(strokeWidth.toFloat())
        paint.setAntiAlias(true)
        paint.setStrokeCap(Paint.Cap.BUTT)
        paint.setStyle(Paint.Style.STROKE)
    }

    /**
     * Insets by half the stroke plus the padding so the stroke is not clipped. For example, in a
     * 100 px view with an 8 px stroke, the box runs from 4 to 96.
     */
    private fun makeRectF(): RectF {
        return RectF(
            0f + paint.strokeWidth / 2 + paddingLeft,
            0f + paint.strokeWidth / 2 + paddingTop,
            0f + measuredWidth - paint.strokeWidth / 2 - paddingRight,
            0f + measuredHeight - paint.strokeWidth / 2 - paddingBottom
        )
    }

    fun setStrokeWidth(width: Int) {
        paint.setStrokeWidth(width.toFloat())
    }

    fun setStrokeCap(cap: Paint.Cap = Paint.Cap.BUTT) {
        paint.setStrokeCap(cap)
    }

    fun setBgColor(@ColorInt color: Int) {
        this.bgColor = color
        invalidate()
    }

    fun setProgressColor(@ColorInt color: Int) {
        this.progressColor = color
        invalidate()
    }

    fun setCircleColor(@ColorInt color: Int) {
        this.circleColor = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val rectf = makeRectF()
        bgPaint.color = bgColor
        // The disc's radius comes from the box width only.
        canvas.drawCircle(rectf.centerX(), rectf.centerY(), rectf.width()/2, bgPaint)
        paint.color = circleColor
        canvas.drawArc(makeRectF(), 0f, 360f, false, paint)
        paint.color = progressColor
        // Starts at the top (270 degrees) and sweeps counter-clockwise, so a progress of 0.25
        // draws a 90 degree arc.
        canvas.drawArc(makeRectF(), 270f, -(progress * 360), false, paint)
    }

    /**
     * Each call animates linearly over 500 ms from zero up to the given value.
     */
    fun setProgress(progress: Float) {
        val animator = ValueAnimator.ofFloat(0f, 1f)
        val changeProgress = progress - 0f
        animator.setDuration(500)
        animator.addUpdateListener {
            val value = it.animatedValue as Float
            this.progress = 0 + (changeProgress * value)
            invalidate()
        }
        animator.setInterpolator(LinearInterpolator())
        animator.start()

    }

}
