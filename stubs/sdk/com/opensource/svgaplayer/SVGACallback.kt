// Stand-in for SVGAPlayer (com.opensource.svgaplayer.SVGACallback): playback callbacks of SVGAImageView.
// onStart and onFrame (the result dialogs' callbacks) have empty defaults, as has onStep.
package com.opensource.svgaplayer

interface SVGACallback {
    fun onStart() {}
    fun onPause()
    fun onFinished()
    fun onRepeat()
    fun onStep(frame: Int, percentage: Double) {}
    fun onFrame(frame: Int, percentage: Double) {}
}
