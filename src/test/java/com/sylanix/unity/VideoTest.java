/*
 * Checks scene 16 of showNativeUi: a video config must start ABCVideoActivity with that config
 * unchanged. Leaving the player through its exit dialog must then send onVideoResult to Unity. The
 * started intent is taken from the application's queue and the activity is built from it. The back
 * button and the dialog's confirm are then clicked in turn.
 */
package com.sylanix.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sylanix.host.TestApi;
import com.sylanix.unity.activity.ABCVideoActivity;
import com.sylanix.unity.message.UnityMessageHandler;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Unity asks for a video (scene 16); the app's player plays it and the result goes back to Unity. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    @BeforeClass
    public static void server() {
        UnityTestSupport.server();
    }

    @After
    public void endProcess() {
        TestApi.endProcess();
    }

    @Test
    public void videoIsPlayedAndLeavingIsReportedToUnity() {
        UnityTestSupport.loginAsLily();
        MainUnityActivity unity = UnityTestSupport.openScene(0);
        // With showExitDialog true, back opens a confirmation dialog that the test must confirm.
        String config = "{\"videoUrl\":\"" + UnityTestSupport.server().baseUrl() + "/video/intro.mp4\",\"showExitDialog\":true}";

        // Gson.toJson wraps the config as a JSON string, so SceneContent carries it escaped inside
        // the outer JSON.
        UnityMessageHandler.showNativeUi(unity, "{\"SceneType\":16,\"SceneContent\":" + new Gson().toJson(config) + "}");
        UnityTestSupport.settle(500);
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Skips started intents that are not the player.
        while (play != null && !ABCVideoActivity.class.getName().equals(play.getComponent().getClassName())) {
            play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(play);
        // The config arrives as the video_config extra, equal to the string that was sent.
        assertEquals(config, play.getStringExtra("video_config"));
        ABCVideoActivity video = Robolectric.buildActivity(ABCVideoActivity.class, play).setup().get();
        UnityTestSupport.settle(300);

        video.findViewById(com.prisania.plugin.R.id.back).performClick();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.findViewById(com.prisania.plugin.R.id.confirm).performClick();
        String result = UnityTestSupport.awaitSent("onVideoResult", 3000);

        assertNotNull(result);
        JsonObject event = JsonParser.parseString(result).getAsJsonObject();
        // Code -1 with the message back is what confirming the exit reports; the player then
        // finishes.
        assertEquals(-1, event.get("code").getAsInt());
        assertEquals("back", event.get("message").getAsString());
        assertTrue(video.isFinishing());
    }
}
