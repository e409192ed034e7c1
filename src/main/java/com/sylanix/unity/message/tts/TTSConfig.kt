/*
 * Groups speech settings: six nullable string options summarized by getConfigDetail, plus online
 * voice fields and timeouts with defaults.
 */
package com.sylanix.unity.message.tts

class TTSConfig {
    /**
     * These six are kept as strings, and this class never parses them.
     */
    var speed:String? = null
    var volume:String? = null
    var pitch:String? = null
    var sampleRate:String? = null
    var vcnName:String? = null
    var engineType:String? = null
    /**
     * App Id
     */
    var AppId : String = ""
    /**
     * 在线语音类型，默认1001
     */
    var OnlineVoiceType:Int = 1001
    /**
     * 在线语音语言，默认1
     */
    var OnlineVoiceLanguage : Int = 1
    /**
     * 语速
     */
    var OnlineVoiceSpeed:Float = 0f
    /**
     * 音量
     */
    var OnlineVoiceVolume:Int = 0
    /**
     * TTS 资源超时间
     */
    var TimeoutIntervalForResource:Int = 15 * 1000
    /**
     * TTS 请求超时时间
     */
    var TimeoutIntervalForRequest:Int = 30 * 1000

    /**
     * Covers only the six string fields; a null prints as the text null, e.g. speed:null.
     */
    fun getConfigDetail(): String {
        return "speed:${speed},volume:$volume,pitch:$pitch,sampleRate:$sampleRate,vcnName:$vcnName,engineType:$engineType"
    }
}
