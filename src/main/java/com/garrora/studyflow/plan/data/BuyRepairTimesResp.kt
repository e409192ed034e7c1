package com.garrora.studyflow.plan.data

/**
 *   desc   : 购买补救次数响应
 */
data class BuyRepairTimesResp(val success: Boolean,
                               val errorCode: Int? = null,
                               val errorMessage: String? = null)
