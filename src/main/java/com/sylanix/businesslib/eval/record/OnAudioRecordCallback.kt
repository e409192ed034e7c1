/*
 * Receives recording events, all dispatched on the main thread by AudioRecorder.
 */
package com.sylanix.businesslib.eval.record

interface OnAudioRecordCallback {
    fun onRecordStart()
    fun onRecordBuffer(data: ByteArray, offset: Int, length: Int)
    fun onRecordFail(code: Int, msg: String?)
    fun onRecordStop()
}
