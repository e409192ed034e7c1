package com.prisania.abcplugin.stt.bean;

import com.prisania.abcplugin.stt.util.GsonUtil;

/**
 * A recognition callback for Unity: callbackType is UnityFunctions.funType, with the request's id,
 * the text, an error message and the audio file's path.
 */
public class STTResult {
    private String id;
    private int callbackType;
    private String result;
    private String error;
    private String audioFilePath;

    public STTResult() {
    }

    public STTResult(int callbackType, String result, String error, String audioFilePath) {
        this.callbackType = callbackType;
        this.result = result;
        this.error = error;
        this.audioFilePath = audioFilePath;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCallbackType(int callbackType) {
        this.callbackType = callbackType;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setAudioFilePath(String audioFilePath) {
        this.audioFilePath = audioFilePath;
    }

    public String toJson() {
        return GsonUtil.toJson(this);
    }
}
