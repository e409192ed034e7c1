/*
 * Shows the beginner guide for the listen-and-speak list, either as a recording tip or as a
 * listening tip. setData stores the listener and picks a branch. Each branch shows one icon and
 * hides the other, marks that tip in BookSPHelper, plays a guide clip and wires up taps. Callbacks
 * registered in init tie the clip to the screen: playback start builds and plays an SVGA
 * animation, and playback completion notifies the stored listener with no type. A tap on the icon
 * reports its Type, a tap elsewhere reports null, and both stop the audio.
 */
package com.sylanix.library.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.sylanix.ktx.utils.gone
import com.sylanix.ktx.utils.visible
import com.sylanix.library.databinding.LibraryGuideLayoutWordsNewPreV3Binding
import com.sylanix.library.mvp.bookreadfollow.manager.BookSPHelper
import com.sylanix.library.util.WordsReadGuideAudioManager
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

/**
 *
 * 新手引导
 * 全班跟读听说列表页新手引导：添加听说示意动画
 *
 */
class ReadFullGuideNewViewV3 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val mBinding by lazy {
        LibraryGuideLayoutWordsNewPreV3Binding.inflate(LayoutInflater.from(context), this, true)
    }

    init {
        // Registered once per view; the lambdas read the listener field when they fire, so they
        // use whatever setData stored last.
        WordsReadGuideAudioManager.onPlayStart {
            startSvga()
        }

        WordsReadGuideAudioManager.onPlayComplete {
            // Uses the default null type, the same result as a tap on the background.
            listener?.onCompletion()

        }
    }

    private fun startSvga() {
        val svgaImageView = getSVGAView()
        parseSVGAResAndPlay("svga/study_word_onboarding_guide.svga", svgaImageView)
    }

    private fun getSVGAView(): SVGAImageView {
        // A new view is made on each playback start, and loops = 1 plays the animation once.
        val svgaImageView = SVGAImageView(context)
        svgaImageView.loops = 1
        val p = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        svgaImageView.layoutParams = p
        // Clearing the container first keeps at most one animation view in it if playback starts
        // again.
        mBinding.flSvgaContainer.removeAllViews()
        mBinding.flSvgaContainer.addView(svgaImageView)
        return svgaImageView
    }

    fun stopGuideAudio() {
        WordsReadGuideAudioManager.stopPlay()
        // Hides both icons, so whichever branch was showing disappears.
        mBinding.imgVoice.gone()
        mBinding.ivPlayImg.gone()
    }

    interface OnGuideListener {

        /**
         * 引导完成
         */
        fun onCompletion(type: Type? = null)
    }

    enum class Type {
        Recording,
        Listening
    }

    private var listener: OnGuideListener? = null

    fun setData(
        type: Type,
        listener: OnGuideListener? = null
    ) {
        // Stored before the branch starts its clip, so the playback-complete callback already sees
        // this listener.
        this.listener = listener

        when (type) {
            Type.Recording -> {
                showFollowGuideFirstTips(listener)
            }
            Type.Listening -> {
                showStudyWordListeningTips(listener)
            }
        }
    }

    fun showFollowGuideFirstTips(listener: OnGuideListener? = null) {
        mBinding.imgVoice.visible()
        mBinding.ivPlayImg.gone()
        BookSPHelper.setFollowGuideFirstRecordingTips(true)

        mBinding.root.setOnClickListener {
            listener?.onCompletion()
            stopGuideAudio()
        }

        // A tap on imgVoice is handled by its own listener, so the root handler only sees taps
        // elsewhere on the overlay.
        mBinding.imgVoice.setOnClickListener {
            listener?.onCompletion(Type.Recording)
            stopGuideAudio()
        }
        WordsReadGuideAudioManager.play(context, 7)
    }


    private fun parseSVGAResAndPlay(svgaPath: String, svgaImageView: SVGAImageView) {

        val parser = SVGAParser.shareParser()
        parser.init(context)

        // Decodes the asset, then wraps the result in an SVGADrawable and starts it. On error
        // nothing is drawn and the container stays empty.
        parser.decodeFromAssets(svgaPath, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                val drawable = SVGADrawable(videoItem)
                svgaImageView.setImageDrawable(drawable)
                svgaImageView.startAnimation()
            }

            override fun onError() {

            }
        }, null)


        // Lets the library release the animation's frames when the view is detached, for example
        // when removeAllViews replaces it.
        svgaImageView.clearsAfterDetached = true
    }

    fun showStudyWordListeningTips(listener: OnGuideListener? = null) {
        mBinding.imgVoice.gone()
        mBinding.ivPlayImg.visible()
        BookSPHelper.setStudyWordListeningTips(true)

        WordsReadGuideAudioManager.play(context, 8)

        // Reports Listening, while the root tap below reports null.
        mBinding.ivPlayImg.setOnClickListener {
            listener?.onCompletion(Type.Listening)
            stopGuideAudio()
        }

        mBinding.root.setOnClickListener {
            listener?.onCompletion()
            stopGuideAudio()
        }
    }

}
