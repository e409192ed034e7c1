/*
 * Supplies four plan steps. The first two are fragment instances kept for the flow's lifetime,
 * while indexes 2 and 3 get a new fragment on each call.
 */
package com.sylanix.learningplan.study_plan.tools

import androidx.fragment.app.Fragment

import com.sylanix.learningplan.study_plan.fragment.StudyPlanFragmentStep1V3
import com.sylanix.learningplan.study_plan.fragment.StudyPlanFragmentStep2V3
import com.sylanix.learningplan.study_plan.fragment.StudyPlanFragmentStep3V4
import com.sylanix.learningplan.study_plan.fragment.StudyPlanFragmentStep4V4

class NewUserV4Flow : IPlanFlow{

    private val planFrags = arrayListOf<Fragment>(StudyPlanFragmentStep1V3(), StudyPlanFragmentStep2V3())

    private val PLAN_STEP3 = 2
    private val PLAN_STEP4 = 3

    override fun totalSteps():Int{
        return 4
    }

    override fun getPlanPageByIndex(index: Int): Fragment {
        return if(index in 0 until planFrags.size){
            // Only indexes 2 and 3 fall outside planFrags and reach these checks. Any other index
            // returns the first step.
            planFrags[index]
        }else if(index == PLAN_STEP3){
            StudyPlanFragmentStep3V4()
        }else if(index == PLAN_STEP4){
            StudyPlanFragmentStep4V4()
        }
        else{
            planFrags[0]
        }
    }
}
