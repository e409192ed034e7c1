/*
 * Gives scan feedback: a proportional beep on the music stream at full volume, then a 200 ms
 * vibration. The ToneGenerator is made on the first beep, and close releases it. A later beep
 * makes a new one.
 */
package com.xys.libzxing.zxing.utils;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;

/**
 * The beep and short vibration of a scan.
 */
public class BeepManager {

    private static final long VIBRATE_DURATION_MS = 200L;

    private final Activity activity;
    /**
     * Null before the first beep and again after close.
     */
    private ToneGenerator tone;

    public BeepManager(Activity activity) {
        this.activity = activity;
    }

    public synchronized void playBeepSoundAndVibrate() {
        if (tone == null) {
            tone = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
        }
        tone.startTone(ToneGenerator.TONE_PROP_BEEP);
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // Skips the vibration when no vibrator service is returned; the beep still plays.
        if (vibrator != null) {
            vibrator.vibrate(VIBRATE_DURATION_MS);
        }
    }

    public synchronized void close() {
        if (tone != null) {
            tone.release();
            tone = null;
        }
    }
}
