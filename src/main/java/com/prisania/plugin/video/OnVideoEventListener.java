package com.prisania.plugin.video;

/**
 * 视频播放的回调接口interface
 */

public interface OnVideoEventListener {
    /**
     * 播放视频过程中的各种事件结果的事件回调
     */
    public void onEvent(String event);
}
