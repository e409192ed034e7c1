package com.garrora.studyflow.seven.plan.data

/** 请求结果
 *
 */
data class CommonResp(val success: Boolean, val code: Int = 0, val msg: String? = "")
