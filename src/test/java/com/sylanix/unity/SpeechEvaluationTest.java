/*
 * Checks pronunciation scoring on two paths. The first drives TALVoiceSDK the way Unity calls it,
 * with a canned microphone phrase, and reads the JSON result sent to Unity. The second gives
 * TALVoiceEvalEngine a generated WAV file and reads the word scores from its stop listener. Each
 * test ends its process in @After, so the next one starts fresh.
 */
package com.sylanix.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.garrora.ailab.speech.TALVoiceEvalEngine;
import com.garrora.ailab.speech.entity.SDKParam;
import com.garrora.microphone.Microphone;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prisania.talvoice.TALVoiceSDK;
import com.sylanix.host.TestApi;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicReference;

/** Pronunciation scoring for Unity; results reach Unity's listener. */
@RunWith(RobolectricTestRunner.class)
public class SpeechEvaluationTest {

    @BeforeClass
    public static void server() {
        UnityTestSupport.server();
    }

    @After
    public void endProcess() {
        TestApi.endProcess();
    }

    /** initSDK, startEvaluation, stopEvaluation: the recording is scored and Unity gets the result. */
    @Test
    public void recordedSentenceIsScoredForUnity() {
        UnityTestSupport.loginAsLily();
        // The permission is granted before the scene opens, so the recording calls below already
        // have it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MainUnityActivity unity = UnityTestSupport.openScene(5);
        TALVoiceSDK sdk = new TALVoiceSDK(unity);
        // Each SDK call runs through onUnityThread on a separate thread, as Unity makes it, while
        // the test thread settles the main looper.
        UnityTestSupport.onUnityThread(() -> sdk.initSDK(""));

        // The child says one word of the two as another: the sentence scores the mean of a high and a low word.
        Microphone.say("good evening");
        UnityTestSupport.onUnityThread(() -> sdk.startEvaluation("good morning"));
        // Recording is allowed 500 ms only after the start-record message arrives, and
        // stopEvaluation comes after that.
        assertNotNull(UnityTestSupport.awaitSent("oralEvaluatingStartRecord", 5000));
        UnityTestSupport.settle(500);
        UnityTestSupport.onUnityThread(sdk::stopEvaluation);
        String result = UnityTestSupport.awaitSent("oralEvaluatingDidEndWithResult", 8000);

        assertNotNull("no result; errors: " + UnityTestSupport.sentTo("oralEvaluatingDidEndError"), result);
        JsonObject json = JsonParser.parseString(result).getAsJsonObject();
        assertEquals(1, json.get("type").getAsInt());
        assertTrue(json.get("audioFilePath").getAsString().endsWith(".wav"));
        int score = json.get("totalScore").getAsInt();
        // An open range rather than an exact score; both bounds are exclusive.
        assertTrue("score " + score, score > 50 && score < 75);
    }

    /** TALVoiceEvalEngine over SingEngine: a file is scored word by word against the reference text. */
    @Test
    public void evalEngineScoresAWavFile() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File wav = new File(activity.getFilesDir(), "eval.wav");
        try (FileOutputStream out = new FileOutputStream(wav)) {
            // A 44-byte WAV header in which only the first four bytes are set to RIFF; all other
            // header bytes stay zero.
            byte[] header = new byte[44];
            System.arraycopy("RIFF".getBytes(), 0, header, 0, 4);
            out.write(header);
            // 32000 bytes make 16000 16-bit samples. Only the high byte of each little-endian
            // sample is set: samples 0 to 9 get 0x20 and samples 10 to 19 get 0xE0, repeating
            // every 20 samples. The 32000 zero bytes written next are silence.
            byte[] loud = new byte[32000];
            for (int i = 0; i < loud.length; i += 2) {
                loud[i + 1] = (byte) ((i / 2) % 20 < 10 ? 0x20 : 0xE0);
            }
            out.write(loud);
            out.write(new byte[32000]);
        }
        TALVoiceEvalEngine engine = new TALVoiceEvalEngine(activity, new SDKParam("app", "key"));
        AtomicReference<String> result = new AtomicReference<>();
        engine.setOnVoiceEvalStopListener((s, r) -> result.set(r));
        // Polls isAvailable up to 50 times at 20 ms, about one second, and goes on even if the
        // engine never becomes available.
        for (int i = 0; i < 50 && !engine.isAvailable(); i++) {
            Thread.sleep(20);
        }

        engine.startWavFileEval("Hello world", wav.getPath());
        UnityTestSupport.settle(300);

        // The listener sets the result; after 300 ms of settling it must be there.
        assertNotNull(result.get());
        JsonObject std = JsonParser.parseString(result.get()).getAsJsonObject();
        assertEquals("Hello", std.getAsJsonArray("words").get(0).getAsJsonObject().get("word").getAsString());
        assertEquals(100, std.getAsJsonArray("words").get(0).getAsJsonObject().getAsJsonObject("scores").get("pronunciation").getAsInt());
        assertEquals(0, std.getAsJsonArray("words").get(1).getAsJsonObject().getAsJsonObject("scores").get("pronunciation").getAsInt());
        // The expected word scores are 100 and 0, and integrity is 50, so one of the two reference
        // words counts as complete.
        assertEquals(50, std.get("integrity").getAsInt());
    }
}
