package com.sylanix.unity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.garrora.server.ApiServer;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.data.UserEntity;
import com.sylanix.host.TestApi;
import com.sylanix.unity.helper.UnityJumpHelper;
import com.sylanix.unity.local.LocalService;
import com.unity3d.player.UnityPlayer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared set-up of the Unity part's tests: the stand-in API server, a signed-in user, the game
 * host opened as the app opens it (UnityJumpHelper from a page of the app), with LocalService bound
 * as Android binds it (Robolectric creates no service for bindService, so the host's part is done
 * here: the service is created and its binder handed to the connection).
 */
final class UnityTestSupport {

    static final long LILY = 10001;
    static final String LILY_TOKEN = "tok-lily-7f3a9c";

    private UnityTestSupport() {
    }

    static ApiServer server() {
        return TestApi.server();
    }

    static void loginAsLily() {
        UserEntity user = new UserEntity();
        user.member_id = (int) LILY;
        user.token = LILY_TOKEN;
        DataManager.saveUserInfo(user);
    }

    /** Creates LocalService and answers bindService with its binder, as Android would. */
    static LocalService bindLocalService() {
        Application app = RuntimeEnvironment.getApplication();
        LocalService service = Robolectric.buildService(LocalService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, LocalService.class), service.onBind(new Intent(app, LocalService.class)));
        return service;
    }

    /** A page of the app opens Unity scene {@code scene}; the started game host is set up. */
    /** The game host that openScene set up last (its lifecycle can be driven). */
    static org.robolectric.android.controller.ActivityController<MainUnityActivity> host;

    static MainUnityActivity openScene(int scene) {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        UnityJumpHelper.INSTANCE.openUnityPage(page, scene, "");
        Intent started = shadowOf(page).getNextStartedActivity();
        bindLocalService();
        UnityPlayer.clearSentMessages();
        host = Robolectric.buildActivity(MainUnityActivity.class, started).setup();
        MainUnityActivity unity = host.get();
        settle(1000);
        return unity;
    }

    /** The messages sent to Unity's method {@code method}, oldest first. */
    static List<String> sentTo(String method) {
        List<String> params = new ArrayList<>();
        for (UnityPlayer.Message m : UnityPlayer.sentMessages()) {
            if (m.method.equals(method)) {
                params.add(m.param);
            }
        }
        return params;
    }

    /** Waits up to {@code millis} for a message to Unity's {@code method}; its argument, or null. */
    static String awaitSent(String method, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            List<String> sent = sentTo(method);
            if (!sent.isEmpty()) {
                return sent.get(sent.size() - 1);
            }
            settle(200);
        }
        return null;
    }

    /** Runs a plug-in call as Unity makes it: on Unity's own thread, not the app's main thread. */
    static void onUnityThread(Runnable call) {
        Thread unity = new Thread(call, "UnityMain");
        unity.start();
        long end = System.currentTimeMillis() + 10000;
        while (unity.isAlive() && System.currentTimeMillis() < end) {
            settle(100);
        }
    }

    static void settle(long millis) {
        TestApi.settle(millis);
    }
}
