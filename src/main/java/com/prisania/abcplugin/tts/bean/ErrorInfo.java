/*
 * Error report handed to SynthesizerListener.onCompleted, where null means success.
 */
package com.prisania.abcplugin.tts.bean;

public class ErrorInfo {
    public int errorType;
    public String errorDesc;
    public int errorCode;
}
