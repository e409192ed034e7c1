/*
 * Writes debug and error log lines under one shared tag, each prefixed by the caller's tag text.
 */
package com.prisania.abcplugin.tts.util;

import android.util.Log;

public class TTSLogHelper {

    public static void logD(String tag, String msg) {
        Log.d("<<TTS>>", tag+msg);
    }
    public static void logE(String tag, String msg) {
        Log.e("<<TTS>>", tag+msg);
    }
}
