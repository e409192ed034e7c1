/*
 * One entry of a clock popup reward list; all fields are nullable and start as null.
 */
package com.sylanix.businesslib.data.clock

class ClockRewardBean {
    var reward_num: Int? = null
    var reward_type: Int? = null
    var reward_text: String? = null
    var reward_profile: String? = null
    var reward_img: String? = null
    var chest_img: String? = null
}
