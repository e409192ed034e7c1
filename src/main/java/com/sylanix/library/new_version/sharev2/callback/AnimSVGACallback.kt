package com.sylanix.library.new_version.sharev2.callback

import com.opensource.svgaplayer.SVGACallback

/**
 * An SVGA callback whose events do nothing unless overridden: the share and rank animations
 * override only the ones they wait for (mostly onFinished).
 */
abstract class AnimSVGACallback : SVGACallback {
    override fun onPause() {}

    override fun onFinished() {}

    override fun onRepeat() {}

    override fun onStep(frame: Int, percentage: Double) {}
}
