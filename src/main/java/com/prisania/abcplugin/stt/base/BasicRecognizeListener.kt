/*
 * Gives each listener callback an empty body, so open subclasses override only the events they
 * need.
 */
package com.prisania.abcplugin.stt.base

open class BasicRecognizeListener:IRecognizeListener {
    override fun onAudioRecognizeStart() {

    }

    override fun onAudioRecognizeStop() {

    }

    override fun onAudioRecognizeCancel() {

    }

    override fun onRecognizeResult(re: SttResult?) {

    }

    override fun onError(exception: Exception?) {

    }

}
