/*
 * Runs the study plan setup as a sequence of fragments in one container. initView picks the step
 * list from an A/B check: NewUserV4Flow, with coupon data preloaded, or NewUserV3Flow.
 * currentFragIndex indexes into that list, and each change is shown by replacing the fragment. The
 * view model's nextStep callback moves forward, and the back button moves back or ends the page at
 * either end. planFlow is lateinit and is set only in initView, so initView has to run before
 * initData calls switchFragment.
 */
package com.sylanix.learningplan.study_plan.activity

import android.os.Bundle
import com.sylanix.businesslib.data.bookplan.BookPlanManager
import com.sylanix.businesslib.manage.abtest.SensorABManager
import com.sylanix.ktx.base.LayoutConfig
import com.sylanix.ktx.base.UIBaseVBActivity
import com.sylanix.learningplan.R
import com.sylanix.learningplan.databinding.LpStudyPlanActivityV2Binding
import com.sylanix.learningplan.study_plan.tools.IPlanFlow
import com.sylanix.learningplan.study_plan.tools.NewUserV3Flow
import com.sylanix.learningplan.study_plan.tools.NewUserV4Flow
import com.sylanix.learningplan.study_plan.vm.StudyPlanV2Vm
import com.alibaba.android.arouter.launcher.ARouter
import me.jessyan.autosize.internal.CustomAdapt

class StudyPlanActivityV2 : UIBaseVBActivity<LpStudyPlanActivityV2Binding, StudyPlanV2Vm>(), CustomAdapt {

    private var isOnlyShowStudyPlan = false

    private var currentFragIndex: Int = 0

    private lateinit var planFlow: IPlanFlow

    /**
     * Set from the "IS_RESET_PLAN" extra; when true, ending the page closes it without opening the
     * main page.
     */
    private var isResetPlan = false

    override fun getLayoutConfig() = LayoutConfig(R.layout.lp_study_plan_activity_v2, 2, false)

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        if (SensorABManager.isNewUserPlan33()) {
            vm.preloadCouponData()
            planFlow = NewUserV4Flow()
        } else {
            planFlow = NewUserV3Flow()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        isResetPlan = intent.getBooleanExtra("IS_RESET_PLAN", false)

        vm.setCurrentActivity(this)
        // isFirstSet is true when BookPlanManager.hashReadPlan() returns false.
        vm.isFirstSet = !BookPlanManager.hashReadPlan()
        // Shows step 0 before the listeners are attached.
        switchFragment()

        setListener()

        vm.setOnStepChangeListener(object : StudyPlanV2Vm.OnStepChangeListener {
            override fun nextStep() {
                nextPage()
            }

            // Does nothing, so moving back comes only from the back button.
            override fun lastStep() {
            }
        })
    }

    private fun setListener() {
        binding.lpStudyPlanConfigBack.setOnClickListener {
            // The view model is told of the back click before the index changes.
            vm.onBackClick()
            lastStep()
        }
    }

    private fun nextPage() {
        // Stops at the last index: with 4 steps the index goes 0, 1, 2, 3, and further nextStep
        // calls do nothing.
        if (currentFragIndex < planFlow.totalSteps() - 1) {
            currentFragIndex += 1
            switchFragment()
        }
    }

    private fun lastStep() {
        // Back from the first or last step ends the page instead of stepping; with 4 steps, back
        // at 2 shows 1, while back at 0 or 3 calls endPage.
        if (currentFragIndex == 0
            || currentFragIndex == planFlow.totalSteps() - 1
        ) {
            endPage()
        } else {
            currentFragIndex -= 1
            switchFragment()
        }
    }

    private fun endPage() {
        // The main page is opened before finish() closes this one.
        if (!isResetPlan && !isOnlyShowStudyPlan) {
            goHome()
        }
        finish()
    }

    /**
     * 跳转主页面
     */
    private fun goHome() {
        ARouter.getInstance().build("/study/main_page").navigation(this)
    }


    private fun switchFragment() {
        // replace swaps out whatever step fragment is in the container, and commit applies it
        // asynchronously.
        supportFragmentManager.beginTransaction()
            .replace(R.id.lp_study_plan_config_frag_lay, planFlow.getPlanPageByIndex(currentFragIndex))
            .commit()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The audio player belongs to the view model but is stopped and released here when the
        // activity is destroyed.
        vm.mAudioPlayer.stop()
        vm.mAudioPlayer.release()
    }

    override fun isBaseOnWidth(): Boolean {
        return true
    }

    /**
     * AutoSize treats the screen width as 875 dp for this page.
     */
    override fun getSizeInDp(): Float {
        return 875f
    }
}
