/*
 * Mirrors a nested snake_case payload for a clock task. It holds the current time, one task with
 * its reward, one activity, a list of activities and a completed-day count. Every field is a
 * nullable var that starts as null, except priority, so callers must null-check what they read.
 */
package com.garrora.studyflow.entity

class ClockTaskBean {
    var now_time: Long? = null
    var clock_task: ClockTaskDTO? = null
    var clock_activity: ClockActivityDTO? = null
    var clock_activity_list: List<ClockActivityDTO>? = null
    var done_day: Int? = null

    class ClockTaskDTO {
        var status: Int? = null
        var reward: RewardDTO? = null
        var coin_num: Int? = null

        /**
         * It has the same seven fields as RewardConfDTO in a different order; this one hangs off
         * the task and that one off each activity.
         */
        class RewardDTO {
            var day_condition: Int? = null
            var reward_code: String? = null
            var reward_type: Int? = null
            var reward_num: Int? = null
            var reward_text: String? = null
            var reward_img: String? = null
            var reward_profile: String? = null
        }
    }

    class ClockActivityDTO {
        var end_time: Long? = null
        var name: String? = null
        var desc_pic: String? = null
        var rule_pic: String? = null
        var toast_pic: String? = null
        var total_day: Int? = null
        var id: Int? = null
        var activity_id: Int? = null
        var clock_day: Int? = null
        var reward_conf: List<RewardConfDTO>? = null
        var today_condition: Int? = null
        /**
         * This is separate from the top-level done_day, and nothing here keeps the two in step.
         */
        var done_day: Int? = null
        /**
         * This is the only non-null field in the whole structure, so it reads 0 when never
         * assigned.
         */
        var priority: Int = 0

        class RewardConfDTO {
            var day_condition: Int? = null
            var reward_type: Int? = null
            var reward_code: String? = null
            var reward_text: String? = null
            var reward_num: Int? = null
            var reward_img: String? = null
            var reward_profile: String? = null
        }
    }
}
