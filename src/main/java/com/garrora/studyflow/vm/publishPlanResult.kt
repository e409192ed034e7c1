/*
 * When invoked as a suspend block, wraps the PlanInfo in FlowHomeData.PlanResult and sets it on
 * the view model's _studyFlowModelData.
 */
package com.garrora.studyflow.vm

import com.sylanix.businesslib.data.PlanInfo

import kotlinx.coroutines.CoroutineScope

internal class publishPlanResult (
    private val vm: FlowHomeVM, private val info: PlanInfo) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        vm._studyFlowModelData.setValue(
            FlowHomeData.PlanResult(info)
        )
    }
}
