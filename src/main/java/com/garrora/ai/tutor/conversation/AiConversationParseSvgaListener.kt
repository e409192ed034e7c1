/*
 * Plays an SVGA animation once parsing finishes: the parsed video is set on the given view and
 * started at once, and a parse error leaves the view as it was.
 */
package com.garrora.ai.tutor.conversation

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class AiConversationParseSvgaListener(val svgaImageView: SVGAImageView) :SVGAParser.ParseCompletion{

    override fun onComplete(videoItem : SVGAVideoEntity) {
        svgaImageView.setVideoItem(videoItem)
        svgaImageView.startAnimation()
    }

    override fun onError() {

    }
}
