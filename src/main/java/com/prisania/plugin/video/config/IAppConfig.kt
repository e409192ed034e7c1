package com.prisania.plugin.video.config

/**
 * 视频App配置
 */
interface IAppConfig {

    /**
     * 视频App类型
     */
    fun getVideoAppType():VideoAppType

    /**
     * 视频播放方向
     */
    fun getScreenOrientation():VideoOrientation

    /**
     * nextBtn ResId
     */
    fun getNextBtnResId():Int

}
