/*
 * Shows a full-screen follow-reading guide in a manual or an auto variant. There are two setData
 * overloads, one taking a lambda and one taking OnGuideListener. Each sets a BookSPHelper flag and
 * swaps the tip and button images. Each also makes a tap on the inflated layout fire the
 * completion callback and stop the guide audio. Only the listener overload starts the audio, and
 * its auto variant has one page where the lambda version has two.
 */
package com.sylanix.library.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.sylanix.library.R
import com.sylanix.library.databinding.LibraryGuideLayoutWordsPreBinding
import com.sylanix.library.mvp.bookreadfollow.manager.BookSPHelper
import com.sylanix.library.util.WordsReadGuideAudioManager

class ReadFullGuideView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Created lazily and attached to this view, so nothing is inflated until a show method first
     * reads it.
     */
    private val mBinding by lazy {
        LibraryGuideLayoutWordsPreBinding.inflate(
            LayoutInflater.from(context), this, true
        )
    }

    enum class Type {
        Manual,
        Auto
    }

    fun setData(type: Type, onCompletion: (() -> Unit)? = null) {
        // Restarts the two-step auto guide count, so a reused view begins again on its first page.
        clickCount = 0
        when (type) {
            Type.Manual -> {
                showManualGuide(onCompletion)
            }
            Type.Auto -> {
                showAutoGuide(onCompletion)
            }
        }
    }

    fun interface OnGuideListener {
        fun onCompletion()
    }

    /**
     * 显示手动引导
     */
    fun showManualGuide(onCompletion: (() -> Unit)? = null) {
        BookSPHelper.setFollowGuideManual(true)
        mBinding.imgTip.setImageResource(R.mipmap.library_guide_word_plr_tips1)
        mBinding.btnNext.setImageResource(R.mipmap.library_btn_ok_blue)
        mBinding.root.setOnClickListener {
            onCompletion?.invoke()
            stopGuideAudio()
        }
    }

    fun playGuideAudio(type: Type) {
        WordsReadGuideAudioManager.play(
            context, if (type == Type.Manual) 3 else 5
        )
    }

    fun stopGuideAudio() {
        WordsReadGuideAudioManager.stopPlay()
    }

    var clickCount: Int = 0

    /**
     * 显示自动引导
     */
    fun showAutoGuide(onCompletion: (() -> Unit)? = null) {

        BookSPHelper.setFollowGuideAuto(true)
        mBinding.imgTip.setImageResource(R.mipmap.library_guide_auto_read_tips1)
        mBinding.btnNext.setImageResource(R.mipmap.library_btn_next_blue)
        // The button's description reads as next on the first page and is switched to done once
        // the page is tapped.
        mBinding.btnNext.contentDescription = context.getString(R.string.library_guide_next)
        mBinding.root.setOnClickListener {
            mBinding.imgTip.setImageResource(R.mipmap.library_guide_auto_read_tips2)
            mBinding.btnNext.setImageResource(R.mipmap.library_btn_ok_blue)
            mBinding.btnNext.contentDescription = context.getString(R.string.library_guide_done)
            // Counts taps. Tap 1 gives 1, an odd count, so it only shows the second page. Tap 2
            // gives 2 and completes. Tap 4 would complete again.
            clickCount++
            if (clickCount % 2 == 0) {
                onCompletion?.invoke()
                stopGuideAudio()
            }
        }
    }

    fun setData(type: Type, listener: OnGuideListener? = null) {
        // Audio starts here, before the guide is bound, which the lambda overload does not do.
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
        mBinding.imgTip.setImageResource(R.mipmap.library_guide_word_plr_tips1)
        mBinding.btnNext.setImageResource(R.mipmap.library_btn_ok_blue)
        mBinding.root.setOnClickListener {
            listener?.onCompletion()
            stopGuideAudio()
        }
    }

    /**
     * 显示自动引导
     */

    fun showAutoGuide(listener: OnGuideListener? = null) {
        BookSPHelper.setFollowGuideAuto(true)
        // One-page auto guide: the first tap completes, with no counter.
        mBinding.imgTip.setImageResource(R.mipmap.library_follow_guide_auto2)
        mBinding.btnNext.setImageResource(R.mipmap.library_btn_ok_blue)
        mBinding.root.setOnClickListener {
            listener?.onCompletion()
            stopGuideAudio()
        }
    }


}
