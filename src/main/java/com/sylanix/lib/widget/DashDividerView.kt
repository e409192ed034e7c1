/*
 * Draws one dashed line through the view's centre, either horizontal or vertical. Init reads the
 * styled attributes once into a stroke paint with a dash effect, and onDraw rebuilds a reused path
 * from the current size.
 */
package com.sylanix.lib.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathEffect
import android.util.AttributeSet
import android.view.View
import com.sylanix.lib.uikit.R

/**
 * 虚线分割线
 */
class DashDividerView(context: Context, attrs: AttributeSet) : View(context, attrs) {
  private var dashGap = 0 // 虚线间隔
  private var dashLength = 0 // 虚线长度
  private var dashThickness = 0 // 虚线粗细
  private var color = 0 // 虚线颜色
  private var orientation = 0 // 虚线方向
  private val mPaint: Paint
  private val path: Path

  init {
    val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.DashDividerView, 0, 0)
    try {
      // Gap and dash length share the dp_5 default, so with neither attribute set, dashes and gaps
      // come out equal in length.
      val defaultGapLength = context.resources.getDimensionPixelOffset(R.dimen.dp_5)
      dashGap = typedArray.getDimensionPixelSize(R.styleable.DashDividerView_dashGap, defaultGapLength)
      dashLength = typedArray.getDimensionPixelSize(R.styleable.DashDividerView_dashLength, defaultGapLength)
      dashThickness = typedArray.getDimensionPixelSize(
        R.styleable.DashDividerView_dashThickness,
        context.resources.getDimensionPixelOffset(R.dimen.dp_1_5)
      )
      color = typedArray.getColor(R.styleable.DashDividerView_divider_line_color, Color.BLACK)
      orientation = typedArray.getInt(R.styleable.DashDividerView_divider_orientation, 0)
    } finally {
      // Recycled in finally so the array is released even if reading an attribute throws.
      typedArray.recycle()
    }
    mPaint = Paint().apply {
      isAntiAlias = true
      color = this@DashDividerView.color
      style = Paint.Style.STROKE
      strokeWidth = dashThickness.toFloat()
    }
    // The pattern is dash then gap, starting at phase 0, so the line begins with a full dash at
    // its origin.
    val effects: PathEffect = DashPathEffect(floatArrayOf(dashLength.toFloat(), dashGap.toFloat()), 0f)
    mPaint.pathEffect = effects
    path = Path()
  }

  override fun onDraw(canvas: Canvas) {
    // Reset first, because the path is reused and would otherwise keep the segments from earlier
    // draws.
    path.reset()
    if (orientation == 0) { // 0表示水平，其他表示竖直
      val y = height * 0.5f
      path.moveTo(0f, y)
      path.lineTo(width.toFloat(), y)
    } else {
      val x = width * 0.5f
      path.moveTo(x, 0f)
      path.lineTo(x, height.toFloat())
    }
    canvas.drawPath(path, mPaint)
  }
}
