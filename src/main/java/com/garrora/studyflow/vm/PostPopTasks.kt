/*
 * Publishes a pop-up task list to the home screen's observed state.
 */
package com.garrora.studyflow.vm

import com.sylanix.businesslib.data.PopTaskList

fun FlowHomeVM.postPopTasks(data: PopTaskList) {
    _studyFlowModelData.value = FlowHomeData.HomePopTasksResult(data)
}
