/*
 * Shows a full-screen step-by-step guide overlay on the host activity's content FrameLayout,
 * cycling through a list of GuideItems. For each step it fills the screen with the item's color
 * and cuts a clear hole (rounded rect or circle) around the item's hollowRect. The Builder writes
 * straight into a GuideView it creates up front and build() checks the required parts. show()
 * inflates the guide layout, posts the attach, places the animation view and notifies onShow.
 * Steps advance by tapping the animation view or by a timed coroutine for some GuideTypes; next()
 * moves currentPosition and redraws, and dismiss() cancels the timer and detaches.
 */
package com.garrora.studyflow.customview.guide

import android.app.Activity
import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import com.garrora.studyflow.ext.openAssetMusics
import com.garrora.studyflow.ext.singClick
import com.garrora.studyflow.home202411.MainPageActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * currentPosition indexes guideItemList and is shared by onDraw, the click handlers, the timers
 * and next(); it only ever increases.
 */
class GuideView(context: Context) : FrameLayout(context) {
    private var guideItemList: ArrayList<GuideItem>? = null
    private var currentPosition = 0
    private var onGuideCallback: OnGuideCallback? = null
    private var onGuideChanged: OnGuideChanged? = null
    private var workActivity: Activity? = null

    // 记录layout根布局
    private var contentLayout: FrameLayout? = null

    // 当前引导布局
    private var guideLayoutView: View? = null

    // Layout Id
    private var guideLayoutId = 0

    // 挖空的数据
    private var hollowOutRect: Rect? = null
    private var hollowOutMargin = 32

    // 处理后的挖空数据
    private var hollowOutDealRect: RectF? = null
    private var hollowOutPaint: Paint? = null

    // 记录 contentView 的MarginTop
    private var contentRect: Rect? = null

    // 动画View
    private var animViewId = 0

    // 跳过按钮
    private var jumpBtnId = 0
    /**
     * Holds the current step's audio/auto-advance coroutine so a tap or dismiss() can cancel it
     * and the step isn't advanced twice.
     */
    var mTimeJob: Job? = null

    private fun init() {
        guideItemList = ArrayList()
        // FrameLayout skips onDraw by default; without this the dimmed background and hole are
        // never painted.
        setWillNotDraw(false)
        contentRect = Rect()
        hollowOutRect = Rect()
        initHollowOut()
    }

    private fun initHollowOut() {
        hollowOutDealRect = RectF()
        hollowOutPaint = Paint()
        hollowOutPaint!!.setColor(0x00000000)
        val mode = PorterDuff.Mode.CLEAR
        val xfermode = PorterDuffXfermode(mode)
        hollowOutPaint?.setXfermode(xfermode)
        // BlurMaskFilter isn't supported by hardware-accelerated drawing on older API levels, and
        // a software layer gives the view an offscreen buffer so CLEAR erases only this view's
        // pixels and lets the screen beneath show through.
        hollowOutPaint?.setMaskFilter(BlurMaskFilter(10f, BlurMaskFilter.Blur.INNER))
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Nothing is drawn before items exist or once currentPosition runs past the list.
        if (guideItemList!!.isEmpty() || currentPosition >= guideItemList!!.size) return
        val item = guideItemList!![currentPosition]
        canvas.drawColor(item.guideBgColor)
        val hollowRect = item.hollowRect ?: return
        hollowOutRect = hollowRect
        // hollowRect is taken as window coordinates; subtracting the content layout's top converts
        // it to this view's coordinates. Example: top 400, padding 10, content top 80 gives a hole
        // top of 310.
        contentLayout?.getGlobalVisibleRect(contentRect)
        val marginTop = contentRect!!.top
        // 挖空的大小
        val padding = item.hollowPadding
        if (hollowOutDealRect != null) {
            hollowOutDealRect!!.left = (hollowOutRect!!.left - padding).toFloat()
        }
        if (hollowOutDealRect != null) {
            hollowOutDealRect!!.right = (hollowOutRect!!.right + padding).toFloat()
        }
        if (hollowOutDealRect != null) {
            hollowOutDealRect!!.top = (hollowOutRect!!.top - padding - marginTop).toFloat()
        }
        if (hollowOutDealRect != null) {
            hollowOutDealRect!!.bottom = (hollowOutRect!!.bottom + padding - marginTop).toFloat()
        }
        if (item.isHollowOutIsCircle) {
            // 圆形挖空：半径取宽高一半的较大值，圆心按宽高比例偏移
            val isHeightGreater = hollowOutDealRect!!.height() < hollowOutDealRect!!.width()
            val radius = Math.max(hollowOutDealRect!!.height() / 2, hollowOutDealRect!!.width() / 2)
            val areaHeight =
                if (isHeightGreater) hollowOutDealRect!!.width() else hollowOutDealRect!!.height()
            val areaWidth =
                if (isHeightGreater) hollowOutDealRect!!.height() else hollowOutDealRect!!.width()
            val ovalHeight: Float = areaHeight / areaWidth
            val centerX: Float =
                hollowOutDealRect!!.left + (if (isHeightGreater) radius.toFloat() else (radius.toFloat() / ovalHeight))
            val centerY: Float =
                hollowOutDealRect!!.top + (if (isHeightGreater) (radius.toFloat() / ovalHeight) else radius.toFloat())
            canvas.drawCircle(centerX, centerY, radius.toFloat(), hollowOutPaint!!)
        } else {
            // Corner radius for the rounded-rect hole; 0 gives square corners.
            val r = item.hollowOutRadius
            canvas.drawRoundRect(
                hollowOutDealRect!!,
                r.toFloat(),
                r.toFloat(),
                hollowOutPaint!!
            )
        }
    }

    /**
     * Creates the GuideView immediately, so each setter mutates the same instance that build()
     * returns.
     */
    class Builder(context: Context) {
        private val guideView: GuideView
        fun addGuideItem(item: GuideItem): Builder {
            guideView.guideItemList?.add(item)
            return this
        }

        fun addAll(itemList: List<GuideItem>?): Builder {
            // itemList must be non-null; the !! throws otherwise.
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
            // Caches android.R.id.content, the parent show() attaches to and onDraw measures; call
            // before show(), or the overlay is never added.
            guideView.contentLayout = guideView.workActivity!!.findViewById<FrameLayout>(android.R.id.content)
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

        fun setJumpBtn(id: Int): Builder {
            guideView.jumpBtnId = id
            return this
        }

        fun setOnGuideChanged(onGuideChanged: OnGuideChanged?): Builder {
            guideView.onGuideChanged = onGuideChanged
            return this
        }

        fun build(): GuideView {
            // Rejects missing items, layout or callback; the activity is not checked here.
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

        init {
            guideView = GuideView(context)
        }
    }

    fun show() {
        // With attachToRoot true, inflate returns the root, so guideLayoutView is this GuideView
        // and findViewById searches the whole overlay.
        guideLayoutView = LayoutInflater.from(workActivity).inflate(guideLayoutId, this, true)
        // Attaching is posted, so alignView() and onShow run before the overlay is in the
        // hierarchy.
        contentLayout?.post {
            contentLayout?.addView(
                this,
                LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            )
        }
        alignView()

        if (onGuideChanged != null) {
            onGuideChanged?.let {
                it.onShow(guideItemList!![currentPosition].type)
            }
        }
    }

    private fun alignView() {
        alignPointerAnimView()
    }

    /**
     * Starts the type-specific audio/timer job, then after a short delay positions the animation
     * view and wires the tap handlers.
     */
    private fun alignPointerAnimView() {
        val guideItem = guideItemList!![currentPosition]
        val guideType = guideItem.type
        when (guideType) {

            GuideType.GUIDE_FIRST_SETUP_LEVEL -> {
                // Unscoped Main coroutine: it is not tied to the activity lifecycle and stops only
                // through mTimeJob.
                mTimeJob = CoroutineScope(Dispatchers.Main).launch {
                    context?.let {
                        it.openAssetMusics("main_page_guide_level_setup.mp3")
                    }
                }
            }

            GuideType.GUIDE_FIRST_LIBRARY_CLICK -> {
                val activity = context as? MainPageActivity
                // Runs only while the activity is resumed; if the context isn't a
                // MainPageActivity, mTimeJob stays null and nothing auto-advances.
                mTimeJob = activity?.lifecycleScope?.launchWhenResumed {
                    delay(2000)
                    // The audio is skipped if the overlay isn't visible after 2s.
                    if (!isShown) {
                        return@launchWhenResumed
                    }
                    context?.let {
                        it.openAssetMusics("flow_finish_study_flow.mp3")
                    }
                    delay(8000)
                    if (onGuideCallback != null) {
                        // onNextClick fires only while the overlay is still shown; the step then
                        // advances either way.
                        if (guideLayoutView!!.isShown) {
                            if (onGuideChanged != null) {
                                onGuideChanged?.let {
                                    it.onNextClick(guideItemList!![currentPosition].type)
                                }
                            }
                        }
                    }
                    // On the last item the guide closes instead of moving on.
                    if (currentPosition == guideItemList!!.size - 1) {
                        dismiss()
                        return@launchWhenResumed
                    }
                    next()
                }
            }

            GuideType.GUIDE_FIRST_INTO_MAIN_PAGE -> {
                mTimeJob = CoroutineScope(Dispatchers.Main).launch {
                    context?.let {
                        it.openAssetMusics("flow_guide_main_first.mp3")
                    }
                    // Auto-advances 10s after the audio starts, as if the animation view had been
                    // tapped.
                    delay(10_000)
                    if (onGuideCallback != null) {
                        if (guideLayoutView!!.isShown) {
                            if (onGuideChanged != null) {
                                onGuideChanged?.let {
                                    it.onNextClick(guideItemList!![currentPosition].type)
                                }
                            }
                        }
                    }
                    if (currentPosition == guideItemList!!.size - 1) {
                        dismiss()
                        return@launch
                    }
                    next()
                }
            }

            else -> {}
        }

        // After 20ms, animView.width/height and hollowOutDealRect hold real values only if layout
        // and onDraw have already run; before that they are zero.
        postDelayed({
            val animView = guideLayoutView!!.findViewById<View>(animViewId)
            animView?.setLayerType(LAYER_TYPE_HARDWARE, null)
            val jumpBtn = guideLayoutView!!.findViewById<View>(jumpBtnId)
            run {
                if (animView != null) {
                    animView.singClick {
                        // Stops the pending timer so the tap and the auto-advance don't both
                        // advance the step.
                        mTimeJob?.cancel()
                        if (onGuideCallback != null) {
                            onGuideChanged?.let {
                                it.onNextClick(guideItemList!![currentPosition].type)
                            }
                        }
                        if (currentPosition == guideItemList!!.size - 1) {
                            dismiss()
                            return@singClick
                        }
                        next()
                    }
                    // The animation view's parent must be a RelativeLayout, or this cast throws.
                    val params = animView.getLayoutParams() as RelativeLayout.LayoutParams
                    // Centers the view on the hole: top 310, height 120, view height 40 gives 310
                    // + 60 - 20 = 350.
                    params.topMargin =
                        hollowOutDealRect!!.top.toInt() + hollowOutDealRect!!.height()
                            .toInt() / 2 - animView.height / 2
                    // Width is halved as an Int before adding to left, so an odd width drops half
                    // a pixel.
                    params.leftMargin =
                        (hollowOutDealRect!!.left + hollowOutDealRect!!.width()
                            .toInt() / 2).toInt() - animView.width / 2
                    animView.visibility = VISIBLE
                    animView.setLayoutParams(params)
                }
            }

            run {
                jumpBtn?.singClick {
                    // Skipping closes the guide from any step, then reports the step it was on.
                    dismiss()
                    if (onGuideChanged != null) {
                        onGuideChanged?.let {
                            it.onJumpClick(guideItemList!![currentPosition].type)
                        }

                    }
                }
            }
        }, 20)
    }

    /**
     * Does nothing on the last item, so callers dismiss first in that case.
     */
    private fun next() {
        if (currentPosition < guideItemList!!.size - 1) {
            val lastItem = guideItemList!![currentPosition]
            if (guideLayoutView != null) {
                // The item being left must have a non-null hintId; its hint view is hidden before
                // the index moves.
                val hintView = guideLayoutView!!.findViewById<View>(lastItem.hintId!!)
                if (hintView != null) {
                    hintView.visibility = INVISIBLE
                }
            }
            currentPosition++
            val item = guideItemList!![currentPosition]
            // Re-aligning restarts the new step's timer and rebinds the taps; steps without a
            // hollowRect keep the previous bindings.
            if (item.hollowRect != null) {
                alignView()
            }
            onGuideCallback!!.onNext(item)
            if (onGuideChanged != null) {
                onGuideChanged?.onShow(guideItemList!![currentPosition].type)
            }
            // Redraws so onDraw cuts the hole for the new item.
            postInvalidate()
        }
    }

    private fun dismiss() {
        mTimeJob?.cancel()
        // Removal and onFinished are posted, so they run after the current message, matching the
        // posted attach in show().
        contentLayout?.post {
            contentLayout?.removeView(this)
            onGuideCallback?.onFinished()
        }
    }

    /**
     * Hosts must handle finishing and each step change; onJump has a default and isn't called
     * here.
     */
    interface OnGuideCallback {
        fun onFinished()
        fun onNext(item: GuideItem?)
        fun onJump() {}
    }

    /**
     * Optional listener for analytics-style events; each receives the GuideType of the current
     * step.
     */
    interface OnGuideChanged {
        fun onShow(type: GuideType?);
        fun onNextClick(type: GuideType?)
        fun onJumpClick(type: GuideType?) {}
    }

    /**
     * Sets up the list, rects and clearing paint before any Builder setter runs.
     */
    init {
        init()
    }
}
