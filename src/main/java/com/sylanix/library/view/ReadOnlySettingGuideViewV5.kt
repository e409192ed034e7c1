/*
 * A tap-to-dismiss read-only settings guide bound to the V5 layout. setData starts guide audio
 * clip 2, and a tap on the inflated layout stops that audio before calling the listener.
 */
package com.sylanix.library.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.sylanix.library.databinding.LibraryLayoutReadOnlySettingGuideV5Binding
import com.sylanix.library.util.WordsReadGuideAudioManager

class ReadOnlySettingGuideViewV5 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated into this view on first access, which happens inside setData.
     */
    private val mBinding by lazy {
        LibraryLayoutReadOnlySettingGuideV5Binding.inflate(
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
