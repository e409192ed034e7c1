/*
 * Overlays a step-by-step guide on an activity's content frame. A Builder collects GuideItem
 * steps, a guide layout, callbacks and the activity, and build() rejects an empty list, a zero
 * layout id or a missing OnGuideCallback. show() inflates the layout into this view, queues adding
 * it to the content frame and positions it for the first step. Each draw turns the current step's
 * rectangle into hollowOutDealRect, which the delayed alignment reads. Clicking the pointer view
 * advances with next() until the last step, where dismiss() removes the view and reports
 * onFinished.
 */
package com.garrora.studyflow.customview.guide

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.garrora.studyflow.ext.singClick
import java.util.ArrayList

class GuideAnimationView : FrameLayout, ViewTreeObserver.OnGlobalLayoutListener {
    private var onGuideChanged: OnGuideChanged? = null
    private var guideLayoutId = 0
    private var guideLayoutView: View? = null
    private var contentLayout: FrameLayout? = null
    private var workActivity: Activity? = null
    private var hollowOutPaint: Paint? = null
    private var hollowOutRect: Rect? = null
    private var hollowOutDealRect: RectF? = null
    private var hollowOutMargin = 32
    private var guideItemList: ArrayList<GuideItem>? = null
    private var onGuideCallback: OnGuideCallback? = null
    /**
     * Index of the step being shown. It starts at 0 and grows by one per next().
     */
    private var currentPosition = 0
    private var contentRect: Rect? = null
    private var animViewId = 0

    constructor(context: Context) : super(context) {
        init()
    }

    private fun init() {
        guideItemList = ArrayList()
        // FrameLayout skips onDraw by default. Without this line hollowOutDealRect would never be
        // computed.
        setWillNotDraw(false)
        contentRect = Rect()
        hollowOutRect = Rect()
        initHollowOut()
        viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    private fun initHollowOut() {
        hollowOutDealRect = RectF()
        hollowOutPaint = Paint()
        hollowOutPaint!!.color = 0
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // With no step, or with the index past the end, hollowOutDealRect keeps its previous
        // value.
        if (guideItemList!!.isEmpty() || currentPosition >= guideItemList!!.size) {
            return
        }
        val item = guideItemList!![currentPosition]
        val hollowRect = item.hollowRect
        if (hollowRect == null) {
            return
        }
        hollowOutRect = hollowRect
        if (contentLayout != null) {
            contentLayout!!.getGlobalVisibleRect(contentRect)
        }
        // The content frame's global top is subtracted to move a screen-coordinate rectangle into
        // frame space. Example: hollowRect (50,300,150,340), padding 4 and top 72 give left 46,
        // top 224, right 154, bottom 272.
        val statusBarHeight = contentRect!!.top
        val hollowPadding = item.hollowPadding
        hollowOutDealRect?.left = (hollowOutRect!!.left - hollowPadding).toFloat()
        hollowOutDealRect?.right = (hollowOutRect!!.right + hollowPadding).toFloat()
        hollowOutDealRect?.top =
            (hollowOutRect!!.top - hollowPadding - statusBarHeight).toFloat()
        hollowOutDealRect?.bottom =
            (hollowOutRect!!.bottom + hollowPadding - statusBarHeight).toFloat()
    }

    fun show() {
        // setWorkActivity must be called first, because it supplies both the inflater context and
        // the content frame.
        guideLayoutView = LayoutInflater.from(workActivity).inflate(guideLayoutId, this, true)
        // Adding is posted, so the view joins the content frame on a later pass of the UI queue.
        contentLayout?.post { contentLayout?.addView(this, LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)) }
        alignView()
        // build() guarantees at least one step, so index 0 exists here.
        onGuideChanged?.onShow(guideItemList!![currentPosition].type)
    }
    
    /**
     * 对齐视图
     */
    private fun alignView() {
        alignPointerAnimView()
    }

    /**
     * 对齐指针动画
     */
    private fun alignPointerAnimView() {
        // hollowOutDealRect is filled only in onDraw, so centering uses whatever the last draw
        // computed before this delayed block runs.
        postDelayed({
            guideLayoutView!!.run {
                findViewById<View>(animViewId)?.run {
                    // The click reports the type of the step being left. It then dismisses on the
                    // last step, or advances otherwise.
                    singClick {
                        if (onGuideCallback != null) {
                            onGuideChanged?.onNextClick(guideItemList!![currentPosition].type)
                        }
                        if (currentPosition == guideItemList!!.size - 1) {
                            dismiss()
                        } else {
                            next()
                        }
                    }
                    visibility = VISIBLE
                    val params: LayoutParams = this@GuideAnimationView.layoutParams as LayoutParams
                    // width and height here are the pointer view's. The margins move the whole
                    // guide view. Example: rect left 100, top 200, 80 by 40, with a 20 by 20
                    // pointer, gives topMargin 200+20-10=210 and leftMargin 100+40-10=130.
                    params.topMargin = hollowOutDealRect!!.top.toInt() + hollowOutDealRect!!.height().toInt() / 2 - height / 2
                    params.leftMargin = (hollowOutDealRect!!.left + hollowOutDealRect!!.width().toInt() / 2).toInt() - width / 2
                    this@GuideAnimationView.layoutParams = params
                }
            }
        }, 20)
    }

    override fun onGlobalLayout() {
    }

    /**
     * 下一步
     */
    private fun next() {
        if (currentPosition < guideItemList!!.size - 1) {
            val item = guideItemList!![currentPosition]
            // Hides the outgoing step's hint view. The hintId default of 0 matches no view, so
            // nothing is hidden.
            guideLayoutView?.findViewById<View>(item.hintId!!)?.visibility = INVISIBLE
            currentPosition++
            guideItemList!![currentPosition].run {
                // Steps without a rectangle keep the previous position.
                if (hollowRect != null) {
                    alignView()
                }
                // onGuideCallback is non-null here because build() requires it.
                onGuideCallback!!.onNext(this)
                onGuideChanged?.onShow(guideItemList!![currentPosition].type)
            }
            // Forces a redraw so onDraw recomputes hollowOutDealRect for the new step.
            postInvalidate()
        }
    }

    fun dismiss() {
        // Posting on the same frame queues removal behind the add posted in show(). onFinished
        // fires only after removal.
        contentLayout?.post {
            viewTreeObserver.removeOnGlobalLayoutListener(this@GuideAnimationView)
            contentLayout?.removeView(this@GuideAnimationView)
            onGuideCallback?.onFinished()
        }
    }

    class Builder(context: Context) {
        private val guideView = GuideAnimationView(context)
        fun addGuideItem(guideItem: GuideItem): Builder {
            guideView.guideItemList?.add(guideItem)
            return this
        }

        fun addAll(guideItemList: List<GuideItem>?): Builder {
            val list = guideView.guideItemList
            if (list != null) {
                // A null argument throws here through the non-null assertion.
                list.addAll(guideItemList!!)
            }
            return this
        }

        fun setOnGuideCallback(onGuideCallback: OnGuideCallback?): Builder {
            guideView.onGuideCallback = onGuideCallback
            return this
        }

        fun setGuideLayoutId(guideLayoutId: Int): Builder {
            guideView.guideLayoutId = guideLayoutId
            return this
        }

        fun setWorkActivity(activity: Activity): Builder {
            guideView.workActivity = activity
            guideView.contentLayout = activity.findViewById(android.R.id.content)
            return this
        }

        fun setHollowOutMargin(hollowOutMargin: Int): Builder {
            guideView.hollowOutMargin = hollowOutMargin
            return this
        }

        fun setAnimViewId(animViewId: Int): Builder {
            guideView.animViewId = animViewId
            return this
        }

        fun setOnGuideChanged(onGuideChanged: OnGuideChanged?): Builder {
            guideView.onGuideChanged = onGuideChanged
            return this
        }

        /**
         * The three checks make show() and next() safe to index the list and call onGuideCallback
         * without null checks.
         */
        fun build(): GuideAnimationView {
            if (guideView.guideItemList!!.isEmpty()) {
                throw RuntimeException("Guide List isEmpty")
            }
            if (guideView.guideLayoutId==0) {
                throw RuntimeException("Must Provide Guide Layout")
            }
            if (guideView.onGuideCallback == null) {
                throw RuntimeException("Must Provide OnGuideCallback")
            }
            return guideView
        }

    }

    /**
     * onNext receives the step that has just become current. onFinished follows the view's
     * removal.
     */
    interface OnGuideCallback {
        fun onNext(guideItem: GuideItem)
        fun onFinished()
    }

    /**
     * onShow fires whenever a step becomes current. onNextClick receives the type of the step
     * being left.
     */
    interface OnGuideChanged {
        fun onShow(type: GuideType?)
        fun onNextClick(next: GuideType?)
    }
}
