/*
 * Contract for a speech synthesis engine: obtain the synthesizer, speak text or synthesize it to a
 * file, control playback and set parameters; the Int results are engine codes, or -1 in FlyTTSImpl
 * when unavailable.
 */
package com.sylanix.businesslib.tts

import android.content.Context
import com.iflytek.cloud.SpeechSynthesizer

interface IFlyTTS {

    fun init(context: Context)

    fun getTTS(): SpeechSynthesizer?

    /**
     * 开始语音合成并自动播放
     */
    fun startTTS(text: String, callback: SynthesizerListener? = null): Int

    fun synthesizeToUri(text: String, path: String, callback: SynthesizerListener? = null): Int

    fun isSpeaking(): Boolean

    fun pauseSpeaking()

    fun resumeSpeaking()

    fun stopSpeaking()

    fun setParameter(key: String, value: String): Boolean

    /**
     * 释放
     */
    fun destroy(): Boolean
}
