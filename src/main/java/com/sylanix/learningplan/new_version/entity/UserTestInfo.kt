/*
 * Holds user test info; a nonzero cid signals a report, and a positive left_times signals a
 * remaining test chance.
 */
package com.sylanix.learningplan.new_version.entity

/**
 * 用户测试信息数据类
 */
data class UserTestInfo(
    val cid: Int,
    val cid_name: String,
    val left_times: Int,
    val content: String
) {
    fun hasReport() = cid != 0
    fun hasTestChance() = left_times > 0
}
