package com.garrora.studyflow.plan.data

/**
 * Codes run 1 to 8, one above each ordinal; look up by status.
 */
enum class PlanStatus(val status: Int) {
    UncheckIn(1), // 1.待打卡
    UnClaimed(2), // 2.待领取
    TODAY_COMPLETE(3), // 3.当日计划完成
    REST(4), // 4.休息日
    LAST_UNCHECKIN(5), // 5.补卡挽回
    LAST_UNCLAIMED(6), // 6.补领礼盒
    ALL_COMPLETE(7), // 7.计划坚持完成
    LAST_UNCLAIMED_DISABLE(8) // 8.补领礼盒灰色
}
