/*
 * Contract for a recording button: its state, starting and stopping a countdown, and a finish
 * callback.
 */
package com.sylanix.lib.widget.recording

interface IRecordingView {

    var countDownListener: (() -> Unit)?

    var state: RecordingState

    fun isRecording(): Boolean

    fun prepare()

    fun startCountDown(time: Long)

    fun startCountDown(text: String)

    fun stop()

}
