/*
 * Pairs each play mode with its player repeat int and a display name, and maps an int back to its
 * mode.
 */
package com.sylanix.fm.mvp.v6.data

import androidx.media3.common.Player

/**
 * 模式：单曲循环、列表循环、随机播放、关闭
 */
enum class RepeatMode(val repeatMode: Int, val repeatName: String) {
    REPEAT_MODE_ONE(Player.REPEAT_MODE_ONE, "单曲循环"),
    REPEAT_MODE_ALL(Player.REPEAT_MODE_ALL, "列表循环"),
    REPEAT_MODE_SUFFIX(3, "随机播放"),
    REPEAT_MODE_NONE(Player.REPEAT_MODE_OFF, "关闭");

    companion object {
        /**
         * Any int that matches no case, such as 7, falls back to REPEAT_MODE_NONE.
         */
        fun fromRepeatMode(repeatMode: Int): RepeatMode {
            return when (repeatMode) {
                Player.REPEAT_MODE_ONE -> REPEAT_MODE_ONE
                Player.REPEAT_MODE_ALL -> REPEAT_MODE_ALL
                3 -> REPEAT_MODE_SUFFIX
                else -> REPEAT_MODE_NONE
            }
        }
    }
}
