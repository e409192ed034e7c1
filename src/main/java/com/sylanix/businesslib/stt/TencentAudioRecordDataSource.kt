package com.sylanix.businesslib.stt

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import com.tencent.aai.audio.data.PcmAudioDataSource
import com.tencent.aai.exception.ClientException

/**
 * Microphone source for Tencent real-time ASR: 16 kHz mono 16-bit PCM read from AudioRecord.
 * isSaveAudioRecordFiles is kept for the SDK, which saves the audio it receives when asked to.
 */
class TencentAudioRecordDataSource(
    private val isSaveAudioRecordFiles: Boolean,
    private val context: Context
) : PcmAudioDataSource {

    companion object {
        const val SAMPLE_RATE = 16000
        private const val MAX_READ_LENGTH = 2560
    }

    private var audioRecord: AudioRecord? = null

    @SuppressLint("MissingPermission")
    @Throws(ClientException::class)
    override fun start() {
        val minSize = AudioRecord.getMinBufferSize(
            SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT
        )
        val record = AudioRecord(
            MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
            AudioFormat.ENCODING_PCM_16BIT, maxOf(minSize, MAX_READ_LENGTH * 2)
        )
        if (record.state != AudioRecord.STATE_INITIALIZED) {
            record.release()
            throw ClientException(-1, "AudioRecord init failed")
        }
        record.startRecording()
        audioRecord = record
    }

    /**
     * Fills audioPcmData with up to length samples; returns the count read, or -1 when stopped.
     */
    override fun read(audioPcmData: ShortArray, length: Int): Int {
        val record = audioRecord ?: return -1
        return record.read(audioPcmData, 0, minOf(length, audioPcmData.size))
    }

    override fun stop() {
        audioRecord?.let {
            try {
                it.stop()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
            it.release()
        }
        audioRecord = null
    }

    override fun maxLengthOnceRead(): Int = MAX_READ_LENGTH

    override fun isSetSaveAudioRecordFiles(): Boolean = isSaveAudioRecordFiles
}
