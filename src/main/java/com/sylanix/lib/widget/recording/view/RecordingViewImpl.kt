/*
 * Shows a recording button whose look follows a three-valued state and whose progress bar counts
 * down a timed recording. Callers use prepare, then startCountDown with either a duration or a
 * text, and later stop. Each of these moves the state, and only the state setter changes which
 * child views are visible. A CountDownTimer ticks every 100 ms into the progress bar and calls
 * countDownListener when it runs out; by default that listener performs a click on this view. The
 * duration worked out from a text is cached in lastText and lastTime so a repeated text reuses it.
 */
package com.sylanix.lib.widget.recording.view

import android.content.Context
import android.graphics.drawable.AnimationDrawable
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

class RecordingViewImpl(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs),
    IRecordingView {

    /**
     * Tick period in milliseconds passed to each MyCountDownTimer.
     */
    private val defaultInterval = 100

    private val recordingProgress: QMUIProgressBar
    private val mainImageView: ImageView
    private val preparingProgress: ProgressBar

    /**
     * Timer from the latest startCountDown; stop cancels it.
     */
    private var countDown: CountDownTimer? = null

    /**
     * Text and duration from the last getTimeByText call; a lastTime of 0 means nothing is cached
     * yet.
     */
    private var lastText: String = ""
    private var lastTime: Long = 0


    /**
     * Runs when a countdown finishes. The default hands it to this view's click listener, and
     * setting null makes finishing do nothing.
     */
    override var countDownListener: (() -> Unit)? = {
        performClick()
    }

    /**
     * The initializer writes the backing field directly, so the setter does not run during
     * construction and the first visibility comes from the inflated layout. Every later assignment
     * reapplies visibility for the new state; RECORDING also starts the background if it is an
     * AnimationDrawable.
     */
    override var state: RecordingState = RecordingState.IDEA
        set(value) {
            field = value
            when (value) {
                RecordingState.IDEA -> {
                    recordingProgress.visibility = View.GONE
                    preparingProgress.visibility = View.GONE
                    mainImageView.visibility = View.VISIBLE
                    mainImageView.setBackgroundResource(R.drawable.lib_uikit_layer_recording)
                }
                RecordingState.RECORDING -> {
                    recordingProgress.visibility = View.VISIBLE
                    preparingProgress.visibility = View.GONE
                    mainImageView.visibility = View.VISIBLE
                    mainImageView.setBackgroundResource(R.drawable.lib_uikit_ripple_animation)
                    (mainImageView.background as? AnimationDrawable)?.start()
                }
                RecordingState.PREPARING -> {
                    recordingProgress.visibility = View.GONE
                    preparingProgress.visibility = View.VISIBLE
                    mainImageView.visibility = View.GONE
                }
            }
        }

    init {
        // Inflation has to come before the lookups below, because they find their ids in this
        // layout.
        LayoutInflater.from(context).inflate(R.layout.lib_uikit_view_recording, this)
        recordingProgress = findViewById(R.id.pb_recording)
        mainImageView = findViewById(R.id.iv_main)
        preparingProgress = findViewById(R.id.pb_preparing)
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
        // Ignored while a countdown is running, so that countdown keeps its original duration.
        if (isRecording()) {
            return
        }
        startCountDown(getTimeByText(text))
    }

    private fun getTimeByText(text: String): Long {
        // The same text as last time returns the cached duration without splitting the text again.
        if (lastTime > 0 && TextUtils.equals(text, lastText)) {
            return lastTime
        }
        lastText = text
        // The split is on single spaces, so two spaces in a row add an empty item and an empty
        // text still yields one item.
        val ss = text.split(Regex(" ")).toTypedArray()
        // For example, "read this now" gives 3 items, so the duration is (3 + 7) * 1000 = 10000
        // ms.
        lastTime = (ss.size + 7) * 1000L
        return lastTime
    }

    override fun stop() {
        // The timer is cancelled first so that onFinish cannot fire the listener after the view is
        // back in IDEA.
        countDown?.cancel()
        state = RecordingState.IDEA
    }

    inner class MyCountDownTimer(val time: Int, interval: Int) :
        CountDownTimer(time.toLong(), interval.toLong()) {

        override fun onTick(millisUntilFinished: Long) {
            // The maximum is the full duration and the progress is the time left, so the bar
            // shrinks from full toward zero.
            recordingProgress.maxValue = time
            recordingProgress.progress = millisUntilFinished.toInt()
        }

        override fun onFinish() {
            // A countdown reaches countDownListener only here, and only when it ends on its own,
            // since stop cancels the timer.
            countDownListener?.invoke()
        }
    }
}
