/*
 * Provides a shared FlyTTSManager whose IFlyTTS methods all delegate to one lazily created
 * FlyTTSImpl, and adds helpers that set save output and voice parameters in one call. Because
 * FlyTTSImpl looks up the synthesizer on every call, parameters set here act on whatever
 * synthesizer that lookup returns, and a newly created one starts again from initTTs's defaults.
 */
package com.sylanix.businesslib.tts

import android.content.Context
import com.sylanix.lib_common.utils.AppContext
import com.iflytek.cloud.SpeechSynthesizer
import kotlin.LazyThreadSafetyMode

class FlyTTSManager : IFlyTTS {

    private val tts: IFlyTTS by lazy { FlyTTSImpl() }

    override fun init(context: Context) {
        tts.init(context)
    }

    override fun getTTS(): SpeechSynthesizer? {
        return tts.getTTS()
    }

    override fun startTTS(text: String, callback: SynthesizerListener?): Int {
        return tts.startTTS(text, callback)
    }

    override fun synthesizeToUri(text: String, path: String, callback: SynthesizerListener?): Int {
        return tts.synthesizeToUri(text,path,callback)
    }

    override fun isSpeaking(): Boolean {
        return tts.isSpeaking()
    }

    override fun pauseSpeaking() {
        tts.pauseSpeaking()
    }

    override fun resumeSpeaking() {
        tts.resumeSpeaking()
    }

    override fun stopSpeaking() {
        tts.stopSpeaking()
    }

    override fun setParameter(key: String, value: String): Boolean {
        return tts.setParameter(key, value)
    }

    override fun destroy(): Boolean {
        return tts.destroy()
    }

    /**
     * 设置合成音频的保存路径和格式
     */
    fun setSaveInfo(savePath: String? = null, format: String? = null) {
        // Only non-null arguments are applied; passing just a format leaves any earlier save path
        // unchanged.
        format?.let { tts.setParameter("audio_format", it) }
        savePath?.let { tts.setParameter("tts_audio_path", it) }
    }

    /**
     * 配置
     */
    fun configTTS(
        speed: String?,
        volume: String?,
        pitch: String?,
        vcnName: String?,
        engineType: String?,
        sampleRate: String?
    ) {
        // Each null falls back to a default, so configTTS(null, "80", null, null, null, null) sets
        // volume 80 but also resets speed, pitch, voice, engine and sample rate; the setParameter
        // results are ignored.
        tts.setParameter(
            "engine_type",
            engineType ?: "cloud"
        )
        tts.setParameter(
            "voice_name",
            vcnName ?: "x4_lingxiaoying_en"
        )
        tts.setParameter("volume", volume ?: "100")
        tts.setParameter("speed", speed ?: "50")
        tts.setParameter("pitch", pitch ?: "50")
        tts.setParameter("sample_rate", sampleRate ?: "16000")
    }

    companion object {

        /**
         * SYNCHRONIZED lazy init creates the instance and runs init with the application context
         * once, on first access from any thread.
         */
        @JvmStatic
        val instance: FlyTTSManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            FlyTTSManager().apply { init(AppContext.get()) }
        }
    }
}
