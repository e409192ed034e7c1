/*
 * Model for feed plan data, holding a nested per-day list in which each day may carry one reward;
 * most fields are nullable and start as null.
 */
package com.sylanix.businesslib.data.feedplan

class FeedPlanDataBean {
    var new_reg: Boolean? = null
    var toto_mood: Int? = null
    /**
     * Unlike its neighbours, this field is non-null and defaults to 0.
     */
    var toto_form:Int=0
    var clock_num: Int? = null
    var plan_detail_id: Int? = null
    var list: List<ListDTO>? = null

    /**
     * One day's entry in the plan list.
     */
    class ListDTO {
        var date: Int? = null
        var grain_num: Int? = null
        var status: Int? = null
        var reward: RewardDTO? = null

        class RewardDTO {
            var reward_num: Int? = null
            var reward_type: Int? = null
            var reward_text: String? = null
            var reward_profile: String? = null
            var reward_img: String? = null
        }
    }
}
