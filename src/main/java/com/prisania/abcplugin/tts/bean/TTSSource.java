/*
 * Input text request; getMId and getMTxt turn a null id or text into an empty string.
 */
package com.prisania.abcplugin.tts.bean;

public class TTSSource {
    public String id;
    public String text;
    public String audioName;

    public String getMId() {
        return id == null ? "" : id;
    }

    public String getMTxt() {
        return text == null ? "" : text;
    }
}
