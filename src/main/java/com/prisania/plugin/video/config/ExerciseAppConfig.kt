/*
 * Config for the EXERCISE app type; it keeps landscape orientation and replaces the inherited -1
 * next-button id with 0.
 */
package com.prisania.plugin.video.config

/**
 * 规范App配置
 */
class ExerciseAppConfig : AbsAppConfig() {
    override fun getVideoAppType(): VideoAppType {
        return VideoAppType.EXERCISE
    }

    override fun getScreenOrientation(): VideoOrientation {
        return VideoOrientation.LANDSCAPE
    }

    override fun getNextBtnResId(): Int {
        return 0
    }
}
