/*
 * Holds a WAV file's channel count and sample rate, as filled in by WavUtil.getWavFileInfo.
 */
package com.prisania.abcplugin.tts.util.wav;

public class WavInfo {
    public int channel;
    public int sampleRate;

    public String mToString(){
        return "WavInfo{" +
                "channel=" + channel +
                ", sampleRate=" + sampleRate +
                '}';
    }
}
