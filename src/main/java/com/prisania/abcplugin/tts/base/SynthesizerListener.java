/*
 * Callbacks a synthesis engine uses to report buffering, playback start, pause, resume, progress,
 * completion with an optional error, and other events.
 */
package com.prisania.abcplugin.tts.base;

import android.os.Bundle;

import com.prisania.abcplugin.tts.bean.ErrorInfo;

public interface SynthesizerListener {
    void onBufferProgress(int progress, int beginPos, int endPos, String info);

    void onSpeakBegin();

    void onSpeakPaused();

    void onSpeakResumed();

    void onSpeakProgress(int progress, int beginPos, int endPos);

    void onCompleted(ErrorInfo err);

    void onEvent(int eventType, int arg1, int arg2, Bundle obj);
}
