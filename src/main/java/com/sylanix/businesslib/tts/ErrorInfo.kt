package com.sylanix.businesslib.tts

/**
 *
 * 错误信息
 */
data class ErrorInfo(
    var errorCode: Int? = null,
    var errorType: Int? = null,
    var errorDesc: String? = null
)
