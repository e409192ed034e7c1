/*
 * Mutable per-level state: name, optional detail, expanded flag, index, reach-day info and
 * current/target markers.
 */
package com.sylanix.learningplan.study_plan.view.bean

import com.sylanix.learningplan.study_plan.bean.ReadPlanResp

class LevelStepItem(var levelName: String) {
    var levelDetail: ReadPlanResp.LevelDetail? = null

    var expand: Boolean = false

    var levelIndex = 0

    var reachDay: String = ""

    var reachDayContinuous: Int = 0

    var isCurrentLevel = false
    var isTargetLevel = false
}
