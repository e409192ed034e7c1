// Stand-in for the Volcengine engine factory (com.bytedance.speech.speechengine.SpeechEngineGenerator):
// hands out a new stand-in SpeechEngine; PrepareEnvironment has nothing to load here.
package com.bytedance.speech.speechengine;

import android.app.Application;
import android.content.Context;

public final class SpeechEngineGenerator {
    private SpeechEngineGenerator() {
    }

    public static boolean PrepareEnvironment(Context context, Application application) {
        return true;
    }

    public static SpeechEngine getInstance() {
        return new SpeechEngine();
    }
}
