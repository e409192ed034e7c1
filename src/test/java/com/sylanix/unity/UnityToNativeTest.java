package com.sylanix.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sylanix.businesslib.base.CommonWebViewActivity;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.host.TestApi;
import com.sylanix.unity.activity.NativeDispatcherActivity;
import com.sylanix.unity.message.UnityMessageHandler;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/** J54: Unity's static calls reach LocalService over AIDL and are dispatched to native screens and data. */
@RunWith(RobolectricTestRunner.class)
public class UnityToNativeTest {

    @BeforeClass
    public static void server() {
        UnityTestSupport.server();
    }

    @After
    public void endProcess() {
        TestApi.endProcess();
    }

    /** uploadAudioList: the recording goes to the storage the server hands out, and Unity hears where it is. */
    @Test
    public void recordingsAreUploadedAndUnityIsTold() throws Exception {
        UnityTestSupport.loginAsLily();
        DataManager.INSTANCE.setUploadAudio(true);
        MainUnityActivity unity = UnityTestSupport.openScene(0);
        File wav = new File(RuntimeEnvironment.getApplication().getFilesDir(), "rec-1.wav");
        byte[] audio = new byte[4000];
        Arrays.fill(audio, (byte) 7);
        Files.write(wav.toPath(), audio);

        UnityMessageHandler.uploadAudioList(unity, "{\"paths\":[{\"id\":\"r1\",\"localPath\":\"" + wav
                + "\",\"ossPath\":\"unity/lily/rec-1.wav\"}]}");
        String done = UnityTestSupport.awaitSent("onOSSCompleted", 15000);

        assertNotNull("no onOSSCompleted; failures: " + UnityTestSupport.sentTo("onOSSBeginFailed"), done);
        JsonObject sent = JsonParser.parseString(done).getAsJsonObject().getAsJsonArray("paths").get(0).getAsJsonObject();
        assertEquals("r1", sent.get("id").getAsString());
        assertTrue(sent.get("ossPath").getAsString().endsWith("/unity/lily/rec-1.wav"));
        JsonArray stored = UnityTestSupport.server().data().array("oss_objects");
        JsonObject object = stored.get(stored.size() - 1).getAsJsonObject();
        assertEquals("evdania-audio", object.get("bucket").getAsString());
        assertEquals("unity/lily/rec-1.wav", object.get("key").getAsString());
        assertTrue(Arrays.equals(audio, Files.readAllBytes(new File(object.get("file").getAsString()).toPath())));
    }

    /** showNativeUi: scene 11 goes through NativeDispatcherActivity to the app's web page. */
    @Test
    public void showNativeUiOpensTheNamedScreen() {
        UnityTestSupport.loginAsLily();
        MainUnityActivity unity = UnityTestSupport.openScene(0);

        UnityMessageHandler.showNativeUi(unity, "{\"SceneType\":11,\"ClearFrame\":0,\"SceneContent\":"
                + "\"{\\\"link\\\":\\\"https://h5.readingapp.example/event\\\",\\\"title\\\":\\\"Event\\\",\\\"fullScreen\\\":1}\"}");
        Intent dispatcher = shadowOf(unity).getNextStartedActivity();
        assertEquals(NativeDispatcherActivity.class.getName(), dispatcher.getComponent().getClassName());
        NativeDispatcherActivity native_ = Robolectric.buildActivity(NativeDispatcherActivity.class, dispatcher).setup().get();
        UnityTestSupport.settle(500);

        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (web != null && !CommonWebViewActivity.class.getName().equals(web.getComponent().getClassName())) {
            web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(web);
        assertEquals("https://h5.readingapp.example/event", web.getStringExtra("TAG_URL"));
        assertEquals("1", web.getStringExtra("fullScreen"));
        assertNotNull(native_);
    }
}
