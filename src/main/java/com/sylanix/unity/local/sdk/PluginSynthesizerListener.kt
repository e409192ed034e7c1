/*
 * Adapts the plugin SDK's synthesizer callbacks to a TTSLocal instance. Every callback is
 * forwarded unchanged, except onCompleted, which turns the plugin's ErrorInfo into the
 * business-layer ErrorInfo that TTSLocal takes.
 */
package com.sylanix.unity.local.sdk

import android.os.Bundle
import com.prisania.abcplugin.tts.base.SynthesizerListener
import com.prisania.abcplugin.tts.bean.ErrorInfo

class PluginSynthesizerListener(private val ttsLocal: TTSLocal) : SynthesizerListener {
    override fun onSpeakBegin() {
        ttsLocal.onSpeakBegin()
    }

    override fun onBufferProgress(arg1: Int, arg2: Int, arg3: Int, arg4: String?) {
        ttsLocal.onBufferProgress(arg1, arg2, arg3, arg4)
    }
    override fun onSpeakPaused() {
        ttsLocal.onSpeakPaused()
    }
    override fun onSpeakResumed() {
        ttsLocal.onSpeakResumed()
    }
    override fun onSpeakProgress(arg1: Int, arg2: Int, arg3: Int) {
        ttsLocal.onSpeakProgress(arg1, arg2, arg3)
    }
    override fun onEvent(arg1: Int, arg2: Int, arg3: Int, arg4: Bundle?) {
        ttsLocal.onEvent(arg1, arg2, arg3, arg4)
    }

    override fun onCompleted(info: ErrorInfo?){
        // A null info is passed on as null, and TTSLocal treats that as success and reports the
        // converted MP3 path.
        if (info == null) {
            ttsLocal.onCompleted(null)
            return
        }
        // 将 plugin SDK 的 info 转换为业务方的 ErrorInfo
        val errorInfo = com.sylanix.businesslib.tts.ErrorInfo().apply {
            this.errorCode = info.errorCode
            this.errorDesc = info.errorDesc
        }
        ttsLocal.onCompleted(errorInfo)
    }

}
