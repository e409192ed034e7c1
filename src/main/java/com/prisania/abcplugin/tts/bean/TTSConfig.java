/*
 * Caller-supplied TTS settings on top of VolcTTSConfig: string fields for generic engines, plus
 * Online* fields and timeouts that TencentTTSImpl.configTTS copies into its own config.
 */
package com.prisania.abcplugin.tts.bean;

import com.prisania.abcplugin.tts.impl.volcengine.VolcTTSConfig;

public class TTSConfig extends VolcTTSConfig {
    public String engineType;
    public String AppId;
    // 语速
    public String speed;
    // 音调
    public String pitch;
    // 音量
    public String volume;
    // 发音人
    public String vcnName;
    // 采样率
    public String sampleRate;

    public float OnlineVoiceSpeed = 0;
    public int OnlineVoiceType = 1001;
    public int OnlineVoiceLanguage = 1;
    public int OnlineVoiceVolume = 0;
    /**
     * Becomes the Tencent connect timeout; TimeoutIntervalForRequest becomes the read timeout,
     * both in milliseconds.
     */
    public int TimeoutIntervalForResource = 15 * 1000;
    public int TimeoutIntervalForRequest = 30 * 1000;

    public String getConfigDetail() {
        return "speed:" + speed + "," +
                "volume:" + volume + "," +
                "pitch:" + pitch + "," +
                "sampleRate:" + sampleRate + "," +
                "vcnName:" + vcnName + "," +
                "engineType:" + engineType;
    }

    /**
     * Falls back to 16000 when sampleRate is null or not an integer, so "8000" gives 8000 but "8k"
     * gives 16000.
     */
    public int getSampleRateInt() {
        int sampleRate = 16000;
        try {
            if (this.sampleRate != null) {
                sampleRate = Integer.parseInt(this.sampleRate);
            }
        } catch (Exception e) {
        }
        return sampleRate;
    }
}
