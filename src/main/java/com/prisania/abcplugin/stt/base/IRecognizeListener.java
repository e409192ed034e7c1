/*
 * Callbacks through which a recognizer reports start, stop, cancel, results and errors.
 */
package com.prisania.abcplugin.stt.base;

public interface IRecognizeListener {

    void onAudioRecognizeStart();

    void onAudioRecognizeStop();

    void onAudioRecognizeCancel();

    void onRecognizeResult(SttResult sttResult);

    void onError(Exception e);

}
