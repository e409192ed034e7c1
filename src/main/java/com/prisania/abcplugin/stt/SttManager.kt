/*
 * Singleton speech recognizer: init creates a TencentRealtimeStt, and every other call is
 * forwarded to it. Calls made before init or after release do nothing because the instance is
 * null.
 */
package com.prisania.abcplugin.stt

import android.content.Context

import com.prisania.abcplugin.stt.base.IRecognizeListener
import com.prisania.abcplugin.stt.base.ISTT
import com.prisania.abcplugin.stt.base.STTConfig
import com.prisania.abcplugin.stt.tencentstt.TencentRealtimeStt

object SttManager:ISTT{

    // 语音识别实现

    private var sttInstance:ISTT? = null


    /**
     * Calling init again replaces the current instance.
     */
    override fun init(ctx: Context, conf: STTConfig?) {
        sttInstance = TencentRealtimeStt(ctx, conf)
    }

    override fun startAudioRecognise(listener: IRecognizeListener) {
        sttInstance?.startAudioRecognise(listener)
    }

    override fun configStt(params: STTConfig?) {
        sttInstance?.configStt(params)
    }

    override fun setCacheDir(dir: String) {
        sttInstance?.setCacheDir(dir)
    }

    override fun stopRecognize() {
        sttInstance?.stopRecognize()
    }

    override fun cancelAudioRecognise() {
        sttInstance?.cancelAudioRecognise()
    }

    override fun release() {
        // Runs only when an instance exists. Clearing the field afterwards makes later calls
        // no-ops until init runs again.
        sttInstance?.apply {
            this.release()
            sttInstance = null
        }
    }

}
