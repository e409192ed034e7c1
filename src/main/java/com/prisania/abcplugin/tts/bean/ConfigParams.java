/*
 * String keys for TTS settings. A setParameter switch matches them by string equality, so callers
 * must pass exactly these texts, and TencentTTSImpl acts only on TTS_AUDIO_PATH.
 */
package com.prisania.abcplugin.tts.bean;

public class ConfigParams {
    // 引擎类型
    public static final String ENGINE_TYPE = "engine_type";
    // 语速
    public static final String SPEED = "speed";
    // 音调
    public static final String PITCH = "pitch";
    // 音量
    public static final String VOLUME = "volume";
    // 发音人
    public static final String VOICE_NAME = "voice_name";
    // 采样率
    public static final String SAMPLE_RATE = "sample_rate";
    // 音频格式
    public static final String AUDIO_FORMAT = "audio_format";
    // 合成音频的保存路径
    public static final String TTS_AUDIO_PATH = "tts_audio_path";
    // 云端合成引擎
    public static final String TYPE_CLOUD = "cloud";
}
