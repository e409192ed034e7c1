package com.sylanix.learningplan.study_plan.bean

/**
 * Body of /v5/study/set-read-plan: level, years, daily books, reminder time and days.
 */
class SetReadPlanReq {
    var cid: Int? = null
    var uid: Int = 0
    var year: Int = 0
    var book_nums: Float = 0f
    var remind_time: String? = null
    var read_week_days: List<Int>? = null
}
