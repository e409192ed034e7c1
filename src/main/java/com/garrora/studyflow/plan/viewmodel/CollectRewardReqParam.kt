/*
 * Request body for collecting a reward; date and address may be null.
 */
package com.garrora.studyflow.plan.viewmodel

data class CollectRewardReqParam(
    val user_plan_id: Int, val date: Int? = null, val uid: Int, val is_final: Boolean,
    val address_id: Int? = null
)
