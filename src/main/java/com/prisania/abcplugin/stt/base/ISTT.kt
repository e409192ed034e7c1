/*
 * Declares the operations a speech recognizer offers; SttManager implements it and forwards each
 * call to a TencentRealtimeStt instance.
 */
package com.prisania.abcplugin.stt.base

import android.content.Context

interface ISTT {

    fun init(ctx: Context, conf: STTConfig?)

    fun setCacheDir(dir: String)

    fun startAudioRecognise(listener: IRecognizeListener)

    fun cancelAudioRecognise()

    fun stopRecognize()

    fun configStt(params: STTConfig?)

    fun release()

}
