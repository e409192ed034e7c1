/*
 * Task that shows the latest feed clock dialog on the main page. When the dialog callback returns
 * a non-null value, it runs a widget recommendation task directly by calling its taskRun rather
 * than going through the scheduler.
 */
package com.garrora.studyflow.home202411.tasks

import com.sylanix.businesslib.data.feedplan.FeedPlanStatusManager
import com.garrora.studyflow.helper.taskmanage.BasicTask
import com.garrora.studyflow.helper.taskmanage.tasks.WidgetsRecommendTask
import com.garrora.studyflow.home202411.MainPageActivity

/**
 *  弹窗饲养计划的弹窗
 * */
class FeedPlanDialogTask(private val activity: MainPageActivity) : BasicTask() {
    override fun taskRun() {
        super.taskRun()
        FeedPlanStatusManager.showLatestFeedClockDialog(activity) {
            it?.let {
                WidgetsRecommendTask(activity).taskRun()
            }
        }
    }
}
