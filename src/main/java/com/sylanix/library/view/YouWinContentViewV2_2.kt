/*
 * Shows a success panel holding a cover image, a read-count text and an SVGA view. updateViews
 * loads the cover, counts the read number up from zero, then plays a one-shot completion animation
 * that hides itself when it ends. The SVGA parser is the shared instance and gets this view's
 * context when the view is built.
 */
package com.sylanix.library.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.sylanix.ktx.utils.invisible
import com.sylanix.lib.imageloader.ImageLoaderManager
import com.sylanix.library.R
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class YouWinContentViewV2_2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {


    /**
     * The parser is given this view's context here, before playCompleteAnimationOnce asks it to
     * decode from assets.
     */
    private val sVGAParser = SVGAParser.shareParser().apply {
        init(context)
    }

    private val imgCover: ImageView
    private val tvReadCount: AppCompatTextView
    private val svgComplete: SVGAImageView

    /**
     * The three fields are looked up only after the layout is inflated into this FrameLayout, so
     * the ids must exist in that layout.
     */
    init {
        View.inflate(context, com.sylanix.library.R.layout.library_layout_score_submit_success2, this)
        this.imgCover = findViewById(com.sylanix.library.R.id.img_cover)
        this.tvReadCount = findViewById(com.sylanix.library.R.id.tv_tips1)
        this.svgComplete = findViewById(com.sylanix.library.R.id.svg_complete)
    }

    fun updateViews() {
        updateCover("")
        updateReadCount()
        // 播放动画
        playCompleteAnimationOnce()
    }

    fun updateCover(url: String) {
        ImageLoaderManager.getInstance().loadImage(url,imgCover)
    }

    /**
     * With no argument the count animates from 0 to 0; a null argument is replaced by 1, so the
     * text ends at 1.
     */
    fun updateReadCount(readCount: Int? = 0) {
        startScoreAnimation(tvReadCount,0,readCount?:1)
    }

    /**
     * 播放一次完成动画，然后隐藏
     */
    fun playCompleteAnimationOnce() {
        // A single loop lets the player finish, which reaches onFinished and hides the view.
        this.svgComplete.loops=1
        sVGAParser.decodeFromAssets("svga/score_success_complete", object : SVGAParser.ParseCompletion {

            // Decoding reports back here, so the callback and video are attached only once parsing
            // has produced a video entity.
            override fun onComplete(videoItem: SVGAVideoEntity) {
                svgComplete.callback = object : SVGACallback {
                    override fun onPause() {
                    }

                    override fun onFinished() {
                        // Hides the view once its single loop has ended.
                        invisible(svgComplete)
                    }

                    override fun onRepeat() {
                    }

                    override fun onStep(frame: Int, percentage: Double) {
                    }
                }
                svgComplete.setVideoItem(videoItem)
                svgComplete.startAnimation()
            }

            override fun onError() {
            }

        })
    }

    /**
     * 播放数字增加动画
     * @param startScore Int
     * @param endScore Int
     */
    private fun startScoreAnimation(textView:TextView,startScore: Int, endScore: Int) = ValueAnimator.ofInt(startScore, endScore).apply {
        // Zero repeats and a 200 ms decelerating run mean the count moves quickly at first and
        // settles on the final value.
        repeatCount = 0
        interpolator = DecelerateInterpolator()
        duration = 200
        addUpdateListener {
            val score = it.animatedValue as Int
            // Each frame formats the current integer into the string resource; for 0 to 5 the text
            // steps through the values between before ending at 5.
            tvReadCount.text = resources.getString(R.string.youwin_label_read_count, "$score")
        }
        start()
    }

}
