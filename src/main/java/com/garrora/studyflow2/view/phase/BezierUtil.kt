package com.garrora.studyflow2.view.phase

import android.graphics.PointF

object BezierUtil {

    /**
     * 计算二次贝塞尔曲线
     * @param t：[0,1]
     * @param p0：起点
     * @param p1：控制点
     * @param p2：结束点
     */
    fun calculateBezierPointForQuadratic(t: Float, p0: PointF, p1: PointF, p2: PointF): PointF {
        /**
         * X坐标属性运算
         */
        val value = PointF()
        val temp = 1 - t
        // Weights (1-t)², 2t(1-t), t² always sum to 1; at t = 0.5 they are 0.25, 0.5, 0.25.
        value.x = temp * temp * p0.x + 2 * t * temp * p1.x + t * t * p2.x
        /**
         * Y坐标属性运算
         */
        value.y = temp * temp * p0.y + 2 * t * temp * p1.y + t * t * p2.y
        return value
    }

    /**
     * 计算三次贝塞尔曲线
     * @param t：[0,1]
     * @param p0：起点
     * @param p1：控制点1
     * @param p2：控制点2
     * @param p3：结束点
     */
    fun calculateBezierPointForCubic(t: Float, p0: PointF?, p1: PointF, p2: PointF, p3: PointF?): PointF {
        /**
         * 计算X坐标轨迹
         */
        val value = PointF()
        val temp = 1 - t
        // At t = 0.5 the weights are 0.125, 0.375, 0.375, 0.125; t = 0 gives p0 and t = 1 gives
        // p3. t is not clamped.
        value.x =
            temp * temp * temp * p0!!.x + 3f * t * temp * temp * p1.x + 3f * t * t * temp * p2.x + t * t * t * p3!!.x
        /**
         * 计算Y坐标轨迹
         */
        value.y =
            temp * temp * temp * p0.y + 3f * t * temp * temp * p1.y + 3f * t * t * temp * p2.y + t * t * t * p3.y
        return value
    }
}
