/*
 * Shows a full-screen answer feedback overlay whose layout, sound and animation depend on whether
 * the answer was right. On creation it fills in the correct answer for wrong answers. After layout
 * it plays a randomly picked SVGA animation from assets together with a result sound, and hides
 * the animation two seconds later. The next button dismisses the overlay and then runs the
 * callback, and dismissing stops and releases the audio worker.
 */
package com.sylanix.businesslib.dialog

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.sylanix.businesslib.R
import com.sylanix.businesslib.data.DataManager
import com.sylanix.ktx.extension.onceClick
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

class AnswerResultDialog(
    context: Context,
    val result: Boolean,
    private val rightAnswer: String = "",
    private val callback: () -> Unit
) : FullScreenPopupView(context) {

    companion object {
        /**
         * Builds an XPopup with no status bar, navigation bar, shadow or animation, destroys it on
         * dismiss and shows it at once. The returned view lets the caller dismiss it.
         */
        fun showAnswerResult(context: Context, result: Boolean, rightAnswer: String = "", callback: () -> Unit = {}): BasePopupView {
            return XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .isViewMode(true)
                .hasStatusBar(false)
                .hasNavigationBar(false)
                .hasShadowBg(false)
                .popupAnimation(PopupAnimation.NoAnimation)
                .asCustom(AnswerResultDialog(context, result, rightAnswer, callback))
                .show()
        }
    }

    /**
     * Seeded from the clock, so each dialog can pick a different animation.
     */
    private val random = kotlin.random.Random(System.currentTimeMillis())
    private val svgaParser = SVGAParser.shareParser().also {
        it.init(context)
    }
    private val music =
        if (result) R.raw.flow_answer_right else R.raw.flow_answer_wrong
    private val correctSvgaFileName = arrayOf(
        "flow_crab_correct.svga",
        "flow_panda_correct_1.svga",
        "flow_panda_correct_2.svga",
        "flow_toto_correct_1.svga",
        "flow_toto_correct_2.svga")
    private val wrongSvgaFileName = arrayOf(
        "flow_crab_wrong.svga",
        "flow_panda_wong_2.svga",
        "flow_panda_wrong_1.svga",
        "flow_toto_wrong_1.svga",
        "flow_toto_wrong_2.svga")
    private val svgaMain: SVGAImageView by lazy {
        findViewById<SVGAImageView>(R.id.svea_image_view)
    }
    private val nextView: View by lazy {
        findViewById<View>(R.id.tv_next)
    }
    private val answerTextView: TextView by lazy {
        findViewById<TextView>(R.id.tv_tips)
    }
    private val bgBiew : View by lazy {
        findViewById<View>(R.id.bottom_bar_bg)
    }

    override fun getImplLayoutId(): Int {
        return if (result) {
            R.layout.flow_dialog_answer_result_correct
        } else {
            R.layout.flow_dialog_answer_result_wrong
        }
    }

    override fun onCreate() {
        super.onCreate()
        if (!result && !TextUtils.isEmpty(rightAnswer)) {
            answerTextView.text = "正确答案：" + rightAnswer
        }
        // The callback runs only after the dismissal completes.
        nextView.onceClick {
            dismissWith {
                callback()
            }
        }
        // Posting defers the animation and sound until the view is attached and laid out; the
        // two-second hide delay counts from that point.
        answerTextView.post {
            playSvga(getSvgaNameByRandom(result), svgaMain)
            playAudio(music)
            answerTextView.postDelayed({
                svgaMain.visibility = GONE
            }, 2000)
        }
        // A wrong answer without a known right answer hides the bottom bar, the tips and the next
        // button.
        if (!result && TextUtils.isEmpty(rightAnswer)){
            bgBiew.visibility = GONE
            answerTextView.visibility = GONE
            nextView.visibility = GONE
        }
    }

    private fun getSvgaNameByRandom(result: Boolean): String {
        // The index modulo the array size picks one of the five names, e.g. 12 % 5 = 2 selects the
        // third; the result is a path under the assets svga folder.
        val index = abs(random.nextInt())
        return if (result) {
            "svga/" + correctSvgaFileName[index % correctSvgaFileName.size]
        } else {
            "svga/" + wrongSvgaFileName[index % wrongSvgaFileName.size]
        }
    }

    /**
     * Created on first use, so a dismiss with no prior playback creates a worker only to stop and
     * release it.
     */
    private val mPlayWorker: PlayWorker by lazy { MediaPlayerHelper.getInstance().createAudioWorker() }

    private fun playAudio(audioPath: Int) {
        // Stops any earlier sound first; in silent mode nothing new plays.
        mPlayWorker.stop()
        if (!DataManager.isSilent()) {
            // Builds an android.resource URI from the package name and the raw resource id, so the
            // worker can play it as a string path.
            val uri = Uri.parse("android.resource://${context.packageName}/$audioPath")
            mPlayWorker.play(uri.toString())
        }
    }

    private fun playSvga(filePath: String, view: SVGAImageView) {
        LogUtil.d("play svga,file path is : $filePath")
        svgaParser.decodeFromAssets(filePath, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                view.tag = filePath
                view.setImageDrawable(SVGADrawable(videoItem))
                view.startAnimation()
            }

            override fun onError() {
                // A decode failure is only logged, and the view stays empty.
                LogUtil.e("decode svga:$filePath failed")
            }
        })
    }

    override fun dismiss() {
        super.dismiss()
        // Releasing here ties the worker's lifetime to this popup.
        mPlayWorker.stop()
        mPlayWorker.release()
    }
}
