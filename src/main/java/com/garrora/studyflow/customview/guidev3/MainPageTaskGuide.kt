/*
 * A full-screen overlay that dims the activity content and cuts a clear hole over a given screen
 * rect, then centers an anchor view from an inflated guide layout over that hole. The static show
 * builds the hole rects and corner radius from the target rect, and the instance show inflates the
 * layout while the overlay is invisible. It then posts adding the overlay to android.R.id.content,
 * and posts once more so alignment runs after layout has sized the anchor. A tap on the anchor or
 * on the overlay dismisses it. The companion flag guideShowing blocks a second overlay while one
 * is up, and checkShow reads a persisted flag that alignView sets.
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
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.sylanix.businesslib.data.DataManager
import com.sylanix.lib_common.data.store.MMKVStore
import com.garrora.studyflow.R
import com.garrora.studyflow.ext.singClick

class MainPageTaskGuide @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * The CLEAR xfermode erases the pixels under each shape it draws, which is how the holes are
     * punched through the dim color.
     */
    private val xferPaint: Paint by lazy {
        Paint()
    }


    private var rect: Rect = Rect()

    private var rectF: RectF = RectF()

    /**
     * Same as rectF but ending one corner radius above its bottom; drawn unrounded, it squares off
     * the hole's top corners. With rect top 100, bottom 300 and corner 34, it spans 100 to 266.
     */
    private var rectTop = RectF()

    private var rectRadius = 50f

    private var parentViewGroup: FrameLayout? = null

    private var guideContentViewId = 0

    private var guideAnchorViewId = 0

    private var lis: GuideViewCallback? = null

    private val bgColor by lazy {
        Color.parseColor("#4c000000")
    }


    /**
     * Only onDismiss has no default body, so it is the one member an implementer must supply.
     */
    interface GuideViewCallback {

        fun onNextStepClick() {

        }

        fun onSkipClick() {

        }

        fun onShow() {

        }

        fun onBgClick(view: MainPageTaskGuide) {

        }

        fun onDismiss()

        fun onGuideClick() {

        }
    }


    init {
        // FrameLayout skips onDraw unless this is cleared, so without it no dim layer or hole
        // would be drawn.
        setWillNotDraw(false)
        xferPaint.color = Color.TRANSPARENT
        xferPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        // The software layer gives the overlay its own bitmap, so CLEAR leaves transparent pixels
        // there and the content below shows through the hole.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        // Taps that no child consumes land on the overlay itself and close it.
        setOnClickListener {
            dismiss()
        }
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Dim the background and cut the highlighted area out of it
        canvas.drawColor(bgColor)
        // The dim color must be drawn first, because the clearing shapes only erase pixels that
        // are already there.
        canvas.drawRoundRect(rectF, rectRadius, rectRadius, xferPaint)
        canvas.drawRect(rectTop, xferPaint)

    }

    private fun show(activity: Activity, mRrect: Rect) {
        guideShowing = true
        try {
            rect = mRrect
            addGuideView()
            parentViewGroup =
                activity.findViewById<FrameLayout>(android.R.id.content)?.also { parent ->
                    parent.post {
                        parentViewGroup?.addView(
                            this,
                            LayoutParams(
                                LayoutParams.MATCH_PARENT,
                                LayoutParams.MATCH_PARENT
                            )
                        )
                        // Posting again delays alignment until after layout, when the anchor's
                        // width and height are known.
                        guideContentView?.post {
                            alignView()
                        }
                    }
                }
            // Without a content frame nothing is attached, so the flag is reset at once.
            if (parentViewGroup == null) {
                guideShowing = false
            }
        } catch (e: Exception) {
            guideShowing = false
            e.printStackTrace()
        }

    }

    private fun alignView() {
        guideContentView?.also { view ->
            val vx = rect.left.toFloat() + rect.width() / 2f
            val vy = rect.top.toFloat() + rect.height() / 2f

            val anchor = view.findViewById<View>(guideAnchorViewId)

            // Center the anchor view over the highlighted area
            val x = vx - anchor.width / 2f
            val y = vy - anchor.height / 2f

            // This cast requires the anchor's parent to use margin-based layout params.
            val layoutParams = anchor.layoutParams as MarginLayoutParams
            layoutParams.topMargin = y.toInt()
            layoutParams.leftMargin = x.toInt()
            anchor.layoutParams = layoutParams
            guideContentView?.visibility = VISIBLE

            anchor.singClick {
                lis?.onGuideClick()
                dismiss(false)
            }
            // Once set, this flag makes checkShow return false for good.
            MMKVStore.setValue("BUSINESS_TASK_GUIDE_SHOW", true)
            lis?.onShow()
        }

        if (guideContentView == null) {
            guideShowing = false
        }
    }

    private var guideContentView: View? = null

    private fun addGuideView() {
        // With attachToRoot true, inflate returns the root, so guideContentView is this overlay
        // and the whole overlay stays invisible until alignView.
        guideContentView = LayoutInflater.from(context).inflate(guideContentViewId, this, true)
        guideContentView?.visibility = INVISIBLE

        guideContentView?.findViewById<View>(R.id.task_guide_finger_iv)?.also { animView ->
            animView.setLayerType(LAYER_TYPE_HARDWARE, null)
        }

    }

    /**
     * Callers are told through onDismiss before guideShowing is cleared.
     */
    fun dismiss(fromBgClick: Boolean = false) {
        parentViewGroup?.removeView(this)
        lis?.onDismiss()
        guideShowing = false
    }

    companion object {
        /**
         * This flag lives in the companion, so it is shared by every instance in the process.
         */
        private var guideShowing = false


        fun checkShow(): Boolean {
            val isSet = MMKVStore.getValue(
                "BUSINESS_KEY_READ_PLAN_SET" + DataManager.getMemberid(),
                false
            )
            val isShow = MMKVStore.getValue("BUSINESS_TASK_GUIDE_SHOW", false)
            // True only when the plan flag for the current member is set and the guide has never
            // been shown.
            return isSet && !isShow
        }

        fun show(
            activity: Activity,
            rect: Rect,
            guideContentViewId: Int,
            guideAnchorViewId: Int,
            lis: GuideViewCallback?
        ) {


            // While any guide is up, further requests are dropped, not queued.
            if (guideShowing) {
                return
            }

            val corner =
                activity.resources.getDimensionPixelSize(R.dimen.dp_17).toFloat()


            val guide = MainPageTaskGuide(activity)
            guide.rectF = RectF(
                rect.left.toFloat(),
                rect.top.toFloat(),
                rect.right.toFloat(),
                rect.bottom.toFloat()
            )

            guide.rectTop = RectF(
                rect.left.toFloat(),
                rect.top.toFloat(),
                rect.right.toFloat(),
                rect.bottom.toFloat() - corner
            )
            guide.rectRadius = corner


            guide.guideContentViewId = guideContentViewId

            guide.guideAnchorViewId = guideAnchorViewId

            guide.lis = lis
            guide.show(activity, rect)

        }

        fun isGuideShowing() = guideShowing
    }


}
