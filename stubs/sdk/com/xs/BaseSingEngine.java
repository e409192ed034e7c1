// Stand-in for SingSound evaluation (com.xs.BaseSingEngine): the engine's result callbacks.
package com.xs;

import org.json.JSONObject;

public abstract class BaseSingEngine {
    public interface ResultListener {
        void onBegin();

        void onResult(JSONObject result);

        void onEnd(int code, String msg);

        void onUpdateVolume(int volume);

        void onRecordingBuffer(byte[] data, int size);

        void onRecordStop();

        void onReady();

        void onPlayCompeleted();

        void onFrontVadTimeOut();

        void onBackVadTimeOut();

        void onRecordLengthOut();
    }
}
