// Stand-in for Tencent Cloud TTS (com.tencent.cloud.libqcloudtts.TtsMode): synthesis mode.
package com.tencent.cloud.libqcloudtts;

public enum TtsMode {
    ONLINE, OFFLINE, MIX
}
