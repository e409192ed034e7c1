/*
 * Ranking time spans, with their labels, request value and list size.
 */
package com.sylanix.library.new_version.sharev2.callback

enum class RankTimeType(
    var position: Int = 0,
    val text: String = "",//各自榜单默认显示
    val selectText: String = "",//切换榜单显示
    val pointText: String = "",//MP埋点用
    val values: Int = 0,//接口传参时间类型
    val dataListSize: Int = 100//单个榜单选项的数据数量
) {
    /**
     * DAY overrides the default list size of 100 with 50.
     */
    DAY(0, "日", "日榜", "切换日榜", 1, 50),
    WEEK(1, "周", "周榜", "切换周榜", 2, 100),
    ALL(2, "总", "总榜", "切换总榜", 3, 100)
}
