/*
 * Holds the widget's punch data, with defaults so that an empty instance can be built, and only
 * today_punch equal to 1 counts as punched today.
 */
package com.sylanix.widgets.tuotuo

/**
 * 拖拖桌面卡片数据
 */
data class TuotuoWidgetData(
    val last_punch_date: String = "",
    val punch_days_total: Int = 0,
    val this_week_punch_list: List<ThisWeekPunch> = emptyList(),
    val today_punch: Int = 0,
    var toto_msg: String = "",
    val toto_status: Int = 0,
    var last_punch_hours: Int = 0
) {
    fun isPunchToday(): Boolean = today_punch == 1
}
