/*
 * Fixed playback speed choices, each holding its rate multiplier as a float.
 */
package com.prisania.plugin.video.config

/**
 * 媒体播放速度
 */
enum class MediaSpeed(val speed: Float) {
    SPEED_0_5(0.5f), SPEED_0_75(0.75f), SPEED_1_0(1.0f), SPEED_1_25(1.25f), SPEED_1_5(1.5f), SPEED_2_0(2.0f)
}
