// Stand-in for Tencent Cloud TTS (com.tencent.cloud.libqcloudtts.MediaPlayer.QPlayerError): a player error.
package com.tencent.cloud.libqcloudtts.MediaPlayer;

public class QPlayerError {
    private final int code;
    private final String message;

    public QPlayerError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getmCode() {
        return code;
    }

    public String getmMessage() {
        return message;
    }
}
