/*
 * Shows a guide image for manual or automatic follow-read recording and plays a matching guide
 * audio. setData is the entry point: it wires the root click to notify the listener and stop the
 * audio, starts the audio, records in BookSPHelper that the chosen guide was shown, and picks the
 * image. The binding inflates its root into this frame lazily, on first access.
 */
package com.sylanix.library.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.sylanix.library.R
import com.sylanix.library.databinding.LibraryLayoutFollowReadGuidePage1Binding
import com.sylanix.library.mvp.bookreadfollow.manager.BookSPHelper
import com.sylanix.library.util.WordsReadGuideAudioManager

class FollowReadGuideView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Lazy, so the layout is inflated into this view the first time setData touches the binding,
     * not at construction.
     */
    private val mBinding by lazy { LibraryLayoutFollowReadGuidePage1Binding.inflate(LayoutInflater.from(context), this, true) }

    fun playGuideAudio(type: Type) {
        // Manual passes 3 and Auto passes 5 to the audio manager.
        WordsReadGuideAudioManager.play(context, if (type == Type.Manual) 3 else 5)
    }

    fun stopGuideAudio() {
        WordsReadGuideAudioManager.stopPlay()
    }

    fun setData(type: Type, listener: OnGuideListener? = null) {
        // A tap anywhere on the guide notifies the listener first and then stops the audio;
        // calling setData again replaces this handler.
        mBinding.root.setOnClickListener {
            listener?.onCompletion()
            stopGuideAudio()
        }
        playGuideAudio(type)
        // Each branch records its guide as seen before setting the image, so the flag is saved as
        // soon as setData runs, not when the user taps.
        when (type) {
            Type.Manual -> {
                mBinding.imgTip.apply {
                    BookSPHelper.setFollowGuideManual(true)
                    setImageResource(R.mipmap.library_guide_word_plr_tips1)
                }
            }
            Type.Auto -> {
                mBinding.imgTip.apply {
                    BookSPHelper.setFollowGuideAuto(true)
                    setImageResource(R.mipmap.library_follow_guide_auto2)
                }
            }
        }
    }


    enum class Type {
        //手动录音跟读
        Manual,

        //自动录音跟读
        Auto
    }


    interface OnGuideListener {

        /**
         * 完成
         */
        fun onCompletion()

    }
}
