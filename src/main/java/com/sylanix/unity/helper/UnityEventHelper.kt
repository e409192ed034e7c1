/*
 * Adds and removes one shared broadcast receiver for the Unity message action on a given activity.
 * The receiver is created lazily once and reused, so each registerReceiver needs a matching
 * unregisterReceiver on the same activity. Android throws if asked to unregister a receiver that
 * is not registered.
 */
package com.sylanix.unity.helper

import android.app.Activity
import android.content.Context
import android.content.IntentFilter
import android.os.Build

/**
 * 关于Unity上传事件的
 * 用来接受Unity进行埋点上传的Intent参数
 */
object UnityEventHelper {
    const val UNITY_MESSAGE_ACTION = "com.sylanix.unity.message"

    private val unityTrackReceiver by lazy { UnityEventReceiver() }

    /**
     * 注册广播
     */
    fun registerReceiver(actv: Activity) {
        val intentFilter = IntentFilter()
        intentFilter.addAction(UNITY_MESSAGE_ACTION)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //Android 8
            actv.registerReceiver(unityTrackReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            actv.registerReceiver(unityTrackReceiver, intentFilter)
        }
    }

    /**
     * 销毁广播
     */
    fun unregisterReceiver(actv: Activity) {
        actv.unregisterReceiver(unityTrackReceiver)
    }

}
