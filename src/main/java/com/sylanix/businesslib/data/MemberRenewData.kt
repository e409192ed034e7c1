package com.sylanix.businesslib.data

/**
 * The membership-renewal reminder shown to a member whose VIP time runs out: days left, the
 * message, its button text and the ToTo picture.
 */
data class MemberRenewData(
    var vip_left_days: Int = 0,
    var content: String? = null,
    var button: String? = null,
    var toto_pic: String? = null
)
