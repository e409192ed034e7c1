/*
 * Stand-in for the TAL speech-evaluation SDK (com.garrora.speech), which is not served by any
 * Maven repository. Only the members the app calls are here.
 */
package com.garrora.speech.Interface;

public interface TalEvaluatorListener {
    void onAssessInitialLocalEngine();

    void onAssessPartialResults(String results);

    void onVolumeUpdate(int volume);

    void onAssessResults(String results);

    void onAssessError(int reasonCode, String reasonStr);

    void onStopListening();
}
