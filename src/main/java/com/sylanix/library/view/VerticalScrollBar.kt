/*
 * Draws a vertical slider: a thin track centered across the view and a wider thumb whose offset
 * inside the padded content area is proportional to mValue out of mMaxValue. Sizes, colors, max
 * and starting value come from XML attributes once, in init. onMeasure recomputes the content size
 * and the track rectangle, and onDraw rebuilds the thumb rectangle from the current value on every
 * frame. Touches turn the finger's y coordinate into a value through setProgress, which drops
 * out-of-range values and repeats before it asks for a redraw. The listener hears about changes
 * only on touch-down and in the two end zones.
 */
package com.sylanix.library.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.sylanix.ktx.utils.getDpToPx
import com.sylanix.library.R
import kotlin.math.roundToInt

class VerticalScrollBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): View(context, attrs, defStyleAttr) {

    private var mWidth: Int = 0
    private var mHeight: Int = 0
    /**
     * Set by configShape so that onDraw builds the lateinit rectangles itself if it runs before
     * onMeasure; reading them unbuilt would throw.
     */
    private var initShape: Boolean = false
    private var mProgressColor: Int = Color.RED
    private var mBackgroundColor: Int = Color.GRAY
    private var mMaxValue: Int = 100
    private lateinit var mBgRect: RectF
    private lateinit var mProgressRect: RectF
    private var mBgWidth: Int = 0
    private var mProgressWidth: Int = 0
    private var mProgressHeight: Int = 0
    private val mBackgroundPaint = Paint()
    private val mPaint = Paint()
    private var mValue: Int = 0
    /**
     * Starts at PENDING_VALUE_NOT_SET; the first accepted setProgress resets it to
     * PENDING_VALUE_NOT_SET.
     */
    private var mPendingValue: Int = PENDING_VALUE_NOT_SET

    /**
     * Gets the current value and max on touch-down and on any event in either end zone, but not on
     * plain drags or on direct setProgress calls.
     */
    var mOnProgressChangeListener: ((value: Int, maxProgress: Int) -> Unit)? = null


    init {
        // Unset attributes fall back to a 6dp track, a 10dp by 50dp thumb, max 100, value 0, a red
        // thumb and a gray track; the typed array is recycled before the paints take the chosen
        // colors.
        context.obtainStyledAttributes(attrs, R.styleable.VerticalScrollBar).run {
            mBgWidth =
                getDimensionPixelSize(R.styleable.VerticalScrollBar_bg_width, getDpToPx(6))
            mProgressWidth =
                getDimensionPixelSize(R.styleable.VerticalScrollBar_progress_width, getDpToPx(10))
            mProgressHeight =
                getDimensionPixelSize(R.styleable.VerticalScrollBar_progress_height, getDpToPx(50))
            mMaxValue = getInt(R.styleable.VerticalScrollBar_progress_max_value, 100)
            mValue = getInt(R.styleable.VerticalScrollBar_progress_value, 0)
            mProgressColor = getColor(R.styleable.VerticalScrollBar_progress_color, Color.RED)
            mBackgroundColor =
                getColor(R.styleable.VerticalScrollBar_background_color, Color.GRAY)
            recycle()
            configPaint()
        }
    }

    private fun configPaint() {
        mPaint.color = mProgressColor
        mBackgroundPaint.color = mBackgroundColor
        mPaint.style = Paint.Style.FILL
        mPaint.strokeCap = Paint.Cap.ROUND
        mBackgroundPaint.style = Paint.Style.FILL
    }

    /**
     * The track is centered on half the content width and runs the full content height below
     * paddingTop; the thumb rectangle starts empty because drawRoundRect fills it on each frame.
     */
    private fun configShape() {
        mBgRect =
            RectF(
                mWidth.div(2F) - mBgWidth.div(2F),
                paddingTop.toFloat(),
                mWidth.div(2F) + mBgWidth.div(2F),
                (mHeight + paddingTop).toFloat()
            )
        mProgressRect = RectF()
        initShape = true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        mWidth = measuredWidth - paddingLeft - paddingRight
        mHeight = measuredHeight - paddingTop - paddingBottom
        configShape()
        // Reports the full measured size, padding included, so the content drawn below
        // paddingTop stays inside the view.
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!initShape) {
            configShape()
        }
        drawRoundRect(canvas)
    }

    private fun drawRoundRect(canvas: Canvas) {
        val rx = mHeight / 2F
        val ry = mHeight / 2F
        canvas.drawRoundRect(mBgRect, rx, ry, mBackgroundPaint)
        // The thumb shares the track's center line and moves down by parseValueToHeight, so value
        // 0 puts its top at paddingTop and value max puts its bottom at paddingTop plus mHeight.
        mProgressRect.set(
            RectF(
                mWidth.div(2F) - mProgressWidth.div(2F),
                paddingTop + parseValueToHeight(),
                mWidth.div(2F) + mProgressWidth.div(2F),
                paddingTop + parseValueToHeight() + mProgressHeight
            )
        )
        canvas.drawRoundRect(mProgressRect, rx, ry, mPaint)
    }

    /**
     * Scales the free travel, content height minus thumb height, by value over max in float math;
     * with height 290, thumb 50, value 25 and max 100 the thumb top moves 240 * 25 / 100 = 60 px.
     */
    private fun parseValueToHeight() =
        (mHeight - mProgressHeight).times(1f).times(mValue).div(mMaxValue)

    /**
     * With y 170, height 290, thumb 50 and max 100: (120 / 190) * 100 rounds to 63.
     */
    private fun computerProgress(eventY: Float) =
        ((eventY - mProgressHeight) / (mHeight - 2 * mProgressHeight).coerceAtLeast(1) * (mMaxValue)).roundToInt()

    /**
     * The end-zone checks run before the action switch, so any event type, move and up included,
     * forces 0 inside the top thumb height and max inside the bottom one, and notifies each time.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.y < mProgressHeight) {
            setProgress(0)
            mNotifyProgressChangeAction.run()
            return true
        }
        if (event.y > mHeight - mProgressHeight) {
            setProgress(mMaxValue)
            mNotifyProgressChangeAction.run()
            return true
        }
        // Returning true on ACTION_DOWN claims the gesture so later moves come here; moves change
        // the value without notifying, and other actions in the middle go to View's default
        // handling.
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                setProgress(computerProgress(event.y))
                mNotifyProgressChangeAction.run()
                true
            }
            MotionEvent.ACTION_MOVE -> {
                setProgress(computerProgress(event.y))
                true
            }
            else -> super.onTouchEvent(event)
        }
    }


    /**
     * Built on first use, it reads mValue and mMaxValue only when run, so it reports whatever
     * setProgress left, even when that call ignored the new value.
     */
    private val mNotifyProgressChangeAction by lazy {
        Runnable {
            mOnProgressChangeListener?.invoke(mValue, mMaxValue)
        }
    }

    /**
     * Neither redraws nor touches mValue, so a current value above the new max stays until the
     * next accepted setProgress.
     */
    fun setMaxValue(maxValue: Int) {
        mMaxValue = maxValue
    }

    /**
     * Out-of-range input is dropped, not clamped; while no pending value is set, only a value
     * different from mValue gets through, and it clears the pending marker, stores the value and
     * schedules a redraw.
     */
    fun setProgress(progress: Int) {
        if (progress > mMaxValue || progress < 0) {
            return
        }
        if (mPendingValue == PENDING_VALUE_NOT_SET && mValue == progress) {
            return
        }
        if (mPendingValue != PENDING_VALUE_NOT_SET && mPendingValue == progress) {
            return
        }
        mPendingValue = PENDING_VALUE_NOT_SET
        mValue = progress
        invalidate()
    }
}
