// Stand-in for iFlytek MSC (com.iflytek.cloud.SpeechSynthesizer), cloud text-to-speech. There is
// no synthesis service here; the stand-in "speaks" the text silently: a session lasts about as
// long as reading the text aloud (scaled by the speed parameter, 50 = normal), reports begin,
// buffer and speaking progress, and ends with onCompleted(null). pause/resume/stop work on that
// session. synthesizeToUri writes a silent 16 kHz WAV of the same length to the given path.
// Callbacks arrive on the main thread.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {

    private static SpeechSynthesizer synthesizer;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();

    private SynthesizerListener listener;
    private String text;
    private boolean speaking;
    private boolean paused;
    private long remainingMillis;
    private long resumedAt;
    private int sessionSerial;
    private int pausedSession;

    public static synchronized SpeechSynthesizer createSynthesizer(Context context, InitListener initListener) {
        if (synthesizer == null) {
            synthesizer = new SpeechSynthesizer();
        }
        SpeechSynthesizer created = synthesizer;
        if (initListener != null) {
            int code = SpeechUtility.getUtility() != null ? 0 : SpeechRecognizer.ERROR_COMPONENT_NOT_INSTALLED;
            created.main.post(() -> initListener.onInit(code));
        }
        return created;
    }

    public static synchronized SpeechSynthesizer getSynthesizer() {
        return synthesizer;
    }

    public synchronized boolean setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            params.clear();
        } else if (key != null) {
            if (value == null) {
                params.remove(key);
            } else {
                params.put(key, value);
            }
        }
        return true;
    }

    public synchronized String getParameter(String key) {
        return params.get(key);
    }

    public synchronized int startSpeaking(String text, SynthesizerListener listener) {
        if (text == null || text.isEmpty()) {
            return 20009;
        }
        stopSpeaking();
        this.listener = listener;
        this.text = text;
        speaking = true;
        paused = false;
        remainingMillis = durationOf(text);
        int session = ++sessionSerial;
        main.post(() -> {
            if (!isSession(session) || listener == null) return;
            listener.onSpeakBegin();
            listener.onBufferProgress(100, 0, text.length(), null);
            listener.onSpeakProgress(0, 0, 0);
        });
        scheduleEnd(session);
        return 0;
    }

    public synchronized int synthesizeToUri(String text, String uri, SynthesizerListener listener) {
        if (text == null || text.isEmpty()) {
            return 20009;
        }
        long millis = durationOf(text);
        main.post(() -> {
            if (listener != null) {
                listener.onSpeakBegin();
            }
            StandInAudio.write(uri, StandInAudio.silence(millis), true);
            if (listener != null) {
                listener.onBufferProgress(100, 0, text.length(), null);
                listener.onCompleted(null);
            }
        });
        return 0;
    }

    public synchronized boolean isSpeaking() {
        return speaking;
    }

    public synchronized void pauseSpeaking() {
        if (!speaking || paused) {
            return;
        }
        paused = true;
        remainingMillis = Math.max(0, remainingMillis - (SystemClock.uptimeMillis() - resumedAt));
        sessionSerial++;
        SynthesizerListener l = listener;
        int session = sessionSerial;
        main.post(() -> {
            if (l != null) l.onSpeakPaused();
        });
        pausedSession = session;
    }

    public synchronized void resumeSpeaking() {
        if (!speaking || !paused || pausedSession != sessionSerial) {
            return;
        }
        paused = false;
        int session = ++sessionSerial;
        SynthesizerListener l = listener;
        main.post(() -> {
            if (l != null && isSession(session)) l.onSpeakResumed();
        });
        scheduleEnd(session);
    }

    public synchronized void stopSpeaking() {
        if (speaking) {
            speaking = false;
            paused = false;
            sessionSerial++;
        }
    }

    public boolean destroy() {
        stopSpeaking();
        synchronized (SpeechSynthesizer.class) {
            if (synthesizer == this) {
                synthesizer = null;
            }
        }
        return true;
    }

    private synchronized boolean isSession(int session) {
        return speaking && !paused && session == sessionSerial;
    }

    private void scheduleEnd(int session) {
        resumedAt = SystemClock.uptimeMillis();
        SynthesizerListener l = listener;
        String spoken = text;
        main.postDelayed(() -> {
            if (!isSession(session)) return;
            synchronized (this) {
                speaking = false;
            }
            if (l != null) {
                l.onSpeakProgress(100, 0, spoken.length());
                l.onCompleted(null);
            }
        }, remainingMillis);
    }

    /** About 60 ms a character at normal speed (50); speed 100 makes it a third shorter. */
    private long durationOf(String text) {
        int speed = 50;
        try {
            String v = params.get("speed");
            if (v != null) speed = Math.max(1, Math.min(100, Integer.parseInt(v.trim())));
        } catch (NumberFormatException ignored) {
        }
        long base = Math.max(300, text.length() * 60L);
        return base * 100 / (50 + speed);
    }
}
