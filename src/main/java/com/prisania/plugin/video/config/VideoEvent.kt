package com.prisania.plugin.video.config

/**
 * 视频播放结果事件，以 JSON 交给 OnVideoEventListener：code 为 Event 的编号（3 为启动失败），
 * message 为说明。
 */
class VideoEvent {
    var code: Int = 0
    var message: String? = null
}
