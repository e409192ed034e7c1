/*
 * Shows a smaller results panel with a cover image, a read count that counts up from 0, a
 * best-score line and the same one-shot SVGA completion animation, filled by the host through the
 * update methods. Nothing here holds state between calls except the views looked up at inflation.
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
import androidx.constraintlayout.widget.Group

import com.sylanix.ktx.utils.invisible
import com.sylanix.lib.imageloader.ImageLoaderManager
import com.sylanix.library.R
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class YouWinContentViewV2_1 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val imgCover: ImageView
    private val tvReadCount: AppCompatTextView

    private val tvMaxScore: AppCompatTextView
    private val maxScoreGroup: Group

    private val svgComplete: SVGAImageView


    private val sVGAParser = SVGAParser.shareParser().apply {
        init(context)
    }

    /**
     * Views must be looked up after inflation, because each `findViewById` reads from the inflated
     * layout.
     */
    init {
        View.inflate(
            context,
            R.layout.library_layout_score_submit_success1,
            this
        )
        imgCover = findViewById(R.id.img_cover)
        tvReadCount = findViewById(R.id.tv_tips1)
        tvMaxScore = findViewById(R.id.tv_max_score)
        maxScoreGroup = findViewById(R.id.max_score_group)
        svgComplete = findViewById(R.id.svg_complete)
    }

    /**
     * Resets the cover and animates the read count to its default of 0, then starts the completion
     * animation; the best-score line is left unchanged.
     */
    fun updateViews() {
        updateCover("")
        updateReadCount()
        playCompleteAnimationOnce()
    }

    fun updateCover(url: String) {
        ImageLoaderManager.getInstance().loadImage(url, imgCover)
    }

    public fun updateReadCount(count: Int? = 0) {
        // A null count animates to 1, and the default 0 stays at 0.
        startScoreAnimation(tvReadCount, 0, count ?: 1)
    }

    public fun updateMaxScore(score: Int? = 0) {
        // Unlike the grid version, the best-score group is shown for every score, including 0.
        maxScoreGroup.visibility = View.VISIBLE
        tvMaxScore.text = resources.getString(R.string.youwin_label_max_score, score)
    }

    fun playCompleteAnimationOnce() {
        // Plays one loop at most. Once parsing finishes the animation is shown and started.
        svgComplete.loops = 1
        sVGAParser.decodeFromAssets("svga/score_success_complete",
            object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    this@YouWinContentViewV2_1.svgComplete.visibility = View.VISIBLE
                    this@YouWinContentViewV2_1.svgComplete.setVideoItem(videoItem)
                    this@YouWinContentViewV2_1.svgComplete.startAnimation()
                }

                // A parse error leaves the animation view unchanged.
                override fun onError() {}
            })
    }

    private fun startScoreAnimation(textView: TextView, startScore: Int, endScore: Int) {
        // Counts from `startScore` to `endScore` in 200 ms with deceleration, writing each frame's
        // value into the read-count text; for example, 0 to 5 ends showing 5.
        val valueAnimator = ValueAnimator.ofInt(startScore, endScore)
        valueAnimator.repeatCount = 0
        valueAnimator.interpolator = DecelerateInterpolator()
        valueAnimator.duration = 200
        valueAnimator.addUpdateListener { animation ->
            val animationValue = animation.animatedValue as Int
            tvReadCount.text = resources.getString(R.string.youwin_label_read_count, animationValue.toString())
        }
        valueAnimator.start()
    }

}
