/*
 * Draws a rounded horizontal bar that is filled in proportion to subNum over totalNum, with the
 * text "subNum/totalNum" centred on it. fraction is derived from the two counts on every read.
 * setProgress updates both counts and redraws, while setting the public fields directly does not
 * trigger a redraw.
 */
package com.sylanix.daily.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View

import com.sylanix.businesslib.R

/**
 * 每日进度条
 */
class DailyProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val STROKE_WIDTH = context.resources.getDimension(R.dimen.dp_20)

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = STROKE_WIDTH
    }
    var subNum: Int = 1
    var totalNum: Int = 2
    /**
     * The initial value is never read, because the getter always recomputes. For example, 3 of 4
     * gives 0.75, and a sub count larger than the total is clamped to 1.
     */
    private var fraction: Float = 0.5f
        get() = (subNum * 1f / totalNum)
            .coerceAtLeast(0f)
            .coerceAtMost(1f)

    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textSize = context.resources.getDimension(R.dimen.sp_15)
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        setMeasuredDimension(
            widthMeasureSpec,
            resolveSize(context.resources.getDimension(R.dimen.dp_10).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.strokeCap = Paint.Cap.ROUND

        // 背景
        paint.color = Color.parseColor("#E2D2AF")
        canvas.drawLine(
            0f + STROKE_WIDTH / 2f,
            height / 2f,
            width - STROKE_WIDTH / 2f,
            height / 2f,
            paint
        )

        // 进度条
        paint.color = Color.parseColor("#FF8F27")
        if (fraction != 0f) {
            // The end is inset by half the stroke at each side so the round caps stay inside the
            // view. At fraction 1 it reaches width - STROKE_WIDTH/2, matching the background bar.
            canvas.drawLine(
                0f + STROKE_WIDTH / 2f,
                height / 2f,
                STROKE_WIDTH / 2f + (width - STROKE_WIDTH) * fraction,
                height / 2f,
                paint
            )
        }

        // This is the offset from the vertical centre to the baseline that puts the middle of the
        // font's top-to-bottom box at height/2.
        val y =
            ((textPaint.fontMetrics.bottom - textPaint.fontMetrics.top) / 2 - textPaint.fontMetrics.bottom)
        val text = "$subNum/$totalNum"
        canvas.drawText(
            text,
            width / 2f - textPaint.measureText(text) / 2f, height / 2f + y,
            textPaint
        )

    }

    fun setProgress(sub: Int, total: Int) {
        this.subNum = sub
        this.totalNum = total
        invalidate()
    }

}
