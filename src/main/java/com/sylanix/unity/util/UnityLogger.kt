/*
 * Writes the calling thread id, then the tag and message, at error level; debug builds obey a
 * stored unity_log flag (default true), while release builds always log.
 */
package com.sylanix.unity.util

import android.util.Log

import com.sylanix.lib_common.data.store.MMKVStore
import com.example.unity.BuildConfig

object UnityLogger {
    fun log(tag:String,msg : String){
        if (if(BuildConfig.DEBUG){
                MMKVStore.getValue("unity_log", true)
            }else{
                true
            }){
            Log.e("UnityLogger", "----UnityLogger-- threadId:${Thread.currentThread().id}")
            Log.e("UnityLogger", "----UnityLogger-- tag:$tag :msg:$msg")
        }
    }
}
