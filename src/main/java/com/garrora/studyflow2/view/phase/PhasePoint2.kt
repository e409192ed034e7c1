/*
 * Point strategy returning a new (0, 0) PointF for both the move-guide and centre-bottom queries.
 */
package com.garrora.studyflow2.view.phase

import android.graphics.PointF

class PhasePoint2:IPhasePointStrategy {
    override fun buildMoveGuidePoints(): PointF {
        return PointF(0f, 0f)
    }

    override fun buildItemCenterBottomPoints(): PointF {
        return PointF(0f, 0f)
    }
}
