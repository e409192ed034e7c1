/*
 * Puts a parsed SVGA animation on the given view and starts it, then attaches
 * SuccessAnimationCallback so the view hides itself when playback finishes; onError does nothing.
 */
package com.sylanix.library.new_version.dialog

import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class SuccessAnimationParseCompletion(
    private val svgaImageView: SVGAImageView
) : SVGAParser.ParseCompletion {
    override fun onComplete(videoItem: SVGAVideoEntity) {
        svgaImageView.setImageDrawable(SVGADrawable(videoItem))
        svgaImageView.startAnimation()
        svgaImageView.callback = SuccessAnimationCallback(svgaImageView)
    }

    override fun onError() {

    }
}
