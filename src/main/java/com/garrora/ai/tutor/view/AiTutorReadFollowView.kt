/*
 * Runs a full-screen read-aloud practice panel: it shows a sentence or its translation, records
 * and scores the user through EvalHelper, and reveals Next once the attempt passes.
 * showReadFollowView attaches one instance to the activity content and scales it in; when the
 * animation ends, it clicks the speaker automatically. The record button starts or stops
 * evaluation depending on isRecording, which the evaluation callbacks keep current. Success and
 * error results both go through handleResult, which updates the pass flag, best score, stars,
 * popup and listener. dismiss tears the panel down and releases EvalHelper.
 */
package com.garrora.ai.tutor.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.children
import com.sylanix.businesslib.dialog.AiTutorFollowReadingResultDialog
import com.sylanix.businesslib.eval.bean.DPEvalWord
import com.sylanix.businesslib.eval.helper.EvalHelper
import com.sylanix.ktx.extension.onceClick
import com.sylanix.lib.widget.util.ToastUtil
import com.sylanix.lib_common.data.network.exception.ApiException
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.garrora.studyflow.R
import com.garrora.studyflow.databinding.FlowAiReadFollowViewBinding
import kotlin.math.max

class AiTutorReadFollowView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), EvalHelper.EvaluateListener, RecordingView.RecordingCallBack {



    companion object {
        /**
         * Returns null and adds nothing if an AiTutorReadFollowView is already a direct child of
         * the content frame; otherwise returns the newly attached view.
         */
        fun showReadFollowView(
            ctx: Activity,
            content: String = "",
            listener: ReadFollowViewClickListener? = null
        ): AiTutorReadFollowView? {
            val contentView = ctx.findViewById<ViewGroup>(android.R.id.content)
            contentView.children.forEach {
                if (it is AiTutorReadFollowView) {
                    return null
                }
            }
            val view = AiTutorReadFollowView(ctx)
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            view.setClickListener(listener)
            view.setEnContent(content)
            contentView.addView(view)
            // The animation starts after addView so the scale applies to an attached view.
            view.showWithAnimation()
            return view
        }
    }

    private var binding = FlowAiReadFollowViewBinding.inflate(LayoutInflater.from(context), this, true)
    private var lis: ReadFollowViewClickListener? = null

    /**
     * Counts attempts scoring below 30; it is never reset while this view exists.
     */
    private var failCounter = 0
    private var enContent = ""
    private var cnContent = ""
    private var showEn = true
    /**
     * Set true only in onEvaluateStart and false on success or error, so the record button and the
     * speaker both read it to know whether recording is active.
     */
    private var isRecording = false
    private var evalHelper : EvalHelper? = null
    private var playClicked = false
    /**
     * The best score so far, starting at 0; it only ever rises.
     */
    private var currentScore = 0
    /**
     * Once true it stays true, which keeps Next visible and makes the exit button report the
     * score.
     */
    private var readFollowPass = false

    init {
        // The context must be an Activity here because it is cast for EvalHelper.
        evalHelper = EvalHelper(context as Activity)
        evalHelper?.setEvalStateChangeList(this)


        setClickListener()
    }

    override fun onEvalStop() {
        super.onEvalStop()
    }


    interface ReadFollowViewClickListener {
        fun onEvalClick()
        fun onNextClick(content: String, score: Int)
        fun onDissmiss()
        fun onEvalResult(content: String, score: Int)

        fun onPlayClick(content: String)

        fun onTranslateClick(content: String)
    }



    fun setClickListener(listener: ReadFollowViewClickListener?) {
        lis = listener
    }

    fun setEnContent(content: String) {
        enContent = content
        binding.aiReadFollowRecordingView.setWordsCount(enContent.split(" ").size)
        refreshView()
    }

    fun setCnContent(content: String) {
        cnContent = content
        refreshView()
    }

    /**
     * Starts or stops the speaker icon's background animation; nothing happens if the background
     * is not an AnimationDrawable.
     */
    fun onPlayStateChange(isPlaying: Boolean) {
        binding.aiReadFollowSpeakerIv.let { v ->
            if (isPlaying) {
                (v?.background as? AnimationDrawable)?.start()
            } else {
                (v?.background as? AnimationDrawable)?.stop()
            }
        }
    }

    private fun setClickListener() {
        binding.aiReadFollowRecordingView.setRecordingCallBack(this)
        binding.aiReadFollowRecordingView.onceClick {
            // onEvalClick fires on both start and stop taps, before the toggle decision.
            lis?.onEvalClick()
            if (!isRecording) {
                evalHelper?.startEval(enContent)
            }else{
                evalHelper?.stopEval()
            }
        }
        binding.aiReadFollowNext.onceClick {
            lis?.onNextClick(enContent,currentScore)
            dismiss()
        }
        binding.aiReadFollowSpeakerIv.onceClick {
            // While recording, playback is refused and a short toast is shown instead.
            if (!isRecording) {
                playClicked = true
                lis?.onPlayClick(enContent)
            } else {
                ToastUtil.shortShow(context, "录音中，请结束录音后再操作")
            }

        }
        binding.aiReadFollowTranslateIv.onceClick {
            showEn = !showEn
            refreshView()
            // Switching to the translation with no cnContent yet asks the listener for one;
            // refreshView keeps showing English until setCnContent supplies it.
            if (!showEn && TextUtils.isEmpty(cnContent)) {
                lis?.onTranslateClick(enContent)
            }
        }
        // An empty listener makes the mask clickable, so it consumes taps that would otherwise
        // reach views beneath the panel.
        binding.aiReadFollowMask.setOnClickListener { }
        binding.aiReadFollowExitIv.onceClick {
            if (readFollowPass) {
                lis?.onNextClick(enContent,currentScore)
            }
            dismiss()
        }
    }

    /**
     * The recording view is reset first, the view is then detached and EvalHelper released, and
     * the listener is notified last.
     */
    private fun dismiss() {
        binding.aiReadFollowRecordingView.onEvalEnd()
        if (context is Activity) {
            (context as Activity).findViewById<ViewGroup>(android.R.id.content).removeView(this)
        }
        evalHelper?.releaseEval()
        lis?.onDissmiss()
    }


    private fun showWithAnimation() {
        binding.aiReadFollowBg.visibility = View.GONE
        // Scales the whole panel from 0 to 1 over 300 ms; the background stays hidden until the
        // first update frame.
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 300
            addUpdateListener {
                val current = it.animatedValue as Float
                scaleX = current
                scaleY = current
                binding.aiReadFollowBg.visibility = View.VISIBLE
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    binding.aiReadFollowBg.visibility = View.VISIBLE
                    scaleX = 1f
                    scaleY = 1f
                    // This simulated tap starts playback through onPlayClick as soon as the panel
                    // is fully shown.
                    binding.aiReadFollowSpeakerIv.performClick()
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
            start()
        }
    }

    private fun refreshView() {
        binding.aiReadFollowTranslateIv.setImageResource(if (showEn) R.mipmap.btn_circle03_language else R.mipmap.btn_circle03_language2)
        binding.aiReadFollowTranslateIv.contentDescription = context.getString(if (showEn) R.string.flow_translate else R.string.flow_original)
        // English is shown whenever showEn is set or no translation has arrived yet.
        if (showEn || TextUtils.isEmpty(cnContent)) {
            binding.aiReadFollowContentTv.text = enContent
        } else {
            binding.aiReadFollowContentTv.text = cnContent
        }
    }

    private fun refreshShowNext() {
        binding.aiReadFollowNext.visibility = if (readFollowPass) View.VISIBLE else View.GONE
    }

    private fun refreshScoreIv() {
        // Scores of 80 or more show star_1, 30 to 79 show star_2, and anything lower shows star_3.
        val res = if (currentScore >= 80) {
            R.mipmap.star_1
        } else if (currentScore >= 30) {
            R.mipmap.star_2
        } else {
            R.mipmap.star_3
        }
        binding.aiReadFollowResultIv.setImageResource(res)
        binding.aiReadFollowResultIv.visibility = VISIBLE

    }

    private fun showEvalResult(score: Int) {
        val rect = Rect()
        // The recording button's on-screen rect anchors the popup's try-again element.
        binding.aiReadFollowRecordingView.getGlobalVisibleRect(rect)
        val dialog = AiTutorFollowReadingResultDialog(context, score, false, false)
        dialog.setTryAgainAnchor(rect)
        val xPop = XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .isViewMode(true)
            .hasStatusBar(false)
            .hasNavigationBar(false)
            .hasShadowBg(false)
            .popupAnimation(PopupAnimation.NoAnimation)
            .asCustom(dialog)
        xPop.show()
        // The result popup closes itself 2500 ms after being shown.
        xPop.postDelayed({
            xPop.dismiss()
        },2500)
    }
    /**
     * Example: a first attempt of 20 raises failCounter to 1 and sets currentScore to 20 without a
     * pass; a second attempt of 0 is clamped to 1 and counts as a second failure, so the attempt
     * passes while currentScore stays 20.
     */
    private fun handleResult(result: Int) {
        var mScore = result
        if (mScore <= 0) {
            mScore = 1
        }
        // A low score still passes after the second failed attempt
        if (mScore < 30) {
            failCounter++
            if (failCounter >= 2) {
                readFollowPass = true
            }
        } else {
            readFollowPass = true
        }
        // The popup shows this attempt's score, but the listener and the stars use the best score.
        currentScore = max(mScore, currentScore)
        showEvalResult(mScore)

        lis?.onEvalResult(enContent, currentScore)
        binding.aiReadFollowRecordingView.onEvalEnd()
        refreshShowNext()
        refreshScoreIv()

    }


    override fun onEvaluateStart() {
        isRecording = true
        binding.aiReadFollowRecordingView.onEvalStart()
    }

    override fun onAssessPartialResults(results: List<DPEvalWord>) {
    }

    /**
     * When the countdown ends, evaluation is stopped; the score then arrives through
     * onEvaluateSuccess or onEvaluateError.
     */
    override fun onCountDownFinish() {
        evalHelper?.stopEval()
    }

    override fun onEvalHasScore() {

    }


    override fun onEvaluateSuccess(
        result: Pair<String, String>,
        words: List<DPEvalWord>?,
        extra: Map<String, Any>?
    ) {
        isRecording = false
        // A non-numeric score string falls back to 1, the same value used for errors.
        val grade = runCatching {
            result.first.toInt()
        }.getOrElse {
            1
        }
        handleResult(grade)
    }

    /**
     * An error is scored as 1, so it counts toward failCounter and can still lead to a pass.
     */
    override fun onEvaluateError(error: ApiException) {
        binding.aiReadFollowRecordingView.onEvalEnd()
        isRecording = false
        handleResult(1)
    }

}
