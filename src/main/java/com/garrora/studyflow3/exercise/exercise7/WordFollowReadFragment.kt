/*
 * A practice screen for exercise type 7 where the learner hears a word, records themselves reading
 * it and gets a score. Tapping the record view first asks for microphone permission, then starts
 * the evaluator with a listener whose callbacks drive the record view, keep the best score and
 * submit answers to the view model. Guide animations use shared GuideUtils state, so this fragment
 * cancels their jobs and resets their flags on creation, pause and destroy. When auto-record is
 * on, both the end of the prompt audio and the evaluator's auto-finish work by clicking the record
 * view, so they reuse the manual toggle path. After enough wrong answers, the hidden next button
 * is shown with a guide animation.
 */
package com.garrora.studyflow3.exercise.exercise7

import android.Manifest
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.eval.bean.DPEvalWord
import com.sylanix.businesslib.permission_safe.PermissionSafe
import com.sylanix.businesslib.permission_safe.PermissionSafeCallback
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.utils.load
import com.sylanix.lib.widget.util.ToastUtil
import com.sylanix.lib_common.data.network.exception.ApiException
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.lib_common.utils.Permission.PermissionUtils
import com.sylanix.library.mvp.bookreadfollow.manager.BookSPHelper
import com.sylanix.library.mvp.wordcard.data.EvalModel
import com.sylanix.library.uniform.Answer
import com.sylanix.library.uniform.EvaluateListener
import com.opensource.svgaplayer.SVGAImageView
import com.garrora.studyflow.R
import com.garrora.studyflow.entity.Exercise
import com.garrora.studyflow.customview.guide.GuideUtils
import com.garrora.studyflow.databinding.FlowWordFollowReadEx7Binding
import com.garrora.studyflow3.exercise.BasePracticeFragment

class WordFollowReadFragment : BasePracticeFragment<FlowWordFollowReadEx7Binding>() {
    /**
     * Holds the last evaluation as the score text plus the second value of the result, which the
     * replay button passes to vm.play. It stays null until the first success, so replay does
     * nothing before then.
     */
    private var currentEvaluateResult: Pair<String, String>? = null
    /**
     * True only between onResume and onPause. It gates auto-record and result handling, so nothing
     * fires while the screen is not in front.
     */
    private var isOnResume = false
    private var mIsRecording = false
    var maxWrong = 2
    /**
     * Counts answers the view model judged wrong. Once it reaches maxWrong (2 by default), the
     * setter shows the next button, and it shows it again for each later wrong answer.
     */
    var wrongNumber = 0
        set(value) {
            field = value
            if (value >= maxWrong) {
                showGuideNextAnim()
            }
        }
    /**
     * Read once when the fragment is constructed, so a changed evaluation model only applies to a
     * new fragment.
     */
    val isScoreModel = EvalModel.getSavedOrDefaultEvalModel() == EvalModel.SCORE
    private val isAutoRecord: Boolean = BookSPHelper.isAutoRecord()
    /**
     * Highest score so far, which is sent when the learner skips. It stays 0 if no evaluation has
     * succeeded.
     */
    private var topScroe =0
    override fun getContentLayoutId() = R.layout.flow_word_follow_read_ex7

    override fun getSpeak(): ImageView {
        return binding.ivPlay
    }

    override fun getTotoSvgaIv(): SVGAImageView {
        return binding.totoState
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clears guide state left by a previous screen, since the GuideUtils fields are shared
        // rather than owned by this fragment.
        GuideUtils.mClickStopRecordJob?.cancel()
        GuideUtils.mClickStopRecordJob = null
        GuideUtils.mGuideAnimationView?.dismiss()
        GuideUtils.mIsClickRecordBtn = false
        GuideUtils.mIsClickStopRecordBtn = false

        binding.run {
            // Falls back to a default title when the exercise title is empty.
            tvTxt.text = exerciseData.title.let { if (it.isEmpty()) "单词跟读" else it }
            ivPic.load(exerciseData.pictureMaterials)
            ivRecord.onceClick {
                //开启录音,关闭录音
                onRecordClicked()
            }
            ivReplay.onceClick {
                currentEvaluateResult?.let {
                    playBackControl(true)
                    vm.play(it.second) {
                        playBackControl(false)
                    }
                }
            }
            tvWord.text = exerciseData.content
            ivNext.onceClick() {
                // Skipping submits the best score reached so far, with an empty answer.
                vm.skip(Answer<Exercise?>(exerciseData, score = topScroe, answer = ""))
            }
            ivPic.onceClick {
                startAudio()
            }
        }
    }

    /**
     * Toggles recording. When idle, it goes through the permission check before starting. When
     * recording, it marks the stop as clicked, logs a guide event only while a stop-guide job
     * exists, and then stops.
     */
    private fun onRecordClicked() {
        GuideUtils.mIsClickRecordBtn = true
        // Any tap on record cancels the pending record guide animation.
        GuideUtils.mshowGuideRecordAnimJob?.cancel()
        GuideUtils.mshowGuideRecordAnimJob = null
        if (!binding.ivRecord.isRecording()) {
            checkRecordPermission()
        } else {
            GuideUtils.mIsClickStopRecordBtn = true
            GuideUtils.mIsClickRecordBtn = false
            if (GuideUtils.mClickStopRecordJob != null) {
                StatisticsHelper.getHelper().customEventTrack(
                    "guideFlowRecordingFinishClick",
                    "学习流引导录音完成点击",
                    mapOf()
                )
            }
            stopEvaluate()
        }
    }

    private fun checkRecordPermission() {
        PermissionSafe.checkPermission(
            activity, arrayOf(Manifest.permission.RECORD_AUDIO),
            object : PermissionSafeCallback {
                override fun permissionGranted(permission: String) {
                    GuideUtils.mIsClickStopRecordBtn = false
                    GuideUtils.mIsClickRecordBtn = true
                    //gone掉引导动画，准备开始录制
                    GuideUtils.mGuideAnimationView?.dismiss()
                    startEvaluate()
                }

                override fun permissionDenied(permission: String) {
                    PermissionUtils.showNeverAskAgainDialog(
                        activity,
                        context?.resources?.getString(R.string.app_name)
                            .toString() + "需要访问您的麦克风，请检查您的权限"
                    )
                }

                override fun permissionDeniedWithNeverAsk(permission: String) {
                    PermissionUtils.showNeverAskAgainDialog(
                        activity,
                        context?.resources?.getString(R.string.app_name)
                            .toString() + "需要访问您的麦克风，请检查您的权限"
                    )
                }

                override fun onPermissionSafeDenied(permissions: Array<out String>) {

                }
            })
    }

    /**
     * Returns silently if no evaluator is available. Otherwise it hides the next button while
     * recording and sets mIsRecording, which isEvalIng reports.
     */
    fun startEvaluate() {
        val evaluator = evaluator ?: return
        evaluator.doEvaluate(
            exerciseData.content,
            _evaluateListener,
            isAutoRecord
        )
        mIsRecording = true
        binding.ivNext.visibility = View.GONE
        binding.ivRecord.prepare()
    }

    /**
     * Called from the stop tap, from onPause and from the error callback. Clearing mIsRecording
     * makes isEvalIng report idle.
     */
    fun stopEvaluate() {
        evaluator?.stopEvaluate()
        mIsRecording = false
    }
    override fun onResume() {
        super.onResume()
        isOnResume = true
    }
    /**
     * Posted to the record view so the guide is placed after layout. It is skipped if there is no
     * activity or the activity is finishing.
     */
    private fun showGuideRecordStopAnim() {
        val activity = activity ?: return
        if (activity.isFinishing) return
        binding.ivRecord.post() {
            GuideUtils.showGuideRecordStopAnim(
                activity,
                viewLifecycleOwner.lifecycleScope,
                binding.ivRecord,
            )
        }
    }

    private fun showGuideAnim() {
        //播放GuideRecordAnim
        val activity = activity ?: return
        if (activity.isFinishing) return
        binding.ivRecord.post {
            GuideUtils.showGuideRecordAnim(
                activity,
                viewLifecycleOwner.lifecycleScope,
                binding.ivRecord
            )
        }
    }
    private fun playBackControl(play: Boolean) {
    }
    /**
     * Leaving the foreground cancels the guide jobs and stops any running evaluation.
     */
    override fun onPause() {
        super.onPause()
        isOnResume = false
        clearData()
        stopEvaluate()
    }

    override fun onDestroy() {
        super.onDestroy()
        clearData()
    }

    fun clearData() {
        GuideUtils.mClickStopRecordJob?.cancel()
        GuideUtils.mClickStopRecordJob = null
        GuideUtils.mshowGuideRecordAnimJob?.cancel()
        GuideUtils.mshowGuideRecordAnimJob = null
        GuideUtils.mGuideAnimationView?.dismiss()

    }

    /**
     * With auto-record on, finished prompt audio clicks the record view, which starts recording
     * through the same path as a tap, permission check included.
     */
    override fun onMediaComplete(url: String) {
        super.onMediaComplete(url)
        if (isAutoRecord && isOnResume) {
            binding.ivRecord.performClick()
        }
    }
    private val _evaluateListener = object : EvaluateListener {

        // Clicking while recording takes the stop branch of onRecordClicked.
        override fun autoRecordFinish() {
            if (isAutoRecord) {
                binding.ivRecord.performClick()
            }
        }

        override fun evaluateStarted() {
            binding.ivRecord.startCountDown(exerciseData.content)
        }
        // The stop guide appears once the newest partial word scores above 0.
        override fun onAssessPartialResults(partialResult: List<DPEvalWord>?) {
            val result = partialResult?.lastOrNull()
            if (result != null && result.score > 0) {
                showGuideRecordStopAnim()
            }
        }
        // Stops the record view and the evaluator, then shows the message. It uses the application
        // context when the fragment has no activity.
        override fun onEvaluateError(error: ApiException) {
            binding.ivRecord.stop()
            Log.e("WordFollowReadFragment", "评测失败:${error.code}, ${error.message}")
            stopEvaluate()
            activity?.let {
                ToastUtil.show(it, error.message)
            } ?: run {
                ToastUtil.show(AppContext.get(), error.message)
            }
        }

        override fun onEvaluateSuccess(
            result: Pair<Int, String>,
            words: List<DPEvalWord>?,
            extra: Map<String, Any?>?
        ) {
            // The record view is stopped first, even when the fragment is paused and the result is
            // then dropped.
            binding.ivRecord.stop()
            if (!isOnResume) return
            stopEvaluate()
            // A score of 0 is raised to 1 before submitting: 0 becomes 1, while 73 stays 73.
            // currentEvaluateResult keeps the raw value, so it holds "0" in that case.
            var score = result.first.toInt()
            if (score==0){
                score =1
            }
            currentEvaluateResult = Pair(result.first.toInt().toString(), result.second.toString())
            // For example, scores of 40 and then 30 keep topScroe at 40.
            topScroe = score.coerceAtLeast(topScroe)
            val answer = Answer<Exercise?>(
                exerciseData,
                score = score,
                answer = result.second,
                isScoreModel = isScoreModel, //评分模式
            )
            // Only a wrong verdict increments wrongNumber, which may trigger the next-button
            // guide.
            vm.submitResult(answer) { isRight ->
                if (!isRight) {
                    wrongNumber++
                }
            }
        }
    }

    override fun isEvalIng(): Boolean {
        return mIsRecording
    }

    /**
     * Uses the activity's lifecycle scope, unlike the record guides, which use the view lifecycle
     * scope.
     */
    private fun showGuideNextAnim() {
        val activity = activity ?: return
        if (activity.isFinishing) return
        binding.ivNext.visibility = View.VISIBLE
        binding.ivNext.post {
            GuideUtils.showGuideNextAnim(
                activity,
                activity.lifecycleScope,
                binding.ivNext
            )
        }
    }


    override fun getExType(): Int {
        return 7
    }
}
