/*
 * Adapts the com.iflytek.cloud SpeechSynthesizer to the plugin's ITTS interface. init records the
 * context, registers the SDK utility and builds a synthesizer with fixed cloud voice settings when
 * none exists. Every later call goes through getTTS, which takes the SDK's shared synthesizer and
 * rebuilds it if it has gone. Speaking and file synthesis wrap the caller's SynthesizerListener in
 * an SDK listener that forwards each event and turns a SpeechError into ErrorInfo.
 */
package com.prisania.abcplugin.tts.impl.ifly

import android.content.Context
import android.os.Bundle
import com.prisania.abcplugin.tts.base.ITTS
import com.prisania.abcplugin.tts.base.SynthesizerListener
import com.prisania.abcplugin.tts.bean.ErrorInfo
import com.prisania.abcplugin.tts.bean.TTSConfig
import com.iflytek.cloud.InitListener
import com.iflytek.cloud.SpeechError
import com.iflytek.cloud.SpeechSynthesizer
import com.iflytek.cloud.SpeechUtility

/**
 *<pre>
 *    desc   : 科大讯飞语音合成实现类
 *</pre>
 */
class FlyTTSImpl: ITTS {

    /**
     * Set only by init. While it is null, getTTS returns null, so calls made before init do
     * nothing and return -1 or false.
     */
    private var ctx : Context? = null

    override fun init(context: Context){
        this.ctx = context
        // The utility is registered before the synthesizer is looked up or created just below.
        SpeechUtility.createUtility(context.applicationContext, "appid=YOUR_IFLYTEK_APP_ID")
        // getSynthesizer returns the SDK's shared instance, so calling init again leaves an
        // existing synthesizer and its parameters as they are.
        val mTts = SpeechSynthesizer.getSynthesizer()
        if (null == mTts) {
            //创建合成对象。
            initTTs(context)
        }
    }

    /**
     * 合成并播放语音
     */
    override fun startTTS(txt: String, listener: SynthesizerListener?): Int {
        // Returns the SDK's result code, or -1 when no context is set and no synthesizer can be
        // had.
        return getTTS()?.startSpeaking(txt, object : com.iflytek.cloud.SynthesizerListener {
            override fun onBufferProgress(p0: Int, p1: Int, p2: Int, p3: String?) {
                listener?.onBufferProgress(p0, p1, p2, p3)
            }

            override fun onSpeakPaused() {
                listener?.onSpeakPaused()
            }

            override fun onSpeakResumed() {
                listener?.onSpeakResumed()
            }

            override fun onSpeakProgress(p0: Int, p1: Int, p2: Int) {
                listener?.onSpeakProgress(p0, p1, p2)
            }

            // A null error means success and is passed on as null. Otherwise the code and
            // description are copied into a new ErrorInfo.
            override fun onCompleted(p0: SpeechError?) {
                if (p0 == null){
                    listener?.onCompleted(null)
                } else {
                    val error = ErrorInfo()
                    error.errorCode = p0.errorCode
                    error.errorDesc = p0.errorDescription
                    listener?.onCompleted(error)
                }
            }

            override fun onEvent(p0: Int, p1: Int, p2: Int, p3: Bundle?) {
                listener?.onEvent(p0, p1, p2, p3)
            }

            override fun onSpeakBegin() {
                listener?.onSpeakBegin()
            }

        }) ?: -1
    }

    /**
     * 转换成语音并且存储到指定的 路径
     */
    override fun synthesizeToUri(text: String, path: String, listener: SynthesizerListener?): Int {
        // Forwards events the same way as startTTS, but the SDK writes the audio to path instead.
        // -1 again means there is no synthesizer.
        return getTTS()?.synthesizeToUri(text, path, object : com.iflytek.cloud.SynthesizerListener{
            override fun onBufferProgress(p0: Int, p1: Int, p2: Int, p3: String?) {
                listener?.onBufferProgress(p0, p1, p2, p3)
            }

            override fun onSpeakPaused() {
                listener?.onSpeakPaused()
            }

            override fun onSpeakResumed() {
                listener?.onSpeakResumed()
            }

            override fun onSpeakProgress(p0: Int, p1: Int, p2: Int) {
                listener?.onSpeakProgress(p0, p1, p2)
            }

            override fun onCompleted(p0: SpeechError?) {


                if (p0 == null){
                    listener?.onCompleted(null)
                } else {
                    val error = ErrorInfo()
                    error.errorCode = p0.errorCode
                    error.errorDesc = p0.errorDescription
                    listener?.onCompleted(error)
                }


            }

            override fun onEvent(p0: Int, p1: Int, p2: Int, p3: Bundle?) {
                listener?.onEvent(p0, p1, p2, p3)
            }

            override fun onSpeakBegin() {
                listener?.onSpeakBegin()
            }

        })?:-1
    }

    /**
     * 是否正在说话
     */
    override fun isSpeaking(): Boolean {
       // Reports false when no synthesizer is available.
       return getTTS()?.isSpeaking ?: false
    }

    /**
     * 暂停语音
     */
    override fun pauseSpeaking() {
        getTTS()?.pauseSpeaking()
    }

    /**
     * 重新恢复语音
     */
    override fun resumeSpeaking() {
        getTTS()?.resumeSpeaking()
    }

    /**
     * 结束语音
     */
    override fun stopSpeaking() {
        getTTS()?.stopSpeaking()
    }

    override fun configTTS(cfg: TTSConfig?) {

    }

    /**
     * 设置其他参数
     */
    override fun setParameter(key:String,value:String): Boolean {
        // Hands the pair straight to the SDK. The result is false when there is no synthesizer or
        // the SDK refuses the pair.
        return getTTS()?.setParameter(key,value)?:false
    }

    override fun destroy(): Boolean {
        // Goes through getTTS like the other calls, so a synthesizer is looked up, or built,
        // before destroy is called on it.
        return getTTS()?.destroy() ?: false
    }

    /**
     * 创建 SpeechSynthesizer 对象并设置参数
     */
    private  fun initTTs(context: Context): SpeechSynthesizer? {
        // Parameters are applied only when the SDK returns an object. A null result is returned as
        // it is.
        val mTts = SpeechSynthesizer.createSynthesizer(context, InitListener { code: Int -> })
        //设置参数
        if (mTts != null){
            // Fixed defaults: cloud engine, one named voice and full volume, with speed and pitch
            // set below.
            mTts.setParameter("engine_type", "cloud")
            mTts.setParameter("voice_name", "x4_lingxiaoying_en")
            mTts.setParameter("volume", "100")
            //设置合成语速
            mTts.setParameter("speed", "50")
            //设置合成音调
            mTts.setParameter("pitch", "50")
        }
        return mTts
    }

    private  fun getTTS(): SpeechSynthesizer? {
        var mTts: SpeechSynthesizer? = null
        ctx?.let {
            // The shared instance is used first. Only when it has been destroyed is a new one
            // built with initTTs's defaults, so values given earlier through setParameter do not
            // carry over to it.
            mTts = SpeechSynthesizer.getSynthesizer()
            //这中情况外部使用的实例对象被销毁了
            mTts ?: run {
                mTts = initTTs(it)
            }
        }
        return mTts
    }
}
