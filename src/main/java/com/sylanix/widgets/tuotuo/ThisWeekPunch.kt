/*
 * Holds one day's punch entry, and a status of 1 counts as punched.
 */
package com.sylanix.widgets.tuotuo

/**
 * 每日打卡信息
 */
data class ThisWeekPunch(
    val date: Int,
    val status: Int,
    val week_cn: String
) {
    fun isPunch(): Boolean = status == 1
}
