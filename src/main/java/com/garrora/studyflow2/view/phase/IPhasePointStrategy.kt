package com.garrora.studyflow2.view.phase

import android.graphics.PointF

/**
 * 点位策略，用于
 * 1.移动按钮TOTO；
 * 2.金币创建；
 * 3.item state升级
 */
interface IPhasePointStrategy {
    /**
     * 构建move引导点，下一级item的top
     *
     * @return
     */
    fun buildMoveGuidePoints(): PointF

    /**
     * 晋升大小中心以底部为标准，方便金币升级，view手动绘制后当前view大小
     *
     * @return
     */
    fun buildItemCenterBottomPoints(): PointF
}
