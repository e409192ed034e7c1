/*
 * Dims the whole screen, cuts a transparent circle, rounded rectangle or oval over a target
 * rectangle, and lays an inflated guide layout on top with its anchor view centred on that
 * rectangle. The companion show stores the settings on a new instance and calls the private show.
 * That show inflates the layout hidden, posts the attach to the activity's content frame, then
 * posts alignView to place the anchor and reveal everything. A companion flag blocks a second
 * overlay while one is up, and dismiss clears it. Button handlers report clicks to the callback
 * and to the statistics helper.
 */
package com.garrora.studyflow.customview.guidev3

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.ktx.extension.onceClick
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.garrora.studyflow.R

class GuideMaskViewV3 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    //引导显示的区域
    private var rect = Rect()
    private var guideContentView: View? = null
    private var parentViewGroup: FrameLayout? = null
    private val bgColor by lazy {
        Color.parseColor("#80000000")
    }
    private val xferPaint: Paint by lazy { Paint() }
    /**
     * Layout resource inflated into this view; its child with guideAnchorViewId is moved so its
     * centre meets the centre of rect.
     */
    private var guideContentViewId = 0
    private var guideAnchorViewId = 0
    private var path: Path? = null //提供一些 画线的 方法，比如 绘制直线 曲线，或者是添加图形等
    /**
     * Placeholder only: show replaces it with dp_30 before anything is drawn.
     */
    private var rectRadius: Float = 50f

    private var lis: GuideViewCallback? = null

    private var skipBtnView: View? = null
    private var nextStepView: TextView? = null
    private var stepLay: View? = null
    private var svgaImg: SVGAImageView? = null
    private var setp3GoMakePlanView: View? = null

    private var guideItemType: GuideTypeV3 = GuideTypeV3.FLOW_GUIDE
    private var viewType: ViewType = ViewType.CIRCLE

    /**
     * Set only for T_RECT by the companion show; other types draw from rect.
     */
    private var rectF: RectF = RectF()

    private var stepCurrent = 0
    private var stepTotal = 0

    private var hasStudyPlan = false

    /**
     * Guards actionShowStep4 so the step-four animation and its delayed dismiss run at most once
     * per instance.
     */
    private var step4Showed = false

    enum class ViewType {
        CIRCLE, T_RECT, OVAL, NONE
    }

    /**
     * onDismiss is the only member without a default body, so every implementer must supply it.
     */
    interface GuideViewCallback {
        fun onShow() {}
        fun onBgClick(view: GuideMaskViewV3) {}
        fun onDismiss()
        fun onGuideClick() {}
        fun onSkipClick() {}
        fun onNextStepClick() {}
        fun onStep4Show() {}
    }

    private val circleRadius by lazy {
        resources.getDimensionPixelSize(R.dimen.dp_40)
    }

    //----------------------初始化配置-------------------------
    init {
        // FrameLayout skips onDraw unless this is cleared, and the mask is painted entirely in
        // onDraw.
        setWillNotDraw(false)
        xferPaint.color = Color.TRANSPARENT
        xferPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        // CLEAR xfermode needs a software layer to punch holes into the mask
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        // A tap on the dimmed area is only forwarded to onBgClick; the overlay does not remove
        // itself here.
        onceClick {
            lis?.onBgClick(this)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The half-transparent fill is drawn first, and each shape below erases it with CLEAR back
        // to full transparency. NONE leaves the whole screen dimmed with no hole.
        canvas.drawColor(bgColor)
        if (viewType == ViewType.CIRCLE) {
            // The radius is a fixed dp_40 whatever the rect size; only the centre follows rect,
            // e.g. left 100 and right 300 give x = 200.
            canvas.drawCircle(
                rect.left + rect.width() / 2F, rect.top + rect.height() / 2F,
                circleRadius.toFloat(), xferPaint
            )
        } else if (viewType == ViewType.T_RECT) {
            canvas.drawRoundRect(rectF, rectRadius, rectRadius, xferPaint)
        } else if (viewType == ViewType.OVAL) {
            val x = rect.left + rect.width() / 2F
            val y = rect.top + rect.height() / 2F
            // x - width/2 equals rect.left (and likewise for the other edges), so the oval is
            // inscribed exactly in rect.
            canvas.drawOval(
                x - rect.width() / 2F,
                y - rect.height() / 2F,
                x + rect.width() / 2F,
                y + rect.height() / 2F,
                xferPaint
            )
        }
    }

    /**
     * The flag is raised before any work so a second companion call returns early. The attach runs
     * later on the message queue, while inflation happens now. If no content frame is found, post
     * is skipped and the flag drops back.
     */
    private fun show(activity: Activity, mRrect: Rect) {
        guideShowing = true
        try {
            rectRadius = resources.getDimensionPixelSize(R.dimen.dp_30).toFloat()
            rect = mRrect
            addGuideView()
            parentViewGroup = activity.findViewById(android.R.id.content)
            parentViewGroup?.post {
                parentViewGroup?.addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
                // This second post runs after the overlay is attached and laid out, so the
                // anchor's measured width and height are available.
                guideContentView?.post {
                    alignView()
                }
            }
            if (parentViewGroup == null) {
                guideShowing = false
            }
        } catch (e: Exception) {
            guideShowing = false
            e.printStackTrace()
        }
    }


    /**
     * Example: rect (100,200,300,400) has centre (200,300); an anchor 80×60 gets leftMargin 160
     * and topMargin 270. The anchor id must exist in the layout, and its layoutParams must be
     * MarginLayoutParams.
     */
    private fun alignView() {
        guideContentView?.apply {
            val x1 = rect.left + (rect.width() / 2F)
            val y1 = rect.top + (rect.height() / 2F)
            val anchorView = findViewById<View>(guideAnchorViewId)
            val leftX: Float = (x1 - anchorView.width / 2F)
            val topY: Float = (y1 - anchorView.height / 2F)
            val layoutParams = anchorView.layoutParams as MarginLayoutParams
            layoutParams.topMargin = topY.toInt()
            layoutParams.leftMargin = leftX.toInt()
            anchorView.layoutParams = layoutParams

            guideContentView?.visibility = View.VISIBLE
            lis?.onShow()
            pointShow()
        }
        if (guideContentView == null) {
            guideShowing = false
        }
    }

    private fun addGuideView() {
        // With attachToRoot true, inflate returns this overlay itself, so hiding guideContentView
        // hides the mask too until alignView shows it.
        guideContentView = LayoutInflater.from(context).inflate(guideContentViewId, this, true)
        guideContentView?.visibility = View.INVISIBLE
        skipBtnView = guideContentView?.findViewById(R.id.guide_skip_tv)
        nextStepView = guideContentView?.findViewById(R.id.guide_next_step_tv)
        stepLay = guideContentView?.findViewById(R.id.guide_step_layout)
        svgaImg = guideContentView?.findViewById(R.id.m_svga)
        setp3GoMakePlanView = guideContentView?.findViewById(R.id.guide_step3_make_plan_svga)

        // Scales the animation so its width matches the overlay's. For example, a 1080 overlay and
        // a 540 image give a scale of 2. It is posted so both widths are measured, and skipped
        // while the image width is 0.
        svgaImg?.let { img ->
            img.post {
                val w = width
                if (img.width > 0) {
                    val s = w.toFloat() / img.width
                    img.scaleX = s
                    img.scaleY = s
                }
            }
        }
        val currentStepTv = guideContentView?.findViewById<TextView>(R.id.lp_guide_current_step_tv)
        val totalStepTv = guideContentView?.findViewById<TextView>(R.id.lp_guide_total_step_tv)
        skipBtnView?.visibility = if (stepCurrent == 3) View.VISIBLE else View.GONE
        // A zero step count leaves whatever text the layout already holds.
        if (stepCurrent != 0) {
            currentStepTv?.text = stepCurrent.toString()
        }
        if (stepTotal != 0) {
            totalStepTv?.text = "/$stepTotal"
        }

        if (stepCurrent == 3) {
            nextStepView?.text = "制定计划"
        } else {
            nextStepView?.text = "下一步"
        }

        // Tapping the step-3 animation behaves like pressing the next button.
        setp3GoMakePlanView?.onceClick {
            nextStepView?.performClick()
        }

        skipBtnView?.setOnClickListener {
            dismiss(false)
            lis?.onSkipClick()
            if (guideItemType == GuideTypeV3.MAKE_PLAN_GUIDE) {
                pointClick("跳过制定学习计划")
            } else {
                pointClick("跳过")
            }
        }
        nextStepView?.setOnClickListener {
            // On step 2, when a plan already exists, next plays the step-four animation instead of
            // dismissing at once.
            if (stepCurrent == 2 && hasStudyPlan) {
                actionShowStep4()
            } else {
                dismiss(false)
                lis?.onNextStepClick()
                if (guideItemType == GuideTypeV3.MAKE_PLAN_GUIDE) {
                    pointClick("制定学习计划")
                } else {
                    pointClick("下一步")
                }
            }

        }
    }

    /**
     * Removes the hole and hides the step controls, then redraws. onStep4Show fires only after the
     * asset decodes; decode errors are ignored.
     */
    private fun showStep4() {
        viewType = ViewType.NONE
        nextStepView?.visibility = GONE
        stepLay?.visibility = GONE
        invalidate()
        val parser = SVGAParser.shareParser()
        parser.init(context)
        parser.decodeFromAssets(
            "svga/flow_guide_v32_step4.svga",
            object : SVGAParser.ParseCompletion {
                override fun onError() {
                }

                override fun onComplete(videoItem: SVGAVideoEntity) {
                    svgaImg?.setImageDrawable(SVGADrawable(videoItem))
                    svgaImg?.startAnimation()

                    lis?.onStep4Show()
                }
            }, null)
    }

    fun actionShowStep4() {
        if (!step4Showed) {
            step4Showed = true
            pointClick("下一步")
            showStep4()
            // After 3.5 s the overlay closes only if it is still attached, which skips it when
            // another path already removed it.
            nextStepView?.postDelayed({
                if (parent != null) {
                    dismiss(false)
                    lis?.onNextStepClick()
                }
            }, 3500)
        }
    }

    /**
     * onDismiss fires and the flag resets on every call, even when the view was already removed.
     */
    fun dismiss(fromBgClick: Boolean = false) {
        if (fromBgClick) {
            pointClick("点击空白处进入下一步")
        }
        parentViewGroup?.removeView(this)
        lis?.onDismiss()
        guideShowing = false
    }

    companion object {
        /**
         * Companion state is shared by all instances, so only one overlay can be showing at a
         * time.
         */
        private var guideShowing = false

        fun show(
            activity: Activity,
            rect: Rect,
            guideContentViewId: Int,
            guideType: GuideTypeV3,
            guideAnchorViewId: Int,
            type: ViewType = ViewType.CIRCLE,
            currentStep: Int = 0,
            totalStep: Int = 0,
            hasPlan: Boolean = false,
            lis: GuideViewCallback?
        ) {
            if (guideShowing) {
                return
            }
            val v = GuideMaskViewV3(activity)
            // The T_RECT hole is rect extended 100 px downward.
            if (type == ViewType.T_RECT) {
                v.rectF = RectF(
                    rect.left.toFloat(),
                    rect.top.toFloat(),
                    rect.right.toFloat(),
                    rect.bottom.toFloat() + 100f
                )
            }
            v.guideContentViewId = guideContentViewId
            v.guideAnchorViewId = guideAnchorViewId
            v.guideItemType = guideType
            v.lis = lis
            v.hasStudyPlan = hasPlan
            v.viewType = type
            v.stepCurrent = currentStep
            v.stepTotal = totalStep
            v.show(activity, rect)
        }

        fun isGuideShowing(): Boolean {
            return guideShowing
        }
    }

    /**
     * Runs once per alignView, recording that the guide step was displayed.
     */
    private fun pointShow() {
        val params = hashMapOf<String, String>(
            "guide_step" to guideItemType.guideName
        )
        StatisticsHelper.getHelper().customEventTrack(
            "newUserGuideHomePageGuideVeiw", "", params
        )
    }

    /**
     * Same event shape as pointShow, plus which button was pressed.
     */
    fun pointClick(btnName: String) {
        val params = hashMapOf<String, String>(
            "guide_step" to guideItemType.guideName
        )
        params["button_name"] = btnName
        StatisticsHelper.getHelper().customEventTrack(
            "newUserGuideHomePageGuideButtonClick", "", params
        )
    }
}
