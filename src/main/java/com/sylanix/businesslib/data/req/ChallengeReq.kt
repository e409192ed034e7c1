/*
 * Holds cid and member_id, both defaulting to 0, and a read-only ab_non_vip defaulting to 2.
 */
package com.sylanix.businesslib.data.req

data class ChallengeReq(
    var cid: Int = 0,
    var member_id: Int = 0,
    val ab_non_vip: Int = 2
)
