/*
 * Factory that returns a new, empty mutable map from name to SVGA entity on each call.
 */
package com.sylanix.fm.mvp.v6

import com.opensource.svgaplayer.SVGAVideoEntity

private object SvgaMapProvider : () -> MutableMap<String, SVGAVideoEntity> {
    override fun invoke() = mutableMapOf<String, SVGAVideoEntity>()
}
