package com.sylanix.unity.data

/**
 * Unity 请求打开原生页面的消息：SceneType 场景（0 退出 Unity），ClearFrame 为 1 时卸载 Unity，
 * SceneContent 是该场景的参数（JSON）。字段名与 Unity 发来的 JSON 一致。
 */
class MsgUnityToNative {
    @JvmField
    var SceneType: Int = 0

    @JvmField
    var ClearFrame: Int = 0

    @JvmField
    var SceneContent: String = ""
}
