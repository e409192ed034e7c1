/*
 * Shows a full-screen result for a read-along score, picking one of four tiers by score and
 * playing SVGA animations and a sound for it. The static show method builds the popup, and
 * onCreate calls setRule, which picks the tier method. Each tier sets text and visibility, then,
 * in a posted block, decodes animations from assets and plays audio through one shared PlayWorker.
 * In score mode the number counts up from zero; otherwise the score text is hidden and star
 * versions of the animations are used. dismiss stops and releases that worker.
 */
package com.sylanix.businesslib.dialog

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import com.sylanix.businesslib.R
import com.sylanix.businesslib.data.DataManager
import com.sylanix.lib_common.utils.LogUtil
import com.sylanix.lib_common.utils.mediaplayer.MediaPlayerHelper
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.impl.FullScreenPopupView
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import kotlin.math.abs
import kotlin.random.Random

/**
 * 展示结果的Dialog
 */
open class FollowReadingResultDialog(context: Context, val score: Int,
    private val isScoreModel: Boolean,  // 是否是积分模式,
    private val showNiceTry: Boolean = false // 展示鼓励小朋友的UI
) : FullScreenPopupView(context) {
    companion object {
        const val DEFAULT_DISMISS_TIME = 2500L

        /**
         * 展示
         */
        public fun showFollowReadingResultDialog(score: Int, context: Context?, isScoreModel: Boolean = false, showNiceTry: Boolean = false): BasePopupView? {
            // A null or non-Activity context shows nothing and returns null.
            if (context != null && context is Activity) {
                return XPopup.Builder(context)
                    .isDestroyOnDismiss(true)
                    .isViewMode(true)
                    .hasStatusBar(false)
                    .hasNavigationBar(false)
                    .hasShadowBg(false)
                    .popupAnimation(PopupAnimation.NoAnimation)
                    .asCustom(FollowReadingResultDialog(context, score, isScoreModel, showNiceTry))
                    .apply {
                        // apply returns the popup itself, so callers get the shown BasePopupView
                        // back.
                        show()
                    }
            }
            return null
        }
    }

    private var mAnimator: ValueAnimator? = null

    /**
     * Seeded with the current time; used both to pick the main animation and to pick the
     * perfect-tier sound.
     */
    private val random = Random(System.currentTimeMillis())

    private val correctSvgaFileName =  // 点赞SVGA
        arrayOf(
            "flow_crab_correct.svga",
            "flow_panda_correct_1.svga",
            "flow_panda_correct_2.svga",
            "flow_toto_correct_1.svga",
            "flow_toto_correct_2.svga",
        )

    /**
     * The shared parser is initialised with this popup's context before any decode call.
     */
    private val svgaParser = SVGAParser.shareParser().apply {
        init(context)
    }
    private val svgaMain by lazy { findViewById<SVGAImageView>(R.id.svga_main) }
    private val svgaCorrect by lazy { findViewById<SVGAImageView>(R.id.correct_animation) }
    private val svgaWrong by lazy { findViewById<SVGAImageView>(R.id.wrong_animation) }
    val wrongLayout by lazy { findViewById<ViewGroup>(R.id.rl_wrong) }
    private val correctScoreTextView by lazy { findViewById<TextView>(R.id.tv_correct_score) }
    private val wrongScoreTextView by lazy { findViewById<TextView>(R.id.tv_wrong_score) }

    /**
     * Lazy, so the audio worker is created on the first play or on dismiss, whichever comes first.
     */
    private val mPlayWorker by lazy { MediaPlayerHelper.getInstance().createAudioWorker() }

    override fun getImplLayoutId(): Int {
        return R.layout.flow_dialog_follow_reading_result
    }

    override fun onCreate() {
        super.onCreate()
        setRule()
    }

    /**
     * Open so subclasses can replace tier selection; this is the only place onCreate decides what
     * to show.
     */
    protected open fun setRule() {
        // Tiers are 0–33 try again, 34–60 great, 61–87 excellent and 88–100 perfect; for example
        // 60 gives great and 61 excellent. A score below 0 or above 100 matches no branch, so
        // nothing is shown or played.
        if (score >= 0 && score < 34) {
            showTryAgain()
        } else if (34 <= score && score < 61) {
            showGreat()
        } else if (61 <= score && score < 88) {
            showExcellent()
        } else if (88 <= score && score < 101) {
            showPerfect()
        }
    }

    // 极佳 88-100
    protected fun showPerfect() {
        wrongLayout.visibility = View.GONE
        correctScoreTextView.text = score.toString()
        // post defers the animations and sound to a later turn of the UI thread's message queue,
        // after onCreate has returned.
        correctScoreTextView.post {
            playSvga(getSvgaNameByRandom(), svgaMain)
            val playSvgaFileName: String
            if (isScoreModel) {
                startTextViewAnim(correctScoreTextView, score)
                playSvgaFileName = "svga/evaluate_result/flow_perfect_score.svga"
            } else {
                correctScoreTextView.visibility = View.GONE
                playSvgaFileName = "svga/evaluate_result/flow_perfect_star.svga"
            }
            playSvga(playSvgaFileName, svgaCorrect)
            // nextInt(3) yields 0, 1 or 2: 1 picks the perfect clip, 2 the yeah clip, and 0 falls
            // through to the yoohoo clip.
            val number = random.nextInt(3)
            val audioPath = when (number) {
                1 -> R.raw.flow_evaluate_perfect
                2 -> R.raw.business_yeah
                else -> R.raw.business_yoohoo
            }
            playAudio(audioPath)
        }
    }

    // 良好 34-60
    protected fun showGreat() {
        wrongLayout.visibility = View.GONE
        correctScoreTextView.text = score.toString()
        correctScoreTextView.post {
            playSvga(getSvgaNameByRandom(), svgaMain)
            val playSvgaFileName: String
            if (isScoreModel) {
                startTextViewAnim(correctScoreTextView, score)
                playSvgaFileName = "svga/evaluate_result/flow_great_score.svga"
            } else {
                correctScoreTextView.visibility = View.GONE
                playSvgaFileName = "svga/evaluate_result/flow_great_star.svga"
            }
            playSvga(playSvgaFileName, svgaCorrect)
            playAudio(R.raw.flow_evaluate_great)
        }
    }

    // 优秀 61-87
    fun showExcellent() {
        wrongLayout.visibility = View.GONE
        correctScoreTextView.text = score.toString()
        correctScoreTextView.post {
            playSvga(getSvgaNameByRandom(), svgaMain)
            val playSvgaFileName: String
            if (isScoreModel) {
                startTextViewAnim(correctScoreTextView, score)
                playSvgaFileName = "svga/evaluate_result/flow_excellent_score.svga"
            } else {
                correctScoreTextView.visibility = View.GONE
                playSvgaFileName = "svga/evaluate_result/flow_excellent_star.svga"
            }
            playSvga(playSvgaFileName, svgaCorrect)
            playAudio(R.raw.flow_evaluate_excellent)
        }
    }

    private fun getSvgaNameByRandom(): String {
        // The random value is reduced modulo the five names and prefixed with the svga folder; for
        // example, a value of 7 gives index 2, "svga/flow_panda_correct_2.svga".
        return "svga/" + correctSvgaFileName[abs(random.nextInt()) % correctSvgaFileName.size]
    }

    // 再试一次（0-33分）
    protected open fun showTryAgain() {
        // The failing tier hides both success animations and the success score, and uses the
        // separate wrong views instead.
        svgaMain.visibility = View.GONE
        svgaCorrect.visibility = View.GONE
        correctScoreTextView.visibility = View.GONE
        wrongScoreTextView.text = score.toString()
        val playSvgaFileName: String
        if (isScoreModel) {
            startTextViewAnim(wrongScoreTextView, score)
            // showNiceTry swaps in the encouraging animation here and, below, the nice-try sound
            // in place of try-again.
            playSvgaFileName = if (showNiceTry) {
                "svga/evaluate_result/flow_nice_try_score.svga"
            } else {
                "svga/evaluate_result/flow_try_again_score.svga"
            }
        } else {
            wrongScoreTextView.visibility = View.GONE
            playSvgaFileName = if (showNiceTry) {
                "svga/evaluate_result/flow_nice_try_star.svga"
            } else {
                "svga/evaluate_result/flow_try_again_star.svga"
            }
        }
        wrongScoreTextView.post {
            playSvga(playSvgaFileName, svgaWrong)
            if (showNiceTry) {
                playAudio(R.raw.flow_nice_try)
            } else {
                playAudio(R.raw.flow_evaluate_try_again)
            }
        }
    }

    private fun playAudio(audioPath: Int) {
        // Stopping first keeps a new clip from overlapping one already playing; when DataManager
        // reports silent mode, nothing new plays.
        mPlayWorker.stop()
        if (!DataManager.isSilent()) {
            // Builds an android.resource URI from the package name and the raw resource id, so the
            // worker can play it from a string path.
            val uri = Uri.parse("android.resource://" + context.packageName + "/" + audioPath)
            mPlayWorker.play(uri.toString())
        }
    }

    private fun playSvga(filePath: String, view: SVGAImageView) {
        LogUtil.d("play svga,file path is : $filePath")
        svgaParser.decodeFromAssets(filePath, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                // The view's tag records which asset it is showing; on decode failure the view is
                // left unchanged and only an error is logged.
                view.tag = filePath
                view.setImageDrawable(SVGADrawable(videoItem))
                view.startAnimation()
            }

            override fun onError() {
                LogUtil.e("decode svga:$filePath failed")
            }
        })
    }

    override fun dismiss() {
        super.dismiss()
        // Stops and releases the worker once dismissal has begun, so audio from this popup ends
        // with it.
        mPlayWorker.stop()
        mPlayWorker.release()
    }

    /**
     * 展现增加积分的动画
     * @param textView
     * @param score
     */
    private fun startTextViewAnim(textView: TextView, score: Int) {
        textView.text = "0"
        textView.visibility = VISIBLE
        // Counts from 0 up to score in one second, slowing near the end; for example, a score of
        // 75 rises quickly, then eases onto 75.
        val animator = ValueAnimator.ofInt(0, score)
        animator.duration = 1000
        animator.repeatCount = 0
        animator.interpolator = DecelerateInterpolator()
        animator.addUpdateListener { animation -> textView.text = "${animation.animatedValue}" }
        animator.start()
    }

}
