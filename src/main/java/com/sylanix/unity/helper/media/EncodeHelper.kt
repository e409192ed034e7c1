/*
 * Reads the first audio track of a file with MediaExtractor and pushes its samples through an
 * AAC-LC encoder built from that track's sample rate and channel count. One synchronous loop
 * alternates feeding input and draining output until the encoder flags end of stream. Each encoded
 * chunk goes to writeEncodedAudioToFile, and outputFilePath is only logged. startEncode releases
 * the extractor and codec in its finally block, and the extractor field is never recreated.
 */
package com.sylanix.unity.helper.media

import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaExtractor
import android.media.MediaFormat

import com.sylanix.unity.helper.LogHelper

import java.io.IOException
import java.nio.ByteBuffer

class EncodeHelper {

    /**
     * Created once with the instance and released at the end of startEncode.
     */
    private var extractor  = MediaExtractor()
    private var format= MediaFormat()
    private var codec: MediaCodec? = null
    /**
     * Filled after start(); indices returned by dequeueInputBuffer and dequeueOutputBuffer index
     * into these arrays.
     */
    private var codecInputBuffers = arrayOf<ByteBuffer>()
    private var codecOutputBuffers = arrayOf<ByteBuffer>()

    /* 开始编码
    * inputFilePath：输入文件路径
    * outputFilePath：输出文件路径
    * return:是否编码成功
    * */
    fun startEncode(inputFilePath: String? ,outputFilePath: String?):Boolean{
        LogHelper.logD("EncodeHelper startEncode inputFilePath:$inputFilePath outputFilePath:$outputFilePath")
        try{
            // set up MediaExtractor to scan through the input file
            extractor.setDataSource(inputFilePath!!)
            // The value is -1 when no track's MIME starts with audio/, and the method then returns
            // false; the finally block still releases the extractor.
            val audioTrackIndex = findAudioTrack(extractor)
            if (audioTrackIndex < 0) {
                LogHelper.logD("EncodeHelper encode error no audio track")
                return false
            }
            extractor.selectTrack(audioTrackIndex)
            format = extractor.getTrackFormat(audioTrackIndex)

            // create MediaCodec object (encoder) and configure it with the audio format
            codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC)
            val encodeFormat = MediaFormat.createAudioFormat(
                MediaFormat.MIMETYPE_AUDIO_AAC,
                format.getInteger(MediaFormat.KEY_SAMPLE_RATE),
                format.getInteger(MediaFormat.KEY_CHANNEL_COUNT)
            )
            // 128000 bits per second with the AAC Low Complexity profile.
            encodeFormat.setInteger(MediaFormat.KEY_BIT_RATE, 128000)
            encodeFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC)
            codec?.configure(encodeFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)

            codec?.start()

            // set up a buffer to read input from MediaExtractor and send to MediaCodec
            codec?.let {
                codecInputBuffers = it.inputBuffers
                codecOutputBuffers = it.outputBuffers
            }
            val bufferInfo = MediaCodec.BufferInfo()
            var sawInputEOS = false
            var sawOutputEOS = false
            while(!sawOutputEOS){
                if(!sawInputEOS){
                    // Waits up to 10000 microseconds (10 ms); a negative index means no input
                    // buffer was free, so this pass only drains output.
                    val inputBufferIndex = codec!!.dequeueInputBuffer(10000)
                    if (inputBufferIndex >= 0){
                        val inputBuffer = codecInputBuffers[inputBufferIndex]
                        val sampleSize = extractor.readSampleData(inputBuffer, 0)
                        // A negative size means the extractor has no samples left, so one empty
                        // END_OF_STREAM buffer is queued and sawInputEOS stops any further input.
                        if (sampleSize < 0) {
                            codec!!.queueInputBuffer(inputBufferIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                            sawInputEOS = true
                        } else {
                            // The timestamp is read before advance() moves on to the next sample.
                            val presentationTimeUs = extractor.sampleTime
                            codec!!.queueInputBuffer(inputBufferIndex, 0, sampleSize, presentationTimeUs, 0)
                            extractor.advance()
                        }
                    }
                }
                // Negative return values are skipped and the loop polls again.
                val outputBufferIndex = codec!!.dequeueOutputBuffer(bufferInfo, 10000)
                if (outputBufferIndex >= 0) {
                    // Zero-size buffers, such as a bare end-of-stream marker, skip the write but
                    // are still released below.
                    if (bufferInfo.size != 0) {
                        val outputBuffer = codecOutputBuffers[outputBufferIndex]
                        // Position and limit bound the valid bytes, so offset 0 and size 371
                        // expose bytes 0 through 370.
                        outputBuffer.position(bufferInfo.offset)
                        outputBuffer.limit(bufferInfo.offset + bufferInfo.size)

                        writeEncodedAudioToFile(outputBuffer, bufferInfo)
                    }
                    // Each dequeued buffer is handed back to the codec; false because nothing is
                    // rendered to a surface.
                    codec!!.releaseOutputBuffer(outputBufferIndex, false)
                    // This is the only way out of the loop.
                    if (bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
                        sawOutputEOS = true
                    }
                }
            }
        }catch (e : IOException){
            // Only IOException is caught; any other exception propagates once the finally block
            // has run.
            LogHelper.logD("EncodeHelper encode error ${e.cause}")
            e.printStackTrace()
            return false
        }
        finally {
            // cleanup
            codec?.stop()
            codec?.release()
            extractor.release()
        }
        return true
    }

    /**
     * Returns the index of the first track whose MIME starts with audio/, or -1; the !! throws if
     * a track has no MIME.
     */
    private fun findAudioTrack(extractor: MediaExtractor): Int {
        val trackCount = extractor.trackCount
        for (trackIndex in 0 until trackCount) {
            val format = extractor.getTrackFormat(trackIndex)
            val mime = format.getString(MediaFormat.KEY_MIME)!!
            if (mime.startsWith("audio/")) {
                return trackIndex
            }
        }
        return -1
    }

    // only logs the size of each encoded chunk
    private fun writeEncodedAudioToFile(encodedData: ByteBuffer, bufferInfo: MediaCodec.BufferInfo) {
        LogHelper.logD("EncodeHelper writeEncodedAudioToFile bufferInfo.size:${bufferInfo.size}")
    }

}
