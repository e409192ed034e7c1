/*
 * Builds a PointF from PhasePointStrategyContext over PhasePoint4 when constructed.
 */
package com.garrora.studyflow2.view.phase

import android.graphics.PointF

/**
 *  描述: 测试
 */
class PhaseTest {
    val cc: PointF? = PhasePointStrategyContext(PhasePoint4()).buildMoveGuidePoints()
}
