/*
 * Receives the speech recognizer's lifecycle callbacks, passes begin, result and end of speech on
 * to the wrapped listener, and can also save the raw microphone samples to a file. Saving is on
 * only while filePath is non-empty. The output stream is opened directly inside onStartRecord.
 * Every later write and the final close are posted to the handler, so they run in the order they
 * were posted. filePath and fileName must therefore be set before recording starts.
 */
package com.sylanix.businesslib.stt

import android.os.Handler
import android.text.TextUtils
import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord
import com.sylanix.lib_common.utils.LogUtil
import com.tencent.aai.audio.utils.WavCache
import com.tencent.aai.listener.AudioRecognizeStateListener
import com.tencent.aai.model.AudioRecognizeRequest
import java.io.DataOutputStream
import java.io.File
import java.io.FileOutputStream

class TencentAudioRecognizeStateListenerImpl(
    val listener: TencentSttImp.TencentGetListener?,
    val handler: Handler,
    private val stopTimeoutRunnable: Runnable,
    private val isRecording: TencentSttImp.TencentStatusSetter,
    private val resultGetter: TencentSttImp.TencentResultGetter,
    private val stopListener: TencentSttImp.TencentStopListener
) : AudioRecognizeStateListener {

    val tag = "TencentSttImp"

    /**
     * Directory for the saved recording. It is read when onStartRecord opens the stream and again
     * whenever a write or close is decided.
     */
    var filePath: String? = null
    var dataOutputStream: DataOutputStream? = null
    var fileName: String? = null
    fun isSaveAudioRecordFiles(): Boolean{
        return !TextUtils.isEmpty(filePath)
    }

    override fun onStartRecord(request: AudioRecognizeRequest) {
        this.listener?.listener?.onBeginOfSpeech()
        //region 需要保存录音文件时，打开文件输出流
        if (isSaveAudioRecordFiles()){
            val dir = File(filePath)
            val file = File(dir, fileName?:"" )
            if(!file.exists()){
                file.createNewFile()
            }
            // FileOutputStream opened this way truncates an existing file, so each recording
            // overwrites the previous one with the same name.
            dataOutputStream = DataOutputStream(FileOutputStream(file))
        }
        //endregion
        var log = "$tag onStartRecord, filepath = $filePath,"
        log += "file name is $fileName"
        LogUtil.d(log)
        StatisticsRecord(log).write()
    }

    override fun onStopRecord(request: AudioRecognizeRequest) {
        this.isRecording.setStatus(TencentClientWrapper.RECORD_STATUS.IDLE)
        // The pending stop-timeout runnable is cancelled so it cannot fire after the recorder has
        // already stopped.
        handler.removeCallbacks(stopTimeoutRunnable)
        handler.post {
            // The current result is delivered with the final flag set to true, and onEndOfSpeech
            // follows it inside the same posted block.
            this@TencentAudioRecognizeStateListenerImpl.listener?.listener?.onResult(this@TencentAudioRecognizeStateListenerImpl.resultGetter.getResult(), true)
            this@TencentAudioRecognizeStateListenerImpl.listener?.listener?.onEndOfSpeech()
        }
        if (isSaveAudioRecordFiles()){
            // The close is posted behind any sample writes already queued on the handler, so those
            // writes finish before the stream is closed and cleared.
            handler.post(){
                WavCache.closeDataOutputStream(dataOutputStream)
                dataOutputStream = null
            }
        }
        val log = "$tag onStopRecord, is save audio record files = ${isSaveAudioRecordFiles()}"
        LogUtil.d(log)
        StatisticsRecord(log).write()
    }

    @Deprecated(message = "建议使用 {@link #onVoiceDb(float db)}.")
    override fun onVoiceVolume(request: AudioRecognizeRequest, volume: Int) {
    }

    override fun onVoiceDb(volumeDb: Float) {
    }

    override fun onNextAudioData(audioDatas: ShortArray, readBufferLength: Int) {
        if (isSaveAudioRecordFiles()) {
            handler.post {
                // Only the first readBufferLength samples are valid. Each 16-bit sample is written
                // low byte first. For example, 0x1234 writes 0x34 and then 0x12, and -2 (0xFFFE)
                // writes 0xFE and then 0xFF, because the masks keep a single byte each time.
                audioDatas.take(readBufferLength).forEach{
                    dataOutputStream?.write(it.toInt() and 0xFF) //低位
                    dataOutputStream?.write(it.toInt() shr 8 and 0xFF) //高位
                }
            }
        }
        val log = "$tag onNextAudioData"
        LogUtil.d(log)
        StatisticsRecord(log).write()
    }
    
    override fun onSilentDetectTimeOut() {
        stopListener.stop()
        val log = "$tag onSilentDetectTimeOut"
        LogUtil.d(log)
        StatisticsRecord(log).write()
    }
}
