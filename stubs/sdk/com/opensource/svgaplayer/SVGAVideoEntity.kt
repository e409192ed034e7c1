// Stand-in for SVGAPlayer (com.opensource.svgaplayer.SVGAVideoEntity): a decoded SVGA movie. The
// stand-in keeps the movie's header (canvas size, frame rate, frame count) and its raw bytes; the
// sprites are not decoded.
package com.opensource.svgaplayer

class SVGAVideoEntity internal constructor(
    val videoSize: SVGARect,
    val FPS: Int,
    val frames: Int,
    internal val data: ByteArray
) {
    /** Playback length of one loop, in milliseconds. */
    val durationMillis: Long
        get() = if (FPS > 0) frames * 1000L / FPS else 0L

    var antiAlias: Boolean = true

    /** Releases the decoded sprites; the stand-in decodes none, so there is nothing to free. */
    fun clear() {
    }
}

class SVGARect(val x: Double, val y: Double, val width: Double, val height: Double)
