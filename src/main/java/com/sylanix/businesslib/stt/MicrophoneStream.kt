/*
 * Captures 16 kHz, 16-bit mono PCM from the microphone and feeds it to the Speech SDK as a pull
 * audio stream. Building an instance deletes any old file at filePath, opens the file for writing
 * and starts recording; if the recorder cannot be built or started, the constructor throws. On
 * each SDK read, bytes are pulled from AudioRecord, amplified in place by a factor of 10, appended
 * to the file and returned to the SDK. close releases the recorder and flushes and closes the
 * file.
 */
package com.sylanix.businesslib.stt

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Build
import com.sylanix.aoplib.aspect.statistics.event.StatisticsError
import com.sylanix.lib_common.utils.LogUtil
import com.microsoft.cognitiveservices.speech.audio.AudioStreamFormat
import com.microsoft.cognitiveservices.speech.audio.PullAudioInputStreamCallback
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream

class MicrophoneStream(private val filePath: String) : PullAudioInputStreamCallback() {
    private var audioFile: File? = null
    private var bufferedOutputStream: BufferedOutputStream? = null
    /**
     * Describes the same format that initMic sets up for the recorder.
     */
    val format: AudioStreamFormat = AudioStreamFormat.getWaveFormatPCM(
            SAMPLE_RATE.toLong(), 16.toShort(),
            1.toShort()
    )
    private var recorder: AudioRecord? = null

    /**
     * Returns the byte count from AudioRecord, or 0 once close has released the recorder.
     */
    override fun read(ptr: ByteArray): Int {
        var ret = 0
        recorder?.run {
            ret = read(ptr, 0, ptr.size) // 以实际读取的长度为准
            try {
                // Amplification overwrites the buffer itself, so the SDK and the file both get the
                // amplified samples. A failure here is logged, but the count read is still
                // returned.
                amplifyPCMData(ptr, ret, ptr, 10f)
                bufferedOutputStream!!.write(ptr, 0, ret)
            } catch (e: Exception) {
                StatisticsError(e).write()
                LogUtil.e(e.message)
            }
        }
        return ret
    }

    override fun close() {
        try {
            recorder?.release()
            recorder = null
            bufferedOutputStream?.flush()
            bufferedOutputStream?.close()
            bufferedOutputStream = null
        } catch (e: Exception) {
            LogUtil.e(e.message)
            StatisticsError(e).write()
        }
    }

    /**
     * Runs after the property initializers above, so any exception from initMic leaves the
     * constructor.
     */
    init {
        initMic()
    }


    private fun initMic() {
        // Any existing file is deleted first, so append mode writes from an empty file.
        audioFile = File(filePath).also {
            if (it.exists() && it.isFile) {
                it.delete()
            }
        }
        try {
            audioFile?.createNewFile()
            bufferedOutputStream =
                BufferedOutputStream(FileOutputStream(audioFile as File, true))
        } catch (e: Exception) {
            StatisticsError(e).write()
            LogUtil.e(e.message)
        }
        // pcm格式的数据就是二进制流，每两个字节为一个short值，一个有符号的16bit整数。short值的大小体现了音量大小。表示振幅的英文是amplitude
        val audioFormat = AudioFormat.Builder()
                .setSampleRate(SAMPLE_RATE)
                .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                .setChannelMask(AudioFormat.CHANNEL_IN_MONO)
                .build()
        try {
        // On API 23 and later the builder picks the buffer size; older versions use the reported
        // minimum buffer size.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            recorder = AudioRecord.Builder()
                .setAudioSource(MediaRecorder.AudioSource.MIC)
                .setAudioFormat(audioFormat)
                .build()
        } else {
            val minBytes = AudioRecord.getMinBufferSize(
                SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT
            )
            recorder = AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT,
                minBytes)
        }
        recorder!!.startRecording()
        } catch (e: Exception) {
            recorder?.release()
            recorder = null
            runCatching { bufferedOutputStream?.close() }
            bufferedOutputStream = null
            throw e
        }
    }

    /**
     * Reads each little-endian 16-bit sample, scales it and writes it back. For example, bytes
     * 0x64, 0x00 give 100, which times 10 is 1000 (0x03E8) and is written as 0xE8, 0x03.
     */
    private fun amplifyPCMData(input: ByteArray, inputSize: Int, output: ByteArray, multiple: Float): Int {
        // (byte[])数据类型转(short[])
        var shortTemp: Short
        for (i in 0..<inputSize step 2) {
            shortTemp =
                ((input[i].toInt() and 0xff) or (input[i+1].toInt() shl 8)).toShort()
            shortTemp = (shortTemp * (multiple)).toInt().toShort()
            output[i] = (shortTemp.toInt() and 0xff).toByte()
            output[i+1] = ((shortTemp.toInt() shr 8) and 0xff).toByte()
        }
        return 0
    }

    companion object {
        const val SAMPLE_RATE = 16000
    }
}
