package com.garrora.studyflow.plan.data

/**
 *   desc   : 领取奖励响应
 */
data class CollectRewardResp(val success: Boolean,
                              val errorCode: Int? = null,
                              val errorMessage: String? = null,
                              var rewardName: String? = "",
                              var rewardImg: String? = "",
                              var rewardType: Int? = null)
