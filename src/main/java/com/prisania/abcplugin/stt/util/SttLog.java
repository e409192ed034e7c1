/*
 * Debug-logs each message under one fixed tag, caller's tag prepended.
 */
package com.prisania.abcplugin.stt.util;

import android.util.Log;

 /** @noinspection ALL*/
public class SttLog {
    public static void logD(String tag, String msg) {
        Log.d("<STT>", tag + msg);
    }
}
