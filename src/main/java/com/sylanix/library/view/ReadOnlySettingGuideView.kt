/*
 * A tap-to-dismiss guide overlay for read-only settings. setData starts guide audio clip 2 and
 * installs a tap handler on the inflated layout that stops the audio and then calls the listener.
 */
package com.sylanix.library.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.sylanix.library.databinding.LibraryLayoutReadOnlySettingGuideBinding
import com.sylanix.library.util.WordsReadGuideAudioManager

class ReadOnlySettingGuideView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached on first access, which is the first setData call.
     */
    private val mBinding by lazy {
        LibraryLayoutReadOnlySettingGuideBinding.inflate(
            LayoutInflater.from(context), this, true
        )
    }

    interface OnGuideListener {

        fun onCompletion()
    }

    fun setData(listener: OnGuideListener? = null) {
        playGuideAudio()
        mBinding.root.setOnClickListener {
            stopGuideAudio()
            listener?.onCompletion()
        }
    }

    fun playGuideAudio() {
        WordsReadGuideAudioManager.play(context, 2)
    }

    fun stopGuideAudio() {
        WordsReadGuideAudioManager.stopPlay()
    }
}
