/*
 * Inflates a guide layout from its view binding and plays guide audio through
 * WordsReadGuideAudioManager. The binding is lazy, and its first use is the click setup in
 * setData, so the frame stays empty until setData runs. setData starts playback first, then waits
 * for a tap anywhere on the layout, which calls the listener and after that stops the audio.
 */
package com.sylanix.library.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.sylanix.library.databinding.LibraryLayoutWordSettingGuideNewBinding
import com.sylanix.library.util.WordsReadGuideAudioManager

class WordCardSettingGuideNewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr) {

    private val mBinding: LibraryLayoutWordSettingGuideNewBinding by lazy {
        LibraryLayoutWordSettingGuideNewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setData(listener: OnGuideListener? = null) {
        playGuideAudio()
        mBinding.root.setOnClickListener {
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
