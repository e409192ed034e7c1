/*
 * Enumerates scan entry points, each with an integer code in type.
 */
package com.sylanix.businesslib.data

enum class ScanEntrance(val type: Int) {
    /**
     * 首页入口
     */
    USER_CENTER(0),

    /**
     * 闪卡入口
     */
    FLASH_CARD(1),

    /**
     * AI 绘本入口
     */
    AI_STORY(2)
}
