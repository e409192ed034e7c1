/*
 * Singleton facade that passes every ITTS call to one engine chosen at init time from the
 * "KEY_SDK_TYPE" SDK parameter. The choices are iFly, Tencent or VolcEngine. Calling init tears
 * down any earlier engine before making and initialising the new one. Until init runs, calls do
 * nothing and return 0 or false. setSaveInfo and the string-based configTTS turn their arguments
 * into setParameter calls on the current engine.
 */
package com.prisania.abcplugin.tts

import android.content.Context
import com.prisania.abcplugin.tts.base.ITTS
import com.prisania.abcplugin.tts.base.SynthesizerListener
import com.prisania.abcplugin.tts.bean.SdkType
import com.prisania.abcplugin.tts.bean.TTSConfig
import com.prisania.abcplugin.tts.impl.ifly.FlyTTSImpl
import com.prisania.abcplugin.tts.impl.tencent.TencentTTSImpl
import com.prisania.abcplugin.tts.impl.volcengine.VolcEngineImpl

class TTSManager : ITTS {

    companion object {
        /**
         * Created lazily on the first getInstance call and shared by every later caller.
         */
        private var instance: TTSManager? = null
        fun getInstance(): TTSManager {
            if (instance == null){
                instance = TTSManager()
            }
            return instance!!
        }
    }

    var sdkType: SdkType = SdkType.IFly
        private set

    private var tts: ITTS? = null

    override fun init(context: Context) {
        // The engine already held is destroyed before being replaced, so calling init again does
        // not leave two engines running.
        this.tts?.destroy()
        this.tts = null
        this.tts = getTTS()
        this.tts?.init(context)
    }

    override fun startTTS(text: String, callback: SynthesizerListener?): Int {
        // Returns 0 when init has not created an engine.
        return this.tts?.startTTS(text, callback) ?: 0
    }

    override fun synthesizeToUri(
        text: String,
        path: String,
        callback: SynthesizerListener?,
    ): Int {
        return this.tts?.synthesizeToUri(text, path, callback) ?: 0
    }

    override fun isSpeaking(): Boolean {
        return this.tts?.isSpeaking() ?: false
    }

    override fun pauseSpeaking() {
        this.tts?.pauseSpeaking()
    }

    override fun resumeSpeaking() {
        this.tts?.resumeSpeaking()
    }

    override fun stopSpeaking() {
        this.tts?.stopSpeaking()
    }

    override fun configTTS(cfg: TTSConfig?) {
        this.tts?.configTTS(cfg)
    }

    override fun setParameter(key: String, value: String): Boolean? {
        // Falls back to false when no engine exists, even though the declared type allows null.
        return this.tts?.setParameter(key, value) ?: false
    }

    override fun destroy(): Boolean {
        return this.tts?.destroy() ?: false
    }

    /**
     * Each argument is applied only when it is non-null, so a null leaves that engine setting as
     * it was.
     */
    fun setSaveInfo(
        savePath: String? = null,
        format: String? = null,
    ) {
        format?.let {
            this.tts?.setParameter("audio_format", it)
        }
        savePath?.let {
            this.tts?.setParameter(
                "tts_audio_path", it
            )
        }
    }

    fun configTTS(
        speed: String?,
        volume: String?,
        pitch: String?,
        vcnName: String?,
        engineType: String?,
        sampleRate: String?,
    ) {
        // Each null argument is replaced by a default. With every argument null, the engine gets
        // engine_type "cloud", volume "100", speed "50", pitch "50" and sample_rate "16000". The
        // boolean results of setParameter are ignored.
        tts?.setParameter(
            "engine_type", engineType ?: "cloud"
        )
        tts?.setParameter("voice_name", vcnName ?: "x4_lingxiaoying_en")
        tts?.setParameter("volume", volume ?: "100")
        tts?.setParameter("speed", speed ?: "50")
        tts?.setParameter("pitch", pitch ?: "50")
        tts?.setParameter("sample_rate", sampleRate ?: "16000")
    }

    private fun getTTS(): ITTS {
        // A missing or unknown value, such as "google", falls back to IFly. sdkType is then
        // updated so callers can see which engine was picked.
        val sdkTypeStr = TTSConfigure.getSdkParam("KEY_SDK_TYPE") ?: "ifly"
        val types = when (sdkTypeStr) {
            "ifly" -> SdkType.IFly
            "tencent" -> SdkType.Tencent
            "volc" -> SdkType.VOLC
            else -> SdkType.IFly
        }
        sdkType = types
        return when (types) {
            SdkType.IFly -> FlyTTSImpl()
            SdkType.Tencent -> TencentTTSImpl()
            SdkType.VOLC -> VolcEngineImpl()
        }
    }
}
