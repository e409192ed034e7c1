/*
 * Request body for the repair-sign call, with a toString that lists its three fields.
 */
package com.garrora.studyflow.plan.viewmodel

data class RepairSignReqParam(
        val user_plan_id : Int,
        val date : Int,
        val uid : Int
) {
    override fun toString(): String {
        return "user_plan_id = $user_plan_id, date = $date, uid = $uid"
    }
}
