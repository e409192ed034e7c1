package com.sylanix.learningplan.study_plan.bean

/**
 * The list stays null when the response has none, so callers must check it before iterating.
 */
class CalculateLevelList {

    /**
     * cid_name 等级
     * cid 等级值
     * is_recommend 推测等级 1是 0否
     */
    var list : List<CalculateLevelBean>? = null
}
