/*
 * Shows the loading screen for AI story generation: a start sound, four SVGA animations and a
 * percentage progress bar. parseSvga has the view model decode each asset, then sets the view's
 * callback, loop count and drawable and starts it. setViewModel must run before initView, because
 * with a null view model no sound plays and nothing loads. onStart and onStop resume and pause the
 * three repeating animations. loadingFinish swaps the thinking animation for one that plays once
 * and then runs the caller's callback.
 */
package com.garrora.flashcard.ai.story

import android.content.Context
import android.os.Bundle
import com.sylanix.ktx.base.BaseVBFragment
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.garrora.flashcard.R
import com.garrora.flashcard.databinding.FlashcardAiStoryLoadingFragmentBinding

/**
 *  加载进度条
 */
class AiStoryLoadingFragment : BaseVBFragment<FlashcardAiStoryLoadingFragmentBinding>() {

    /**
     * Nullable, so every use is a safe call that silently does nothing until setViewModel supplies
     * one.
     */
    private var mViewModel: AiStoryViewModel? = null

    /**
     * Last shown value, always kept within 0 to 100 and starting at 0.
     */
    private var mProgress = 0

    override fun getContentLayoutId() = R.layout.flashcard_ai_story_loading_fragment

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mViewModel?.playAudio(context, R.raw.flashcard_ai_start)
        parseSvga(
            context, binding.loadingBook,
            "svga/stage_guide/flow_stage_reading_bg.svga"
        )
        parseSvga(
            context, binding.loadingCard,
            "svga/stage_guide/flow_stage_reading_card.svga"
        )
        parseSvga(
            context, binding.loadingText,
            "svga/flashcard_ai_loading_text.svga", 1
        )
        parseSvga(
            context, binding.loadingThinking,
            "svga/flashcard_ai_loading_result.svga"
        )
    }

    override fun onStart() {
        super.onStart()
        // A drawable is only present once decoding has finished; before that, the decode
        // completion in parseSvga starts the view itself. The loading text plays once and is not
        // restarted here.
        if (binding.loadingBook.drawable is SVGADrawable) {
            binding.loadingBook.startAnimation()
        }
        if (binding.loadingCard.drawable is SVGADrawable) {
            binding.loadingCard.startAnimation()
        }
        if (binding.loadingThinking.drawable is SVGADrawable) {
            binding.loadingThinking.startAnimation()
        }
    }

    override fun onStop() {
        super.onStop()
        binding.loadingThinking.pauseAnimation()
        binding.loadingCard.pauseAnimation()
        binding.loadingBook.pauseAnimation()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.loadingThinking.clearAnimation()
        binding.loadingCard.clearAnimation()
        binding.loadingBook.clearAnimation()
    }

    fun setViewModel(viewModel: AiStoryViewModel?) {
        mViewModel = viewModel
    }

    val progress: Int
        get() = mProgress

    fun updateProgress(progress: Int) {
        var currProgress = progress
        // The check compares the raw input, so 150 while already at 100 still passes and rewrites
        // the same clamped 100.
        if (mProgress == currProgress) {
            return
        }
        when {
            // For example, -5 becomes 0 and 120 becomes 100 before both the label and the bar are
            // set.
            currProgress < 0 -> currProgress = 0
            currProgress > 100 -> currProgress = 100
        }
        mProgress = currProgress
        binding.loadingProgress.text = "$mProgress%"
        binding.progressBar.progress = mProgress
    }

    /** 加载完成*/
    fun loadingFinish(progress: Int, callback: () -> Unit) {
        val finishCallback = object : SVGACallback {
            override fun onPause() {

            }

            override fun onFinished() {
                // Waits one second after the single play ends, posting on the view so the callback
                // runs on the main thread.
                binding.loadingThinking.postDelayed({
                    callback.invoke()
                }, 1000)
            }

            override fun onRepeat() {

            }

            override fun onStep(frame: Int, percentage: Double) {

            }
        }
        updateProgress(progress)
        // One loop means onFinished fires after a single play of this asset, replacing the looping
        // thinking drawable.
        parseSvga(
            context, binding.loadingThinking,
            "svga/flashcard_ai_loading_thinking.svga", 1, finishCallback
        )
    }

    private fun parseSvga(
        context: Context?,
        svgaImageView: SVGAImageView,
        assetPath: String,
        loops: Int = 0,
        callback: SVGACallback? = null
    ) {
        mViewModel?.parseSVGA(context, assetPath) {
            // The callback and loops are set before the drawable and start, so they apply to this
            // play.
            svgaImageView.callback = callback
            svgaImageView.loops = loops
            svgaImageView.setImageDrawable(it)
            svgaImageView.startAnimation()
        }
    }

}
