/*
 * Contract for a status view that redraws itself from a PlanStatusConfig.
 */
package com.garrora.studyflow.plan.view

import com.garrora.studyflow.plan.data.PlanStatusConfig

/**通知状态视图显示*/
interface IStatusNotify {

    fun notify(config: PlanStatusConfig)
}
