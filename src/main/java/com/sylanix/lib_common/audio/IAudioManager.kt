/*
 * Exposes an IAudioOperation property; AudioManager returns a new one per read.
 */
package com.sylanix.lib_common.audio

interface IAudioManager {

    val audioOperation:IAudioOperation

}
