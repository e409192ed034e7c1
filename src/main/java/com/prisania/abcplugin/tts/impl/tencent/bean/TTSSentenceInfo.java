/*
 * Holds one sentence's text and id, its saved audio path and flag, and response text and JSON.
 */
package com.prisania.abcplugin.tts.impl.tencent.bean;

public class TTSSentenceInfo {
    public String content = "";
    public String utteranceId = "";
    public String localAudioPath = "";

    public Boolean audioDownloaded = false;
    public String textFromResp = "";
    public String respJson = "";
}
