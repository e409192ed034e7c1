/*
 * Shows a full-screen guide overlay over an activity's content frame, one step per GuideItem, with
 * a transparent hole punched over each step's target area. The Builder collects items, a layout
 * id, callbacks and the activity, and build() checks the required parts before show() is called.
 * show() inflates the guide layout into the view, posts its attachment to the content frame, and
 * then places a pointer view over the hole. onDraw computes hollowOutDealRect from the current
 * item, and the pointer placement then reads it, so the two share that rect and currentPosition.
 * Tapping the pointer advances through next() or ends with dismiss() on the last step.
 */
package com.sylanix.library.view.guide

import android.app.Activity
import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.sylanix.ktx.extension.onceClick
import kotlinx.coroutines.Job

class GuideView constructor(context: Context) :
    FrameLayout(context), ViewTreeObserver.OnGlobalLayoutListener {
    private var guideItemList: ArrayList<GuideItem>? = null
    private var workActivity: Activity? = null
    private var contentLayout: FrameLayout? = null
    /**
     * Filled with the content frame's global visible rect; its top is subtracted so a hollowRect
     * given in window coordinates lands in this view's coordinates.
     */
    private var contentRect: Rect = Rect()
    private var hollowOutRect: Rect = Rect()
    /**
     * The padded, shifted hole in view coordinates: onDraw writes it and alignPointerAnimView
     * reads it, so the pointer's position depends on a draw having run for the current item.
     */
    private var hollowOutDealRect: RectF = RectF()
    private var hollowOutMargin: Int = 32
    private var hollowOutPaint: Paint = Paint()
    /**
     * Index into guideItemList of the step on screen; only next() moves it, and by exactly one.
     */
    private var currentPosition: Int = 0
    private var guideLayoutId: Int = 0
    private var onGuideCallback: OnGuideCallback? = null
    private var onGuideChanged: OnGuideChanged? = null
    private var guideLayoutView: View? = null
    private var guideButtonId: Int = 0
    private var animViewId: Int = 0
    private var jumpBtnId: Int = 0

    init {
        init()
    }

    private fun init() {
        guideItemList = ArrayList()
        // FrameLayout skips onDraw by default, so without this neither the background colour nor
        // the hole would be painted.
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

        // CLEAR sets the pixels under the shape to transparent, so the hole shows through the
        // background colour drawn just before.
        val porterDuffMode = PorterDuff.Mode.CLEAR
        val porterMode = PorterDuffXfermode(porterDuffMode)

        hollowOutPaint?.xfermode = porterMode
        hollowOutPaint?.maskFilter = BlurMaskFilter(10f, BlurMaskFilter.Blur.INNER)
        // A software layer gives the view its own buffer, so CLEAR erases only the overlay's
        // pixels and the activity underneath shows through the hole.
        setLayerType(LAYER_TYPE_SOFTWARE,null)
    }

    class Builder(context: Context) {
        private val guideView = GuideView(context)

        fun addGuideItem(item: GuideItem):Builder{
            guideView.guideItemList?.add(item)

            return this
        }

        fun addAll(guideItemList:List<GuideItem>?):Builder{
            // A null list throws NullPointerException through the !! assertion.
            guideView.guideItemList?.addAll(guideItemList!!)
            return this
        }

        fun setOnGuideCallback(guideCallback: OnGuideCallback?):Builder{
            guideView.onGuideCallback = guideCallback
            return this
        }

        fun setGuideLayoutId(layoutId:Int): Builder {
            guideView.guideLayoutId = layoutId
            return this
        }

        fun setWorkActivity(activity: Activity): Builder {
            guideView.workActivity = activity
            // Without this call contentLayout stays null, so show() never adds the overlay and
            // onDraw uses a top offset of zero.
            guideView.contentLayout = activity.findViewById(android.R.id.content)
            return this
        }

        fun setHollowOutMargin(margin: Int): Builder {
            guideView.hollowOutMargin = margin
            return this
        }

        fun setAnimViewId(id:Int):Builder{
            guideView.animViewId = id
            return this
        }

        fun setJumpBtn(id:Int):Builder{
            guideView.jumpBtnId = id
            return this
        }

        fun setOnGuideChanged(onGuideChanged: OnGuideChanged?):Builder{
            guideView.onGuideChanged = onGuideChanged
            return this
        }


        fun build(): GuideView {
            if (guideView.guideItemList!!.isEmpty()) {
                throw RuntimeException("Guide List isEmpty")
            }
            if (guideView.guideLayoutId == 0) {
                throw RuntimeException("Must Provide Guide Layout")
            }
            if (guideView.onGuideCallback == null) {
                throw RuntimeException("Must Provide OnGuideCallback")
            }

            return guideView
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Nothing is drawn once currentPosition is past the last item.
        if (guideItemList!!.isEmpty() || currentPosition >= guideItemList!!.size) return

        val guideItem = guideItemList!![currentPosition]

        canvas.drawColor(guideItem.guideBgColor)


        // An item without hollowRect gets only the background colour and no hole.
        val rect = guideItem.hollowRect ?: return
        hollowOutRect = rect

        contentLayout?.getGlobalVisibleRect(contentRect)

        val top = contentRect.top
        val hollowPadding = guideItem.hollowPadding

        hollowOutDealRect?.left = (hollowOutRect!!.left - hollowPadding).toFloat()
        hollowOutDealRect?.right = (hollowOutRect!!.right + hollowPadding).toFloat()

        // Example: hollowRect top 300, hollowPadding 10 and a content top of 80 give a drawn top
        // of 300 - 10 - 80 = 210.
        hollowOutDealRect?.top = (hollowOutRect!!.top - hollowPadding - top).toFloat()
        hollowOutDealRect?.bottom = (hollowOutRect!!.bottom + hollowPadding - top).toFloat()

        if (guideItem.isHollowOutIsCircle) {
            // Circle centred on the padded hollow area
            val isWidth = hollowOutDealRect!!.height() < hollowOutDealRect!!.width()
            val r = Math.max(hollowOutDealRect!!.height() / 2, hollowOutDealRect!!.width() / 2)

            // Example: a 200 by 100 rect gives isWidth true, r = 100 and d = 2, so the centre is
            // (left + 100, top + 50), the middle of the rect, with the radius set to half the
            // longer side.
            val d = if (isWidth) hollowOutDealRect!!.width() / hollowOutDealRect!!.height() else hollowOutDealRect!!.height() / hollowOutDealRect!!.width()
            val centerX = if (isWidth) hollowOutDealRect!!.left + r else hollowOutDealRect!!.left + r / d
            val centerY = if (isWidth) hollowOutDealRect!!.top + r / d else hollowOutDealRect!!.top + r
            canvas.drawCircle(centerX, centerY, r, hollowOutPaint!!)
        } else {
            val radius = guideItem.hollowOutRadius
            canvas.drawRoundRect(hollowOutDealRect!!, radius.toFloat(), radius.toFloat(), hollowOutPaint!!)

        }

    }

    fun show() {

        // With attachToRoot true, inflate returns the root, so guideLayoutView is this view itself
        // and the lookups below search its inflated children.
        guideLayoutView = LayoutInflater.from(workActivity).inflate(guideLayoutId, this, true)

        // The attach is posted, so it runs after show() returns; alignView's delayed block is
        // posted separately.
        contentLayout?.post {
            contentLayout?.addView(this, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }

        alignView()
        onGuideChanged?.let {

            onGuideChanged?.onShow(guideItemList!![currentPosition].type)
        }

    }

    private fun alignView() {
        alignPointerAnimView()
    }

    private fun alignPointerAnimView() {
        // The 20 ms delay gives the overlay a chance to attach, lay out and draw before the
        // pointer reads hollowOutDealRect and its own size.
        postDelayed({
            val animPointer = guideLayoutView!!.findViewById<View>(animViewId)
            animPointer?.setLayerType(LAYER_TYPE_HARDWARE, null)
            val jumpBtn = guideLayoutView!!.findViewById<View>(jumpBtnId)

            if (animPointer != null) {
                onceClick(animPointer) {
                    mTimeJob?.cancel()
                    onGuideCallback?.let {

                        // onNextClick is reported only when an OnGuideCallback is set.
                        onGuideChanged?.onNextClick(guideItemList!![currentPosition].type)
                    }

                    // The last step ends the guide instead of advancing.
                    if (currentPosition == guideItemList!!.size - 1) {
                        dismiss()
                    } else {
                        next()
                    }
                }
                // The pointer's parent must be a RelativeLayout, or this cast throws
                // ClassCastException.
                val layoutParams = animPointer.layoutParams as RelativeLayout.LayoutParams
                // Example: a drawn top of 210, a height of 120 and a pointer height of 40 give 210
                // + 60 - 20 = 250, which centres the pointer vertically on the hole.
                layoutParams.topMargin = hollowOutDealRect!!.top.toInt() + hollowOutDealRect!!.height().toInt() / 2 - animPointer.height / 2
                layoutParams.leftMargin = (hollowOutDealRect!!.left + hollowOutDealRect!!.width().toInt() / 2).toInt() - animPointer.width / 2
                animPointer.visibility = View.VISIBLE
                animPointer.layoutParams = layoutParams
            }

            jumpBtn?.run {
                onceClick(this) {
                    dismiss()
                    onGuideChanged?.onJumpClick(guideItemList!![currentPosition].type)
                }
            }
        }, 20)
    }

    /**
     * Cancelled before each step advance and on dismiss; no shown code assigns it.
     */
    var mTimeJob: Job? = null

    private fun next() {
        if (currentPosition < guideItemList!!.size - 1) {
            val oldItem = guideItemList!![currentPosition]
            // Hides the previous step's hint view; a null hintId throws through the !! assertion.
            guideLayoutView?.findViewById<View>(oldItem.hintId!!)?.visibility = View.INVISIBLE
            currentPosition += 1
            val guideItem = guideItemList!![currentPosition]

            // If the new item has no hollowRect, the pointer stays where the previous step left
            // it.
            if (guideItem.hollowRect != null) {
                alignView()
            }

            onGuideCallback!!.onNext(guideItem)
            onGuideChanged?.run {

                onGuideChanged?.onShow(guideItemList!![currentPosition].type)
            }

            // Redraws for the new item, which refreshes hollowOutDealRect for later pointer
            // placement.
            postInvalidate()
        }
    }

    private fun dismiss() {
        mTimeJob?.cancel()
        // Removal is posted, and onFinished runs only after the view has been taken out of the
        // content frame.
        contentLayout?.post(Runnable {
            this@GuideView.viewTreeObserver.removeOnGlobalLayoutListener(this@GuideView)

            contentLayout?.run {

                contentLayout?.removeView(this@GuideView)
            }
            onGuideCallback?.onFinished()
        })
    }

    interface OnGuideCallback {
        fun onNext(guideItem: GuideItem)

        fun onJump() {}

        fun onFinished()
    }

    interface OnGuideChanged {
        fun onShow(type: GuideType?)

        fun onNextClick(type: GuideType?)

        fun onJumpClick(type: GuideType?){

        }
    }

    override fun onGlobalLayout() {

    }

}
