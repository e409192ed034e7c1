/*
 * Each read of audioOperation builds a separate new ExoPlayerOperation.
 */
package com.sylanix.lib_common.audio

class AudioManager: IAudioManager {
    override val audioOperation: IAudioOperation
        get() = ExoPlayerOperation()

}
