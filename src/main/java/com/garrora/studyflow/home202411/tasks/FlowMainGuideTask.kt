/*
 * Home guide task whose display logic is supplied by the owner through showTask, so running it
 * only invokes that callback.
 */
package com.garrora.studyflow.home202411.tasks

import android.view.View
import androidx.core.view.isVisible
import com.garrora.studyflow.helper.taskmanage.BasicTask
import com.garrora.studyflow.home202411.MainPageActivity

/**
 * 主页引导任务
 * */
class FlowMainGuideTask(
    private val activity: MainPageActivity,
    guide: View,
) : BasicTask() {
    /**
     * If this is left null, running the task does nothing.
     */
    var showTask: (() -> Unit)? = null

    private var guideView: View = guide

    override fun taskRun() {
        super.taskRun()
        showTask?.invoke()
    }

    /**
     * While MainPageActivity.guideHomeState is set, the task is enabled only if the guide view is
     * currently visible; otherwise it is always enabled.
     */
    override fun taskEnable(): Boolean {
        if (MainPageActivity.guideHomeState)
            return guideView.isVisible
        return true
    }

    override fun getTaskName(): String {
        return "FlowMainGuideTask"
    }
}
