/*
 * Displays a labelled score that fades in while counting up from zero, then reports completion so
 * callers can chain several score views. The initial score, title and icon come from XML
 * attributes. setData stores the listener, the next view and any override values, sets the icon
 * and starts the animation. When the animation ends, the stored listener receives nextView, which
 * the caller can use to call that view's own setData in turn.
 */
package com.garrora.studyflow.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.garrora.studyflow.R

class AnswerResultScoreView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    var score: Int = 0
    var title: String
    var icon: Int = 0
    private var mScoreAnimationListener: ScoreAnimationListener? = null
    private val tv_name: AppCompatTextView by lazy { findViewById(R.id.tv_name) }
    private val tv_score: AppCompatTextView by lazy { findViewById(R.id.tv_score) }
    private val img_src: AppCompatImageView by lazy { findViewById(R.id.img_src) }
    /**
     * Passed back to the listener on completion; it stays unchanged when setData gets a null next
     * view.
     */
    var nextView: AnswerResultScoreView? = null
    interface ScoreAnimationListener {
        fun onAnimationEnd(nextView: AnswerResultScoreView? = null)
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.flow_you_win_score_view, this, true)
        initViewWithAttributes(attrs)
        // Assigned here because Kotlin does not count the assignment inside initViewWithAttributes
        // toward initializing this non-null property.
        title = ""
    }
    private fun initViewWithAttributes(attrs: AttributeSet? = null) {
        context.obtainStyledAttributes(attrs, R.styleable.AnswerResultScoreViewAttr).apply {
            score = getInt(R.styleable.AnswerResultScoreViewAttr_score, 0)
            title = getText(R.styleable.AnswerResultScoreViewAttr_title_name).toString()
            icon = getResourceId(R.styleable.AnswerResultScoreViewAttr_icons, R.mipmap.flow_ic_result_flow_score)

            // The TypedArray must be recycled once its values have been read.
            recycle()
        }
        if (this.isInEditMode) {
            score = 100
            title = "乌拉拉"
            setData()
        }
    }
    fun setData(mScoreAnimationListener: ScoreAnimationListener? = null, nextView: AnswerResultScoreView? = null, score: Int? = 0, title: String? = "") {
        mScoreAnimationListener?.apply {
            this@AnswerResultScoreView.mScoreAnimationListener = this
        }
        nextView?.apply {
            this@AnswerResultScoreView.nextView = this
        }
        // Null or zero leaves the stored score alone, so a score of 80 read from XML still
        // animates from 0 to 80 after setData() is called with its defaults.
        score?.apply {
            if (score != 0) this@AnswerResultScoreView.score = this
        }
        // The default empty title overwrites the label; only an explicit null keeps the current
        // text.
        title?.apply {
            this@AnswerResultScoreView.title = this
            tv_name.text = this
        }
        img_src.setImageResource(icon)
        startTextViewAnim(tv_score, this.score)
    }

    private fun startTextViewAnim(textView: TextView?, score: Int) {
        if (textView == null) {
            return
        }
        textView.text = "0"
        val alphaAnimator = ObjectAnimator.ofFloat(textView, "alpha", 0f, 1.0f)
        alphaAnimator.setDuration(200)
        val scoreAnim = ValueAnimator.ofInt(0, score)
        scoreAnim.duration = 500L
        scoreAnim.repeatCount = 0
        scoreAnim.addUpdateListener { valueAnimator ->
            val animatedValue = valueAnimator.animatedValue as Int
            textView.text = animatedValue.toString()
        }
        scoreAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
            }
            override fun onAnimationCancel(animator: Animator) {
            }
            override fun onAnimationRepeat(animator: Animator) {
            }
            // Fires after the full set duration. The listener gets nextView, which may be null.
            override fun onAnimationEnd(animator: Animator) {
                mScoreAnimationListener?.apply {
                    this.onAnimationEnd(nextView)
                }
            }
        })
        val animationSet = AnimatorSet()
        // This duration is applied to both child animators, so the 200ms and 500ms values above
        // become 1200ms. The linear interpolator likewise replaces theirs.
        animationSet.setDuration(1200)
        animationSet.playTogether(alphaAnimator, scoreAnim)
        animationSet.interpolator = LinearInterpolator()
        animationSet.start()
    }
}
