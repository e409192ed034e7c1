/*
 * Home page guide for newly issued tasks, enabled when MainPageTaskGuide.checkShow allows it.
 * Running it measures the clock status layout on screen and passes that rectangle to
 * MainPageTaskGuide.show as the highlight area. When the guide appears, it cancels the active
 * popup, makes the layout visible and plays an audio cue.
 */
package com.garrora.studyflow.home202411.tasks

import android.graphics.Rect
import android.view.View
import com.sylanix.businesslib.dialog.activedialog.ActivePopManagerV2
import com.garrora.studyflow.R
import com.garrora.studyflow.databinding.FlowActivityMainPage202411Binding
import com.garrora.studyflow.helper.taskmanage.BasicTask
import com.garrora.studyflow.home202411.MainPageActivity
import com.garrora.studyflow.home202411.MainPageTaskGuide
import com.garrora.studyflow.vm.FlowHomeVM

/**
 * 主页任务发放引导
 * */
class TaskGuide(
    private val activity: MainPageActivity,
    private val binding: FlowActivityMainPage202411Binding,
    private val vm: FlowHomeVM,
    private val popManager: ActivePopManagerV2
) : BasicTask() {
    override fun taskRun() {
        super.taskRun()
        showTaskGuide()
    }

    override fun taskEnable(): Boolean {
        return MainPageTaskGuide.checkShow()
    }

    override fun getTaskName(): String {
        return TASK_NAME
    }


    companion object{
        const val TASK_NAME = "HomePageTaskGuide"
    }

    private fun showTaskGuide() {
        val clockStatusRect = Rect()
        // If the layout is not found, the guide is silently skipped and nothing here advances the
        // scheduler.
        val clockStatusLayout = activity.findViewById<View?>(R.id.clock_status_layout)
            ?: return
        // This fills the rectangle with the layout's visible bounds in global coordinates,
        // measured before onShow sets the layout visible.
        clockStatusLayout.getGlobalVisibleRect(clockStatusRect)

        MainPageTaskGuide.show(
            activity,
            clockStatusRect,
            R.layout.flow_guide_task_v4,
            R.id.task_guide_anchor,
            object : MainPageTaskGuide.GuideViewCallback {
                override fun onShow() {
                    popManager.cancelPop()
                    binding.clockStatusLayout.visibility = View.VISIBLE
                    vm.playAudio(activity, R.raw.flow_task_created)
                }

                // Tapping the guide forwards to the layout's own task click.
                override fun onGuideClick() {
                    binding.clockStatusLayout.performTaskClick()
                }

                override fun onDismiss() {
                }

            })
    }


}
