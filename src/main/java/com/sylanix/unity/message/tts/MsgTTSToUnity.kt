/*
 * Supplies IUnityParam with an empty funName and a paramStr built from ttsResult through GsonUtil.
 */
package com.sylanix.unity.message.tts

import com.sylanix.lib_common.utils.GsonUtil
import com.sylanix.unity.data.IUnityParam

class MsgTTSToUnity : IUnityParam{
    private var ttsResult : TTSResult?= null
    override val funName: String = ""

    /**
     * Empty when ttsResult is null.
     */
    override val paramStr: String
        get() = ttsResult?.let { GsonUtil.GsonString(it) } ?: ""
}
