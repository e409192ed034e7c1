/*
 * Draws a horizontal progress track with a filled portion set by fraction, and places one bitmap
 * per BoxItem along it at the item's own fraction, bottom-aligned to the view. Items of type
 * FINISHING get a background bitmap plus a box bitmap rocked by an endless angle animation, while
 * the others draw a bitmap chosen from bitmapResMap by type. calculateXY is the shared mapping
 * from a fraction to a bitmap's top-left corner, used by both onDraw and onTouchEvent, so drawn
 * positions and tap regions always agree. onSizeChanged must run before drawing or hit-testing,
 * because it sets the track endpoints. setData replaces the items and redraws, and
 * onItemClickBlock receives taps on an item.
 */
package com.sylanix.daily.view

import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.NinePatch
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Region
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.sylanix.businesslib.R
import com.sylanix.ktx.utils.IKtxConfig

/**
 * 进度盒子：
 * 未完成，正在完成，已完成
 */
class BoxLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val boxItemWidth = context.resources.getDimension(R.dimen.dp_34)
    private val boxBgWidth_42 = context.resources.getDimension(R.dimen.dp_44)
    private val dp_4 = context.resources.getDimension(R.dimen.dp_4)
    private val dp_3 = context.resources.getDimension(R.dimen.dp_3)
    /**
     * Half an item width, so an item centred on either end of the track still fits inside the
     * view.
     */
    private val linePadding = boxItemWidth / 2
    private val progressHeight = context.resources.getDimension(R.dimen.dp_10)
    private val progressMinHeight = context.resources.getDimension(R.dimen.dp_6)
    private val progressMinTopHeight = context.resources.getDimension(R.dimen.dp_3)
    private var progressStartX: Float = 0F
    private var progressEndX: Float = 0F
    private var mWidth: Int = 0
    private var mHeight: Int = 0

    // 滑动进度占比
    var fraction: Float = 0F
        set(value) {
            // Clamped to 0..1, for example 1.5 becomes 1 and -0.2 becomes 0, so the filled bar
            // never passes the track ends.
            field = value.coerceAtLeast(0F).coerceAtMost(1F)
            invalidate()
        }

    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = progressHeight
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }

    private val progressMinPaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            strokeWidth = progressMinHeight
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
        }
    private val progressMinTopPaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            strokeWidth = context.resources.getDimension(R.dimen.dp_3)
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
        }
    private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Pre-scaled to the item width, which matches the FINISHING entry in bitmapResMap, so its
     * drawn position equals its tap region.
     */
    private val finishingBgBitmap =
        getBitmap(resources, com.sylanix.daily.R.mipmap.daily_task__bg_finishing, boxItemWidth.toInt())
    private val finishingBoxBitmap =
        getBitmap(resources, com.sylanix.daily.R.mipmap.daily_task_finishing_box, boxBgWidth_42.toInt())
    /**
     * Animated by finishingItemAnim by name through this setter, and each change triggers a redraw
     * of the FINISHING item.
     */
    private var angle = 0f
        set(value) {
            field = value
            invalidate()
        }

    // 正在完成动画
    private val finishingItemAnim =
        ObjectAnimator.ofFloat(this, "angle", 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 20f, -20f, 20f, -20f, 0f, 0f,0f, 0f, 0f, 0f, 0f, 0f).apply {
            duration = 2000
            repeatCount = ObjectAnimator.INFINITE
            addUpdateListener { angle = it.animatedValue as Float }
        }
    /**
     * Lookup of the bitmap for each item type, all scaled to the item width; a type outside the
     * three constants has no entry.
     */
    private val bitmapResMap = mapOf(
        FINISHED to getBitmap(
            resources,
            com.sylanix.daily.R.mipmap.dailu_task_finished,
            boxItemWidth.toInt()
        ),
        FINISHING to getBitmap(
            resources,
            com.sylanix.daily.R.mipmap.daily_task__bg_finishing,
            boxItemWidth.toInt()
        ),
        UN_FINISH to getBitmap(
            resources,
            com.sylanix.daily.R.mipmap.daily_task_unfinished,
            boxItemWidth.toInt()
        ),
    )
    private val list = mutableListOf<BoxItem>()
    /**
     * Time of the last ACTION_DOWN on an item, used to drop repeated taps within the configured
     * no-double-click interval.
     */
    var lastClickTime: Long = 0
    var onItemClickBlock: ((position:Int, item: BoxItem, x: Float, y: Float) -> Unit)? = null


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val height = resolveSize(context.resources.getDimension(R.dimen.dp_80).toInt(), heightMeasureSpec)
        setMeasuredDimension(widthMeasureSpec, height)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mWidth = w
        mHeight = h
        // A round cap extends half the stroke width past each endpoint, so moving the endpoints
        // inward by that amount makes the visible bar start and end at linePadding.
        progressStartX = linePadding + progressHeight / 2
        progressEndX = w - linePadding - progressHeight / 2
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 背景淡色进度
        progressPaint.color = Color.parseColor("#E2D2AF")
        // The thick background bar is drawn first and the thinner bar over it, both with their
        // bottom edge on the view's bottom.
        canvas.drawLine(
            progressStartX,
            height - progressHeight / 2,
            progressEndX,
            height - progressHeight / 2,
            progressPaint
        )

        progressMinPaint.color = Color.parseColor("#FEE4B5")
        canvas.drawLine(
            linePadding + progressMinHeight / 2,
            height - progressMinHeight / 2,
            width - linePadding - progressMinHeight / 2,
            height - progressMinHeight / 2,
            progressMinPaint
        )


        // 进度条
        if (fraction != 0f) {
            progressPaint.color = Color.parseColor("#FF8F27")
            // The fill end is interpolated between the endpoints. For example, with start 22, end
            // 278 and fraction 0.5, it ends at 22 + 256 × 0.5 = 150.
            canvas.drawLine(
                progressStartX,
                height - progressHeight / 2,
                (progressEndX - progressStartX) * fraction + progressStartX,
                height - progressHeight / 2,
                progressPaint
            )

            progressMinTopPaint.color = Color.parseColor("#FFC369")
            // A thin highlight whose centre sits near the top edge of the filled bar and grows
            // with the same fraction.
            canvas.drawLine(
                progressStartX + progressMinTopHeight / 2,
                height - progressHeight + progressMinHeight / 2,
                (progressEndX - progressStartX - progressMinHeight) * fraction + progressMinTopHeight / 2 + progressStartX,
                height - progressHeight + progressMinHeight / 2,
                progressMinTopPaint
            )
        }
        list.forEach {
            if (it.type == FINISHING) {
                drawFinishingItem(canvas, it.fraction)
            } else {
                bitmapResMap[it.type]?.run {
                    val point = calculateXY(it.fraction, this)

                    canvas.drawBitmap(
                        this,
                        point.first,
                        point.second,
                        bitmapPaint
                    )
                }
            }
        }
    }

    /**
     * The animation starts only when the view is inflated from a layout, since onFinishInflate
     * runs only then; attach and detach then resume and pause it.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        finishingItemAnim.start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        finishingItemAnim.resume()
    }

    override fun onDetachedFromWindow() {
        finishingItemAnim.pause()
        super.onDetachedFromWindow()
    }

    private fun drawFinishingItem(canvas: Canvas, fraction: Float) {
        val point = calculateXY(fraction, finishingBgBitmap)
        val x = point.first
        val y = point.second

        canvas.drawBitmap(finishingBgBitmap, x, y, bitmapPaint)
        // The layer is bounded to the background bitmap's rectangle, so any part of the rotated
        // box outside it is not drawn. restoreToCount also undoes the rotation for the items drawn
        // later.
        val saveCount =
            canvas.saveLayer(x, y, x + finishingBgBitmap.width, y + finishingBgBitmap.height, bitmapPaint)
        canvas.rotate(angle, finishingBoxBitmap.width / 2f + x, finishingBoxBitmap.height / 2f + y)
        canvas.drawBitmap(
            finishingBoxBitmap,
            x + finishingBgBitmap.width / 2f - finishingBoxBitmap.width / 2f,
            y - dp_3,
            bitmapPaint
        )
        canvas.restoreToCount(saveCount)

    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Tap regions are rebuilt on every event from the current item list and size, using the
        // same calculateXY mapping as onDraw. Each item's type must be one of the three constants,
        // because the map lookup is forced non-null.
        val regionList = ArrayList<Region>(list.size)
        list.forEach {
            val bitmap = bitmapResMap[it.type]!!
            val xy = calculateXY(it.fraction, bitmap)
            regionList.add(
                Region(
                    xy.first.toInt(),
                    xy.second.toInt(), (xy.first + bitmap.width).toInt(),
                    (xy.second + bitmap.height).toInt()
                )
            )
        }
        // 坐标判断，触发点击事件回调
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Only ACTION_DOWN is hit-tested; when regions overlap, the earliest item in the
                // list wins.
                val index =
                    regionList.indexOfFirst { it.contains(event.x.toInt(), event.y.toInt()) }
                return if (index != -1) {
                    val boxItem = list[index]
                    if ((System.currentTimeMillis() - lastClickTime) > IKtxConfig.instance.noDoubleClickTime) {
                        onItemClickBlock?.invoke(index,boxItem, event.rawX, event.rawY )
                    }
                    // This is updated even when the callback was suppressed, so taps repeated
                    // faster than the interval keep being dropped. A hit always consumes the
                    // event.
                    lastClickTime = System.currentTimeMillis()
                    true
                } else super.onTouchEvent(event)
            }
        }

        return super.onTouchEvent(event)
    }


    /**
     * 自定义一个方法，接收一些画布数据，便于对ninepatch图片进行动态的缩放，而不是图片充满View
     * @param c 画布
     * @param id 资源Id
     * @param r1 图片绘制范围
     */
    fun drawNinePath(c: Canvas?, id: Int, r1: RectF) {
        val bitmap = BitmapFactory.decodeResource(resources, id)
        val patch = NinePatch(bitmap, bitmap.ninePatchChunk, null)
        patch.draw(c, r1)
    }

    /**
     * The bitmap is centred horizontally on the track position for ratio and bottom-aligned to the
     * view. For example, ratio 0.5 on a track from 22 to 278 gives x = 150 - width/2.
     */
    private fun calculateXY(ratio: Float, bitmap: Bitmap?): Pair<Float, Float> {
        if (bitmap == null) {
            return 0F to 0F
        }
        val x = (progressEndX - progressStartX) * ratio + progressStartX - bitmap.width / 2f
        val y = mHeight - bitmap.height.toFloat()
        return x to y
    }

    private fun getBitmap(res: Resources, resId: Int, width: Int): Bitmap {
        // 加载需要缩放的图片
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true  //设置该属性为true，不加载图片到内存，只返回图片的范围到options中,也就是options.outWidth和options.outHeight
        BitmapFactory.decodeResource(res, resId, options) //返回的bitmap为null
        //得到参考值后再来调整
        options.inDensity = options.outWidth //以原始宽度作为原始density
        options.inTargetDensity = width// 以目标宽度作为目标density，使图片按宽度缩放

        options.inJustDecodeBounds = false    //重要，此时为false,来加载图片到内存
        return BitmapFactory.decodeResource(res, resId, options)
    }

    /**
     * Copies the given items into the internal list, so later changes to the caller's list have no
     * effect until setData is called again.
     */
    fun setData(list: List<BoxItem>) {
        this.list.clear()
        this.list.addAll(list)
        invalidate()
    }

    companion object {
        const val UN_FINISH = 1 //未完成
        const val FINISHING = 2 //进行中
        const val FINISHED = 3 //已完成
    }
}
