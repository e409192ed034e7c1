/*
 * Engine-neutral synthesis callbacks; FlyTTSImpl forwards SDK events here, with onCompleted
 * receiving null on success and an ErrorInfo on failure.
 */
package com.sylanix.businesslib.tts

import android.os.Bundle

interface SynthesizerListener {

    fun onSpeakBegin()

    fun onBufferProgress(percent: Int, beginPos: Int, endPos: Int, info: String?)

    fun onSpeakPaused()

    fun onSpeakResumed()

    fun onSpeakProgress(percent: Int, beginPos: Int, endPos: Int)

    fun onCompleted(info: ErrorInfo?)

    fun onEvent(eventType: Int, arg1: Int, arg2: Int, obj: Bundle?)

}
