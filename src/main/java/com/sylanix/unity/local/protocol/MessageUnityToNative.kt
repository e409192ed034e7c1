/*
 * Holds the integer codes Unity sends to native code, grouped into ranges. Speech-to-text starts
 * at 61440 (15*4096), text-to-speech at 61696, and the old forwarding code is 61952. OSS upload
 * and word-PK codes start at 64000 and 64256.
 */
package com.sylanix.unity.local.protocol

/**
 * Unity 给 Native 发送的消息
 */
object MessageUnityToNative {

    // 老的消息转发方式
    const val UNITY_TO_NATIVE_OLD_MESSAGE = 15 * 4096 + 512

    /**
     * ------ STT 部分api ------
     */
    const val STT_MSG_START_FLAG = 15 * 4096
    const val STT_CONFIG = STT_MSG_START_FLAG + 1/*配置识别参数*/
    const val STT_START = STT_MSG_START_FLAG + 2/* 开始录音识别 */
    const val STT_STOP = STT_MSG_START_FLAG + 3/*停止*/
    const val STT_CANCEL = STT_MSG_START_FLAG + 4
    /**
     * The range ends at 61593, so STT codes stay below the TTS start at 61696.
     */
    const val STT_MSG_END_FLAG = STT_MSG_START_FLAG + 153

    /**
     * -----TTS 相关API-----
     */
    const val TTS_MSG_START_FLAG = 15 * 4096 + 256
    const val TTS_CONFIG = TTS_MSG_START_FLAG + 1/*配置 TTS 参数，比如音色，音色地址，朗读语言等*/
    const val TTS_START = TTS_MSG_START_FLAG + 2/* 开始*/
    const val TTS_PAUSE = TTS_MSG_START_FLAG + 3/* 暂停*/
    const val TTS_RESUME = TTS_MSG_START_FLAG + 4/* 继续*/
    const val TTS_SYNTH = TTS_MSG_START_FLAG + 5/*合成音频*/
    const val TTS_STOP = TTS_MSG_START_FLAG + 6/*结束*/

    const val TTS_CONFIG_TYPE = TTS_MSG_START_FLAG + 7

    /**
     * The range ends at 61849, below the old message code at 61952.
     */
    const val TTS_MSG_END_FLAG = TTS_MSG_START_FLAG + 153




    // upload oss audio file
    const val OSS_UPLOAD_START = 64*1000
    const val OSS_UPLOAD_AUDIO = OSS_UPLOAD_START +1



    // 单词pk
    const val DATA_UNITY_WORDS_PK_TYPE = 64*1000 + 256
    /**
     * Equals 64257, directly after the word-PK code.
     */
    const val DATA_UNITY_BUY_GOODS_TYPE = DATA_UNITY_WORDS_PK_TYPE + 1
}
