/*
 * A microphone button that draws a white progress ring, running clockwise from twelve o'clock,
 * while one linear ValueAnimator goes from 0 to 1. onEvalStart clears the ring, switches to the
 * recording background and starts the countdown. onEvalEnd cancels it and restores the microphone
 * background. The countdown lasts 10 seconds unless setWordsCount replaces that. The
 * RecordingCallBack hears onCountDownFinish only when the animator ends without having been
 * cancelled.
 */
package com.garrora.ai.tutor.view

import android.animation.Animator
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

class RecordingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    private var lis: (RecordingCallBack)? = null

    interface RecordingCallBack {
        fun onCountDownFinish()
    }

    private val strokeWidth = resources.getDimensionPixelOffset(R.dimen.dp_6)
    private val paint: Paint

    init {
        setBackgroundResource(R.mipmap.btn_circle01_microphone)
        paint = Paint()
        paint.isAntiAlias = true
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth.toFloat()
        paint.color = Color.WHITE
        paint.strokeCap = Paint.Cap.BUTT
        initAnimation()
    }

    fun setRecordingCallBack(lis: RecordingCallBack) {
        this.lis = lis
    }

    private var progress = 0f
    override fun onDraw(canvas: Canvas) {
        // -90 degrees is the top of the oval, so a progress of 0.25 sweeps 90 degrees clockwise to
        // the right side.
        canvas.drawArc(makeRectF(), -90f, (progress * 360f), false, paint)
    }

    private var valueAnimator: ValueAnimator? = null

    private fun initAnimation() {
        valueAnimator = ValueAnimator.ofFloat(0f, 1f)
        valueAnimator?.duration = (10 * 1000L)
        valueAnimator?.addUpdateListener {
            // Each frame stores the current fraction and requests a redraw, so onDraw always
            // paints the latest progress.
            progress = it.animatedValue as Float
            invalidate()
        }
        valueAnimator?.addListener(object : Animator.AnimatorListener {
            private var canceled = false

            override fun onAnimationStart(p0: Animator) {
                canceled = false
            }

            override fun onAnimationEnd(p0: Animator) {
                // ValueAnimator also calls onAnimationEnd after cancel(); a cancelled countdown
                // does not report as finished.
                if (!canceled) {
                    lis?.onCountDownFinish()
                }
            }

            override fun onAnimationCancel(p0: Animator) {
                canceled = true
            }

            override fun onAnimationRepeat(p0: Animator) {
            }
        })
        valueAnimator?.interpolator = LinearInterpolator()
    }

    fun setWordsCount(count: Int) {
        // One second per word plus seven, so 5 words give 12000 ms.
        valueAnimator?.duration = ((count + 7) * 1000L)
    }

    fun onEvalEnd() {
        resetAnimation()
        setBackgroundResource(R.mipmap.btn_circle01_microphone)
    }

    private fun resetAnimation() {
        // Progress is zeroed here because the cancel below skips the finish callback and leaves
        // the last drawn sweep in place otherwise.
        progress = 0f
        valueAnimator?.cancel()
        invalidate()
    }

    fun onEvalStart() {
        resetAnimation()
        setBackgroundResource(R.mipmap.btn_circle01_recording)
        valueAnimator?.start()
    }

    fun startAnimation() {
        valueAnimator?.cancel()
        valueAnimator?.start()
    }

    // Arc bounds: inset by a fifth of the width, then by half the stroke
    private fun makeRectF(): RectF {
        // For a 100 by 100 view with a 6 px stroke: the inset is 20, and the integer half-stroke
        // of 3 puts the box at 23..77. Right and bottom come from measuredHeight, so the box is
        // square only when width equals height.
        val mLeft = 1f * measuredWidth / 5f
        val mRight = measuredHeight - mLeft
        val mDownBottom = measuredHeight - mLeft
        val mTopTop = 0f
        return RectF(
            mTopTop + mLeft + strokeWidth / 2, mTopTop + mLeft + strokeWidth / 2,
            mRight - strokeWidth / 2, mDownBottom - strokeWidth / 2,
        )
    }

    private var isRecording = false

}
