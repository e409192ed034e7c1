/*
 * Request body for submitting a study-flow challenge result: score, timing, answer counts, stage
 * data and video URLs. The trailing fields default to 0, null or 1, so callers may omit them.
 */
package com.garrora.studyflow.http.req

data class CommitStudyFlowResultReq(
    var challenges_id: Int,
    var uid: Int,
    var cost_time: Int,
    var score: Int,
    var true_proportion: Int,
    var video_urls: List<String>,
    var continue_true_num: Int,
    var true_num: Int,
    var stage: Int,
    var stage_type: Int,
    var is_again: Boolean,
    var false_num: Int,
    var proportion: Int,
    var extra: String,
    var stage_num: Int,
    var repair_date: Int? = 0,
    var again_coin: Int? = 0,
    var answer_num: Int? = null,
    var open_num: Int? = null,
    var ab_study_flow3:Int = 1
)
