/*
 * Study plan guide task. When run, it plays a guide audio clip through the view model inside the
 * activity's lifecycle scope, then shows a mask guide over the home page. It is enabled only when
 * the guide state manager says the guide is still needed and no read plan exists. Skipping moves
 * the scheduler to the next task, while the next step opens the study plan setup page.
 */
package com.garrora.studyflow.home202411.tasks

import android.graphics.Rect
import androidx.lifecycle.lifecycleScope
import com.sylanix.businesslib.data.bookplan.BookPlanManager
import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.studyflow.R
import com.garrora.studyflow.customview.guide.HomePageGuideStateManager
import com.garrora.studyflow.customview.guidev3.GuideMaskViewV3
import com.garrora.studyflow.customview.guidev3.GuideTypeV3
import com.garrora.studyflow.helper.taskmanage.BasicTask
import com.garrora.studyflow.helper.taskmanage.TaskScheduler
import com.garrora.studyflow.home202411.MainPageActivity
import com.garrora.studyflow.vm.FlowHomeVM
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 学习计划音频引导
 * */
class StudyPlanGuide(private val activity: MainPageActivity, private val vm: FlowHomeVM) :
    BasicTask() {

    private var guideJob: Job? = null

    override fun taskRun() {
        super.taskRun()
        // Any previous run is cancelled so repeated calls don't stack two guides, and the launched
        // job is also cancelled with the activity lifecycle.
        guideJob?.cancel()
        guideJob = activity.lifecycleScope.launch {
            // The guide appears only after this call returns.
            vm.playCurrentStopLast(activity, R.raw.flow_guide_v32_audio_step3)

            showStudyPlanGuide()
        }
    }

    override fun taskEnable(): Boolean {
        return HomePageGuideStateManager.needsShowStudyPlanGuide() && !BookPlanManager.hashReadPlan()
    }

    private fun showStudyPlanGuide() {
        GuideMaskViewV3.show(
            activity, Rect(), R.layout.flow_guide_home_study_plan_v3,
            GuideTypeV3.MAKE_PLAN_GUIDE, R.id.guide_circle_iv, GuideMaskViewV3.ViewType.NONE,
            3, 3, lis = object : GuideMaskViewV3.GuideViewCallback {
                override fun onShow() {
                    HomePageGuideStateManager.onStudyPlanGuideShow()
                }

                // Skipping hands control back to the scheduler, while the next-step path never
                // calls nextTask.
                override fun onSkipClick() {
                    TaskScheduler.nextTask()
                    vm.stopPlaying()
                }

                override fun onNextStepClick() {
                    vm.stopPlaying()
                    ARouter.getInstance().build("/learningplan/study_plan_config_new_version")
                        .navigation()
                }

                override fun onDismiss() {

                }
            }
        )
    }
}
