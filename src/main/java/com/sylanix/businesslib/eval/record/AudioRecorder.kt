package com.sylanix.businesslib.eval.record

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AudioRecorder {

    private var mRecordJob: Job? = null

    private val SAMPLE_RATE = 16000
    private val CHANNEL_CONFIG = 2
    private val AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT

    /**
     * Also the read chunk size, so one onRecordBuffer call carries at most this many bytes.
     */
    private val BUFFER_SIZE = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_FORMAT)

    private val mArScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private var mAudioRecord = AudioRecord(
        MediaRecorder.AudioSource.MIC,
        SAMPLE_RATE,
        CHANNEL_CONFIG,
        AUDIO_FORMAT,
        BUFFER_SIZE
    )

    private var mCallback: OnAudioRecordCallback? = null
    private var mFilePath: String? = null
    @Volatile
    var isRecording: Boolean = false
        private set

    fun startRecord(path: String, callback: OnAudioRecordCallback) {
        mFilePath = path
        mCallback = callback
        mRecordJob = mArScope.launch(Dispatchers.IO) {
            try {
                mAudioRecord.startRecording()
                // Set only after startRecording succeeds, so stopRecord does nothing before then.
                isRecording = true
                withContext(Dispatchers.Main) {
                    mCallback?.onRecordStart()
                }

                val buffer = ByteArray(BUFFER_SIZE)
                var readLen = 0
                // Ends when stopRecord clears the volatile flag or the job is cancelled.
                while (isRecording && isActive) {
                    readLen = mAudioRecord.read(buffer, 0, BUFFER_SIZE)
                    if (readLen > 0) {
                        // withContext waits for the main-thread callback, so the shared buffer is
                        // not overwritten until it returns.
                        withContext(Dispatchers.Main) {
                            mCallback?.onRecordBuffer(buffer, 0, readLen)
                        }
                    }
                }

                withContext(Dispatchers.Main) {
                    mCallback?.onRecordStop()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    mCallback?.onRecordFail(-1, "录音失败")
                    // Resets the flag so a later startRecord can run; onRecordStop is not sent
                    // here.
                    stopRecord()
                }
            }
        }
    }

    fun stopRecord() {
        try {
            if (isRecording) {
                isRecording = false
                mAudioRecord.stop()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
