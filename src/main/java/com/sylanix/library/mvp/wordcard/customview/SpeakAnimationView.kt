/*
 * Shows a record button with a preparing spinner, a ripple animation and a countdown bar, and runs
 * one recording pass through them. A click calls evalPrepare when idle or evalEnd while recording.
 * The host calls started() once recording really begins, which starts the ripple and a coroutine
 * countdown that ends the pass by itself after about maxProgress milliseconds. cancel() and
 * evalEnd() both reset the visuals, stop the countdown and zero realProgress, but only evalEnd
 * reports onSpeakUp, and only when no cancel came first. setScope must come before started(), or
 * no countdown runs.
 */
package com.sylanix.library.mvp.wordcard.customview

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import com.sylanix.ktx.extension.onceClick
import com.sylanix.library.R
import com.sylanix.library.databinding.ViewSpeakSvgaV5Binding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SpeakAnimationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs), ISpeakAnimation {

    /**
     * Set in evalPrepare only when not intercepted; getCurrentDuration and the onSpeakUp duration
     * are measured from it.
     */
    private var touchMillis: Long = 0
    private var mOnImageTouchListener: ISpeakAnimation.OnImageTouchListener? = null

    private val mEnable = true
    private var mIsRecording = false
    /**
     * Set by cancel and cleared by evalPrepare; while it is set, evalEnd resets the view without
     * calling onSpeakUp.
     */
    private var isCanceled: Boolean = false

    /**
     * Countdown length in milliseconds; the default 15000 gives 150 ticks of 100 ms.
     */
    private var maxProgress: Int = 15000

    private lateinit var vb: ViewSpeakSvgaV5Binding
    /**
     * While true, evalPrepare stops after onSpeakDown, so the spinner stays hidden and
     * onSpeakStart is not called.
     */
    private var isIntercept: Boolean = true

    var countJob: Job? = null
    /**
     * Elapsed milliseconds of the running countdown, raised by 100 each tick and reset to 0 when
     * it reaches maxProgress, and by evalEnd and cancel.
     */
    private var realProgress = 0

    private var mOnCanceledListener: ISpeakAnimation.OnCanceledListener? = null


    private var lifecycleScope: LifecycleCoroutineScope? = null

    init {
        this.isIntercept = true
        vb = ViewSpeakSvgaV5Binding.inflate(LayoutInflater.from(context), this, true)
        changeMaxProgress(maxProgress)
        initListener()
    }

    private fun initListener() {
        // The same click toggles the pass: while recording it ends it, otherwise it prepares a new
        // one.
        onceClick {
            if (mIsRecording) evalEnd() else evalPrepare(false)
        }
    }

    /**
     * Reads the field rather than pro, so setMaxProgress assigns maxProgress before calling this.
     */
    private fun changeMaxProgress(pro: Int) {
        vb.recordProgressBar.setMaxValue(maxProgress)
    }

    private fun startCountDown() {
        // Any earlier countdown is cancelled first so two loops never update the same bar; with a
        // null lifecycleScope nothing is launched and countJob stays null.
        countJob?.cancel()
        countJob = null
        countJob = lifecycleScope?.launch {
            delay(100)
            while (true) {
                realProgress += 100
                // The bar shows time left: with maxProgress 15000 it reads 14900 after the first
                // tick and 0 after the 150th.
                vb.recordProgressBar.setProgress(maxProgress - realProgress, false)
                if (realProgress >= maxProgress) {
                    realProgress = 0
                    evalEnd()
                    break
                }
                delay(100)
            }
        }
    }

    override fun setMaxProgress(pro: Int) {
        maxProgress = pro
        changeMaxProgress(pro)
    }

    override fun setScope(sp: LifecycleCoroutineScope) {
        lifecycleScope = sp
    }


    override fun setOnImageTouchListener(lis: ISpeakAnimation.OnImageTouchListener) {
        mOnImageTouchListener = lis
    }

    //点击之后准备开始语音识别
    override fun evalPrepare(isAutoEval: Boolean) {
        // mIsRecording is set before the intercept check, so even an intercepted prepare makes the
        // next click call evalEnd.
        mIsRecording = true
        isCanceled = false
        mOnImageTouchListener?.onSpeakDown()
        if (isIntercept) return
        mIsRecording = true

        vb.pbPreparing.visibility = View.VISIBLE
        if (mEnable && mIsRecording) {
            touchMillis = System.currentTimeMillis()
            mOnImageTouchListener?.onSpeakStart()
        }
    }

    /**
     * Called by the host when recording begins; swaps in the ripple animation, shows the bar and
     * starts the countdown.
     */
    override fun started() {
        vb.pbPreparing.visibility = View.GONE
        vb.ivRecord.setBackgroundResource(R.drawable.lib_uikit_ripple_animation)
        val background = vb.ivRecord.background
        if (background is AnimationDrawable) {
            background.start()
        }
        vb.recordProgressBar.visibility = View.VISIBLE
        startCountDown()
    }

    /**
     * Resets the same visuals as evalEnd, but marks the pass cancelled and notifies
     * mOnCanceledListener instead of onSpeakUp.
     */
    override fun cancel() {
        vb.pbPreparing.visibility = View.GONE
        mIsRecording = false
        isCanceled = true
        val background = vb.ivRecord.background
        if (background is AnimationDrawable) {
            background.stop()
        }
        // The bar is refilled to maxProgress so the next pass starts full.
        vb.recordProgressBar.setProgress(maxProgress, false)
        vb.recordProgressBar.visibility = View.GONE
        vb.ivRecord.setBackgroundResource(R.drawable.library_speak_btn_bg)
        mOnCanceledListener?.onCanceled()
        countJob?.cancel()
        countJob = null
        realProgress = 0
    }

    override fun isCanceled(): Boolean {
        return isCanceled
    }

    override fun getCurrentDuration(): Long {
        return System.currentTimeMillis() - touchMillis
    }

    //识别结束
    override fun evalEnd() {
        vb.pbPreparing.visibility = View.GONE
        mIsRecording = false

        // A preceding cancel suppresses onSpeakUp.
        if (!isCanceled) {
            mOnImageTouchListener?.onSpeakUp(isIntercept, System.currentTimeMillis() - touchMillis)
        }
        val background = vb.ivRecord.background
        if (background is AnimationDrawable) {
            background.stop()
        }
        vb.recordProgressBar.setProgress(maxProgress, false)
        vb.recordProgressBar.visibility = View.GONE
        vb.ivRecord.setBackgroundResource(R.drawable.library_speak_btn_bg)
        countJob?.cancel()
        countJob = null
        realProgress = 0
    }

    override fun setIntercept(isIntercept: Boolean) {
        this.isIntercept = isIntercept
    }

    override fun release() {}

    override fun setItemVisibility(param: Int) {
        visibility = param
    }

    override fun getItemLeft(): Int {
        return left
    }

    override fun getItemTop(): Int {
        return top
    }

    override fun getItemCtx(): Context {
        return context
    }

    override fun setItemEnabled(enabled: Boolean) {
        isEnabled = enabled
    }

    override fun isRecording(): Boolean {
        return mIsRecording
    }

    override fun setmOnCanceledListener(mOnCanceledListener: ISpeakAnimation.OnCanceledListener) {
        this.mOnCanceledListener = mOnCanceledListener
    }


    /**
     * Pausing or stopping cancels any pass in progress and disables the view; only ON_RESUME
     * enables it again.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> setItemEnabled(true)
            Lifecycle.Event.ON_PAUSE -> {
                cancel()
                setItemEnabled(false)
            }
            Lifecycle.Event.ON_STOP -> {
                cancel()
                setItemEnabled(false)
            }
            Lifecycle.Event.ON_DESTROY -> {
                release()
            }
            else -> {}
        }
    }

}
