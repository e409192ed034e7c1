/*
 * Lists the four states PlayWorkerWrapper reports through PlayerData.
 */
package com.sylanix.lib_common.utils.mediaplayer

enum class PlayerState {
    PLAYING, PAUSE, STOP, ERROR
}
