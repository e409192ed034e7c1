/*
 * Opens a Unity scene as an app page would, then checks what the host sends to Unity at start: a
 * SetMute value and one PostToken JSON with the scene, system data and the signed-in user. A
 * second test presses back and checks that the host moves its task to the back, and that a new
 * page then does not resume Unity.
 */
package com.sylanix.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sylanix.host.TestApi;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A page opens a Unity scene; the game host sends the user and system data to Unity. */
@RunWith(RobolectricTestRunner.class)
public class UnityHostTest {

    @BeforeClass
    public static void server() {
        UnityTestSupport.server();
    }

    @After
    public void endProcess() {
        TestApi.endProcess();
    }

    @Test
    public void openedSceneGetsUserAndSystemData() {
        UnityTestSupport.loginAsLily();
        MainUnityActivity unity = UnityTestSupport.openScene(2);

        // The first SetMute message carries the string "false".
        assertEquals("false", UnityTestSupport.sentTo("SetMute").get(0));
        List<String> posted = UnityTestSupport.sentTo("PostToken");
        // Exactly one PostToken after opening; a second send would fail this check.
        assertEquals(1, posted.size());
        JsonObject data = JsonParser.parseString(posted.get(0)).getAsJsonObject();
        assertEquals(2, data.getAsJsonObject("viewCtrlData").get("scene").getAsInt());
        JsonObject system = data.getAsJsonObject("dpSystemData");
        // The system data must point at this test server's base URL.
        assertEquals(UnityTestSupport.server().baseUrl(), system.get("baseUrl").getAsString());
        assertEquals(1, system.get("env").getAsInt());
        assertTrue(system.has("signKey"));
        JsonObject user = data.getAsJsonObject("dpUserData");
        assertEquals(UnityTestSupport.LILY_TOKEN, user.get("token").getAsString());
        // memberID is sent as a string and compared with LILY in decimal, "10001".
        assertEquals(String.valueOf(UnityTestSupport.LILY), user.get("memberID").getAsString());
        assertFalse(unity.isFinishing());
        assertNotNull(UnityPlayer.currentActivity);
    }

    /** Back in the game: it exits as the game does, to the page that opened it, which then does not reopen Unity. */
    @Test
    public void theGamesExitLeavesUnityClosed() {
        UnityTestSupport.loginAsLily();
        MainUnityActivity unity = UnityTestSupport.openScene(2);
        // Back moves the task to the back; the activity is not checked for finishing.
        unity.onBackPressed();
        assertTrue(org.robolectric.Shadows.shadowOf(unity).isTaskMovedToBack());
        android.app.Activity page = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // resumeIfNeeds must return false for a fresh page after the exit.
        assertFalse(com.sylanix.unity.helper.UnityJumpHelper.INSTANCE.resumeIfNeeds(page));
    }
}
