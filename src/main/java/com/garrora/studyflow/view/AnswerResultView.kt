/*
 * Shows a result panel after an answer is checked. show() stores the given config, colours the bar
 * green or orange, fills in either a star rating with the score or a tip text, picks a random SVGA
 * character animation for a right or wrong result, and plays a matching sound. Each animation is
 * decoded from assets on first use and cached by path for reuse. The Next and Retry buttons play a
 * click sound, stop the animation, hide the panel and call the callback from the config passed to
 * the latest show(). All sounds are skipped while DataManager reports silent mode.
 */
package com.garrora.studyflow.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.sylanix.businesslib.data.DataManager
import com.sylanix.ktx.extension.onceClick
import com.sylanix.lib_common.utils.LogUtil
import com.sylanix.lib_common.utils.SoundPoolManager
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.garrora.studyflow.R
import kotlin.random.Random

class AnswerResultView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    init {
        LayoutInflater.from(context).inflate(R.layout.flow_view_answer_result, this, true)
    }

    private val correctTip by lazy { context.getString(R.string.flow_answer_right) }
    private val wrongTip by lazy { context.getString(R.string.flow_answer_wrong) }

    var config: AnswerResultViewConfig? = null


    private val soundRight = R.raw.flow_answer_right
    private val soundWrong = R.raw.flow_answer_wrong

    private val soundPerfect = R.raw.flow_evaluate_perfect

    private val soundExcellent = R.raw.flow_evaluate_excellent

    private val soundTryAgain = R.raw.flow_evaluate_try_again

    private val soundClick = R.raw.flow_click_pop_up

    /**
     * All six sounds are loaded into the shared SoundPoolManager instance when the view is
     * constructed, so later playLoadedRes calls only refer to them by resource id.
     */
    private val soundPoolManager: SoundPoolManager = SoundPoolManager.getInstance().apply {
        loadRes(context, soundRight)
        loadRes(context, soundWrong)
        loadRes(context, soundPerfect)
        loadRes(context, soundExcellent)
        loadRes(context, soundTryAgain)
        loadRes(context, soundClick)
    }

    /**
     * Seeded with this view's hash code, so the order of picked animations depends on that hash.
     */
    private val random = Random(hashCode())


    /**
     * Keyed by the full asset path including the "svga/" prefix, and filled only after a
     * successful decode.
     */
    internal val svgaCache = mutableMapOf<String, SVGADrawable>()

    private val correctSvgaFileName = arrayOf("flow_crab_correct.svga", "flow_panda_correct_1.svga", "flow_panda_correct_2.svga", "flow_toto_correct_1.svga", "flow_toto_correct_2.svga")
    private val wrongSvgaFileName = arrayOf("flow_crab_wrong.svga", "flow_panda_wong_2.svga", "flow_panda_wrong_1.svga", "flow_toto_wrong_1.svga", "flow_toto_wrong_2.svga")


    private val correctColor = Color.parseColor("#84CE1B")
    private val inCorrectColor = Color.parseColor("#FA7D29")


    private val svgaParser by lazy { SVGAParser.shareParser().also { it.init(context) } }

    internal val svgaImageView by lazy { findViewById<SVGAImageView>(R.id.svea_image_view) }
    /**
     * The click handler is attached only when this lazy value is first read, which happens when
     * show() sets the button text, so the button reacts only after the first show().
     */
    private val btnNext by lazy {
        findViewById<TextView>(R.id.tv_next).apply {
            onceClick {
                playClickSound()
                cancelAnimation()
                this@AnswerResultView.visibility = View.GONE
                config?.onNextClick?.invoke()
            }
        }
    }

    /**
     * Like btnNext, the handler is attached on first read, which is the showRetry setter inside
     * show().
     */
    private val btnRetry by lazy {
        findViewById<ImageView>(R.id.iv_retry).apply {
            onceClick {
                playClickSound()
                cancelAnimation()
                this@AnswerResultView.visibility = View.GONE
                config?.onRetryClick?.invoke()
            }
        }
    }

    private val backGroundView by lazy { findViewById<View>(R.id.bottom_bar_bg) }

    private val scoreTextView by lazy { findViewById<TextView>(R.id.tv_score) }
    private val tipsTextView by lazy { findViewById<TextView>(R.id.tv_tips) }
    private val starImageView by lazy { findViewById<ImageView>(R.id.iv_star) }


    /**
     * Has no backing field; the retry button's visibility is the stored state.
     */
    private var showRetry: Boolean
        get() {
            return btnRetry.visibility == View.VISIBLE
        }
        set(value) {
            btnRetry.visibility = if (value) View.VISIBLE else View.GONE
        }


    private fun cancelAnimation() {
        svgaImageView.stopAnimation(true)
    }

    private fun startAnimation(fileName: String) {
        // The decoded drawable is cached before it plays, so later shows of the same file skip
        // parsing.
        fun startAnimation(videoItem: SVGAVideoEntity) {
            val drawable = SVGADrawable(videoItem)
            svgaCache[fileName] = drawable
            svgaImageView.setImageDrawable(drawable)
            svgaImageView.startAnimation()
        }
        LogUtil.d(fileName)
        val resultFromCache = svgaCache[fileName]
        if (resultFromCache != null) {
            // 从缓存获取结果后重新显示
            svgaImageView.setImageDrawable(resultFromCache)
            svgaImageView.startAnimation()
        } else
            try {
                // A missing or unreadable asset is only logged and no animation plays; a parse
                // error is handled the same way.
                val mediaResource = context.assets.open(fileName)
                svgaParser.decodeFromInputStream(mediaResource, fileName, object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        startAnimation(videoItem)
                    }

                    override fun onError() {
                        LogUtil.d("parse svga error")
                    }
                }, true)
            } catch (e: Exception) {
                LogUtil.e(e.message, e)
            }
    }

    fun show(config: AnswerResultViewConfig) {
        this.config = config
        backGroundView.setBackgroundColor(if (config.isCorrect) correctColor else inCorrectColor)
        btnNext.text = config.buttonText
        showRetry = config.showRetry
        visibility = View.VISIBLE

        tipsTextView.text = if (config.isCorrect) {
            correctTip
        } else {
            // wrongTip is a format string that receives the correct answer.
            String.format(wrongTip, config.correctAnswer)
        }

        if (config.showScore) {
            // The ranges overlap at 33 and `when` takes the first match, so 0..33 gives one star,
            // 34..86 two, and anything else three: 86 gives two stars, 87 gives three, and a
            // negative score such as -5 also gives three.
            when (config.score) {
                in 0..33 -> starImageView.setImageResource(R.mipmap.flow_star_1)
                in 33..86 -> starImageView.setImageResource(R.mipmap.flow_star_2)
                else -> starImageView.setImageResource(R.mipmap.flow_star_3)
            }
            scoreTextView.text = config.score.toString()
            starImageView.visibility = View.VISIBLE
            scoreTextView.visibility = View.VISIBLE
            tipsTextView.visibility = View.GONE
        } else {
            starImageView.visibility = View.GONE
            scoreTextView.visibility = View.GONE
            // Without a score, the tip is hidden only for a wrong result that has no correct
            // answer to show.
            tipsTextView.visibility = if (config.isCorrect || config.correctAnswer.isNotEmpty()) View.VISIBLE else View.GONE
        }
        val svgaFileName = getSvgaNameByRandom(config.isCorrect)
        startAnimation("svga/$svgaFileName")
        playMainSound()
    }

    private fun getSvgaNameByRandom(result: Boolean): String {
        // The bound keeps the value non-negative, so the modulo is a valid index: 12 % 5 = 2 picks
        // the third name.
        val randomResult = random.nextInt(Int.MAX_VALUE)
        val fileName = if (result) {
            correctSvgaFileName[randomResult % correctSvgaFileName.size]
        } else {
            wrongSvgaFileName[randomResult % wrongSvgaFileName.size]
        }
        return fileName
    }


    private fun playMainSound() {
        if (DataManager.isSilent()) return
        // Uses the config stored by show() just before this call.
        config?.also { config ->
            if (config.showScore) {
                val score = config.score
                // Uses the same brackets as the star image, so one star pairs with the try-again
                // sound, two with excellent and three with perfect.
                when (score) {
                    in 0..33 -> soundPoolManager.playLoadedRes(soundTryAgain, false)
                    in 33..86 -> soundPoolManager.playLoadedRes(soundExcellent, false)
                    else -> soundPoolManager.playLoadedRes(soundPerfect, false)
                }
            } else {
                if (config.isCorrect) soundPoolManager.playLoadedRes(soundRight, false)
                else soundPoolManager.playLoadedRes(soundWrong, false)
            }
        }
    }

    private fun playClickSound() {
        if (DataManager.isSilent()) return
        soundPoolManager.playLoadedRes(soundClick, false)
    }
}
