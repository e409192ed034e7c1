package com.garrora.ai.tutor.data

/**
 * 回答的参数
 * @property input String 输入的内容
 * @property is_follow Boolean 是否是后续追问
 */
data class AnswerReq(
    val input: String,
    val is_follow: Boolean,
    val err_test: Boolean = false
)
