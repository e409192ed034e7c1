/*
 * Drives TalTTSSdk the way Unity does: pick an sdkType, set the sample rate, then speak or
 * synthesize a JSON request with an id, text and audio name, and wait for OnCompleted. Each test
 * opens a new scene and fetches the instance for it, then ends its process in @After. Results are
 * checked by parsing the JSON and looking at the mp3 it names.
 */
package com.sylanix.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prisania.talvoice.TalTTSSdk;
import com.sylanix.host.TestApi;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** Text to speech for Unity: TalTTSSdk → LocalService → TTSLocal → the chosen engine. */
@RunWith(RobolectricTestRunner.class)
public class TextToSpeechTest {

    @BeforeClass
    public static void server() {
        UnityTestSupport.server();
    }

    @After
    public void endProcess() {
        TestApi.endProcess();
    }

    /** Volcengine speaks the text; Unity gets the start and the completed result with its mp3. */
    @Test
    public void spokenTextComesBackAsAudio() {
        UnityTestSupport.loginAsLily();
        MainUnityActivity unity = UnityTestSupport.openScene(8);
        // The instance comes from the Kotlin companion object, with the newly opened game host
        // passed in.
        TalTTSSdk tts = TalTTSSdk.Companion.getInstance(unity);

        // onUnityThread waits for each call to end, so the type, the configuration and the speak
        // request reach the SDK in this order.
        UnityTestSupport.onUnityThread(() -> tts.configTTSSdkType("{\"sdkType\":2}"));
        UnityTestSupport.onUnityThread(() -> tts.configTTSSdk("{\"sampleRate\":\"16000\"}"));
        UnityTestSupport.onUnityThread(() -> tts.startSpeaking("{\"id\":\"line-3\",\"text\":\"Where is the cat\",\"audioName\":\"line3\"}"));
        // Waits up to 8 s and returns the last OnCompleted argument, or null.
        String done = UnityTestSupport.awaitSent("OnCompleted", 8000);

        assertNotNull(done);
        JsonObject result = JsonParser.parseString(done).getAsJsonObject();
        assertEquals("line-3", result.get("id").getAsString());
        // The result echoes the configured sdkType 2.
        assertEquals(2, result.get("sdkType").getAsInt());
        assertEquals("Where is the cat", result.get("text").getAsString());
        File mp3 = new File(result.get("audioPath").getAsString());
        // Only the extension is checked here; the synthesize test below checks the exact name.
        assertTrue(mp3.getName().endsWith(".mp3"));
        assertTrue("the spoken audio is kept as mp3", mp3.length() > 0);
    }

    /** Volcengine synthesis without playback: the audio is written where Unity's audio name asks. */
    @Test
    public void synthesizedTextIsSavedUnderItsAudioName() {
        UnityTestSupport.loginAsLily();
        MainUnityActivity unity = UnityTestSupport.openScene(8);
        TalTTSSdk tts = TalTTSSdk.Companion.getInstance(unity);

        UnityTestSupport.onUnityThread(() -> tts.configTTSSdkType("{\"sdkType\":2}"));
        UnityTestSupport.onUnityThread(() -> tts.configTTSSdk("{\"sampleRate\":\"16000\"}"));
        // synthesize takes the same id, text and audioName request shape as startSpeaking.
        UnityTestSupport.onUnityThread(() -> tts.synthesize("{\"id\":\"line-5\",\"text\":\"The dog ran\",\"audioName\":\"line5\"}"));
        String done = UnityTestSupport.awaitSent("OnCompleted", 8000);

        assertNotNull(done);
        File mp3 = new File(JsonParser.parseString(done).getAsJsonObject().get("audioPath").getAsString());
        // The audioName line5 becomes the file line5.mp3.
        assertEquals("line5.mp3", mp3.getName());
        assertTrue("the synthesized audio is kept as mp3", mp3.length() > 0);
    }

    /** Tencent TTS: the credentials come from the server; the text is spoken sentence by sentence and saved. */
    @Test
    public void tencentSpeaksEachSentenceWithServerCredentials() {
        UnityTestSupport.loginAsLily();
        MainUnityActivity unity = UnityTestSupport.openScene(8);
        TalTTSSdk tts = TalTTSSdk.Companion.getInstance(unity);

        UnityTestSupport.onUnityThread(() -> tts.configTTSSdkType("{\"sdkType\":1}"));
        UnityTestSupport.onUnityThread(() -> tts.configTTSSdk("{\"sampleRate\":\"16000\"}"));
        // The text holds two sentences, to be spoken one at a time.
        UnityTestSupport.onUnityThread(() -> tts.startSpeaking("{\"id\":\"line-4\",\"text\":\"The cat sat down. Then it slept.\",\"audioName\":\"line4\"}"));
        // A longer 10 s timeout than the other tests, for two sentences and the credential fetch.
        String done = UnityTestSupport.awaitSent("OnCompleted", 10000);

        assertNotNull(done);
        JsonObject result = JsonParser.parseString(done).getAsJsonObject();
        // A completed message alone is not enough: it must also carry no errorCode field.
        assertEquals("no error expected: " + done, false, result.has("errorCode"));
        assertEquals(1, result.get("sdkType").getAsInt());
        assertTrue(new File(result.get("audioPath").getAsString()).length() > 0);
        // The server's request log must contain the credential GET; on failure the message prints
        // the whole log.
        assertTrue(UnityTestSupport.server().requests().toString(), UnityTestSupport.server().requests().contains("GET /v1/api/plugin/credential"));
    }
}
