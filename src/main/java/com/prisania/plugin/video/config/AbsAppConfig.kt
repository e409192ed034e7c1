/*
 * Base config that defaults to landscape orientation and next-button resource id -1; subclasses
 * must supply the app type.
 */
package com.prisania.plugin.video.config

abstract class AbsAppConfig : IAppConfig {

    /**
     * 默认横屏
     */
    override fun getScreenOrientation(): VideoOrientation {
        return VideoOrientation.LANDSCAPE
    }

    /**
     * nextBtnResId
     */
    override fun getNextBtnResId(): Int {
        return -1
    }
}
