/*
 * App types whose integer codes are what VideoConfig.appType stores.
 */
package com.prisania.plugin.video.config

enum class VideoAppType(val type: Int) {

    /**
     * ABC
     */
    ABC(1),

    /**
     * 规范
     */
    EXERCISE(2)
}
