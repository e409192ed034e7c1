/*
 * Scheduler task that, when run, asks the home view model to fetch the clock activity popup data,
 * and it always reports itself as enabled.
 */
package com.garrora.studyflow.home202411.tasks

import com.garrora.studyflow.helper.taskmanage.BasicTask
import com.garrora.studyflow.vm.FlowHomeVM

class ClockActivityPop(private val vm: FlowHomeVM) : BasicTask() {
    override fun taskRun() {
        super.taskRun()
        vm.getClockActivityPopData()
    }

    override fun getTaskName(): String {
        return "ClockActivityPop"
    }

    override fun taskEnable(): Boolean {
        return true
    }

}
