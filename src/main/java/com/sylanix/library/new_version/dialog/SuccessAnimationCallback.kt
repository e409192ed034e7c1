/*
 * Hides the SVGA view with gone() as soon as its animation finishes, while the pause, repeat and
 * per-frame step events do nothing.
 */
package com.sylanix.library.new_version.dialog

import com.sylanix.ktx.utils.gone
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView

class SuccessAnimationCallback(
    private val svgaImageView: SVGAImageView
) : SVGACallback {
    override fun onFinished() {
        svgaImageView.gone()
    }

    override fun onPause() {

    }

    override fun onRepeat() {

    }

    override fun onStep(frame: Int, percentage: Double) {

    }
}
