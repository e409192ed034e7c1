/*
 * Drives the Unity-facing entry points of UnityMessageHandler against a scene opened through
 * UnityTestSupport. Each test checks what reaches the test server's data and which messages come
 * back to Unity. A test logs in, opens a scene and calls one static handler. It then waits on
 * awaitSent for a named Unity callback, or walks the activities Robolectric recorded as started.
 * The server is started once per class, and endProcess runs after every test. Two private helpers
 * read the PK counter by reflection and skip started intents until the web page.
 */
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

/** Unity's static calls reach LocalService over AIDL and are dispatched to native screens and data. */
@RunWith(RobolectricTestRunner.class)
public class UnityToNativeTest {

    /**
     * Runs once before any test, so the shared test server exists before the first login.
     */
    @BeforeClass
    public static void server() {
        UnityTestSupport.server();
    }

    @After
    public void endProcess() {
        // Ends the simulated process after every test, so each test starts from its own login and
        // upload setting.
        TestApi.endProcess();
    }

    /** uploadAudioList: the recording goes to the storage the server hands out, and Unity hears where it is. */
    @Test
    public void recordingsAreUploadedAndUnityIsTold() throws Exception {
        UnityTestSupport.loginAsLily();
        // Upload consent must be on, or the handler takes the refusal path tested below.
        DataManager.INSTANCE.setUploadAudio(true);
        MainUnityActivity unity = UnityTestSupport.openScene(0);
        File wav = new File(RuntimeEnvironment.getApplication().getFilesDir(), "rec-1.wav");
        // 4000 bytes, all of value 7: a known body that the final assertion compares byte for byte
        // with the file the server stored.
        byte[] audio = new byte[4000];
        Arrays.fill(audio, (byte) 7);
        Files.write(wav.toPath(), audio);

        // The JSON carries one entry, with id r1, the real local file path and the key under which
        // the file should be stored.
        UnityMessageHandler.uploadAudioList(unity, "{\"paths\":[{\"id\":\"r1\",\"localPath\":\"" + wav
                + "\",\"ossPath\":\"unity/lily/rec-1.wav\"}]}");
        // The upload runs asynchronously, so the test blocks up to 15 seconds for onOSSCompleted;
        // a null result means it never came.
        String done = UnityTestSupport.awaitSent("onOSSCompleted", 15000);

        // On failure the message includes whatever was sent to onOSSBeginFailed, to show why the
        // upload did not finish.
        assertNotNull("no onOSSCompleted; failures: " + UnityTestSupport.sentTo("onOSSBeginFailed"), done);
        JsonObject sent = JsonParser.parseString(done).getAsJsonObject().getAsJsonArray("paths").get(0).getAsJsonObject();
        assertEquals("r1", sent.get("id").getAsString());
        // Only the suffix is checked, because the reported path has a prefix in front of the
        // requested key.
        assertTrue(sent.get("ossPath").getAsString().endsWith("/unity/lily/rec-1.wav"));
        // The last stored object is the one just uploaded; its bucket, key and file contents must
        // all match.
        JsonArray stored = UnityTestSupport.server().data().array("oss_objects");
        JsonObject object = stored.get(stored.size() - 1).getAsJsonObject();
        assertEquals("evdania-audio", object.get("bucket").getAsString());
        assertEquals("unity/lily/rec-1.wav", object.get("key").getAsString());
        assertTrue(Arrays.equals(audio, Files.readAllBytes(new File(object.get("file").getAsString()).toPath())));
    }

    /** Without the user's consent to upload recordings nothing is sent, and Unity is told why. */
    @Test
    public void uploadWithoutConsentIsRefused() {
        UnityTestSupport.loginAsLily();
        // With consent off, the handler asks for it instead of uploading.
        DataManager.INSTANCE.setUploadAudio(false);
        MainUnityActivity unity = UnityTestSupport.openScene(0);
        // The count of stored objects is taken before the call, so the test can show that none
        // were added.
        int before = UnityTestSupport.server().data().array("oss_objects").size();

        // The local path need not exist, since no upload should start.
        UnityMessageHandler.uploadAudioList(unity, "{\"paths\":[{\"id\":\"r2\",\"localPath\":\"/x.wav\"}]}");
        Intent ask = shadowOf(unity).getNextStartedActivity();
        assertEquals(NativeDispatcherActivity.class.getName(), ask.getComponent().getClassName());
        // The dispatcher must receive permission type 2; a missing extra would read as the default
        // 0 and fail the check.
        assertEquals(2, ask.getIntExtra(NativeDispatcherActivity.KEY_MSG_PERMISSION_TYPE, 0));
        // The user leaves the agreement without agreeing; the game host comes back.
        UnityTestSupport.host.pause().resume();
        String failed = UnityTestSupport.awaitSent("onOSSBeginFailed", 2000);

        assertNotNull(failed);
        // The refusal text sent to Unity names the missing consent to upload recordings.
        assertTrue(failed.contains("没有同意上传录音权限"));
        // No object was added to the server's storage.
        assertEquals(before, UnityTestSupport.server().data().array("oss_objects").size());
    }

    /** unityToNativeData with a methodName: Unity's numbers (read as Long) pick the PK counter, and calls are answered by id. */
    @Test
    public void commonMessagesAreHandledAndAnswered() throws Exception {
        UnityTestSupport.loginAsLily();
        MainUnityActivity unity = UnityTestSupport.openScene(1);
        // The PK counter is read before the messages are sent; it reads 0 while no cache data
        // exists yet.
        int pk = pkCount();

        // setEvaluateDataToNative with type 1 should raise the PK counter by one; methodParamars
        // is the key spelling used in the message.
        UnityMessageHandler.unityToNativeData(unity, "{\"methodCallId\":7,\"methodName\":\"setEvaluateDataToNative\",\"methodParamars\":{\"type\":1}}");
        // The second call carries id 8, and the reply checked below must carry the same id.
        UnityMessageHandler.unityToNativeData(unity, "{\"methodCallId\":8,\"methodName\":\"isInstallWeChat\"}");
        // Waits up to 3 seconds for the first NativeToUnityData message.
        String answer = UnityTestSupport.awaitSent("NativeToUnityData", 3000);

        assertEquals(pk + 1, pkCount());
        assertNotNull(answer);
        JsonObject reply = JsonParser.parseString(answer).getAsJsonObject();
        assertEquals(8, reply.get("methodCallId").getAsInt());
        assertTrue(reply.getAsJsonObject("resultParamars").has("isInstallWeChat"));
    }

    /**
     * Reads ScoreEvaluateDataUtils' private cacheData field by reflection, then its int
     * unityWordsPkCount. It returns 0 while the cache is null, so a first increment reads as 0 to
     * 1.
     */
    private static int pkCount() throws Exception {
        Object utils = com.sylanix.businesslib.utils.ScoreEvaluateDataUtils.Companion.getInstance();
        java.lang.reflect.Field cache = utils.getClass().getDeclaredField("cacheData");
        cache.setAccessible(true);
        Object data = cache.get(utils);
        if (data == null) {
            return 0;
        }
        java.lang.reflect.Field count = data.getClass().getDeclaredField("unityWordsPkCount");
        count.setAccessible(true);
        return count.getInt(data);
    }

    /** showNativeUi: scene 11 goes through NativeDispatcherActivity to the app's web page. */
    @Test
    public void showNativeUiOpensTheNamedScreen() {
        UnityTestSupport.loginAsLily();
        MainUnityActivity unity = UnityTestSupport.openScene(0);

        // SceneContent is itself a JSON string, so its quotes are escaped twice: once for the
        // outer JSON and once for Java.
        UnityMessageHandler.showNativeUi(unity, "{\"SceneType\":11,\"ClearFrame\":0,\"SceneContent\":"
                + "\"{\\\"link\\\":\\\"https://h5.readingapp.example/event\\\",\\\"title\\\":\\\"Event\\\",\\\"fullScreen\\\":1}\"}");
        Intent dispatcher = shadowOf(unity).getNextStartedActivity();
        assertEquals(NativeDispatcherActivity.class.getName(), dispatcher.getComponent().getClassName());
        // The dispatcher is built from the captured intent, so its own setup runs and it starts
        // the web page.
        NativeDispatcherActivity native_ = Robolectric.buildActivity(NativeDispatcherActivity.class, dispatcher).setup().get();
        // Settling lets posted work run before the started activities are read.
        UnityTestSupport.settle(500);

        Intent web = startedWebPage();
        assertNotNull(web);
        // The link and fullScreen 1 from SceneContent arrive as the TAG_URL and fullScreen string
        // extras.
        assertEquals("https://h5.readingapp.example/event", web.getStringExtra("TAG_URL"));
        assertEquals("1", web.getStringExtra("fullScreen"));
        assertNotNull(native_);
    }

    /** goToNativePage: the route that Unity names opens, with its params as extras. */
    @Test
    public void goToNativePageOpensTheRoute() {
        UnityTestSupport.loginAsLily();
        MainUnityActivity unity = UnityTestSupport.openScene(0);
        java.util.HashMap<String, String> params = new java.util.HashMap<>();
        params.put("TAG_URL", "https://h5.readingapp.example/help");

        // The route and the params map are passed as given; the map's TAG_URL should reach the web
        // page's intent.
        UnityMessageHandler.goToNativePage(unity, "/webview/commonwebviewactivity", params);
        UnityTestSupport.settle(500);

        Intent web = startedWebPage();
        assertNotNull(web);
        assertEquals("https://h5.readingapp.example/help", web.getStringExtra("TAG_URL"));
    }

    /**
     * Pops the intents the application recorded as started until one targets
     * CommonWebViewActivity, or returns null when the queue runs out. Each intent it skips is
     * consumed.
     */
    private static Intent startedWebPage() {
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (web != null && !CommonWebViewActivity.class.getName().equals(web.getComponent().getClassName())) {
            web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return web;
    }
}
