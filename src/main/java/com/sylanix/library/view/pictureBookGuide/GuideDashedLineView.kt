/*
 * Draws a dashed line through a list of points and can place a bitmap centered on the first point.
 * The points come as a flat float array of x,y pairs. Each point between the first and the last
 * gets a rounded corner made by a quadratic curve. The line is shaded by a gradient that runs from
 * the first point to the view's bottom-right corner. Each setter stores its value and calls
 * invalidate, and onDraw rebuilds the whole path from the stored array every time.
 */
package com.sylanix.library.view.pictureBookGuide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.sylanix.library.R
import kotlin.math.sqrt

/**
 * 绘制 虚线 的View
 */
class GuideDashedLineView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): View(context, attrs, defStyleAttr) {
    /**
     * Flat pairs [x0, y0, x1, y1, ...]; with fewer than four values, meaning fewer than two
     * points, nothing is drawn.
     */
    private var points: FloatArray? = null
    private lateinit var paint: Paint
    private lateinit var path: Path
    /**
     * Pixels cut back from each corner point along both of its segments. For example, corner
     * (100,100) reached from (0,100) and leaving toward (100,200) gives a line to (80,100), then a
     * curve through the corner to (100,120).
     */
    private val cornerRadius = 20f
    private var startBitmap: Bitmap? = null

    init {
        init()
    }

    private fun init() {
        paint = Paint().apply {
            style = Paint.Style.STROKE // 描边
            isAntiAlias = true
            strokeWidth = resources.getDimensionPixelOffset(R.dimen.dp_2).toFloat()
            val patternWidth = resources.getDimensionPixelOffset(R.dimen.dp_5).toFloat()
            val pattern = floatArrayOf(patternWidth, patternWidth) // 虚线-> [实线长度,间隔长度]
            // Phase 0 starts the dash pattern with a dash at the first point.
            pathEffect = DashPathEffect(pattern, 0f)
        }

        path = Path()
    }

    fun setPoints(points: FloatArray) {
        this.points = points
        invalidate()
    }

    fun setStartBitmap(bitmap: Bitmap?) {
        this.startBitmap = bitmap
        invalidate()
    }

    fun setData(bitmap: Bitmap?,points: FloatArray) {
        this.startBitmap = bitmap
        this.points = points
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 重新设置shader，保证width和height正确
        val points = this.points ?: return
        if (points.size < 4) return
        // CLAMP keeps the end colors beyond the gradient's span, so pixels past the bottom-right
        // corner stay white.
        val shader = LinearGradient(points[0], points[1], width.toFloat(), height.toFloat(), Color.parseColor("#F9E7C4"), Color.parseColor("#FFFFFF"), Shader.TileMode.CLAMP)
        paint.shader = shader
        // 点之间连线
        path.reset() // 重置可能存在的上次的轨迹
        path.moveTo(points[0], points[1])
        // index is the x of the current target point p2, and p1 is the pair just before it.
        var index = 2
        while (index < points.size) {
            val p1x = points[index-2]
            val p1y = points[index-1]
            val p2x = points[index]
            val p2y = points[index+1]

            val nextIndex = index + 2
            // Only a point with a following point gets a rounded corner; the final point is joined
            // by a straight line.
            if (nextIndex < points.size) {
                val p3x = points[nextIndex]
                val p3y = points[nextIndex + 1]

                val dx1 = p2x - p1x
                val dy1 = p2y - p1y
                val dx2 = p3x - p2x
                val dy2 = p3y - p2y

                val length1 = sqrt(dx1 * dx1 + dy1 * dy1)
                val length2 = sqrt(dx2 * dx2 + dy2 * dy2)

                // A zero-length segment, caused by two equal points, gets direction 0 so the cut
                // points collapse onto the corner instead of dividing by zero.
                val nx1 = if (length1 > 0) dx1 / length1 else 0f
                val ny1 = if (length1 > 0) dy1 / length1 else 0f
                val nx2 = if (length2 > 0) dx2 / length2 else 0f
                val ny2 = if (length2 > 0) dy2 / length2 else 0f

                val x1 = p2x - nx1 * cornerRadius
                val y1 = p2y - ny1 * cornerRadius
                val x2 = p2x + nx2 * cornerRadius
                val y2 = p2y + ny2 * cornerRadius

                path.lineTo(x1, y1)
                path.quadTo(p2x, p2y, x2, y2)
            } else {
                path.lineTo(p2x, p2y)
            }
            index += 2
        }
        canvas.drawPath(path, paint)

        // Drawn after the path, so the bitmap covers the start of the line.
        startBitmap?.let { bm->
            val halfWidth = bm.width / 2 // 图片正中心
            val halfHeight = bm.height / 2
            // Subtracting half the bitmap's size puts its center on the first point; the integer
            // halves move odd sizes by half a pixel.
            val centerX = points[0] - halfWidth
            val centerY = points[1] - halfHeight // 绘制在指定位置（中心）
            canvas.drawBitmap(bm, centerX, centerY, null)
        }
    }
}
