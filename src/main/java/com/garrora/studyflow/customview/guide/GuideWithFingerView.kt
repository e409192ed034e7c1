/*
 * A full-screen overlay that inflates a guide layout into itself and attaches to the activity's
 * content frame, closing when the user swipes sideways. The nested Builder fills the private
 * fields and rejects a missing layout id. setWorkActivity must also be called before show, since
 * it supplies both the inflater context and the frame to join. show inflates the layout and posts
 * the add to the frame. dismiss reports onDismiss at once, then posts the removal and onFinished.
 * The dismissed flag, reset on each show, makes one close per shown guide.
 */
package com.garrora.studyflow.customview.guide

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout

class GuideWithFingerView(context: Context) : FrameLayout(context),
    ViewTreeObserver.OnGlobalLayoutListener {

    private var workActivity: Activity? = null
    private var onGuideCallback: OnGuideCallback? = null
    private lateinit var contentRect: Rect
    private var downX = 0f
    /**
     * Set by dismiss and reset by show, so the stream of ACTION_MOVE events past the threshold
     * triggers the close only once.
     */
    private var dismissed = false

    init {
        init()
    }

    interface OnGuideCallback {
        fun onNext(item: GuideItem)
        fun onFinished()
    }

    private fun init() {
        setWillNotDraw(false)
        contentRect = Rect()
        viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    override fun onGlobalLayout() {
    }

    private var guideLayoutId: Int = 0

    private var guideButtonId: Int = 0


    class Builder(context: Context) {
        private val guideView = GuideWithFingerView(context)

        fun setOnGuideCallback(callback: OnGuideCallback?): Builder = apply {
            guideView.onGuideCallback = callback
        }

        fun setGuideLayoutId(layoutId: Int): Builder = apply {
            guideView.guideLayoutId = layoutId
        }

        fun setWorkActivity(activity: Activity): Builder = apply {
            guideView.workActivity = activity
            guideView.contentLayout = activity.findViewById(android.R.id.content)
        }

        fun setGuideButtonId(buttonId: Int): Builder = apply {
            guideView.guideButtonId = buttonId
        }

        fun setOnGuideChanged(onGuideChanged: OnGuideChanged?): Builder = apply {
            guideView.onGuideChanged = onGuideChanged
        }

        fun build(): GuideWithFingerView {
            // Only the layout id is checked here; without setWorkActivity, show has no context to
            // inflate with and contentLayout stays null, so nothing is added.
            if (guideView.guideLayoutId == 0) {
                throw RuntimeException("Must Provide Guide Layout")
            }
            return guideView
        }
    }

    private var onGuideChanged: OnGuideChanged? = null

    interface OnGuideChanged {
        fun onShow(type: GuideType)
        fun onDismiss()
    }

    private var contentLayout: FrameLayout? = null
    private var guideLayoutView: View? = null
    fun show() {
        dismissed = false
        // With attachToRoot true, inflate returns the root, so guideLayoutView holds this overlay
        // itself rather than the inflated child.
        guideLayoutView = LayoutInflater.from(workActivity).inflate(guideLayoutId, this, true)
        // The add is posted, so the overlay joins the content frame on a later pass of its message
        // queue, not during show.
        contentLayout?.post {
            contentLayout?.addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Masking strips the pointer index bits, so the branches match by action kind alone.
        when (ev!!.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
            }
            MotionEvent.ACTION_MOVE -> {
                // A horizontal swipe wider than 200px closes the guide
                val moveX = Math.abs(ev.x - downX)
                // Example: a touch that goes down at x=100 and moves to x=350 or x=-150 differs by
                // 250, which exceeds 200 and dismisses; vertical distance is ignored.
                if (moveX > 200) {
                    dismiss()
                }
            }
        }
        // The event is still handed to children, even on the move that triggered dismiss.
        return super.dispatchTouchEvent(ev)
    }

    private fun dismiss() {
        if (dismissed) return
        dismissed = true
        // onDismiss fires right away, while onFinished waits until the posted removal has run.
        onGuideChanged?.onDismiss()
        contentLayout?.post {
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            contentLayout?.removeView(this)
            onGuideCallback?.onFinished()
        }
    }
}
