/*
 * Stand-in for the TAL speech-evaluation SDK (com.garrora.speech), which is not served by any
 * Maven repository. Only the members the app calls are here.
 */
package com.garrora.speech.Interface;

public interface TalAuthCallback {
    void onSuccess();

    void onFail(int code, String msg);
}
