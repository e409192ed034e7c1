package com.garrora.unityside;

import com.garrora.server.ApiServer;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * An example of Unity's C# side, which is another program: the app (under Robolectric, its host
 * here) opens the game host, and {@link UnitySideRun} then calls the plug-ins' static and instance
 * methods as Unity's C# does (AndroidJavaClass / AndroidJavaObject, on Unity's own thread), with the
 * JSON that the app parses, and prints what comes back through UnitySendMessage and the listeners.
 *
 * <p>Usage: mvn -q -B test-compile exec:exec -Dstart.main=com.garrora.unityside.UnitySide
 * [-Dintent='scene:5; say:good morning|good evening; text:good morning; stt:I like apples; tts:Where is the cat; clip:501']
 * (each input left out keeps the default shown).
 */
public final class UnitySide {

    private UnitySide() {
    }

    public static void main(String[] args) {
        ApiServer server = ApiServer.start(0);
        System.setProperty("API_HOST", server.baseUrl());
        System.setProperty("PD_ACCOUNT_HOST", server.baseUrl());
        System.setProperty(UnitySideRun.INPUT_PROPERTY, args.length > 0 && args[0] != null ? args[0].trim() : "");
        int status;
        try {
            Result result = new JUnitCore().run(UnitySideRun.class);
            for (Failure failure : result.getFailures()) {
                System.out.println("FAILED: " + failure.getTestHeader());
                System.out.println(failure.getTrace());
            }
            status = result.wasSuccessful() ? 0 : 1;
        } finally {
            System.out.println("API requests: " + server.requests());
            server.stop();
        }
        System.out.flush();
        System.exit(status);
    }
}
