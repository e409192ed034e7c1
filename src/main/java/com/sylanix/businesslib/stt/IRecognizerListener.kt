/*
 * Callbacks through which a recognizer reports errors, text results, and the start and end of
 * speech.
 */
package com.sylanix.businesslib.stt

/**
 * Desc:识别监听回调
 */
interface IRecognizerListener {
    /**
     * 当识别错误时回调
     */
    fun onError(exception: Exception)

    /**
     * 当识别结果返回时回调
     * @param result
     */
    fun onResult(result: String, isLast: Boolean, isStable: Boolean = true)


    fun onBeginOfSpeech()


    fun onEndOfSpeech()

}
