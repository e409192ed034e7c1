/*
 * Draws a ring made of a full background circle plus a progress arc that starts at the top and
 * runs counterclockwise by the fraction stored in progress. setProgress animates that fraction
 * from 0 to the target over 500 ms and redraws on every frame, so each call restarts from an empty
 * ring.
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
import com.garrora.studyflow.R

class CircleProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var bgColor = Color.parseColor("#96989f")

    private var progressColor = Color.parseColor("#83de52")

    /**
     * Fraction of the ring to fill. onDraw multiplies it by 360 degrees, so 1f is a full circle.
     */
    private var progress = 0f

    private val strokeWidth by lazy {
        resources.getDimensionPixelOffset(R.dimen.dp_4)
    }

    private var paint = Paint()

    init {
        paint.strokeWidth = strokeWidth.toFloat()
        paint.isAntiAlias = true
        //设置画笔风格
        paint.strokeCap = Paint.Cap.BUTT
        //空心
        paint.style = Paint.Style.STROKE
    }

    /**
     * Insets the box by half the stroke plus the padding on each side, so the stroke, which is
     * centered on the arc, stays inside the view.
     */
    private fun makeRectF(): RectF {
        var startX: Float = 0F + strokeWidth / 2 + paddingLeft
        var startY: Float = 0F + strokeWidth / 2 + paddingTop
        var endx: Float = measuredWidth + 0F - strokeWidth / 2 - paddingRight
        var endY: Float = measuredHeight + 0F - strokeWidth / 2 - paddingBottom
        return RectF(startX, startY, endx, endY)
    }

    override fun onDraw(canvas: Canvas) {
        paint.color = bgColor
        canvas.drawArc(makeRectF(), 0f, 360f, false, paint)
        // A start angle of 270 is twelve o'clock, and a negative sweep goes counterclockwise. For
        // example, progress 0.25 sweeps -90 degrees and ends at nine o'clock.
        paint.color = progressColor
        //往回走
        canvas.drawArc(makeRectF(), 270f, -progress * 360f, false, paint)
    }

    fun setProgress(targetProgress: Float) {
        val animator = ValueAnimator.ofFloat(0f, 1f)
        // Progress is the target scaled by the animated fraction. With a target of 0.6, an
        // animated value of 0.5 gives 0.3.
        val range = targetProgress - 0f
        animator.duration = 500
        animator.addUpdateListener { animation ->
            progress = 0f + range * (animation.animatedValue as Float)
            invalidate()
        }
        animator.interpolator = LinearInterpolator()
        animator.start()
    }

}
