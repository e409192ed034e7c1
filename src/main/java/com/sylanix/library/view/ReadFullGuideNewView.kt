/*
 * Shows the guide overlay that teaches manual or automatic recording for whole-class word
 * follow-reading. Each entry point marks the guide as shown through BookSPHelper, sets the tip
 * images, and puts a click handler on the inflated root. That handler reports completion and then
 * stops the guide audio. The setData overload that takes a lambda starts no audio itself. The
 * overload that takes an OnGuideListener plays a clip through playGuideAudio first, and its manual
 * branch plays a second clip.
 */
package com.sylanix.library.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.sylanix.library.R
import com.sylanix.library.databinding.LibraryGuideLayoutWordsNewPreBinding
import com.sylanix.library.mvp.bookreadfollow.manager.BookSPHelper
import com.sylanix.library.util.WordsReadGuideAudioManager

/**
 * 单词全班跟读新手指导view
 * 手动录音
 * 自动录音
 */
class ReadFullGuideNewView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached to this FrameLayout the first time it is read, so the layout appears
     * only once a setData or show method runs.
     */
    private val mBinding by lazy {
        LibraryGuideLayoutWordsNewPreBinding.inflate(LayoutInflater.from(context), this, true)
    }


    enum class Type {
        Manual, Auto
    }

    /**
     * 自动模式时父容器点击次数
     */
    var clickCount = 0

    fun setData(
        type: Type,
        onCompletion: (() -> Unit)? = null
    ) {
        // Resets the count so a reused view starts the automatic two-tap cycle from zero.
        clickCount = 0

        when (type) {
            Type.Manual -> {
                showManualGuide(onCompletion = onCompletion)
            }
            Type.Auto -> {
                showAutoGuide(onCompletion = onCompletion)
            }
        }
    }

    fun showManualGuide(onCompletion: (() -> Unit)? = null) {
        BookSPHelper.setFollowGuideManual(true)
        mBinding.root.setOnClickListener {
            onCompletion?.invoke()
            stopGuideAudio()
        }
    }

    fun playGuideAudio(type: Type) {
        // Manual maps to audio type 3 and every other type maps to 5; the number goes to
        // WordsReadGuideAudioManager as it is.
        val audioType =
            if (type == Type.Manual) 3 else 5
        WordsReadGuideAudioManager.play(context, audioType)
    }

    fun stopGuideAudio() {
        WordsReadGuideAudioManager.stopPlay()
    }

    fun showAutoGuide(onCompletion: (() -> Unit)? = null) {

        BookSPHelper.setFollowGuideAuto(true)

        // The automatic guide first shows tip2, and the first tap switches it to tip1.
        mBinding.imgTip.setImageResource(R.mipmap.library_guide_setting_record_tip2)

        mBinding.root.setOnClickListener {
            mBinding.imgTip.setImageResource(R.mipmap.library_guide_setting_record_tip1)
            // Completion fires on every second tap: taps 1 and 3 only set the image, while taps 2
            // and 4 call onCompletion and stop the audio.
            if ((++clickCount) % 2 == 0) {
                onCompletion?.invoke()
                stopGuideAudio()
            }
        }
    }

    /**
     * Completion callback for the listener-based setData family; it takes no arguments.
     */
    fun interface OnGuideListener {
        fun onCompletion()
    }

    fun setData(
        type: Type,
        listener: OnGuideListener? = null
    ) {

        // Audio starts before the tips are laid out, so Manual leads to play(3) here followed by
        // play(6) inside showManualGuide.
        playGuideAudio(type)

        when (type) {
            Type.Manual -> {
                showManualGuide(listener)
            }
            Type.Auto -> {
                showAutoGuide(listener)
            }
        }
    }

    fun showManualGuide(listener: OnGuideListener? = null) {
        BookSPHelper.setFollowGuideManual(true)

        mBinding.imgTip.setImageResource(R.mipmap.library_guide_word_plr_new_tip1)
        mBinding.imgTip2.setImageResource(R.mipmap.library_guide_word_plr_new_tips1)
        mBinding.imgVoice.setImageResource(R.mipmap.library_ic_mic_new)

        // Unlike the lambda-based automatic path, the first tap anywhere on the root completes the
        // guide.
        mBinding.root.setOnClickListener {
            listener?.onCompletion()
            stopGuideAudio()
        }
        WordsReadGuideAudioManager.play(context, 6)
    }

    fun showAutoGuide(listener: OnGuideListener? = null) {
        BookSPHelper.setFollowGuideAuto(true)
        mBinding.imgTip.setImageResource(R.mipmap.library_guide_word_plr_new_tip2)
        mBinding.imgTip2.setImageResource(R.mipmap.library_guide_word_plr_new_tips2)
        mBinding.imgVoice.setImageResource(R.mipmap.library_guide_setting_record_module)

        mBinding.root.setOnClickListener {
            listener?.onCompletion()
            stopGuideAudio()
        }
    }
}
