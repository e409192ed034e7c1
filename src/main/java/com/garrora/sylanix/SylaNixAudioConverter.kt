/*
 * Converts audio files between WAV and MP3 through native functions, each taking input and output
 * paths plus channel, sample rate and quality settings.
 */
package com.garrora.sylanix

class SylaNixAudioConverter {
    companion object {
        /**
         * Loads the native library when the class is first initialized, before any external call
         * can run.
         */
        init {
            System.loadLibrary("abc_time_converter")
        }
    }

    external fun wavToMp3(channel:Int,sampleRate:Int, quality: Int, input:String, outPut:String): Int

    external fun mp3ToWav(channel:Int,sampleRate:Int, quality: Int, input:String, outPut:String): Int

}
