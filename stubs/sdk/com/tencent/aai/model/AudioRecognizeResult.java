// Stand-in for Tencent Cloud ASR (com.tencent.aai.model.AudioRecognizeResult): one recognised piece of text.
package com.tencent.aai.model;

public class AudioRecognizeResult {
    private final String text;
    private final int seq;
    private final String voiceId;

    public AudioRecognizeResult(String text, int seq, String voiceId) {
        this.text = text;
        this.seq = seq;
        this.voiceId = voiceId;
    }

    public String getText() {
        return text;
    }

    public int getSeq() {
        return seq;
    }

    public String getVoiceId() {
        return voiceId;
    }
}
