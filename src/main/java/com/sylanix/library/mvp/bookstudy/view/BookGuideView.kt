/*
 * Shows a full-screen tutorial overlay on top of an activity's content frame, with an animated
 * finger that either points at a given rectangle or plays a page-turn gesture. Each companion
 * entry point builds a new overlay, fills in the activity, target rectangle, mirror factor and
 * listener, attaches it to the content frame and starts one guide sequence. Positioning runs in
 * posted callbacks, and the SVGA asset is decoded before it plays. The overlay leaves through
 * dismiss, either on a tap or, for the two pointing guides, after five seconds.
 */
package com.sylanix.library.mvp.bookstudy.view

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.sylanix.ktx.extension.onceClick
import com.sylanix.library.R
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import me.jessyan.autosize.utils.ScreenUtils

class BookGuideView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /**
     * Holds the host activity so the guide sequences run in its lifecycleScope; those coroutines
     * are cancelled with the activity, so a pending timeout does not fire after it is destroyed.
     */
    private var actv: AppCompatActivity? = null

    private var settingGuideRect: Rect = Rect()
    private var wordsCardRect: Rect = Rect()
    private var translateRect: Rect = Rect()
    private var contentRect: Rect = Rect()

    /**
     * Horizontal scale given to the finger: the first-step guide passes -1 to mirror it, and the
     * word guide passes 1.
     */
    private var mScaleX = 1.0f

    private var anchorView: View? = null

    private var fingerView: SVGAImageView? = null

    //父级view
    private var parentViewGroup: FrameLayout? = null

    //被drop掉后回调
    private var guideListener: GuideListener? = null

    /**
     * Set on the first dismiss, so that a tap and a timeout together remove the view and notify
     * the listener only once.
     */
    private var viewDismiss = false

    enum class Location {
        LT, RB
    }

    interface GuideListener {
        /**
         * clickStop is true when the user tapped the overlay and false when a guide timed out.
         */
        fun onGuideDismiss(clickStop: Boolean)
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.library_book_guide, this, true)
        anchorView = findViewById(R.id.finger_anchor_view)
        fingerView = findViewById(R.id.guide_finger_iv)
        // A tap anywhere on the overlay ends the guide as a user stop.
        onceClick(this) {
            dismiss(true)
        }
    }

    /**
     * 将手指引导View指向点击的View
     */
    private fun alignClickView(rect: Rect) {
        fingerView?.post {
            // A zero-sized target leaves the finger unplaced and unanimated, but the overlay still
            // stays until it is tapped or times out.
            if (rect.width() == 0 || rect.height() == 0) return@post

            fingerView?.apply {
                layoutParams = layoutParams?.apply {
                    width = resources.getDimensionPixelOffset(R.dimen.dp_86)
                    height = resources.getDimensionPixelOffset(R.dimen.dp_65)
                }
            }

            val fingerIvWidth = fingerView?.layoutParams?.width ?: 0
            val fingerIvHeight = fingerView?.layoutParams?.height ?: 0

            // Centres the finger on the target using the sizes just written to layoutParams, not
            // measured ones. For example, a 200 by 100 px target at left 40 and top 300, with an
            // 86 by 65 px finger, gives dx 114 and dy 35, so x is 97 and y is 317, using integer
            // halves.
            val dx = rect.width() - fingerIvWidth
            val dy = rect.height() - fingerIvHeight

            fingerView?.scaleX = mScaleX

            fingerView?.x = rect.left.toFloat() + dx / 2

            fingerView?.y = rect.top.toFloat() + dy / 2

            parseSVGAResAndPlay(
                "svga/flow_main_page_guide_new.svga",
                fingerView!!
            )
        }

    }

    /**
     * 翻页动画
     */
    private fun setPageAnimation() {
        fingerView?.let {
            post {
                it.layoutParams = it.layoutParams?.apply {
                    width = resources.getDimensionPixelOffset(R.dimen.dp_170)
                    height = resources.getDimensionPixelOffset(R.dimen.dp_130)
                }

                // The finger goes at 65% of the screen width and half its height in pixels,
                // whatever the target rectangles hold.
                val screenWH=ScreenUtils.getScreenSize(context)
                it.x = screenWH[0]*0.65f
                it.y = screenWH[1]*0.5f

                parseSVGAResAndPlay(
                    "svga/flow_main_page_guide_paging.svga",
                    it
                )

            }
        }
    }

    private fun bindView(activity: Activity): BookGuideView {
        addViewInDecorView(activity)
        return this
    }

    private fun startStep1BGuide() {
        actv?.lifecycleScope?.launch {
            alignClickView(translateRect)
            // alignClickView only posts its work, so the five-second wait starts at once. The
            // overlay then dismisses with clickStop false, unless a tap has already removed it.
            delay(5_000)
            dismiss()
        }
    }

    private fun startWordsTransGuide() {
        actv?.lifecycleScope?.launch {
            alignClickView(contentRect)
            delay(5_000)
            dismiss()
        }
    }

    private fun startPagingAnimationGuide() {
        // There is no timeout here, so the paging overlay stays until the user taps it.
        actv?.lifecycleScope?.launch {
            setPageAnimation()
        }
    }

    private fun addViewInDecorView(activity: Activity) {
        parentViewGroup =
            activity.findViewById(Window.ID_ANDROID_CONTENT)
        // The add is posted, so the overlay appears on a later frame, after the companion method
        // has finished setting its fields.
        parentViewGroup?.post {
            // The overlay covers the whole content frame and receives taps over it.
            parentViewGroup?.addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
    }

    private fun dismiss(clickStop: Boolean = false) {
        if (viewDismiss) return
        viewDismiss = true
        parentViewGroup?.removeView(this)
        guideListener?.onGuideDismiss(clickStop)
    }


    private fun parseSVGAResAndPlay(svgaPath: String, svgaImageView: SVGAImageView) {
        // The drawable is set and started only in onComplete, so the finger stays blank until
        // decoding finishes, and it stays blank if decoding fails.
        val parser = SVGAParser.shareParser()
        context?.let { context ->
            parser.init(context)
            parser.decodeFromAssets(svgaPath, object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    val drawable = SVGADrawable(videoItem)
                    svgaImageView.setImageDrawable(drawable)
                    svgaImageView.startAnimation()
                }

                override fun onError() {
                }
            }, null)
            svgaImageView.clearsAfterDetached = true
        }
    }


    companion object {

        fun showFirstStepGuide(
            activity: AppCompatActivity,
            rectSetting: Rect,
            rectWordCart: Rect,
            rectTranslate: Rect,
            listener: GuideListener? = null
        ) {
            BookGuideView(activity).apply {
                actv = activity
                settingGuideRect = rectSetting
                wordsCardRect = rectWordCart
                translateRect = rectTranslate
                // Mirrors the finger for this guide; startStep1BGuide positions it from
                // translateRect alone.
                mScaleX = -1f
                bindView(activity)
                guideListener = listener
                startStep1BGuide()
            }
        }

        fun showWordTransGuide(
            activity: AppCompatActivity,
            rectWords: Rect,
            listener: GuideListener? = null
        ) {
            BookGuideView(activity).apply {
                actv = activity
                contentRect = rectWords
                mScaleX = 1f
                guideListener = listener
                bindView(activity)
                startWordsTransGuide()
            }
        }

        fun showPageAnimation(activity: AppCompatActivity, listener: GuideListener? = null) {
            BookGuideView(activity).apply {
                actv = activity
                guideListener = listener
                bindView(activity)
                startPagingAnimationGuide()
            }
        }
    }

}
