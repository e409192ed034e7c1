/*
 * Dims the whole view with a dark overlay and cuts a rounded-rectangle hole where the caller
 * places it, with a white outline at the hole's edge. Nothing is drawn until setCornerRadii
 * supplies the rectangle. The hole is erased inside an offscreen layer, so CLEAR removes only the
 * overlay and not what was already drawn beneath the view.
 */
package com.sylanix.library.view.pictureBookGuide

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.sylanix.library.R

class GuideHighlightRoundView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private lateinit var paint: Paint
    private lateinit var borderPaint: Paint
    private var rectF: RectF? = null
    private lateinit var path: Path
    /**
     * Eight values, an x and y radius for each corner, in the order addRoundRect reads them;
     * setCornerRadii writes each value twice, so every corner is circular.
     */
    private var radii = FloatArray(0) // 每个角的圆角半径：左上，右上，右下，左下 分别各两个

    init {
        init()
    }

    private fun init() {
        paint = Paint()
        paint.apply {
            isAntiAlias = true
            color = Color.TRANSPARENT // 擦除用的画笔
        }

        borderPaint = Paint()
        borderPaint.apply {
            isAntiAlias = true
            color = Color.WHITE
            style = Paint.Style.STROKE
            strokeWidth = resources.getDimensionPixelOffset(R.dimen.dp_3).toFloat()
        }

        path = Path()
        radii =  FloatArray(8)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val rectF = this.rectF ?: return

        path.reset()
        path.addRoundRect(rectF, radii, Path.Direction.CW)

        // The outline is drawn before the layer, so only the part of the stroke inside the hole
        // stays full white; the overlay darkens the part outside it.
        canvas.drawPath(path, borderPaint) // 外边

        // Restoring to count composites the layer, hole included, over the outline and the canvas.
        val count = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        canvas.drawColor(Color.parseColor("#B2060606")) // 整个区域着色-不透明度约70%
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) // 路径裁剪，擦除
        canvas.drawPath(path, paint) // 擦除路径区域，形成高亮空洞
        paint.xfermode = null // 重置以便下次使用
        canvas.restoreToCount(count) // 完成绘制
    }

    fun setCornerRadii(rectF: RectF, topLeftRadius: Float, topRightRadius: Float, bottomRightRadius: Float, bottomLeftRadius: Float) {
        // This keeps the caller's RectF object itself, in view coordinates, so later changes to it
        // appear on the next draw.
        this.rectF = rectF
        radii[0] = topLeftRadius
        radii[1] = topLeftRadius
        radii[2] = topRightRadius
        radii[3] = topRightRadius
        radii[4] = bottomRightRadius
        radii[5] = bottomRightRadius
        radii[6] = bottomLeftRadius
        radii[7] = bottomLeftRadius
        invalidate()
    }
}
