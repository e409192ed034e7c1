package com.sylanix.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.cloud.SpeechRecognizer;
import com.prisania.talvoice.TALSTTSDK;
import com.sylanix.host.TestApi;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** J56: speech to text for Unity: TALSTTSDK → LocalService → SttLocalHelper → STTManager. */
@RunWith(RobolectricTestRunner.class)
public class SpeechToTextTest {

    @BeforeClass
    public static void server() {
        UnityTestSupport.server();
    }

    @After
    public void endProcess() {
        SpeechRecognizer.setStandInHeardText(null);
        TestApi.endProcess();
    }

    @Test
    public void recognisedTextAndItsRecordingReachUnity() {
        UnityTestSupport.loginAsLily();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MainUnityActivity unity = UnityTestSupport.openScene(7);
        TALSTTSDK stt = new TALSTTSDK(unity);
        SpeechRecognizer.setStandInHeardText("I like apples");

        UnityTestSupport.onUnityThread(() -> stt.ConfigSTTSDK("{\"language\":\"en_us\",\"vadEos\":\"3000\",\"sampleRate\":\"16000\"}"));
        UnityTestSupport.onUnityThread(() -> stt.StartSTTRecognizer("{\"id\":\"turn-1\"}"));
        assertNotNull(UnityTestSupport.awaitSent("onSpeechRecognizerDidBegin", 5000));
        UnityTestSupport.settle(800);
        UnityTestSupport.onUnityThread(() -> stt.StopSTTRecognizer(""));
        String done = UnityTestSupport.awaitSent("onSpeechRcognizerSuccess", 8000);

        assertNotNull("no result; errors: " + UnityTestSupport.sentTo("onSpeechRcognizerDidError"), done);
        JsonObject result = JsonParser.parseString(done).getAsJsonObject();
        assertEquals(3, result.get("type").getAsInt());
        assertEquals("turn-1", result.get("id").getAsString());
        assertEquals("ilikeapples", result.get("result").getAsString().toLowerCase().replace(" ", ""));
        File mp3 = new File(result.get("audioFilePath").getAsString());
        assertTrue(mp3.getName().equals("turn-1.mp3"));
        for (int i = 0; i < 30 && mp3.length() == 0; i++) {
            UnityTestSupport.settle(100);
        }
        assertTrue("the recording is converted to mp3", mp3.length() > 0);
    }
}
