/*
 * Request data for a challenge list, carrying cid, member id and two preset flags.
 */
package com.sylanix.businesslib.data

data class ChallengeListReq(
    var cid: Int = 0,
    var member_id: Long = 0L,
    val ab_non_vip: Int = 2,
    val ab_study_flow3: Int = 1
)
