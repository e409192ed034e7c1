/*
 * Receives the Unity message broadcast and reads the message text (empty when absent) and the type
 * code (-1 when absent) from the intent. It passes both to LocalMessageDispatcher. A null intent
 * is ignored, and any exception during handling is printed rather than rethrown.
 */
package com.sylanix.unity.helper

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.sylanix.unity.message.LocalMessageDispatcher

/**
 * 关于Unity上传事件的
 * 用来接受Unity进行埋点上传的Intent参数
 */
class UnityEventReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        intent ?: return
        try {
            val msgFromUnity = intent.getStringExtra("UNITY_MESSAGE") ?: ""
            val msgType = intent.getIntExtra("MESSAGE_TYPE", -1)
            handleMessageData(context, msgFromUnity, msgType)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 解析上报上来的数据
     */
    fun handleMessageData(context: Context?, msg: String, msgType: Int) {
        LocalMessageDispatcher.handleMessageData(context, msg, msgType)
    }

}
