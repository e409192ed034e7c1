package com.sylanix.learningplan.study_plan.bean

/**
 * Body of /v5/study/get-read-plan.
 */
class ReadPlanReq {
    /**
     * Defaults to 0 and false unless the caller sets them.
     */
    var uid: Int = 0
    var is_set: Boolean = false
}
