/*
 * Draws one of four background bitmaps chosen by status. onMeasure decodes each one scaled to the
 * measured width, onDraw draws the bitmap for the current status at the top-left, and a status
 * change triggers a redraw.
 */
package com.sylanix.lib.widget

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.sylanix.lib.uikit.R

class ItemBgView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) :
  View(context, attrs, defStyleAttr) {
  enum class FlowItemStatus {
    NORMAL, ERROR, UN_ENABLE, CORRECT
  }

  private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

  private var normalBitmap: Bitmap? = null
  private var errorBitmap: Bitmap? = null
  private var unEnableBitmap: Bitmap? = null
  private var correctBitmap: Bitmap? = null

  var status = FlowItemStatus.NORMAL
    set(value) {
      // Redraw only on a real change; invalidate schedules a later draw, so that draw still sees
      // the value set below.
      if (field != value) {
        invalidate()
      }
      field = value
    }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    // Re-decoded on each measure pass so the bitmaps follow the latest measured width.
    normalBitmap = getBitmap(resources, R.mipmap.uikit_item_select_bg_normal, measuredWidth)
    errorBitmap = getBitmap(resources, R.mipmap.uikit_item_select_bg_error, measuredWidth)
    unEnableBitmap = getBitmap(resources, R.mipmap.uikit_item_select_bg_un_enable, measuredWidth)
    correctBitmap = getBitmap(resources, R.mipmap.uikit_item_select_bg_correct, measuredWidth)
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    canvas.drawBitmap(getBitmapByStatus(), 0f, 0f, paint)
  }

  private fun getBitmapByStatus(): Bitmap {
    val bitmap = when (status) {
      FlowItemStatus.NORMAL -> normalBitmap
      FlowItemStatus.ERROR -> errorBitmap
      FlowItemStatus.UN_ENABLE -> unEnableBitmap
      FlowItemStatus.CORRECT -> correctBitmap
    }
    // When no bitmap has been decoded yet, decodes the normal image at the current width without
    // caching it.
    return bitmap ?: getBitmap(resources, R.mipmap.uikit_item_select_bg_normal, width)
  }

  // 按目标宽度缩放解码图片
  private fun getBitmap(res: Resources, resId: Int, width: Int): Bitmap {
    val opts = BitmapFactory.Options().apply {
      // This bounds-only decode fills outWidth. Then inDensity = source width and inTargetDensity
      // = target width scale the image by their ratio, e.g. a 200px-wide image decoded for 400px
      // doubles on both sides.
      inJustDecodeBounds = true
      BitmapFactory.decodeResource(res, resId, this)
      inDensity = outWidth
      inTargetDensity = width
      inJustDecodeBounds = false
    }
    return BitmapFactory.decodeResource(res, resId, opts)
  }
}
