/*
 * Checks that speech-to-text results reach Unity on two paths. One is TALSTTSDK with its
 * configure, start and stop calls; the other is the plug-in's SttSdk, configured with an app id.
 * Each path sets a canned phrase on Microphone, makes the calls on a Unity-like thread, then waits
 * for or polls the messages UnityPlayer recorded and parses the JSON result.
 */
package com.sylanix.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.garrora.microphone.Microphone;
import com.garrora.start.HostMicrophone;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prisania.talvoice.TALSTTSDK;
import com.sylanix.host.TestApi;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** Speech to text for Unity: TALSTTSDK → LocalService → SttLocalHelper → STTManager. */
@RunWith(RobolectricTestRunner.class)
public class SpeechToTextTest {

    @BeforeClass
    public static void server() {
        UnityTestSupport.server();
    }

    @After
    public void endProcess() {
        // The shadow recorder's source is cleared before the process ends, so audio fed in this
        // test is not left over for the next one.
        org.robolectric.shadows.ShadowAudioRecord.clearSource();
        TestApi.endProcess();
    }

    @Test
    public void recognisedTextAndItsRecordingReachUnity() {
        UnityTestSupport.loginAsLily();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MainUnityActivity unity = UnityTestSupport.openScene(7);
        TALSTTSDK stt = new TALSTTSDK(unity);
        Microphone.say("I like apples");

        // Configuration must come before StartSTTRecognizer. The JSON gives the language, vadEos
        // and the sample rate, all as strings.
        UnityTestSupport.onUnityThread(() -> stt.ConfigSTTSDK("{\"language\":\"en_us\",\"vadEos\":\"3000\",\"sampleRate\":\"16000\"}"));
        UnityTestSupport.onUnityThread(() -> stt.StartSTTRecognizer("{\"id\":\"turn-1\"}"));
        assertNotNull(UnityTestSupport.awaitSent("onSpeechRecognizerDidBegin", 5000));
        UnityTestSupport.settle(800);
        UnityTestSupport.onUnityThread(() -> stt.StopSTTRecognizer(""));
        // The success and error method names are matched exactly as they are sent to Unity.
        String done = UnityTestSupport.awaitSent("onSpeechRcognizerSuccess", 8000);

        assertNotNull("no result; errors: " + UnityTestSupport.sentTo("onSpeechRcognizerDidError"), done);
        JsonObject result = JsonParser.parseString(done).getAsJsonObject();
        assertEquals(3, result.get("type").getAsInt());
        assertEquals("turn-1", result.get("id").getAsString());
        assertEquals("ilikeapples", result.get("result").getAsString().toLowerCase().replace(" ", ""));
        File mp3 = new File(result.get("audioFilePath").getAsString());
        // The recording file is named after the turn id, so turn-1 gives turn-1.mp3.
        assertTrue(mp3.getName().equals("turn-1.mp3"));
        // The mp3 can still be empty when the success message arrives, so its length is polled up
        // to 30 times at 100 ms.
        for (int i = 0; i < 30 && mp3.length() == 0; i++) {
            UnityTestSupport.settle(100);
        }
        assertTrue("the recording is converted to mp3", mp3.length() > 0);

        // A turn in which nothing is said: dictation's "no speech" error reaches Unity.
        UnityTestSupport.onUnityThread(() -> stt.StartSTTRecognizer("{\"id\":\"turn-2\"}"));
        // The second turn reuses the already configured stt object, with no new phrase set; the
        // error has up to 8 s to arrive.
        assertNotNull(UnityTestSupport.awaitSent("onSpeechRcognizerDidError", 8000));
    }

    /** The plug-in's own SttSdk drives Tencent's real-time ASR with the server's credentials; Unity's TALSTTSDK object gets the result. */
    @Test
    public void pluginSttSdkRecognisesWithTencent() {
        UnityTestSupport.loginAsLily();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MainUnityActivity unity = UnityTestSupport.openScene(7);
        // Installed before the phrase is set and the SttSdk is built, unlike in the first test.
        HostMicrophone.install();
        Microphone.say("Good night");
        com.prisania.abcplugin.stt.SttSdk stt = new com.prisania.abcplugin.stt.SttSdk(unity);

        // The app id is given twice before start, once to the static configure call and once in
        // the ConfigStt JSON.
        UnityTestSupport.onUnityThread(() -> com.prisania.abcplugin.stt.SttSdkConfigure.configTencentAppId("1300042001"));
        UnityTestSupport.onUnityThread(() -> stt.ConfigStt("{\"AppId\":\"1300042001\",\"sampleRate\":\"16000\"}"));
        UnityTestSupport.onUnityThread(() -> stt.StartSTTRecognizer("{\"id\":\"turn-2\"}"));
        UnityTestSupport.settle(1000);
        UnityTestSupport.onUnityThread(() -> stt.StopSTTRecognizer(""));
        String done = null;
        // Unlike awaitSent, which matches only the method, this loop also requires the TALSTTSDK
        // game object. It runs up to 40 rounds of 200 ms and stops once found; the last matching
        // message in the list wins.
        for (int i = 0; i < 40 && done == null; i++) {
            for (com.unity3d.player.UnityPlayer.Message m : com.unity3d.player.UnityPlayer.sentMessages()) {
                if (m.gameObject.equals("TALSTTSDK") && m.method.equals("onSpeechRcognizerSuccess")) {
                    done = m.param;
                }
            }
            UnityTestSupport.settle(200);
        }

        assertNotNull("no result; sent: " + com.unity3d.player.UnityPlayer.sentMessages(), done);
        JsonObject result = JsonParser.parseString(done).getAsJsonObject();
        assertEquals("turn-2", result.get("id").getAsString());
        // An exact match, unlike the normalised comparison in the first test.
        assertEquals("Good night", result.get("result").getAsString());
    }
}
