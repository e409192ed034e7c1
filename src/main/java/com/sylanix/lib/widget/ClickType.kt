package com.sylanix.lib.widget

/**
 * 点击类型
 */
enum class ClickType {
    /** 所有地方都可以 */
    ALL,

    /** 学习结束后才可以 */
    STUDY_OVER_CLICK,

    /** 不能点击 */
    NOT_ALL
}
