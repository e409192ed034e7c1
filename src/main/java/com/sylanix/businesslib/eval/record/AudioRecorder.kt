/*
 * Records microphone PCM at 16 kHz and streams each read buffer to an OnAudioRecordCallback on the
 * main thread. startRecord launches an IO coroutine that starts the record and reads in a loop.
 * The loop ends when isRecording drops, the job is cancelled or a newer session replaces
 * mAudioRecord. The coroutine then reports stop and releases its own record. stopRecord clears the
 * flag and stops the current record.
 */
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
     * Minimum buffer for this rate, channel setting and format, and also the size of each read.
     */
    private val BUFFER_SIZE = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_FORMAT)

    private val mArScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    @Volatile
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
        // Each session after the first gets a new AudioRecord: the job of the previous session
        // releases its own record when it ends, even if that happens after this call.
        if (mRecordJob != null) {
            mAudioRecord = AudioRecord(
                MediaRecorder.AudioSource.MIC,
                SAMPLE_RATE,
                CHANNEL_CONFIG,
                AUDIO_FORMAT,
                BUFFER_SIZE
            )
        }
        // Kept in a local so this job reads from and finally releases this record even after
        // mAudioRecord is replaced.
        val record = mAudioRecord
        // Set before the job starts, so a stopRecord that comes first still ends the recording.
        isRecording = true
        mRecordJob = mArScope.launch(Dispatchers.IO) {
            try {
                // A stopRecord, or a newer session, that came before this job ran ends it here.
                if (!isRecording || record !== mAudioRecord) return@launch
                record.startRecording()
                withContext(Dispatchers.Main) {
                    mCallback?.onRecordStart()
                }

                // The same array is reused for every read, so a callback must copy any data it
                // keeps past onRecordBuffer.
                val buffer = ByteArray(BUFFER_SIZE)
                var readLen = 0
                while (isRecording && isActive && record === mAudioRecord) {
                    // Zero or negative results are skipped without calling back.
                    readLen = record.read(buffer, 0, BUFFER_SIZE)
                    if (readLen > 0) {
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
                    // Reports code -1 with a fixed message, then stopRecord clears isRecording for
                    // the next session.
                    mCallback?.onRecordFail(-1, "录音失败")
                    stopRecord()
                }
            } finally {
                record.release()
            }
        }
    }

    /**
     * Only the first call after a start acts, clearing the flag the read loop checks; exceptions
     * from stop() are swallowed.
     */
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
