/*
 * Bundles the activity-level and fragment-level contexts for home page parts and exposes the
 * shared SVGA parser.
 */
package com.garrora.studyflow.home202411

import com.opensource.svgaplayer.SVGAParser

class MainPageContext(
    activityContext: MainPageActivityContext,
    fragmentContext: MainPageFragmentContext
) {

    val mainPageActivityContext: MainPageActivityContext = activityContext
    var mainPageFragmentContext: MainPageFragmentContext = fragmentContext

    /**
     * Captured once at construction; getActivity falls back to the live weak reference if it was
     * null at that time.
     */
    private val activity: MainPageActivity? = mainPageActivityContext.getActivity()

    fun getActivity(): MainPageActivity? {
        return activity ?: mainPageActivityContext.getActivity()
    }


    val svgaParser: SVGAParser = mainPageActivityContext.svgaParser

}
