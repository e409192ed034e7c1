package com.sylanix.unity.message.tts

import com.sylanix.lib_common.utils.GsonUtil
import com.sylanix.unity.data.IUnityParam

class MsgTTSToUnity : IUnityParam{
    private var ttsResult : TTSResult?= null
    private var funName :String?= ""

    /**
     * A null funName becomes an empty string, so callers always get a non-null name.
     */
    override fun getFunName(): String {
        return funName?:""
    }

    /**
     * Without a ttsResult this returns an empty string.
     */
    override fun getParamStr(): String {
        ttsResult?.let {
            return GsonUtil.GsonString(it)
        }
       return ""
    }
}
