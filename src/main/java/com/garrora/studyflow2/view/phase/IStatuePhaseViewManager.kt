package com.garrora.studyflow2.view.phase

import android.content.Context
import android.view.View
import com.opensource.svgaplayer.SVGAImageView

/**
 * buildPhaseView returns a plain View, so callers don't depend on the group class behind it.
 */
interface IStatuePhaseViewManager {
    /**
     * Statue view的构建
     *
     * @param phaseTypes
     * @param context
     */
    fun buildPhaseView(phaseTypes: List<StudyStateStage>, context: Context): View

    /**
     * TOTO bind guid
     *
     * @param totoSvg
     */
    fun bindTOTO(totoSvg: SVGAImageView)

    /**
     * 本View销毁
     *
     */
    fun destroy()
}
