/*
 * Builds the parameter set for a file evaluation request: callers fill q and text, may change
 * format, rate or channel, set sign, and then read paramsMap to send it.
 */
package com.sylanix.businesslib.eval.file_evaluation.youdao.bean

import com.sylanix.businesslib.eval.file_evaluation.youdao.YouDaoParams
import java.util.UUID

data class YoudakFileEvalRequest(
    var q: String = "",
    var text: String = "",
) {
    val appKey = YouDaoParams.APP_KEY
    var format = "wav"
    var rate = 16000
    var channel = 1
    val type = 1
    /**
     * Fixed when the object is created, so each instance keeps one salt for its lifetime.
     */
    val salt: String = UUID.randomUUID().toString()
    val langType = "en"
    val signType = "v2"
    /**
     * Seconds since the epoch, taken once when the object is created.
     */
    val curtime = (System.currentTimeMillis() / 1000).toString()
    var sign = ""

    /**
     * Rebuilt on each read, so later changes to sign or any other var field show up in the map.
     */
    val paramsMap: Map<String, Any>
        get() = mapOf(
            "appKey" to appKey,
            "format" to format,
            "rate" to rate,
            "channel" to channel,
            "type" to type,
            "salt" to salt,
            "langType" to langType,
            "signType" to signType,
            "curtime" to curtime,
            "sign" to sign,
            "q" to q,
            "text" to text,
        )
}
