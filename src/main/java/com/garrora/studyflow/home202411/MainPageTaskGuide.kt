/*
 * Shows a one-time full-screen guide overlay that dims the activity and cuts a transparent rounded
 * hole over a target Rect. The companion show stores the hole rects and layout ids on a new
 * instance, then the instance adds itself to the activity's content FrameLayout on a posted call.
 * A second post runs alignView, which centres the anchor view on the hole, records the shown flag
 * and calls onShow. The static guideShowing flag blocks another overlay until dismiss, which runs
 * when the overlay or the anchor is tapped.
 */
package com.garrora.studyflow.home202411

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.sylanix.businesslib.data.DataManager
import com.sylanix.lib_common.data.store.MMKVStore
import com.garrora.studyflow.R
import com.garrora.studyflow.ext.singClick

class MainPageTaskGuide(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    companion object {
        /**
         * Shared by all instances: set by show, cleared by dismiss, by a missing content view or
         * content view, and by an exception.
         */
        private var guideShowing = false

        fun checkShow(): Boolean {
            val needShow =
                MMKVStore.getValue("BUSINESS_KEY_READ_PLAN_SET" + DataManager.getMemberid(), false)
            val alreadyShow =
                MMKVStore.getValue("BUSINESS_TASK_GUIDE_SHOW", false)
            // The read-plan key carries the member id; the shown key does not, so once alignView
            // writes it, no member sees the guide again.
            return needShow && !alreadyShow //需要显示 && 未曾显示过
        }

        fun show(
            activity: Activity,
            rect: Rect,
            guideContentViewId: Int,
            guideAnchorViewId: Int,
            lis: GuideViewCallback?
        ) {
            if (guideShowing) return
            val dp_17 = activity.resources.getDimensionPixelSize(R.dimen.dp_17).toFloat()
            val context = MainPageTaskGuide(activity)
            with(context) {
                rectF = RectF(
                    rect.left.toFloat(),
                    rect.top.toFloat(),
                    rect.right.toFloat(),
                    rect.bottom.toFloat()
                )
                // Same left, right and top as the hole, but the bottom is raised by dp_17, so its
                // square corners cover the top corners of the rounded hole. With top 100, bottom
                // 300 and dp_17 of 51px, this covers 100 to 249 and only the bottom corners stay
                // rounded.
                rectTop = RectF(
                    rect.left.toFloat(),
                    rect.top.toFloat(),
                    rect.right.toFloat(),
                    rect.bottom - dp_17
                )
                rectRadius = dp_17
                this.guideContentViewId = guideContentViewId
                this.guideAnchorViewId = guideAnchorViewId
                // A null callback leaves the listener null, so every listener call is skipped.
                lis?.let { this.listener = it }
                show(activity, rect)
            }
        }

        fun isGuideShowing(): Boolean {
            return guideShowing
        }
    }

    private var rect: Rect = Rect() //打洞区域
    private var rectF: RectF = RectF()
    private var rectTop: RectF = RectF()
    private var rectRadius = 50f  //打洞区域圆角
    private var parentViewGroup: FrameLayout? = null
    private var listener: GuideViewCallback? = null

    private var guideContentView: View? = null
    private var guideContentViewId = 0 //引导气泡存放布局id
    private var guideAnchorViewId = 0 //引导气泡定位使用的锚点id

    private val xferPaint by lazy { Paint() }
    private val bgColor by lazy { Color.parseColor("#4c000000") }

    init {
        // FrameLayout skips onDraw unless willNotDraw is false.
        setWillNotDraw(false); xferPaint.color = Color.TRANSPARENT
        xferPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        // In a software layer, the CLEAR mode erases the layer's pixels to transparency, so the
        // hole shows the activity beneath it.
        setLayerType(LAYER_TYPE_SOFTWARE, null)//关闭硬件加速
        setOnClickListener { dismiss() }
    }

    constructor(context: Context) : this(context, null)


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The dim colour must be drawn first, because the two CLEAR shapes then erase it.
        canvas.drawColor(bgColor)//画引导页背景
        canvas.drawRoundRect(rectF, rectRadius, rectRadius, xferPaint)//画镂空区域圆角矩形
        canvas.drawRect(rectTop, xferPaint)//画镂空区域矩形
    }

    private fun show(activity: Activity, targetRect: Rect) { //显示引导页
        guideShowing = true
        try {
            this.rect = targetRect
            addGuideView()
            parentViewGroup = activity.findViewById(android.R.id.content)
            // The addView call runs later on the content view's queue. The post on
            // guideContentView waits again so that the anchor has a measured size before alignView
            // reads it.
            parentViewGroup?.post {
                parentViewGroup?.addView(this, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                guideContentView?.post { alignView() }
            }
            // The posted addView has not run yet here, so only a missing content view resets the
            // flag.
            if (parentViewGroup == null) guideShowing = false
        } catch (e: Exception) {
            guideShowing = false
            e.printStackTrace()
        }
    }

    private fun alignView() {
        guideContentView?.run {
            // The centre of the target rect; a rect from left 40 to right 240 gives circleX 140.
            val circleX = rect!!.left + rect!!.width() / 2f
            val circleY = rect!!.top + rect!!.height() / 2f
            val anchorView = findViewById<View>(guideAnchorViewId)//锚点view
            // 使锚点view的中心点落在镂空区域的圆心
            anchorView.let {
                // The centre minus half the anchor's size gives its margins; an anchor 60px wide
                // with circleX 140 gets leftMargin 110.
                val widthDifference = circleX - it.width / 2f
                val heightDifference = circleY - it.height / 2f
                val layoutParams = it.layoutParams as MarginLayoutParams
                layoutParams.let { lp ->
                    lp.topMargin = (heightDifference).toInt()
                    lp.leftMargin = (widthDifference).toInt()
                    it.layoutParams = lp
                }
            }
            guideContentView?.visibility = VISIBLE
            anchorView.singClick { //锚点点击立即消失
                listener?.onGuideClick()
                this@MainPageTaskGuide.dismiss()
            }
            // Written only after alignment, so checkShow keeps returning true if the overlay fails
            // before this point.
            MMKVStore.setValue("BUSINESS_TASK_GUIDE_SHOW", true) //显示完成置标志位
            listener?.onShow()
        }

        // A null content view means the run block was skipped, so no shown flag was written and no
        // onShow was called.
        if (guideContentView == null) guideShowing = false
    }

    private fun addGuideView() {
        // With attachToRoot set to true, inflate returns the root, so guideContentView is this
        // overlay and the INVISIBLE below hides the whole overlay until alignView.
        guideContentView = LayoutInflater.from(context).inflate(guideContentViewId, this, true)
        guideContentView?.visibility = View.INVISIBLE
        guideContentView?.findViewById<View>(R.id.task_guide_finger_iv)?.setLayerType(View.LAYER_TYPE_HARDWARE, null)
    }

    /**
     * Each call invokes onDismiss, even when the overlay has already been removed.
     */
    fun dismiss(fromBgClick: Boolean = false) { //消失
        parentViewGroup?.removeView(this)
        this.listener?.let {
            listener?.onDismiss()
        }
        guideShowing = false
    }

    /**
     * Only onDismiss has no default body; this class calls onShow, onGuideClick and onDismiss.
     */
    interface GuideViewCallback {
        fun onShow() {}

        fun onDismiss()

        fun onNextStepClick() {}

        fun onSkipClick() {}

        fun onBgClick(view: MainPageTaskGuide) {}

        fun onGuideClick() {}
    }
}
