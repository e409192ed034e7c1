/*
 * Once SVGA parsing succeeds, wraps the parsed entity in a drawable on the dialog's playWordView
 * and starts it; a null view is skipped, and onError does nothing.
 */
package com.sylanix.library.new_version.dialog

import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class PlayWordViewParseCompletion(
    private val dialog: SubmitScoreSuccessDialogV3
) : SVGAParser.ParseCompletion {
    override fun onComplete(videoItem: SVGAVideoEntity) {
        dialog.playWordView?.setImageDrawable(SVGADrawable(videoItem))
        dialog.playWordView?.startAnimation()
    }

    override fun onError() {

    }
}
