/*
 * Shows a full-frame guide layout that starts a guide audio clip when setData is called and, when
 * the layout is tapped, tells the optional listener it is done and then stops the audio. The
 * layout is inflated lazily, so the view has no content until setData first touches the binding.
 */
package com.sylanix.library.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.sylanix.library.databinding.LibraryLayoutFollowReadSettingGuideBinding
import com.sylanix.library.util.WordsReadGuideAudioManager

class FollowReadSettingGuideView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflation happens on first access, which setData triggers, attaching the layout to this
     * frame.
     */
    private val mBinding by lazy { LibraryLayoutFollowReadSettingGuideBinding.inflate(LayoutInflater.from(context), this, true) }
    fun setData(listener: OnGuideListener? = null) {
        playGuideAudio()
        mBinding.root.setOnClickListener {
            // The listener is notified before the audio is stopped; a null listener still stops
            // playback.
            listener?.onCompletion()
            stopGuideAudio()
        }
    }

    fun playGuideAudio() {
        WordsReadGuideAudioManager.play(context, 4)
    }

    fun stopGuideAudio() {
        WordsReadGuideAudioManager.stopPlay()
    }

    interface OnGuideListener {
        fun onCompletion()
    }
}
