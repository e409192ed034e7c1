/*
 * Dims the screen, cuts a clear circle over a given rect and moves a guide layout's anchor view
 * onto that circle. Callers go through the companion show, which refuses while the shared flag is
 * set, fills in the ids, type and callback, then calls the instance show. That inflates the layout
 * hidden, posts the add to the content frame, then posts again to align once laid out. Tapping the
 * anchor reports onGuideClick; tapping elsewhere on the mask reports onCancelClick. Both paths
 * dismiss and log a statistics event.
 */
package com.garrora.studyflow.customview.guidev3

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.garrora.studyflow.R

class GuideMaskView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(
    context,
    attrs
) {
    /**
     * Set in show; before that, dismiss removes nothing but still calls onDismiss.
     */
    private var parentViewGroup: FrameLayout? = null
    private var lis: GuideViewCallback? = null
    /**
     * CLEAR mode erases what it covers, turning the circle drawn in onDraw into a hole in the dim
     * fill.
     */
    private val xferPaint: Paint by lazy {
        Paint()
    }
    private var rect: Rect = Rect()
    private val bgColor: Int by lazy {
        Color.parseColor("#4c000000")
    }
    /**
     * The hole radius is fixed at this dimension, whatever the size of rect.
     */
    private val circleRadius: Int by lazy { resources.getDimensionPixelSize(R.dimen.dp_40) }
    private var guideContentView: View? = null
    private var guideContentViewId = 0
    private var guideAnchorViewId = 0
    private var guideItemType: GuideType? = null

    init {
        setWillNotDraw(false)
        xferPaint.color = Color.TRANSPARENT
        val xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        xferPaint.xfermode = xfermode
        // Gives the view its own layer, so the CLEAR circle erases to transparent instead of to
        // black.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)

        // Handles taps outside the anchor, whose own listener takes its taps; dismiss runs first,
        // so onDismiss comes before onCancelClick.
        setOnClickListener {
            dismiss()
            lis?.onCancelClick()
            addGuideClickPoint("关闭")
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Example: rect (100, 200, 300, 260) centers the circle at (200, 230).
        canvas.drawColor(bgColor)
        canvas.drawCircle(
            rect.left + (rect.width() / 2.0f),
            rect.top + (rect.height() / 2.0f),
            circleRadius.toFloat(),
            xferPaint
        )
    }

    fun show(activity: Activity, rect: Rect) {
        try {
            this.rect = rect
            addGuideView()

            parentViewGroup = activity.findViewById<FrameLayout>(android.R.id.content)
            parentViewGroup?.post {
                parentViewGroup?.addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
                guideContentView?.post {
                    alignView()
                }
            }
        } catch (e: Exception) {
            guideShowing = false
            e.printStackTrace()
        }

    }

    /**
     * Example: a circle center of (200, 230) and an anchor of 80x60 give leftMargin 160 and
     * topMargin 200, so the anchor's center lands on the hole; findViewById searches within this
     * mask.
     */
    private fun alignView() {
        guideContentView?.apply {
            val centerX = rect.left + rect.width() / 2.0f
            val centerY = rect.top + rect.height() / 2.0f

            val guideAnchorView: View = findViewById(guideAnchorViewId)
            val parentViewLeft = centerX - guideAnchorView.width / 2.0f
            val parentViewTop = centerY - guideAnchorView.height / 2.0f


            val lp = guideAnchorView.layoutParams as MarginLayoutParams

            lp.topMargin = parentViewTop.toInt()
            lp.leftMargin = parentViewLeft.toInt()
            guideAnchorView.layoutParams = lp

            // guideContentView is this mask, so the dim layer and the moved anchor appear together
            // here.
            guideContentView?.visibility = View.VISIBLE

            lis?.onShow()
            guideShowing = true
            addGuideShowPoint()
        }

    }

    private fun addGuideView() {

        // Attaching to this makes inflate return the mask itself, not the inflated child.
        guideContentView = LayoutInflater.from(context).inflate(guideContentViewId, this, true)

        // Hides the whole mask until alignView has placed the anchor, so it never shows in its
        // unaligned position.
        guideContentView?.visibility = View.INVISIBLE
        guideContentView?.apply {
            val guideAnchorView: View?= findViewById(guideAnchorViewId)
            // Order: onGuideClick, then the click log, then dismiss with onDismiss.
            guideAnchorView?.setOnClickListener {
                lis?.onGuideClick()
                addGuideClickPoint("进入")
                dismiss()
            }

        }
    }

    private fun addGuideShowPoint() {
        // Logs only when a type was set, which the companion show does.
        guideItemType?.let {
            val map = hashMapOf<String, String?>()
            map["content"] = it.guideName
            StatisticsHelper.getHelper().customEventTrack("guideHomeStepsView", "首页引导显示", map)
        }

    }

    private fun addGuideClickPoint(buttonName: String) {
        guideItemType?.let {
            val map = hashMapOf<String, String?>()
            map["content"] = it.guideName
            map["button_name"] = buttonName
            StatisticsHelper.getHelper().customEventTrack("guideHomeStepsClick", "首页引导点击", map)
        }
    }
    /**
     * Clears the shared flag so the next companion show can proceed.
     */
    fun dismiss() {
        parentViewGroup?.removeView(this)
        lis?.onDismiss()
        guideShowing = false
    }

    companion object {
        /**
         * One flag shared by every instance, so the companion show lets only one guide appear at a
         * time.
         */
        private var guideShowing: Boolean = false
        fun show(
            activity: Activity,
            rect: Rect,
            guideContentViewId: Int,
            guideType: GuideType,
            guideAnchorViewId: Int,
            lis: GuideViewCallback?
        ) {
            // A refused call returns silently and invokes no callback.
            if (guideShowing) {
                return;
            }
            val guideMaskView = GuideMaskView(activity)
            guideMaskView.guideContentViewId = guideContentViewId
            guideMaskView.guideAnchorViewId = guideAnchorViewId
            guideMaskView.guideItemType = guideType
            guideMaskView.lis = lis;
            // Set before the posted add runs, so a second call in the meantime is refused.
            guideShowing = true
            guideMaskView.show(activity, rect)
        }

        fun isGuideShowing():Boolean {
            return guideShowing;
        }
    }

    /**
     * onShow and onCancelClick default to doing nothing; implementers must supply onGuideClick and
     * onDismiss.
     */
    interface GuideViewCallback {
        fun onShow() {

        }

        fun onGuideClick()
        fun onCancelClick() {

        }

        fun onDismiss()

    }
}
