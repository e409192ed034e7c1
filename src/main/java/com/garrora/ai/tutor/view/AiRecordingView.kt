/*
 * Shows a microphone button that runs speech-to-text through STTManager and reports results to an
 * AiRecordingCallBack. A tap asks the callback whether recording is allowed, requests
 * RECORD_AUDIO, then starts listening with this view as the recognizer listener. Recognizer events
 * set isRecording and forward to the callback. They also trigger the swap animation between the
 * microphone and the recording panel, plus a 60-second countdown. The complete button, the cancel
 * button, timer expiry, end of speech and errors all end in resetView, which animates back.
 * Detaching from the window cancels the timer, the breathing animation and STT, and releases the
 * audio player.
 */
package com.garrora.ai.tutor.view

import android.Manifest
import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.CountDownTimer
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout

import com.sylanix.businesslib.permission_safe.PermissionSafe
import com.sylanix.businesslib.permission_safe.PermissionSafeCallback
import com.sylanix.businesslib.stt.IRecognizerListener
import com.sylanix.businesslib.stt.STTManager
import com.sylanix.ktx.extension.onceClick
import com.sylanix.lib_common.data.store.MMKVStore
import com.sylanix.lib_common.utils.Permission.PermissionUtils
import com.sylanix.lib_common.utils.mediaplayer.MediaPlayerHelper
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker
import com.garrora.studyflow.R
import com.garrora.studyflow.databinding.FlowAiRecordViewBinding

/**
 * Implementing IRecognizerListener lets startStt pass this view straight to
 * STTManager.startListening.
 */
class AiRecordingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs), IRecognizerListener {
    /**
     * Inflated with attachToRoot true, so the layout's views become children of this FrameLayout.
     */
    val binding: FlowAiRecordViewBinding = FlowAiRecordViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Set true only in onBeginOfSpeech and false only in resetView; startAnimation reads it to
     * pick the direction of the swap.
     */
    private var isRecording: Boolean = false
    private var cbk: AiRecordingCallBack? = null
    private var breatheAnimation: ValueAnimator? = null
    private var recordingTimer: CountDownTimer? = null
    private var showGuide: Boolean = false
    /**
     * When false, microphone clicks and playGuide do nothing, and refreshRecordingViewEnableState
     * hides the microphone.
     */
    private var recordingEnable: Boolean = true
    private var recordingIssue: String = ""

    /**
     * Holds the text of the latest recognizer result, partial or final.
     */
    private var sttContent: String = ""
    private var aiTutorGuide: AiTutorGuide? = null

    /**
     * Chooses both the MMKV key and the voice clip used by showRecordingGuide.
     */
    private var isTaskMode = false
    private var playWorker: PlayWorker? = null
    private val GUIDE_TASK_MODE: String = "AI_GUIDE_TASK_MODE"
    private val GUIDE_FREE_MODE: String = "AI_GUIDE_FREE_MODE"
    private var recordGuideContent = "点击麦克风随意与老师沟通吧"
    private var recordErrContent = "您说的内容老师听不太懂，换个说法试试"


    /**
     * Click handlers are wired before any callback is set; while cbk is null,
     * checkRecordingAvailable() == true is false, so microphone taps do nothing.
     */
    init {
        setListener()
        STTManager.init(context.applicationContext)
    }

    /**
     * The guide is skipped while recording is disabled or a session is running.
     */
    fun playGuide(isTaskMode: Boolean) {
        this.isTaskMode = isTaskMode
        if (recordingEnable && !isRecording)
            showRecordingGuide()
    }

    interface AiRecordingCallBack {
        fun onError(e: java.lang.Exception)
        fun onResult(result: String, isLast: Boolean)
        /**
         * Has an empty default body, so implementers may leave it out.
         */
        fun onRecordingStateChange(isRecording: Boolean) {
            //do nothing
        }

        fun onRecordStart()
        fun onRecordStartClick()
        fun onCancel()
        fun checkRecordingAvailable(): Boolean
    }

    fun setListener(cbk: AiRecordingCallBack) {
        this.cbk = cbk
    }

    private fun setListener() {
        // The warning bubble is cleared on every tap, even when the callback then refuses
        // recording.
        binding.aiRecordMicrophone.onceClick {
            resetRecordingWarning()
            if (cbk?.checkRecordingAvailable() == true) {
                if (!recordingEnable) return@onceClick
                startStt()
            }
        }

        binding.aiRecordingCompleteIv.onceClick {
            STTManager.stopListening()
            resetView()
        }

        // Cancel differs from complete by calling STTManager.cancel and also telling the callback
        // onCancel.
        binding.aiRecordingCancelIv.onceClick {
            STTManager.cancel()
            resetView()
            cbk?.onCancel()
        }
    }

    /**
     * Several paths call this, and each call replays the swap animation towards the microphone
     * state.
     */
    private fun resetView() {
        isRecording = false
        resetTimeAndState()
        refreshView()
        cbk?.onRecordingStateChange(isRecording)
    }

    private fun resetTimeAndState() {
        recordingTimer?.cancel()
    }

    /**
     * Example: with 47,000 ms left, l = (60,000 − 47,000) / 1,000 = 13, giving "录音中 00:13"; at
     * 55,500 ms left, l = 4, so a zero is padded to "00:04". l never passes 59, so two digits
     * suffice.
     */
    private fun startTimer() {
        val second = StringBuilder()
        binding.aiRecordingTimeTv.text = ""
        //自定义一个1分钟的倒计时
        val total = 60 * 1000
        val interval = 500L
        // Cancelling the previous timer keeps a single countdown running when a new session
        // starts.
        recordingTimer?.cancel()
        recordingTimer = object : CountDownTimer(total.toLong(), interval) {
            override fun onTick(millisUntilFinished: Long) {
                second.clear()
                val l = (total - millisUntilFinished) / 1_000
                second.append("录音中 00:")
                if (l < 10L) {
                    second.append("0")
                }
                second.append(l)
                binding.aiRecordingTimeTv.text = second
            }

            override fun onFinish() {
                // 倒计时结束时刷新按钮状态
                STTManager.stopListening()
                resetView()
            }
        }.apply {
            start()
        }
        startAlphaAnimation()
    }


    /**
     * The animator is created only on the first call; later calls leave the existing one as it is.
     */
    private fun startAlphaAnimation() {
        if (breatheAnimation == null) {
            // 创建一个呼吸灯效果的属性动画
            breatheAnimation = ValueAnimator.ofFloat(0f, 0.8F)
            breatheAnimation?.run {
                duration = 700
                // 设置动画监听器
                addUpdateListener { animation ->
                    val alpha = animation.animatedValue as Float
                    // 将透明度值应用到View上，实现呼吸灯效果
                    binding.aiRecordingBgLay.alpha = 1 - alpha
                }
                // 设置动画重复次数
                repeatCount = ValueAnimator.INFINITE
                // 设置重复模式
                repeatMode = ValueAnimator.REVERSE
                interpolator = LinearInterpolator()
                start()
            }

            breatheAnimation?.start()
        }
    }

    /**
     * Releases everything this view started, so no recognizer session, timer or player outlives
     * it.
     */
    override fun onDetachedFromWindow() {
        recordingTimer?.cancel()
        breatheAnimation?.cancel()
        STTManager.cancel()
        STTManager.destroy()
        playWorker?.stop()
        playWorker?.release()
        super.onDetachedFromWindow()
    }

    // 刷新按钮和时间的状态
    @SuppressLint("SetTextI18n")
    internal fun refreshView() {
        // 开始动画
        startAnimation()
    }

    /**
     * Both layouts are made visible first so they can be animated; the final visibility is settled
     * in onAnimationEnd.
     */
    private fun startAnimation() {
        binding.aiRecordingLay.visibility = VISIBLE
        binding.aiMicrophoneLay.visibility = VISIBLE
        val width = binding.aiRecordingLay.measuredWidth
        ValueAnimator.ofFloat(0f, 1f)?.run {
            duration = 300
            addUpdateListener {
                val value = it.animatedValue as Float
                //和进度动画相反
                val ratio = if (isRecording) 1 - value else value
                binding.aiRecordMicrophone.alpha = ratio
                binding.aiRecordMicrophone.scaleX = ratio
                binding.aiRecordMicrophone.scaleY = ratio
                binding.aiRecordingLay.translationX = width * ratio
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {
                }

                override fun onAnimationEnd(p0: Animator) {
                    // Only one of the two layouts remains visible once the animation ends.
                    binding.aiRecordingLay.visibility = if (isRecording) VISIBLE else GONE
                    binding.aiMicrophoneLay.visibility = if (isRecording) GONE else VISIBLE
                    refreshRecordingViewEnableState()
                }

                override fun onAnimationCancel(p0: Animator) {
                }

                override fun onAnimationRepeat(p0: Animator) {
                }
            })
            interpolator = AccelerateInterpolator()
            start()
        }
    }

    private fun refreshRecordingViewEnableState() {
        binding.aiRecordMicrophone.visibility = if (!recordingEnable) GONE else VISIBLE
    }

    /**
     * The flag defaults to true and is set to false at once. The voice and bubble therefore play
     * only the first time each mode's key is read, while the circle guide is shown on every call.
     */
    fun showRecordingGuide() {
        val guideMode = if (isTaskMode) GUIDE_TASK_MODE else GUIDE_FREE_MODE
        val needGuide = MMKVStore.getValue(guideMode, true)
        MMKVStore.setValue(guideMode, false)
        if (needGuide) {
            if (playWorker == null) {
                playWorker = MediaPlayerHelper.getInstance().createAudioWorker()
            }
            playWorker?.play(if (isTaskMode) R.raw.flow_ai_task_guide else R.raw.flow_ai_recording_guide_voice)
            showRecordGuideBubble()
        }
        val rect = Rect()
        binding.aiRecordMicrophone.getGlobalVisibleRect(rect)
        // The guide is built once, using the microphone's on-screen rect from the first call.
        // Tapping it performs a microphone click, so it follows the same checks as a real tap.
        if (aiTutorGuide == null) {
            aiTutorGuide = AiTutorGuide(rect, context as Activity)
            aiTutorGuide?.setClickListener(object : AiTutorGuide.GuideClickListener {
                override fun onGuideClick() {
                    // 处理指引层点击事件逻辑
                    binding.aiRecordMicrophone.performClick()
                }
            })
        }

        aiTutorGuide?.showCircleAnimationGuide()
    }

    fun resetRecordingWarning() {
        binding.aiRecordWarningTv.visibility = GONE
    }

    fun onRecordFinish() {

    }

    /**
     * Replaces the bubble text with the error message and plays the clip on the shared, lazily
     * created player.
     */
    fun onRecordingErr(issue: String = "") {
        binding.aiRecordWarningTv.text = recordErrContent
        binding.aiRecordWarningTv.visibility = VISIBLE
        if (playWorker == null) {
            playWorker = MediaPlayerHelper.getInstance().createAudioWorker()
        }
        playWorker?.play(R.raw.flow_ai_speak_clear)

    }

    private fun showRecordGuideBubble() {
        binding.aiRecordWarningTv.text = recordGuideContent
        binding.aiRecordWarningTv.visibility = VISIBLE
    }

    fun onRecordCancel() {

    }

    fun onRecordStart() {

    }

    fun enableRecord() {
        recordingEnable = true
        refreshRecordingViewEnableState()
    }

    /**
     * Besides hiding the microphone, this also removes the guide overlay and stops any guide or
     * error audio.
     */
    fun disableRecord() {
        recordingEnable = false
        refreshRecordingViewEnableState()
        aiTutorGuide?.removeGuide()
        playWorker?.stop()
    }


    fun isRecordEnable(): Boolean = recordingEnable

    /**
     * Returns without doing anything when the view is not hosted in an Activity.
     * onRecordStartClick fires before the permission result is known.
     */
    fun startStt() {
        if (context !is Activity) return
        cbk?.onRecordStartClick()
        val activity = context as Activity
        PermissionSafe.checkPermission(
            activity,
            arrayOf(Manifest.permission.RECORD_AUDIO),
            object : PermissionSafeCallback {
                override fun permissionGranted(permission: String) {
                    // Any running session is stopped before a new one starts, so only one
                    // listening session is active.
                    if (STTManager.isListening()) {
                        STTManager.stopListening()
                    }
                    STTManager.startListening(this@AiRecordingView)
                }

                // Both denial paths show the same dialog asking the user to check the microphone
                // permission.
                override fun permissionDenied(permission: String) {
                    PermissionUtils.showNeverAskAgainDialog(
                        activity,
                        activity.getString(com.sylanix.businesslib.R.string.app_name) + "需要访问您的麦克风，请检查您的权限"
                    )
                }

                override fun permissionDeniedWithNeverAsk(permission: String) {
                    PermissionUtils.showNeverAskAgainDialog(
                        activity,
                        activity.getString(com.sylanix.businesslib.R.string.app_name) + "需要访问您的麦克风，请检查您的权限"
                    )
                }

                override fun onPermissionSafeDenied(permissions: Array<out String>) {
                }
            })
    }


    /**
     * isRecording must be true before refreshView so the swap runs towards the recording panel;
     * the timer and breathing animation start afterwards.
     */
    override fun onBeginOfSpeech() {
        cbk?.onRecordStart()
        isRecording = true
        cbk?.onRecordingStateChange(isRecording)
        printMsg("onBeginOfSpeech")
        refreshView()
        startTimer()
    }

    override fun onEndOfSpeech() {
        printMsg("onEndOfSpeech")
        resetView()
    }

    /**
     * Every result, partial or final, is forwarded, and isStable is not passed to the callback.
     */
    override fun onResult(result: String, isLast: Boolean, isStable: Boolean) {
        printMsg("isLast${isLast} onResult: $result")
        cbk?.onResult(result, isLast)
        sttContent = result
    }

    /**
     * The callback sees the error before the view resets, and the reset then reports recording as
     * false.
     */
    override fun onError(exception: Exception) {
        printMsg("onError: " + exception.message)
        cbk?.onError(exception)
        resetView()
    }

    private fun printMsg(msg: String) {
        // Logs at error level with the class name as tag and an "AI_STT:" prefix.
        Log.e(this::class.java.simpleName, "AI_STT: $msg")
    }
}
