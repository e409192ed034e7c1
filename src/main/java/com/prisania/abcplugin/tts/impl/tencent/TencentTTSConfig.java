/*
 * Package-private Tencent engine settings, written by TencentTTSImpl.configTTS and applied to the
 * SDK at each synthesis start.
 */
package com.prisania.abcplugin.tts.impl.tencent;

public class TencentTTSConfig {

    float mVoiceSpeed = 0; //播放速度
    float mVoiceVolume = 0; //音量大小
    int mVoiceType = 1001;   //发音人
    int mPrimaryLanguage = 1; //合成的语言
    int mConnectTimeout = 15 * 1000; //服务器连接超时，毫秒
    int mReadTimeout = 30 * 1000;   // 服务器读取超时，毫秒
    String appId;

}
