/*
 * Adapts the iFlytek SpeechSynthesizer to IFlyTTS without holding it. Every method fetches the
 * SDK's current synthesizer through getTTS, which creates and configures a new one when the lookup
 * returns null. Playback and file synthesis wrap the app's SynthesizerListener in an SDK listener
 * that forwards each event and turns a SpeechError into ErrorInfo. When no synthesizer can be
 * obtained, methods return -1 or false, or do nothing.
 */
package com.sylanix.businesslib.tts

import android.content.Context
import android.os.Bundle
import com.sylanix.businesslib.eval.impl.iflytek.IflytekDPEval
import com.sylanix.lib_common.utils.AppContext
import com.iflytek.cloud.SpeechError
import com.iflytek.cloud.SpeechSynthesizer
import com.tencent.bugly.crashreport.CrashReport

/**
 * [com.iflytek.cloud.SpeechSynthesizer] 实现封装类
 */
class FlyTTSImpl : IFlyTTS {

    /**
     * Runs IflytekDPEval's SDK setup first, then creates a synthesizer only if the lookup finds
     * none, so repeated calls keep the existing one and its parameters.
     */
    override fun init(context: Context) {
        IflytekDPEval.initIflytekSdk(context)
        val mTTS = SpeechSynthesizer.getSynthesizer()
        if (mTTS == null) {
            initTTs(context)
        }
    }

    /**
     * Uses the application context rather than a caller's, so any method can create the
     * synthesizer on demand even if init was never called.
     */
    override fun getTTS(): SpeechSynthesizer? {
        val mTTS = SpeechSynthesizer.getSynthesizer()
        return if (mTTS == null) initTTs(AppContext.get()) else mTTS
    }

    /**
     * Returns the SDK's result code, or -1 when no synthesizer exists; a null callback still
     * starts speech but drops every event.
     */
    override fun startTTS(text: String, callback: SynthesizerListener?): Int {
        val mTTS = getTTS()
        return mTTS?.startSpeaking(text, object : com.iflytek.cloud.SynthesizerListener {
            override fun onSpeakBegin() {
                callback?.onSpeakBegin()
            }

            override fun onBufferProgress(
                percent: Int,
                beginPos: Int,
                endPos: Int,
                info: String?,
            ) {
                callback?.onBufferProgress(percent, beginPos, endPos, info)
            }

            override fun onSpeakPaused() {
                callback?.onSpeakPaused()
            }

            override fun onSpeakResumed() {
                callback?.onSpeakResumed()
            }

            override fun onSpeakProgress(percent: Int, beginPos: Int, endPos: Int) {
                callback?.onSpeakProgress(percent, beginPos, endPos)
            }

            // A null error means success and is passed on as null; otherwise the code and
            // description are copied and errorType stays null.
            override fun onCompleted(p0: SpeechError?) {
                if (p0 == null)
                    callback?.onCompleted(null)
                else callback?.onCompleted(ErrorInfo(
                    p0.errorCode, null, p0.errorDescription
                ))
            }

            override fun onEvent(eventType: Int, arg1: Int, arg2: Int, obj: Bundle?) {
                callback?.onEvent(eventType, arg1, arg2, obj)
            }
        }) ?: -1
    }

    /**
     * Same forwarding as startTTS, but output goes to path; a change to the event mapping has to
     * be made in both listeners.
     */
    override fun synthesizeToUri(text: String, path: String, callback: SynthesizerListener?): Int {
        val mTTS = getTTS()
        return mTTS?.synthesizeToUri(text, path, object : com.iflytek.cloud.SynthesizerListener {
            override fun onSpeakBegin() {
                callback?.onSpeakBegin()
            }

            override fun onBufferProgress(
                percent: Int,
                beginPos: Int,
                endPos: Int,
                info: String?,
            ) {
                callback?.onBufferProgress(percent, beginPos, endPos, info)
            }

            override fun onSpeakPaused() {
                callback?.onSpeakPaused()
            }

            override fun onSpeakResumed() {
                callback?.onSpeakResumed()
            }

            override fun onSpeakProgress(percent: Int, beginPos: Int, endPos: Int) {
                callback?.onSpeakProgress(percent, beginPos, endPos)
            }

            override fun onCompleted(p0: SpeechError?) {
                if (p0 == null)
                    callback?.onCompleted(null)
                else callback?.onCompleted(ErrorInfo(
                    p0.errorCode, null, p0.errorDescription
                ))
            }

            override fun onEvent(eventType: Int, arg1: Int, arg2: Int, obj: Bundle?) {
                callback?.onEvent(eventType, arg1, arg2, obj)
            }
        }) ?: -1
    }

    /**
     * Reports false when no synthesizer can be obtained.
     */
    override fun isSpeaking(): Boolean {
        val mTTS = getTTS()
        return mTTS?.isSpeaking ?: false
    }

    override fun pauseSpeaking() {
        getTTS()?.pauseSpeaking()
    }

    override fun resumeSpeaking() {
        getTTS()?.resumeSpeaking()
    }

    override fun stopSpeaking() {
        getTTS()?.stopSpeaking()
    }

    /**
     * Returns false when no synthesizer exists; otherwise the SDK's own result.
     */
    override fun setParameter(key: String, value: String): Boolean {
        val mTTS = getTTS()
        return mTTS?.setParameter(key, value) ?: false
    }

    override fun destroy(): Boolean {
        val mTTS = getTTS()
        return mTTS?.destroy() ?: false
    }

    /**
     * The init listener passed to createSynthesizer is empty, so the SDK's init result is not
     * checked here; the defaults below match the fallbacks in FlyTTSManager.configTTS, which also
     * sets sample_rate to 16000.
     */
    private fun initTTs(context: Context): SpeechSynthesizer? {
        val mTTS = SpeechSynthesizer.createSynthesizer(context) { }
        if (mTTS != null) {
            //设置合成引擎
            mTTS.setParameter("engine_type", "cloud")
            //设置合成发音人
            mTTS.setParameter("voice_name", "x4_lingxiaoying_en")
            // 合成音量
            mTTS.setParameter("volume", "100")
            // 合成语速
            mTTS.setParameter("speed", "50")
            // 合成音调
            mTTS.setParameter("pitch", "50")
        } else {
            // A failed creation is reported to Bugly as a caught exception and null is returned,
            // leaving callers on their -1 or false paths.
            CrashReport.postCatchedException(Throwable("init tts failed."))
        }
        return mTTS
    }
}
