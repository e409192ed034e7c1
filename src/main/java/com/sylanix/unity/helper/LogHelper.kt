/*
 * Debug-only logger: text reaches Logcat only in debug builds while the stored unity_log flag is
 * on (it counts as true when unset), and both overloads use the same prefix.
 */
package com.sylanix.unity.helper

import android.util.Log
import com.sylanix.businesslib.BuildConfig
import com.sylanix.lib_common.data.store.MMKVStore

/**
 * 用来Debug用的本地控制器
 */
object LogHelper {
    fun logD(msg: String) {
        if (BuildConfig.DEBUG && MMKVStore.getValue("unity_log", true)) {
            Log.d("Unity", "--unity_msg-- msg:$msg")
        }
    }

    fun logD(tag: String, msg: String) {
        if (BuildConfig.DEBUG && MMKVStore.getValue("unity_log", true)) {
            Log.d(tag, "--unity_msg-- msg:$msg")
        }
    }
}
