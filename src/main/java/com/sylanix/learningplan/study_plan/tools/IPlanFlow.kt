/*
 * Defines a step count and a fragment lookup by step index.
 */
package com.sylanix.learningplan.study_plan.tools

import androidx.fragment.app.Fragment

interface IPlanFlow {

    fun totalSteps():Int

    fun getPlanPageByIndex(index : Int):Fragment
}
