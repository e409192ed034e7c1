/*
 * Holds two nullable plan list items shown together as one entry.
 */
package com.garrora.studyflow.seven.plan.data

import com.garrora.studyflow.plan.data.PlanListItem

data class SevenPlanShowBean(
    val commonItem: PlanListItem?,
    val continueItem: PlanListItem?
)
