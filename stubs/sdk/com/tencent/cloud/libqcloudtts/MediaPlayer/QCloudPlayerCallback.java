// Stand-in for Tencent Cloud TTS (com.tencent.cloud.libqcloudtts.MediaPlayer.QCloudPlayerCallback):
// player events.
package com.tencent.cloud.libqcloudtts.MediaPlayer;

public interface QCloudPlayerCallback {
    void onTTSPlayStart();

    void onTTSPlayWait();

    void onTTSPlayResume();

    void onTTSPlayPause();

    void onTTSPlayNext(String text, String utteranceId);

    void onTTSPlayStop();

    void onTTSPlayError(QPlayerError error);

    void onTTSPlayProgress(String text, int index);
}
