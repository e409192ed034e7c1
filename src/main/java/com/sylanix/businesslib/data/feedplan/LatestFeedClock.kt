/*
 * Model for the latest feed clock state with a nested reward. Unlike the clock popup models, most
 * fields are non-null with zero or false defaults, while ticket_num is nullable but starts at 0.
 */
package com.sylanix.businesslib.data.feedplan

class LatestFeedClock {
    var grain_num = 0
    var date = 0
    var reward: RewardDTO? = null
    var need_toast = false
    var total_num = 0
    var continue_num = 0
    var ticket_num: Int? = 0
    var predict_grain_num = 0

    class RewardDTO {
        var reward_num = 0
        var chest_img: String? = null
        var reward_img: String? = null
        var reward_type = 0
        var reward_text: String? = null
        var reward_profile: String? = null
    }
    /**
     * Known values for RewardDTO.reward_type, numbered 1 to 5.
     */
    companion object {
        const val REWARD_TYPE_COIN = 1//宝石
        const val REWARD_TYPE_RIGHT = 2//权益
        const val REWARD_TYPE_GOODS = 3//商品
        const val REWARD_TYPE_COUPON = 4//优惠券
        const val REWARD_TYPE_VIDEO = 5//视频
    }
}
