/*
 * Point strategy whose move-guide and centre-bottom queries each return a new PointF at (0, 0).
 */
package com.garrora.studyflow2.view.phase

import android.graphics.PointF

class PhasePoint1:IPhasePointStrategy {
    override fun buildMoveGuidePoints(): PointF {
        return PointF(0f, 0f)
    }

    override fun buildItemCenterBottomPoints(): PointF {
        return PointF(0f, 0f)
    }
}
