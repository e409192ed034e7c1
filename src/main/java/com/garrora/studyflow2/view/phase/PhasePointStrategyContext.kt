/*
 * Holds one point strategy and forwards both point queries to it. The results are nullable because
 * the stored strategy field is nullable.
 */
package com.garrora.studyflow2.view.phase

import android.graphics.PointF

class PhasePointStrategyContext(strategy: IPhasePointStrategy) {
    private var strategy: IPhasePointStrategy? = strategy

    fun buildItemCenterBottomPoints(): PointF? {
        return strategy?.buildItemCenterBottomPoints()
    }

    fun buildMoveGuidePoints(): PointF? {
        return strategy?.buildMoveGuidePoints()
    }

}
