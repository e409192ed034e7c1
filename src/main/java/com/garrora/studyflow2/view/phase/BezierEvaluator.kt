/*
 * Gives an animator points on a cubic Bézier curve from the start value to the end value, bent by
 * two fixed control points.
 */
package com.garrora.studyflow2.view.phase

import android.animation.TypeEvaluator
import android.graphics.PointF

class BezierEvaluator(private val pointF1: PointF, private val pointF2: PointF): TypeEvaluator<PointF> {
    override fun evaluate(fraction: Float, startValue: PointF?, endValue: PointF?): PointF {
        return BezierUtil.calculateBezierPointForCubic(fraction, startValue, pointF1, pointF2, endValue)
    }
}
