/*
 * Draws a filled rounded card with a shadow behind the children of a FrameLayout. The colours,
 * corner radius, shadow width, offsets and blur are read from ShadowViewCard attributes once at
 * construction. Padding equal to the shadow width on every side keeps the children inside the
 * card. dispatchDraw paints the card before the children, so the children draw on top of it.
 * setDrawShadow and setShadowColor change state and request a redraw.
 */
package com.garrora.studyflow.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.sylanix.lib_common.utils.sys.DensityUtils
import com.garrora.studyflow.R

class ShadowCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(
    context, attrs, defStyleAttr
) {

    /**
     * These are colour resource IDs, resolved to colour values in initView.
     */
    private val DEFAULT_VALUE_SHADOW_COLOR = R.color.shadow
    private val DEFAULT_VALUE_SHADOW_CARD_COLOR = R.color.white
    /**
     * Width and offset defaults are in dp and are converted with dp2px. A corner default of 0 px
     * gives square corners.
     */
    private var DEFAULT_VALUE_SHADOW_ROUND = 0
    /**
     * Read with getInteger rather than as a dimension, so the blur radius is used in raw pixels
     * without density scaling.
     */
    private val DEFAULT_VALUE_SHADOW_RADIUS = 20
    private val DEFAULT_VALUE_SHADOW_WIDTH = 10
    private var DEFAULT_VALUE_SHADOW_OFFSET_X = 0
    private var DEFAULT_VALUE_SHADOW_OFFSET_Y = 0

    private var shadowColor = 0
    private var shadowCardColor = 0
    private var shadowRound = 0
    private var shadowRadius = 0
    private var shadowWidth = 0
    private var shadowOffsetX = 0
    private var shadowOffsetY = 0
    private var drawShadow = true

    init {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.ShadowViewCard)
        shadowRound = a.getDimensionPixelSize(
            R.styleable.ShadowViewCard_shadowRound,
            DEFAULT_VALUE_SHADOW_ROUND
        )
        shadowColor = a.getColor(
            R.styleable.ShadowViewCard_shadowColor,
            resources.getColor(DEFAULT_VALUE_SHADOW_COLOR)
        )
        shadowCardColor = a.getColor(
            R.styleable.ShadowViewCard_shadowCardColor,
            resources.getColor(DEFAULT_VALUE_SHADOW_CARD_COLOR)
        )
        // For example, the 10 dp default at density 3 gives 30 px, which becomes the padding on
        // every side.
        shadowWidth = a.getDimensionPixelSize(
            R.styleable.ShadowViewCard_shadowWidth,
            DensityUtils.dp2px(context, DEFAULT_VALUE_SHADOW_WIDTH.toFloat())
        )
        shadowOffsetY = a.getDimensionPixelSize(
            R.styleable.ShadowViewCard_shadowOffsetY,
            DensityUtils.dp2px(context, DEFAULT_VALUE_SHADOW_OFFSET_Y.toFloat())
        )
        shadowOffsetX = a.getDimensionPixelSize(
            R.styleable.ShadowViewCard_shadowOffsetX,
            DensityUtils.dp2px(context, DEFAULT_VALUE_SHADOW_OFFSET_X.toFloat())
        )
        shadowRadius =
            a.getInteger(R.styleable.ShadowViewCard_shadowRadius, DEFAULT_VALUE_SHADOW_RADIUS)
        // Attributes must be read before recycle; the padding and layer setup below use only the
        // copied fields.
        a.recycle()

        //设置内边距
        setPadding(shadowWidth, shadowWidth, shadowWidth, shadowWidth)
        // A software layer lets the paint's shadow layer render under the rounded rectangle.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    override fun dispatchDraw(canvas: Canvas) {
        if (drawShadow) {
            // A new Paint is built on every draw while the shadow is enabled.
            val paint = Paint()
            paint.color = shadowCardColor
            paint.style = Paint.Style.FILL
            paint.isAntiAlias = true

            // The card is inset by shadowWidth on each side, so the blur plus offset must fit in
            // that margin to stay inside the view. For example, a 300x200 view with width 30 gives
            // the rect 30,30,270,170.
            val shadowLeft = shadowWidth
            val shadowRight = width - shadowWidth.toFloat()
            val shadowBottom = height - shadowWidth.toFloat()

            paint.setShadowLayer(
                shadowRadius.toFloat(),
                shadowOffsetX.toFloat(),
                shadowOffsetY.toFloat(),
                shadowColor
            )
            // Drawn before super.dispatchDraw so the children paint over the card.
            canvas.drawRoundRect(
                RectF(
                    shadowLeft.toFloat(),
                    shadowLeft.toFloat(),
                    shadowRight,
                    shadowBottom
                ),
                shadowRound.toFloat(),
                shadowRound.toFloat(),
                paint
            )
            canvas.save()
        }
        super.dispatchDraw(canvas)
    }

    fun setDrawShadow(drawShadow: Boolean) {
        // Setting the same value returns without a redraw.
        if (this.drawShadow == drawShadow) return
        this.drawShadow = drawShadow
        // postInvalidate queues the redraw on the UI thread, so it also works when called from
        // another thread.
        postInvalidate()
    }

    fun setShadowColor(shadowColor: Int) {
        // Takes a colour resource ID, not a colour value, and resolves it through ContextCompat.
        this.shadowColor = ContextCompat.getColor(context, shadowColor)
        postInvalidate()
    }
}
