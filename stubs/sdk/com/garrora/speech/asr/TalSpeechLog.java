/*
 * Stand-in for the TAL speech-evaluation SDK (com.garrora.speech), which is not served by any
 * Maven repository. Only the members the app calls are here.
 */
package com.garrora.speech.asr;

/** Log bridge: the SDK writes its log lines to the OutLog the app installs. */
public class TalSpeechLog {

    public interface OutLog {
        void d(String tag, String msg);

        void i(String tag, String msg);

        void e(String tag, String msg, Exception e);
    }

    private static OutLog sOutLog;

    public static void setOutLog(OutLog outLog) {
        sOutLog = outLog;
    }

    public static void d(String tag, String msg) {
        if (sOutLog != null) sOutLog.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (sOutLog != null) sOutLog.i(tag, msg);
    }

    public static void e(String tag, String msg, Exception e) {
        if (sOutLog != null) sOutLog.e(tag, msg, e);
    }
}
