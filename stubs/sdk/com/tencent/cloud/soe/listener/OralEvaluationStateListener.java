// Stand-in for Tencent SOE oral evaluation (com.tencent.cloud.soe.listener.OralEvaluationStateListener):
// recording state and recorded audio.
package com.tencent.cloud.soe.listener;

import com.tencent.cloud.soe.entity.OralEvaluationRequest;

public interface OralEvaluationStateListener {
    void onStartRecord(OralEvaluationRequest request);

    void onStopRecord(OralEvaluationRequest request);

    void onAudioData(short[] audioData, int readBufferLength);
}
