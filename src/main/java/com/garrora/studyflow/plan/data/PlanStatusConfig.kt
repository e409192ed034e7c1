/*
 * Describes one plan status entry; status is required, and itemClickListener is a var, so it can
 * be attached after construction.
 */
package com.garrora.studyflow.plan.data

data class PlanStatusConfig(
    val date: Long = 0L,
    val title: String? = "",
    val reward: String? = "",
    val taskDes: String? = null,
    val reward_img: String? = null,
    val status: PlanStatus,
    val finishNum: Int? = null,  // 打卡的天数
    val studyNum: Int? = 0,    // 完成的分钟数
    val planItem: PlanListItem? = null, // 周或月计划List对象的某个item
    var itemClickListener: IStatusClickListener? = null
)
