/*
 * Reward data; only reward_type is required, other fields default to empty or zero.
 */
package com.garrora.studyflow.plan.data

data class PlanReward(
    val reward_type: Int,
    val reward_text: String = "",
    val reward_img: String = "",
    val reward_profile: String = "",
    val reward_num: Int = 0
)
