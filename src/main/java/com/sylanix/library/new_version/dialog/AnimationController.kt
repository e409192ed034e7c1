/*
 * Switches an SVGAImageView between a static "before" image, an SVGA animation loaded from assets,
 * and a static "after" image. playAnimation decodes the asset through the shared parser and starts
 * it once decoding completes. The callback installed in init calls setFinish(true) when playback
 * ends, which clears the view and shows the after-image. Callers read isFinish to learn which
 * state was last set.
 */
package com.sylanix.library.new_version.dialog

import com.sylanix.library.R
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class AnimationController(val view: SVGAImageView) {

    /**
     * Starts as true and stays true until setFinish(false) is called, because playAnimation does
     * not reset it.
     */
    var isFinish  = true
        private set

    init {
        view.callback = object : SVGACallback {
            override fun onFinished() {
                setFinish(true)
            }

            override fun onPause() {
            }

            override fun onRepeat() {
            }

            override fun onStep(frame: Int, percentage: Double) {
            }
        }

    }

    fun setFinish(finish: Boolean) {
        view.clear()
        isFinish = finish
        if (finish) {
            view.setImageResource(R.mipmap.library_long_sentence_dialog_close_after)
        } else {
            view.setImageResource(R.mipmap.library_long_sentence_dialog_close_before)
        }
    }

    fun playAnimation() {
        val parser = SVGAParser.shareParser()
        parser.init(view.context)
        SVGAParser.shareParser()
            .decodeFromAssets("svga/library_long_sentence_follow_read_finish.svga", object :
                SVGAParser.ParseCompletion {
                // Decode failures are ignored, so the view keeps its current image and isFinish is
                // unchanged.
                override fun onError() {}
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    view.setVideoItem(videoItem)
                    view.startAnimation()
                }
            })
    }
}
