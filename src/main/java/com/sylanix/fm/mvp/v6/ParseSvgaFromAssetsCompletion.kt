/*
 * Receives the result of parsing an SVGA asset. On success it sets the parsed entity on the view,
 * starts the animation, and stores the entity in the view model's map under the asset name. On
 * failure it reports the asset name through reportCrash.
 */
package com.sylanix.fm.mvp.v6

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

import java.lang.ref.WeakReference

class ParseSvgaFromAssetsCompletion(private val svgaRef:WeakReference<SVGAImageView>,
                                    private val viewModel: FmViewModelV6,
                                    private val assetSvgaName: String) :
    SVGAParser.ParseCompletion {
    override fun onComplete(videoItem: SVGAVideoEntity) {
        // Held weakly so a pending parse does not keep the view alive; get() returns null once the
        // view has been collected.
        val svga = svgaRef.get()
        // Only play and cache when the view is still alive
        svga?.run {
            setVideoItem(videoItem)
            startAnimation()
            viewModel.mSvgaMap[assetSvgaName] = videoItem
        }
    }

    override fun onError() {
        viewModel.reportCrash("parse ${assetSvgaName} failed.")
    }
}
