package com.sylanix.businesslib.stt

import android.content.Context

import java.io.FileNotFoundException
import java.io.InputStream

/**
 * Channel names returned by getName(). FlySTTImpl returns CHANNEL_IFLY.
 */
const val CHANNEL_IFLY = "iFly"
const val CHANNEL_MS = "ms"
const val CHANNEL_TENCENT = "tx"

/**
 * 科大讯飞语音转文字
 */
interface IFlySTT {
    /**
     * LANGUAGE_ZH is the same "zh_cn" value FlySTTImpl sets as its language.
     */
    companion object {
        const val LANGUAGE_ZH = "zh_cn"
        const val LANGUAGE_EN = "en_us"
        const val CODE_INIT_SUCCESS = 0
        const val CODE_INIT_FAILED = -1
    }

    /**
     * 初始化SDK及识别回调
     * @param context       上下文
     */
    fun init(context: Context): Int

    /**
     * 设置识别
     *
     * @param listener
     */
    fun startListening(listener: IRecognizerListener)

    /**
     * 停止识别
     */
    fun stopListening()

    /**
     * 是否正在识别
     */
    fun isListening(): Boolean


    /**
     *更新词条
     * @param name 热词参数，自定义
     * @param words 热词集合字符串
     * 格式为“词条名1”: “词条内容1”+”，”+”词条名2“: ”词条内容2“ 举例如下：{\”词条名1\“：\”词条内容1\“，\”词条名1\“：\”词条内容1\“}
     */
    fun updateLexicon(name: String, words: String, listener: ((String, Exception) -> Unit)?)

    /**
     * 取消识别
     */

    fun cancel()

    /**
     * 设置参数
     * @param key
     * @param value
     * @return
     */

    fun setParameter(key: String, value: String): Boolean

    /**
     * 获取参数
     * @param key
     * @return
     */
    fun getParameter(key: String): String?

    /**
     * 从文件识别
     * @param filePath
     */
    @Throws(FileNotFoundException::class)
    fun recognizeFromFile(filePath: String, listener: IRecognizerListener)

    /**
     * 从输入流识别
     * @param stream
     */
    fun recognizeFromInputStream(stream: InputStream, listener: IRecognizerListener)

    /**
     * Returns whether the engine was released. The instance should not be reused afterwards.
     */
    fun destroy(): Boolean

    /**
     * suffix is the audio format and filePath is the save path. Both are applied as recognizer
     * parameters.
     */
    fun setSaveInfo(filePath: String, suffix: String)

    /**
     * Sample rate in Hz. FlySTTImpl defaults to 16000.
     */
    fun getAudioSampleRate(): Int

    fun getName(): String
}
