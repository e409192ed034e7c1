package com.prisania.abcplugin.tts.impl.volcengine

import java.io.Serializable

/**
 *<pre>
 *    desc   : 火山引擎的配置信息
 *</pre>
 */
open class VolcTTSConfig : Serializable {
    /** 用户唯一 ID */
    var uid: String = "unknown"

    /** 设备唯一 ID */
    var deviceId: String = ""

    /** 应用 ID */
    var appId: String = ""

    /** 应用 Token */
    var token: String = ""

    /** TTS 服务地址 */
    var address: String = "wss://openspeech.bytedance.com"

    /** TTS 服务 URI */
    var uri: String = "/api/v1/tts/ws_binary"

    /** TTS 集群 ID */
    var clusterId: String = "volcano_tts"

    /** 在线音色名称 */
    var voiceName: String = "zh_female_yuanqinvyou_moon_bigtts"

    /** 在线音色类型 */
    var voiceType: String = "zh_female_yuanqinvyou_moon_bigtts"

    /** TTS 音调 */
    var pitchRatio: Double = 1.0

    /** TTS 音量 */
    var volumeRatio: Double = 1.0

    /** 火山TTS 默认语速 */
    var volcSpeed: Double = 1.0

    // 火山tts专用
    /** 音频采样率 */
    var volcSampleRate : Int = 24000

    /** 连接超时时间 */
    var volcConnTimeout : Int = 12000

    /** 接收超时时间 */
    var volcReceTimeout :Int = 8000

    /**
     * configVolc accepts this class and any subclass, since it is open and checked with "is". The
     * token field is sent prefixed with "Bearer;". The timeouts and sample rate are passed to the
     * engine as plain integers.
     */
    override fun toString(): String {
        return "VolcTTSConfig(uid=$uid, deviceId=$deviceId, appId=$appId, token=$token, address=$address, uri=$uri, clusterId=$clusterId, voiceName=$voiceName, voiceType=$voiceType, pitchRatio=$pitchRatio, volumeRatio=$volumeRatio, volcSpeed=$volcSpeed, volcSampleRate=$volcSampleRate, volcConnTimeout=$volcConnTimeout, volcReceTimeout=$volcReceTimeout)"
    }
}
