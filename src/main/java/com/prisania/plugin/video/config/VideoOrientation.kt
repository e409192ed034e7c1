/*
 * Playback orientations whose integer codes VideoConfig stores; NONE (-1) is its default.
 */
package com.prisania.plugin.video.config

/**
 * 视频播放方向
 */
enum class VideoOrientation(val type: Int) {

    NONE(-1),

    LANDSCAPE(0),

    PORTRAIT(1)
}
