package com.garrora.start;

import com.garrora.server.ApiServer;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start: runs the app under Robolectric, its host here. It starts the stand-in API server on a
 * free loopback port, points the app at it (System property API_HOST, read by the businesslib
 * BuildConfig), and runs {@link StartRun} through JUnit so that Robolectric boots HostApp and
 * launches the launcher and what follows. The one argument holds steps to take afterwards,
 * separated by ';' (README.md lists them): an intent to launch, taps, presses, typing, keyboard
 * actions, back. Ends with System.exit, since Robolectric leaves non-daemon threads behind.
 *
 * <p>Usage: mvn -q -B test-compile exec:exec [-Dintent=...] [-Dphone=...]: with -Dphone the device's SIM has
 * that number (its line number), which the carrier's one-tap login offers.
 */
public final class Start {

    private Start() {
    }

    public static void main(String[] args) {
        String intent = args.length > 0 && args[0] != null ? args[0].trim() : "";
        ApiServer server = ApiServer.start(0);
        // As on a device, an answer comes back a frame or more after its request (a transaction the
        // request's tap committed, a loading dialog shown, is on the screen before the answer closes it).
        server.answerAfter(40);
        System.setProperty("API_HOST", server.baseUrl());
        System.setProperty("PD_ACCOUNT_HOST", server.baseUrl());
        System.setProperty("AI_TUTOR_WS", com.garrora.server.handlers.AiTutorHandler.socketUrl());
        System.setProperty(StartRun.INTENT_PROPERTY, intent);
        System.out.println("API server: " + server.baseUrl());
        int status;
        try {
            Result result = new JUnitCore().run(OnDevice.class);
            for (Failure failure : result.getFailures()) {
                System.out.println("FAILED: " + failure.getTestHeader());
                System.out.println(failure.getTrace());
            }
            status = result.wasSuccessful() ? 0 : 1;
        } finally {
            System.out.println("API requests: " + server.requests());
            if (!server.unhandled().isEmpty()) {
                System.out.println("API requests no handler serves: " + server.unhandled());
            }
            server.stop();
        }
        System.out.flush();
        System.exit(status);
    }

    /** {@link StartRun} on a device whose SIM has the phone number of the system property "phone" (none: no number). */
    public static class OnDevice extends StartRun {
        @Override
        protected void startHost() {
            super.startHost();
            String phone = System.getProperty("phone", "");
            if (!phone.isEmpty()) {
                org.robolectric.Shadows.shadowOf((android.telephony.TelephonyManager) app
                        .getSystemService(android.content.Context.TELEPHONY_SERVICE)).setLine1Number(phone);
            }
        }
    }
}
