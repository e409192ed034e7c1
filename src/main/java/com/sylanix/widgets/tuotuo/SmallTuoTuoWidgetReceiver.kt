/*
 * Reuses every receiver callback of the large variant, swapping in the small widget and its log
 * tag.
 */
package com.sylanix.widgets.tuotuo

import androidx.glance.appwidget.GlanceAppWidget

/**
 * 拖拖桌面卡片广播接收器 - 小尺寸
 */
class SmallTuoTuoWidgetReceiver : BigTuoTuoWidgetReceiver() {

    override val glanceAppWidget: GlanceAppWidget = SmallTuotuoWidget()

    override val tag = "SmallTuoTuoWidgetReceiver"
}
