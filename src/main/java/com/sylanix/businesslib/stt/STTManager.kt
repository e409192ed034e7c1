/*
 * Singleton facade that picks one speech-to-text engine, keeps it in sttInstance and forwards the
 * other IFlySTT calls to it. init tears down any existing engine. createInstance then chooses an
 * implementation from remote config and the A/B test group, initialises it and re-applies the last
 * SttCommonConfig. specifyImpl swaps engines on demand in the same way. With no engine, calls
 * either do nothing, return a fixed default, or report an IllegalStateException to the supplied
 * listener.
 */
package com.sylanix.businesslib.stt

import android.content.Context
import android.text.TextUtils
import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.manage.abtest.SensorABManager
import com.sylanix.lib_common.utils.LogUtil
import java.io.FileNotFoundException
import java.io.InputStream

object STTManager : IFlySTT {
    /**
     * The active engine, null until init or specifyImpl runs; switching engines replaces it rather
     * than changing it.
     */
    private var sttInstance: IFlySTT? = null
    private val tag = "STTManager"
    /**
     * Last config passed to configSTT, kept so it can be pushed again into each newly created
     * engine.
     */
    private var commonConfig: SttCommonConfig? = null

    override fun init(context: Context): Int {
        //先destroy实例，然后再重新创建
        if (sttInstance != null) {
            // Cancel before destroy so a recognition in progress is stopped before the old engine
            // is released.
            sttInstance?.cancel()
            sttInstance?.destroy()
        }
        return createInstance(context)
    }

    private fun createInstance(context: Context): Int {
        // Example: stt_channel "tx" for a user who is not an STT compare user gives "tx". Any
        // other channel, or a compare user, gives "iFly", which getSTT's else branch maps to
        // FlySTTImpl. "ms" is never picked here; only specifyImpl can request it.
        val impl =
            if (TextUtils.equals(
                    DataManager.getConfigData().stt_channel,
                    "tx"
                ) && !SensorABManager.isSTTCompareUser()
            )
                "tx"
            else
                "iFly"
        sttInstance = getSTT(context, impl)

        // Returns the engine's own init code. The stored config is applied after init so the
        // parameters land on an initialised engine.
        val b = sttInstance?.init(context) ?: IFlySTT.CODE_INIT_FAILED
        commonConfig?.let {
            configSTT(it)
        }
        return b
    }

    private fun getSTT(context: Context, imp: String): IFlySTT {
        LogUtil.d("${tag} impl = $imp")
        // Any unmatched string falls through to FlySTTImpl, so every name yields an engine.
        return when (imp) {
            "ms" -> MicroSoftImpl()
            "tx" -> TencentSttImp()
            else -> FlySTTImpl(context)
        }
    }

    override fun startListening(listener: IRecognizerListener) {
        // Without an engine the listener still gets a callback through onError instead of nothing.
        sttInstance?.startListening(listener) ?: listener.onError(java.lang.IllegalStateException("STTManager is not initialized"))
    }

    override fun stopListening() {
        sttInstance?.stopListening()
    }

    override fun isListening(): Boolean {
        return sttInstance?.isListening() ?: false
    }

    override fun updateLexicon(
        name: String,
        words: String,
        listener: ((String, Exception) -> Unit)?
    ) {
        sttInstance?.updateLexicon(name, words, listener) ?: listener?.invoke(
            "STTManager is not initialized",
            java.lang.IllegalStateException("STTManager is not initialized")
        )
    }

    override fun cancel() {
        sttInstance?.cancel()
    }

    override fun setParameter(key: String, value: String): Boolean {
        return sttInstance?.setParameter(key, value) ?: false
    }

    override fun getParameter(key: String): String {
        return sttInstance?.getParameter(key) ?: ""
    }

    @Throws(FileNotFoundException::class)
    override fun recognizeFromFile(filePath: String, listener: IRecognizerListener) {
        // With no engine the error is reported, and the safe call on the next line is skipped, so
        // only one of the two runs.
        sttInstance ?: listener.onError(java.lang.IllegalStateException("STTManager is not initialized"))
        sttInstance?.recognizeFromFile(filePath, listener)
    }

    override fun recognizeFromInputStream(stream: InputStream, listener: IRecognizerListener) {
        sttInstance ?: listener.onError(java.lang.IllegalStateException("STTManager is not initialized"))
        sttInstance?.recognizeFromInputStream(stream, listener)
    }

    override fun destroy(): Boolean {
        return sttInstance?.destroy() ?: false
    }

    override fun setSaveInfo(filePath: String, suffix: String) {
        sttInstance?.setSaveInfo(filePath, suffix)
    }

    override fun getAudioSampleRate(): Int {
        // 16000 is returned when no engine exists.
        return sttInstance?.getAudioSampleRate() ?: 16000
    }

    override fun getName(): String {
        return sttInstance?.getName() ?: tag
    }

    fun specifyImpl(context: Context, impl: String) {
        LogUtil.d("${tag} is invoked,imp = $impl")
        StatisticsRecord("${tag} is invoked,imp = $impl").write()

        // Returns early only when the current engine's getName() equals impl exactly. A null
        // engine gives null, which never equals a non-null impl, so the first call always creates
        // an engine.
        if (TextUtils.equals(sttInstance?.getName(), impl)) {
            LogUtil.d("${tag} specifyImpl,current impl is target,do nothing")
            return
        }
        sttInstance?.cancel()
        LogUtil.d("${tag} next b = ${sttInstance?.destroy()}")
        // Unlike createInstance, this path discards the init result.
        sttInstance = getSTT(context, impl).also {
            it.init(context)
        }
        commonConfig?.let {
            configSTT(it)
        }
    }
    /**
     * The config is stored first, so if no engine exists yet the values are applied later by
     * createInstance or specifyImpl. Only non-null fields are sent, each under a fixed key (dot
     * goes to "asr_ptt"), and setParameter results are ignored.
     */
    fun configSTT(sttCommonConfig: SttCommonConfig){
        this.commonConfig=sttCommonConfig
        with(sttCommonConfig){
            speechTimeout?.let {
                sttInstance?.setParameter("speech_timeout", it)
            }
            vadBos?.let {
                sttInstance?.setParameter("vad_bos", it)
            }
            vadEos?.let {
                sttInstance?.setParameter("vad_eos", it)
            }
            language?.let {
            sttInstance?.setParameter("language", it)
            }
            accent?.let {
            sttInstance?.setParameter("accent", it)
            }
            dot?.let {
            sttInstance?.setParameter("asr_ptt", it)
            }

            sampleRate?.let {
            sttInstance?.setParameter("sample_rate", it)
            }
        }
    }

}
