/*
 * Pairs each outgoing callback with a method name string and a numeric type. SttSdk passes the
 * constant to SttHelper and writes funType into result JSON.
 */
package com.prisania.abcplugin.stt.constant;

public enum UnityFunctions {
    //STT
    OnSttStart("onSpeechRecognizerDidBegin", 0),
    OnCancel("onSpeechRcognizerDidCancel", 1),
    OnError("onSpeechRcognizerDidError", 2),
    ON_SUCCESS("onSpeechRcognizerSuccess", 3),
    ON_FAIL("onSpeechRecognizerBeginFailed", 4),
    ON_STREAM_RESULT("onSpeechRecognizerStreamingResult", 5);
    public final String funNmae;
    public final int funType;

    UnityFunctions(String name, int type) {
        funNmae = name;
        funType = type;
    }
}
