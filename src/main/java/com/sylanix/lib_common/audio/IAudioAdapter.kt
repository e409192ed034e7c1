/*
 * Supplies an IAudioOperation through a single factory-style method.
 */
package com.sylanix.lib_common.audio

interface IAudioAdapter {
    fun audioOperation(): IAudioOperation
}
