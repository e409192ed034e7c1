/*
 * Shows a step-by-step guide overlay on top of an activity's content view. Builder fills and
 * validates the view. show() inflates the guide layout into it, attaches it to the content layout
 * and positions it over the current item's highlight area. onDraw turns the current GuideItem's
 * rectangle into content coordinates in hollowOutDealRect, and the delayed alignment reads that
 * rectangle to set this view's margins. Clicking the anim view advances through next() until the
 * last item, where dismiss() detaches the overlay, and the two callback interfaces are told of
 * each step.
 */
package com.sylanix.library.view.guide

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.sylanix.ktx.extension.onceClick

class GuideAnimationView(
    context: Context
) : FrameLayout(context), ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Supplies the context for inflating the guide layout; setWorkActivity sets it together with
     * contentLayout.
     */
    private var workActivity: Activity? = null

    private var guideItemList: ArrayList<GuideItem>? = null
    private var hollowOutPaint: Paint? = null

    private var onGuideCallback: OnGuideCallback? = null
    private var onGuideChanged: OnGuideChanged? = null

    /**
     * Reused by onDraw to receive the content layout's global visible rect, whose top is the
     * vertical offset subtracted from item rects.
     */
    private var contentRect: Rect? = null
    private var hollowOutRect: Rect? = null
    /**
     * Current item's area in content coordinates, grown by hollowPadding; written only by onDraw
     * and read by alignPointerAnimView, so alignment uses whatever the last draw computed.
     */
    private var hollowOutDealRect: RectF? = null
    private var hollowOutMargin = 32

    /**
     * Zero means unset, and build() rejects it.
     */
    private var guideLayoutId = 0
    private var guideLayoutView: View? = null

    private var animViewId = 0

    private var contentLayout: FrameLayout? = null

    /**
     * Index into guideItemList of the step being shown; starts at 0 and only moves forward, in
     * next().
     */
    private var currentPosition = 0


    private fun init() {
        guideItemList = ArrayList()
        // A FrameLayout skips onDraw by default; without this the highlight rectangle would never
        // be recomputed.
        setWillNotDraw(false)
        contentRect = Rect()
        hollowOutRect = Rect()
        initHollowOut()
        viewTreeObserver.addOnGlobalLayoutListener(this)
    }


    private fun initHollowOut() {

        hollowOutDealRect = RectF()

        hollowOutPaint = Paint().apply {
            color = Color.TRANSPARENT
        }

    }

    override fun onGlobalLayout() {
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // An empty list, a position past the end or an item with no hollowRect leaves
        // hollowOutDealRect unchanged.
        if (guideItemList!!.isEmpty()) return
        if (currentPosition >= guideItemList!!.size) return

        val guideItem = guideItemList!![currentPosition]

        val rect = guideItem.hollowRect ?: return

        hollowOutRect = rect

        contentLayout?.let {
            it.getGlobalVisibleRect(contentRect)
        }

        // Hollow-out area in content coordinates, grown by the item's padding
        val top = contentRect!!.top
        val padding = guideItem.hollowPadding


        // Example: hollowRect (100, 300, 200, 400), padding 4 and content top 80 give left 96,
        // right 204, top 216, bottom 324; only the vertical edges are shifted by the content
        // offset.
        hollowOutDealRect?.let {
            it.left = (hollowOutRect!!.left - padding).toFloat()
        }
        hollowOutDealRect?.let {
            it.right = (hollowOutRect!!.right + padding).toFloat()
        }
        hollowOutDealRect?.let {
            it.top = (hollowOutRect!!.top - padding - top).toFloat()
        }
        hollowOutDealRect?.let {
            it.bottom = (hollowOutRect!!.bottom + padding - top).toFloat()
        }

    }


    fun show() {
        // With a root and attachToRoot true, inflate returns the root, so guideLayoutView is this
        // view with the layout's children inside it.
        guideLayoutView = LayoutInflater.from(workActivity).inflate(guideLayoutId, this, true)
        contentLayout?.apply {
            // Attaching is posted, so the overlay joins the content layout after show() returns;
            // without setWorkActivity contentLayout is null and nothing is attached.
            post {
                this@GuideAnimationView.contentLayout?.addView(this@GuideAnimationView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
            }
        }
        alignView()


        onGuideChanged?.let {
            it.onShow(guideItemList!![currentPosition].type)
        }
    }

    private fun alignView() {


        alignPointerAnimView()
    }


    // Centers this view on the hollow-out area once the anim view is laid out
    @SuppressLint("CheckResult")
    private fun alignPointerAnimView() {

        // The anim view's width and height and hollowOutDealRect are read when this runs, 20 ms
        // later, not when it is posted.
        postDelayed({
            val animView = guideLayoutView!!.findViewById<View>(animViewId)
            animView?.let {
                it.onceClick { v ->
                    run {

                        // onNextClick is reported only when an OnGuideCallback is set, which
                        // build() requires.
                        if (onGuideCallback != null) {
                            onGuideChanged?.let {
                                onGuideChanged!!.onNextClick(guideItemList!![currentPosition].type)
                            }
                        }

                        if (currentPosition == guideItemList!!.size - 1) {
                            dismiss()
                        } else {
                            next()
                        }
                    }
                }
                it.visibility = View.VISIBLE

                // These are this overlay's own params as a child of the content FrameLayout, so
                // the cast relies on it having been added there.
                val layoutParams = layoutParams as LayoutParams

                // With the rect from onDraw's example (96, 216, 204, 324): topMargin = 216 + 54 -
                // h/2 and leftMargin = 96 + 54 - w/2, where w and h are the anim view's size.
                layoutParams.topMargin =
                    hollowOutDealRect!!.top.toInt() + hollowOutDealRect!!.height().toInt() / 2 - it.height / 2

                layoutParams.leftMargin =
                    (hollowOutDealRect!!.left + hollowOutDealRect!!.width().toInt() / 2).toInt() - it.width / 2

                setLayoutParams(layoutParams)


            }

        }, 20)
    }


    @SuppressLint("CheckResult")
    private fun next() {

        // On the last item this does nothing; the click handler sends that case to dismiss().
        if (currentPosition < guideItemList!!.size - 1) {
            val current = guideItemList!![currentPosition]

            guideLayoutView?.apply {
                // Hides the finished step's hint view; a null hintId throws here.
                val currentTextView = findViewById<View>(current.hintId!!)
                currentTextView?.let { it.visibility = View.INVISIBLE }
            }

            currentPosition += 1
            val next = guideItemList!![currentPosition]
            // An item without a hollowRect leaves the overlay where it was.
            next.hollowRect?.let {
                alignView()
            }
            onGuideCallback!!.onNext(next)

            onGuideChanged?.let {
                onGuideChanged!!.onShow(guideItemList!![currentPosition].type)
            }


            // The redraw makes onDraw recompute hollowOutDealRect for the new item, which the
            // delayed alignment reads when it runs.
            postInvalidate()

        }

    }

    fun dismiss() {

        // Posted to the content layout's queue, so removal and onFinished happen after the calling
        // click returns; a null contentLayout means nothing happens.
        contentLayout?.post {
            viewTreeObserver.removeOnGlobalLayoutListener(this@GuideAnimationView)
            contentLayout?.removeView(this@GuideAnimationView)
            onGuideCallback?.onFinished()
        }
    }


    class Builder(
        context: Context
    ) {

        /**
         * Created along with the builder, so every setter configures the same instance that
         * build() returns.
         */
        private val guideView: GuideAnimationView = GuideAnimationView(context)

        fun addGuideItem(item: GuideItem): Builder {
            guideView.guideItemList?.add(item)
            return this
        }

        fun addAll(itemList: List<GuideItem>?): Builder {
            // A null list throws NullPointerException.
            guideView.guideItemList?.addAll(itemList!!)
            return this
        }

        fun setOnGuideCallback(callback: OnGuideCallback?): Builder {
            guideView.onGuideCallback = callback
            return this
        }

        fun setGuideLayoutId(layoutId: Int): Builder {
            guideView.guideLayoutId = layoutId
            return this
        }

        fun setWorkActivity(activity: Activity): Builder {
            guideView.workActivity = activity
            // android.R.id.content is the activity's content FrameLayout, which the overlay is
            // added to and measured against.
            guideView.contentLayout = activity.findViewById(android.R.id.content)
            return this
        }
        fun setHollowOutMargin(margin: Int): Builder {
            guideView.hollowOutMargin = margin
            return this
        }
        fun setAnimViewId(id: Int): Builder {
            guideView.animViewId = id
            return this
        }

        fun setOnGuideChanged(onGuideChanged: OnGuideChanged?): Builder {
            guideView.onGuideChanged = onGuideChanged
            return this
        }

        /**
         * Requires items, a guide layout and an OnGuideCallback; the activity, anim view id and
         * OnGuideChanged are not checked.
         */
        fun build(): GuideAnimationView {
            if (guideView.guideItemList!!.isEmpty()) {
                throw RuntimeException("Guide List isEmpty")
            }
            if (0 == guideView.guideLayoutId) {
                throw RuntimeException("Must Provide Guide Layout")
            }
            if (null == guideView.onGuideCallback) {
                throw RuntimeException("Must Provide OnGuideCallback")
            }
            return guideView
        }
    }

    /**
     * Runs after the property initializers above, so init() replaces the null defaults of the
     * list, rects and paint.
     */
    init {
        init()
    }

    /**
     * onNext receives each newly current item; onFinished fires after the overlay is removed.
     */
    interface OnGuideCallback {
        fun onNext(item: GuideItem)
        fun onFinished()
    }

    /**
     * Keyed by GuideType: onShow for each displayed step, onNextClick before advancing from a
     * click.
     */
    interface OnGuideChanged {
        fun onShow(type: GuideType?)
        fun onNextClick(type: GuideType?)
    }

}
