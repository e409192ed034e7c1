/*
 * Supplies three plan step fragments, created once per flow, and returns the same instances on
 * every call.
 */
package com.sylanix.learningplan.study_plan.tools

import androidx.fragment.app.Fragment

import com.sylanix.learningplan.study_plan.fragment.StudyPlanFragmentStep1V3
import com.sylanix.learningplan.study_plan.fragment.StudyPlanFragmentStep2V3
import com.sylanix.learningplan.study_plan.fragment.StudyPlanFragmentStep3V3

class NewUserV3Flow : IPlanFlow{

    private val planFrags = arrayListOf<Fragment>(StudyPlanFragmentStep1V3(), StudyPlanFragmentStep2V3(), StudyPlanFragmentStep3V3())



    override fun totalSteps():Int{
        // Fixed at 3, matching the size of planFrags.
        return 3
    }

    override fun getPlanPageByIndex(index: Int): Fragment {
        // An index out of range falls back to the first step instead of throwing.
        return if(index in 0 until planFrags.size){
            planFrags[index]
        }else{
            planFrags[0]
        }
    }
}
