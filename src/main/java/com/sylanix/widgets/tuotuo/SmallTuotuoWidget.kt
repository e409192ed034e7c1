/*
 * Same layout and data as the large widget, but taps report the small size.
 */
package com.sylanix.widgets.tuotuo

/**
 * 拖拖桌面卡片 - 小尺寸
 */
class SmallTuotuoWidget : BigTuoTuoWidget() {

    override fun isBigSize(): Boolean = false
}
