/*
 * Turns JSON strings into beans through GsonUtil, with one method per target type plus a generic
 * one that takes a Class. Every method catches any exception from parsing, prints its stack trace
 * and returns null. Callers must therefore handle null, which can mean a malformed string or a
 * failed parse; decodeParamOrNull also turns a null input into an empty string first.
 */
package com.sylanix.unity.helper

import com.sylanix.lib_common.utils.GsonUtil
import com.sylanix.unity.data.MsgUnityToNative
import com.sylanix.unity.data.share.ShareBean

/**
 * 字段解密的控制器
 */
object ParamsHelper {
    const val UNITY_MSG_TAG = "---unity_msg---"

    /**
     * 解密Unity发送的数据
     */
    fun decodeMsgFromUnity(msg: String): MsgUnityToNative? {
        return try {
            GsonUtil.GsonToBean(msg, MsgUnityToNative::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 解密分享内容
     */
    fun decodeShareBean(msg: String): ShareBean? {
        return try {
            GsonUtil.GsonToBean(msg, ShareBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 解密请求内容
     */
    fun <T> decodeParamOrNull(msg: String?, cls: Class<T>): T? {
        val txt = msg ?: ""
        return try {
            GsonUtil.GsonToBean(txt, cls)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
