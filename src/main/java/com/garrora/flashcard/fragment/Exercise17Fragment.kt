/*
 * Runs a read-aloud exercise: it shows one item's title, word and picture, plays the item's audio,
 * then records the learner saying the word and submits a pass or fail answer. When the item's own
 * audio stops while the fragment is resumed, playStateChanged clicks the record button. That click
 * checks the microphone permission and starts evaluation through the evaluator held by the base
 * class. The evaluate listener scores the attempt, commits the answer, shows a result dialog for
 * two seconds and then reports the outcome through answerAnimDismissCallBack. The flags
 * mIsRecording and isOnResume are shared by the click handlers, the player callback and the
 * listener.
 */
package com.garrora.flashcard.fragment

import android.Manifest
import android.app.Activity
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.dialog.FollowReadingResultDialog
import com.sylanix.businesslib.eval.bean.DPEvalWord
import com.sylanix.businesslib.permission_safe.PermissionSafe
import com.sylanix.businesslib.permission_safe.PermissionSafeCallback
import com.sylanix.ktx.extension.launch
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.utils.load
import com.sylanix.lib.widget.util.ToastUtil
import com.sylanix.lib_common.data.network.exception.ApiException
import com.sylanix.lib_common.utils.Permission.PermissionUtils
import com.sylanix.lib_common.utils.mediaplayer.PlayerData
import com.sylanix.lib_common.utils.mediaplayer.PlayerState
import com.sylanix.library.uniform.EvaluateListener
import com.garrora.flashcard.R
import com.garrora.flashcard.databinding.FlashcardFragmentExercise17Binding
import com.garrora.flashcard.net.entity.Exercise
import com.garrora.flashcard.net.entity.ItemResp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class Exercise17Fragment : BaseFlashCardFragment<FlashcardFragmentExercise17Binding>() {

    override fun getContentLayoutId(): Int {
        return R.layout.flashcard_fragment_exercise17
    }

    /**
     * True from startEvaluate until stopEvaluate; while set, taps on the speaker and picture are
     * ignored and the record button stops evaluation.
     */
    private var mIsRecording = false
    /**
     * True only between onResume and onPause; it gates the automatic start of recording and the
     * handling of an evaluation result.
     */
    private var isOnResume = false

    /**
     * Read once from the "data" argument; when null, the views stay empty, no audio plays and
     * startEvaluate returns at once.
     */
    private val contentData: Exercise? by lazy {
        arguments?.getParcelable("data")
    }

    /**
     * Counts failed attempts across recordings of this item and is never reset here.
     */
    private var wrongNumber = 0
    private val maxWrong = 2
    /**
     * Scores at or above this pass, so 34 passes and 33 fails.
     */
    private val passScore = 34

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        contentData?.apply {
            binding.apply {
                tvTitle.text = contentResp.title
                tvWord.text = contentResp.content
                ivPicture.load(contentResp.pictureMaterials)
            }
        }

        binding.apply {

            ivRecord.onceClick {
                onRecordClick(it!!)
            }

            ivSpeaker.onceClick {
                if (mIsRecording) return@onceClick

                //如果正在播放
                if (playerData?.state == PlayerState.PLAYING) {
                    if (TextUtils.equals(playerData?.url, contentData?.contentResp?.audioMaterials)) {
                        pauseAudio()
                        return@onceClick
                    }
                }

                contentData?.contentResp?.audioMaterials?.let { playAudio(it) }
            }

            ivNext.onceClick {
                contentData?.apply {
                    // The next button always commits a passing answer before moving on.
                    answerSubmitter?.commitAnswer(
                        this,
                        ItemResp(1)
                    )
                    nextClickListener?.invoke(it!!)
                }

            }

            ivPicture.onceClick {
                if (mIsRecording) return@onceClick

                contentData?.contentResp?.audioMaterials?.let {
                    if (playerData?.state == PlayerState.PLAYING && TextUtils.equals(playerData?.url, it)) {
                        pauseAudio()
                    } else {
                        playAudio(it)
                    }

                }
            }
        }
    }

    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)
        // Runs in the lifecycle scope, so the delayed start is dropped if the lifecycle ends
        // within the 500 ms.
        lifecycleScope.launch {
            delay(500)
            contentData?.contentResp?.audioMaterials?.let {
                // 先传空地址，再播放本题音频
                playAudio("")
                playAudio(it)
            }
        }
    }

    override fun playStateChanged(state: PlayerData) {
        super.playStateChanged(state)
        when (state.state) {
            PlayerState.PLAYING -> {
                if (TextUtils.equals(state.url, contentData?.contentResp?.audioMaterials)) {
                    (binding.ivSpeaker.background as? AnimationDrawable?)?.start()
                }
            }
            PlayerState.PAUSE -> {
                if (TextUtils.equals(state.url, contentData?.contentResp?.audioMaterials)) {
                    (binding.ivSpeaker.background as? AnimationDrawable?)?.stop()
                }
            }
            PlayerState.STOP -> {
                if (TextUtils.equals(state.url, contentData?.contentResp?.audioMaterials)) {
                    (binding.ivSpeaker.background as? AnimationDrawable?)?.stop()

                    // Hearing the word to its end starts recording at once, but only while resumed
                    // and not already recording.
                    if (!mIsRecording && isOnResume) {
                        binding.ivRecord.performClick()
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * The next button is shown only when no exercises remain; either way recording is enabled once
     * this is known.
     */
    override fun hasMoreChanged(hasMoreExercise: Boolean) {
        if (hasMoreExercise) {
            binding.ivNext.visibility = View.GONE
        } else {
            binding.ivNext.visibility = View.VISIBLE
        }

        binding.ivRecord.isEnabled = true
    }

    private fun onRecordClick(view: View) {
        // One button toggles: a tap while recording stops evaluation, otherwise recording starts
        // after the permission check.
        if (mIsRecording) {
            stopEvaluate()

        } else {
            //检查录音权限
            checkRecordPermission()

        }
    }

    /**
     * Can run more than once per attempt, as the error path shows; repeating it only resets the
     * same drawable and flag.
     */
    fun stopEvaluate() {
        //停止播放录音动画
        (binding.ivRecord.background as? AnimationDrawable?)?.stop()
        binding.ivRecord.setBackgroundResource(R.drawable.lib_uikit_layer_recording)
        mEvaluator?.stopEvaluate()
        mIsRecording = false
    }

    override fun onResume() {
        super.onResume()
        isOnResume = true
    }

    override fun onPause() {
        super.onPause()
        isOnResume = false
    }

    /**
     * 检查录音权限
     */
    private fun checkRecordPermission() {
        val fragmentActivity = activity ?: return
        PermissionSafe.checkPermission(fragmentActivity, arrayOf(Manifest.permission.RECORD_AUDIO), object :
            PermissionSafeCallback {
            // A grant toggles like a tap, starting evaluation if idle and stopping it if
            // recording.
            override fun permissionGranted(permission: String) {
                if (!mIsRecording) {
                    startEvaluate()


                } else {
                    stopEvaluate()

                }

            }

            override fun permissionDenied(permission: String) {
                // Both denial paths show the same dialog and skip it when no activity is attached.
                val tempActivity = getTempActivity() ?: return
                PermissionUtils.showNeverAskAgainDialog(
                    tempActivity,
                    tempActivity.getString(R.string.app_name) + "需要访问您的麦克风，请检查您的权限"
                )
            }

            override fun permissionDeniedWithNeverAsk(permission: String) {
                val tempActivity = getTempActivity() ?: return
                PermissionUtils.showNeverAskAgainDialog(
                    tempActivity,
                    tempActivity.getString(R.string.app_name) + "需要访问您的麦克风，请检查您的权限"
                )
            }

            private fun getTempActivity(): Activity? {
                return activity
            }

            override fun onPermissionSafeDenied(permissions: Array<String>) {}
        })
    }

    fun startEvaluate() {
        val data = contentData ?: return
        mEvaluator ?: return
        // Pausing first keeps the prompt audio from playing during the recording.
        pauseAudio() //录音时，停止播放音频
        binding.apply {
            ivRecord.prepare()
            mEvaluator?.doEvaluate(data.contentResp.content, _evaluateListener, true)
            mIsRecording = true
            ivNext.visibility = View.GONE
        }
    }

    private val _evaluateListener = object : EvaluateListener {
        override fun onEvaluateSuccess(result: Pair<Int, String>, words: List<DPEvalWord>?, extra: Map<String, Any?>?) {
            binding.ivRecord.stop()
            // The record button resets before the resume check, even when a paused fragment drops
            // the result.
            stopEvaluate()

            if (!isOnResume) return

            var resultScore = result.first
            // A score of 0 is raised to 1, so later checks never see zero.
            if (result.first == 0) {
                resultScore = 1
            }
            var isSuccess = resultScore >= passScore

            // From the second failure on, the attempt counts as a pass: with scores 20 then 25,
            // the first commits 0 and sets wrongNumber to 1, the second sets it to 2 and commits
            // 1.
            if (!isSuccess) {
                wrongNumber++
            }

            if (wrongNumber >= 2 && !isSuccess) {
                isSuccess = true
            }

            contentData?.let { data ->
                answerSubmitter?.commitAnswer(
                    data,
                    ItemResp(if (isSuccess) 1 else 0)
                )
            }

            var currentResultScore = resultScore

            // Under the A/B test, a score of 1 with no word details is shown as -1 in the dialog,
            // while the committed answer uses the unchanged score.
            if (DataManager.isIFlyCorrectAbTest() && resultScore == 1 &&
                (words == null || words.isEmpty())) {
                currentResultScore = -1
            }

            val mRecordResultDialog = FollowReadingResultDialog.showFollowReadingResultDialog(
                currentResultScore,
                activity, false
            )

            this@Exercise17Fragment.launch {
                //延迟关闭结果弹窗
                delay(2000)
                mRecordResultDialog?.dismiss()

                answerAnimDismissCallBack?.invoke(isSuccess) //弹窗退出后的回调
            }
        }

        override fun onEvaluateError(error: ApiException) {
            binding.ivRecord.stop()
            Log.e("WordFollowReadFragment", "评测失败:" + error.code + ", " + error.message)
            ToastUtil.show(context, error.message)

            // Under the A/B test an error becomes a forced pass: wrongNumber is set to maxWrong,
            // the score of 1 fails and raises it to 3, so 1 is committed and the dialog shows -1
            // because no words are given.
            if (DataManager.isIFlyCorrectAbTest()) {
                wrongNumber = maxWrong
                onEvaluateSuccess(1 to "", null, null)
            }

            // Runs after the forced result too, so that path calls stopEvaluate twice.
            stopEvaluate()
        }

        override fun onAssessPartialResults(results: List<DPEvalWord>?) {}
        override fun autoRecordFinish() {
            // The click reaches onRecordClick while mIsRecording is true, so it stops evaluation.
            binding.ivRecord.performClick()
        }

        override fun evaluateStarted() {
            // The countdown gets the item's word, or empty text when there is no data.
            binding.ivRecord.startCountDown(contentData?.contentResp?.content ?: "")
        }

    }

}
