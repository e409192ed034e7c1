/*
 * Keeps one-time guide progress in shared preferences, each guide a boolean key that reads false
 * until set. Most guides pair a needsShow check, true while the key is unset, with an on...Show
 * call that sets it true. The library and V3 step 2 methods share one key. The study plan key also
 * carries the current member id.
 */
package com.garrora.studyflow.customview.guide

import com.sylanix.businesslib.data.DataManager
import com.sylanix.lib_common.data.SPHelper
import com.sylanix.lib_common.utils.AppContext

object HomePageGuideStateManager {
    const val GUIDE_V3_STEP3 = "guide_v3_step3"
    const val CREATE_STUDY_PLAN_GUIDE = "FLOW_CREATE_STUDY_PLAN_GUIDE"
    /**
     * True only when all three keys are set; guideV3Skip does not set the setup-level key, so
     * after a skip this stays false until onLevelSetupShow runs.
     */
    fun isHomePageGuideFinish(): Boolean {
        return SPHelper.get(AppContext.get(), "GUIDE_FIRST_INTO_MAIN_PAGE", false) == true
                && SPHelper.get(AppContext.get(), "GUIDE_FIRST_INTO_CLICK_LIBRARY", false) == true
                && SPHelper.get(AppContext.get(), "GUIDE_FIRST_INTO_SETUP_LEVEL", false) == true
    }


    fun needsShowBookGuide(): Boolean {
        return SPHelper.get(AppContext.get(), "GUIDE_FIRST_INTO_MAIN_PAGE", false) == false
    }
    fun onBookGuideShow() {
        SPHelper.put(AppContext.get(), "GUIDE_FIRST_INTO_MAIN_PAGE", true)
    }


    fun onLibraryShow() {
        SPHelper.put(AppContext.get(), "GUIDE_FIRST_INTO_CLICK_LIBRARY", true)
    }

    fun onLevelSetupShow() {
        SPHelper.put(AppContext.get(), "GUIDE_FIRST_INTO_SETUP_LEVEL", true)
    }


    fun onTotoPunchGuideShow() {
        SPHelper.put(AppContext.get(), "GUIDE_FIRST_INTO_TOTO_PUNCH", true)
    }

    fun needsShowTotoPunchGuide(): Boolean {
        return SPHelper.get(AppContext.get(), "GUIDE_FIRST_INTO_TOTO_PUNCH", false) == false
    }


    fun onDailyTaskGuideShow() {
        SPHelper.put(AppContext.get(), "GUIDE_FIRST_INTO_DAILY_TASK", true)
    }


    fun needsShowDailyTaskGuide(): Boolean {
        return SPHelper.get(AppContext.get(), "GUIDE_FIRST_INTO_DAILY_TASK", false) == false
    }

    /**
     * Reads the same key onLibraryShow and onGuideV3Step2Show write, so either call marks this
     * step done.
     */
    fun needsShowGuideV3Step2(): Boolean {
        return SPHelper.get(AppContext.get(), "GUIDE_FIRST_INTO_CLICK_LIBRARY", false) == false
    }

    fun needsShowGuideV3Step3(): Boolean {
        return SPHelper.get(AppContext.get(), GUIDE_V3_STEP3, false) == false
    }

    fun onGuideV3Step2Show() {
        SPHelper.put(AppContext.get(), "GUIDE_FIRST_INTO_CLICK_LIBRARY", true)
    }

    fun onGuideV3Step3Show() {
        SPHelper.put(AppContext.get(), GUIDE_V3_STEP3, true)
    }

    /**
     * Marks the main-page, library and V3 step 3 guides as seen in one call.
     */
    fun guideV3Skip() {
        onBookGuideShow()
        onLibraryShow()
        SPHelper.put(AppContext.get(), GUIDE_V3_STEP3, true)
    }

    /**
     * 制定学习计划 引导
     */
    private fun getStudyPlanGuideKey(): String {
        // Example: member id 42 gives "FLOW_CREATE_STUDY_PLAN_GUIDE_42", so each member on the
        // device sees the guide once.
        return CREATE_STUDY_PLAN_GUIDE + "_" + DataManager.getMemberid()
    }

    fun needsShowStudyPlanGuide(): Boolean {
        return SPHelper.get(AppContext.get(), getStudyPlanGuideKey(), false) == false
    }

    fun onStudyPlanGuideShow() {
        SPHelper.put(AppContext.get(), getStudyPlanGuideKey(), true)
    }
}
