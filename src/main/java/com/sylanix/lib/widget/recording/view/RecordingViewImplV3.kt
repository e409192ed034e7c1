/*
 * Shows a recording button whose look follows a three-valued state, like RecordingViewImpl, but
 * RECORDING also plays an SVGA animation loaded from assets and shows rclView beside the progress
 * bar. Callers use prepare, startCountDown with a duration or a text, and stop. Only the state
 * setter decides which child views show, and it also starts or stops the animation. A
 * CountDownTimer ticking every 100 ms drains the progress bar and then calls countDownListener,
 * which by default clicks this view. A text's duration comes from RecordTimeCalculator using its
 * word count and is cached for a repeated text.
 */
package com.sylanix.lib.widget.recording.view

import android.content.Context
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import com.sylanix.lib.uikit.R
import com.sylanix.lib.widget.QMUIProgressBar
import com.sylanix.lib.widget.recording.IRecordingView
import com.sylanix.lib.widget.recording.RecordingState
import com.sylanix.lib.widget.util.RecordTimeCalculator
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

/**
 * R.layout.lib_uikit_view_recording_v3
 */
class RecordingViewImplV3(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), IRecordingView {

    /**
     * Tick period in milliseconds for each MyCountDownTimer.
     */
    private val defaultInterval = 100

    private val recordingProgress: QMUIProgressBar
    private val mainImageView: ImageView
    private val preparingProgress: ProgressBar
    private val svgRecordView: SVGAImageView

    /**
     * Timer from the latest startCountDown; stop cancels it.
     */
    private var countDown: CountDownTimer? = null

    /**
     * Last text and its duration; a lastTime of 0 means no cached value.
     */
    private var lastText: String = ""
    private var lastTime: Long = 0


    /**
     * Runs when a countdown finishes. By default it triggers this view's click listener, and null
     * makes finishing a no-op.
     */
    override var countDownListener: (() -> Unit)? = {
        performClick()
    }

    private val rclView: View

    /**
     * The initial IDEA is stored without running the setter, so no animation is stopped and the
     * layout's own visibility holds until the first assignment.
     */
    override var state: RecordingState = RecordingState.IDEA
        set(value) {
            field = value
            when (value) {
                RecordingState.IDEA -> {
                    // IDEA stops and hides the SVGA view before showing the idle icon.
                    stopSvga()
                    rclView.visibility = View.GONE
                    recordingProgress.visibility = View.GONE
                    preparingProgress.visibility = View.GONE
                    mainImageView.visibility = View.VISIBLE
                    mainImageView.setBackgroundResource(R.mipmap.lib_uikit_icon_recording_ab)
                }
                RecordingState.RECORDING -> {
                    // Each entry into RECORDING decodes the asset again and starts the animation
                    // once decoding completes.
                    playSvga()
                    rclView.visibility = View.VISIBLE
                    recordingProgress.visibility = View.VISIBLE
                    preparingProgress.visibility = View.GONE
                    mainImageView.visibility = View.GONE
                }
                // PREPARING changes only these three views; rclView and the SVGA view keep
                // whatever visibility the previous state left them with.
                RecordingState.PREPARING -> {
                    recordingProgress.visibility = View.GONE
                    preparingProgress.visibility = View.VISIBLE
                    mainImageView.visibility = View.GONE
                }
            }
        }

    /**
     * Created on its first use in playSvga, so the shared parser is initialised with this view's
     * context only when recording first starts.
     */
    private val svgaParser: SVGAParser   by lazy {
        SVGAParser.shareParser().apply {
            init(context)
        }
    }

    init {
        // This has to run before the lookups below, which find their ids in this inflated layout.
        LayoutInflater.from(context).inflate(R.layout.lib_uikit_view_recording_v3, this)
        recordingProgress = findViewById(R.id.pb_recording)
        mainImageView = findViewById(R.id.iv_main)
        preparingProgress = findViewById(R.id.pb_preparing)
        svgRecordView = findViewById(R.id.svg_record_progress)
        rclView = findViewById(R.id.rcl_view)
    }


    override fun isRecording(): Boolean {
        return state == RecordingState.RECORDING
    }

    override fun prepare() {
        state = RecordingState.PREPARING
    }

    override fun startCountDown(time: Long) {
        state = RecordingState.RECORDING
        // Converting to Int keeps durations intact only up to Int.MAX_VALUE milliseconds.
        countDown = MyCountDownTimer(time.toInt(), defaultInterval).start()
    }

    override fun startCountDown(text: String) {
        // A text cannot restart a countdown that is already running.
        if (isRecording()) {
            return
        }
        startCountDown(getTimeByText(text))
    }

    private fun getTimeByText(text: String): Long {
        // A repeated text returns the stored duration without calling the calculator again.
        if (lastTime > 0 && TextUtils.equals(text, lastText)) {
            return lastTime
        }
        lastText = text
        // The split is on single spaces, so an empty text counts as one item and each extra space
        // adds another.
        val ss = text.split(Regex(" ")).toTypedArray()
        // Only the number of items sets the duration; nothing else about the text is used.
        lastTime = RecordTimeCalculator.calculate(ss.size)
        return lastTime
    }

    override fun stop() {
        // The timer is cancelled before the state changes so that onFinish cannot invoke the
        // listener for a stopped recording.
        countDown?.cancel()
        state = RecordingState.IDEA
    }

    private fun playSvga() {
        svgRecordView.visibility = View.VISIBLE
        // Decoding reports back through the callback; until then the SVGA view is visible but has
        // no new drawable.
        svgaParser.decodeFromAssets(
            "svga/study_picture_book_recording.svga",
            object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    // The decoded entity is wrapped in an SVGADrawable so the image view can play
                    // it.
                    svgRecordView.setImageDrawable(SVGADrawable(videoItem))
                    // 执行 SVGA 动效
                    svgRecordView.startAnimation()
                }

                override fun onError() {
                }
            })
    }

    private fun stopSvga() {
        // Called from the IDEA branch of the state setter.
        svgRecordView.stopAnimation()
        svgRecordView.visibility = View.GONE
    }

    override fun onDetachedFromWindow() {
        // Stops the animation when the view leaves the window, whatever the current state.
        svgRecordView.stopAnimation(true)
        super.onDetachedFromWindow()
    }

    inner class MyCountDownTimer(val time: Int, interval: Int) :
        CountDownTimer(time.toLong(), interval.toLong()) {

        override fun onTick(millisUntilFinished: Long) {
            // The maximum is the whole duration and the progress is the time left, so the bar
            // drains as ticks arrive.
            recordingProgress.maxValue = time
            recordingProgress.progress = millisUntilFinished.toInt()
        }

        override fun onFinish() {
            // Reached only when the timer runs out, since stop cancels it first.
            countDownListener?.invoke()
        }
    }
}
