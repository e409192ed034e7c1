package com.sylanix.businesslib.stt

import org.json.JSONObject

/**
 * Reads the text out of an iFlytek dictation (iat) result: {"sn":1,"ws":[{"cw":[{"w":"..."}]}]}.
 * Only the first candidate word of each slot is taken.
 */
object JsonParser {

    @JvmStatic
    fun parseIatResult(json: String?): String {
        if (json.isNullOrEmpty()) return ""
        val text = StringBuilder()
        try {
            val words = JSONObject(json).optJSONArray("ws") ?: return ""
            for (i in 0 until words.length()) {
                val candidates = words.optJSONObject(i)?.optJSONArray("cw") ?: continue
                val first = candidates.optJSONObject(0) ?: continue
                text.append(first.optString("w"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return text.toString()
    }
}
