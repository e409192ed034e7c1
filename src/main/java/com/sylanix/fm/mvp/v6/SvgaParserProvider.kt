/*
 * Supplies the parser returned by SVGAParser.shareParser() each time it is invoked.
 */
package com.sylanix.fm.mvp.v6

import com.opensource.svgaplayer.SVGAParser

private object SvgaParserProvider : () ->  SVGAParser {
    override fun invoke() = SVGAParser.shareParser()
}
