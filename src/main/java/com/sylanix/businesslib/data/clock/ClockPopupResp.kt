/*
 * Response model for the clock popup call; every field is nullable and starts as null.
 */
package com.sylanix.businesslib.data.clock

class ClockPopupResp {
    var date: Int? = null
    var total_num: Int? = null
    var continue_num: Int? = null
    var status: Int? = null
    var ticket_num: Int? = null
    var ticket_img: String? = null
    var coin_num: Int? = null
    /**
     * FeedPlanStatusManager shows the reward dialog only when this is exactly true.
     */
    var need_toast: Boolean? = null
    var extra_coin: Int? = null
    var reward: List<ClockRewardBean>? = null
}
