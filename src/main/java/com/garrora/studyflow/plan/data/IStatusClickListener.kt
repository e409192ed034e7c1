/*
 * Callback that is handed a PlanStatusConfig on each status click.
 */
package com.garrora.studyflow.plan.data

/**
 *   desc   : 签到状态点击处理器
 */
interface IStatusClickListener {
    fun onStatusClick(config: PlanStatusConfig)
}
