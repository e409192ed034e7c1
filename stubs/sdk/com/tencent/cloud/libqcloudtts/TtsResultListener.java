// Stand-in for Tencent Cloud TTS (com.tencent.cloud.libqcloudtts.TtsResultListener): synthesis
// callbacks. The stand-in controller calls the six-argument onSynthesizeData with
// (audio, utteranceId, text, engine type, request id, response JSON).
package com.tencent.cloud.libqcloudtts;

import com.tencent.cloud.libqcloudtts.engine.offlineModule.auth.QCloudOfflineAuthInfo;

public interface TtsResultListener {
    void onSynthesizeData(byte[] data, String utteranceId, String text, int engineType);

    void onSynthesizeData(byte[] data, String utteranceId, String text, int engineType, String requestId);

    void onSynthesizeData(byte[] data, String utteranceId, String text, int engineType, String requestId, String respJson);

    void onError(TtsError error, String utteranceId, String text);

    void onOfflineAuthInfo(QCloudOfflineAuthInfo info);
}
