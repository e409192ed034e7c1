package com.prisania.abcplugin.stt.util

/**
 * STT 日志，交给 SttLog 输出
 */
object SttLogHelper {
    fun logD(tag: String, msg: String) {
        SttLog.logD(tag, msg)
    }
}
