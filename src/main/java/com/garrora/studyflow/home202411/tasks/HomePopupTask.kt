/*
 * Home page popup task that chooses between two popup paths using an A/B flag. The new path shows
 * a home page popup through ActivePopManagerV2 and moves the scheduler to the next task when that
 * popup finishes. The old path asks the view model to fetch popup tasks. The activity flag
 * homePopupTaskEnable gates the task.
 */
package com.garrora.studyflow.home202411.tasks

import com.sylanix.businesslib.dialog.activedialog.ActivePopCallBack
import com.sylanix.businesslib.dialog.activedialog.ActivePopManagerV2
import com.sylanix.businesslib.manage.abtest.SensorABManager
import com.garrora.studyflow.databinding.FlowActivityMainPage202411Binding
import com.garrora.studyflow.helper.taskmanage.BasicTask
import com.garrora.studyflow.helper.taskmanage.TaskScheduler
import com.garrora.studyflow.home202411.MainPageActivity
import com.garrora.studyflow.vm.FlowHomeVM

/**
 *  主页弹窗任务
 * */
class HomePopupTask(
    private val activity: MainPageActivity,
    private val binding: FlowActivityMainPage202411Binding,
    private val vm: FlowHomeVM,
    private val popManager: ActivePopManagerV2
) : BasicTask() {
    override fun taskRun() {
        super.taskRun()
        if (SensorABManager.isNewActivePop()) {
            onHmePopTaskV2()
        } else {
            vm.getPopTask()
        }
    }

    //是否允许执行弹窗任务
    override fun taskEnable(): Boolean {
        // The flag is reset to false on the first check that finds it true, so the task is enabled
        // at most once until the activity sets the flag again.
        if (activity.homePopupTaskEnable) {
            activity.homePopupTaskEnable = false
            return true
        }
        return false
    }

    private fun onHmePopTaskV2() {
        popManager.showActivePop(
            activity,
            ActivePopManagerV2.PopLocation.Location_HOME_PAGE, object : ActivePopCallBack {
                override fun popFinish() {
                    TaskScheduler.nextTask()
                }

                override fun onPopShow() {

                }

                override fun onPopDismiss() {

                }
            })
    }
}
