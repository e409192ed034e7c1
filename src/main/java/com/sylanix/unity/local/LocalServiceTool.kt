/*
 * Logs local-service messages. Every call writes a statistics record, and debug builds also log,
 * at error level, the current thread id and the receiver's class name.
 */
package com.sylanix.unity.local

import android.util.Log

import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord
import com.sylanix.businesslib.BuildConfig

object LocalServiceTool {
    fun Any.localServicePrint(msg: String) {
        StatisticsRecord("####[LocalServiceTool]###--msg:$msg").write()
        if (BuildConfig.DEBUG) {
            Log.e("LocalServiceTool", "----LocalServiceTool-- threadId:${Thread.currentThread().id}")
            Log.e("LocalServiceTool", "----LocalServiceTool---class:${javaClass.simpleName}---:msg:$msg")
        }
    }

    /**
     * The extension and this plain function both compile to a method taking an Any and a String,
     * so JvmName gives this one a separate JVM name.
     */
    @JvmName("localServicePrintOf")
    fun localServicePrint(receiver: Any, msg: String) = receiver.localServicePrint(msg)
}
