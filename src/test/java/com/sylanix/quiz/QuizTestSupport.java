package com.sylanix.quiz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.server.ApiServer;
import com.sylanix.businesslib.base.BaseApplication;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.data.UserEntity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * Shared set-up of the quiz, game and 500-word tests: the one stand-in API server, a consented and
 * logged-in user (Lily, 10001) with the app's network init done and the config loaded, ARouter bound to the test's
 * application, and the next page the app started, resolved through the manifest as Android does
 * (an implicit scheme intent too) and brought up.
 */
public final class QuizTestSupport {

    private QuizTestSupport() {
    }

    /** Call from @BeforeClass: the app reads API_HOST when it first boots, before any @Before. */
    public static ApiServer server() {
        return com.sylanix.host.TestApi.server();
    }

    public static void begin() throws Exception {
        DataManager.setHaveShowAppPrivacyDialog(true);
        UserEntity user = new UserEntity();
        user.member_id = 10001;
        user.token = "tok-lily-7f3a9c";
        DataManager.saveUserInfo(user);
        Field netInit = BaseApplication.class.getDeclaredField("isNetRelatedInit");
        netInit.setAccessible(true);
        netInit.setBoolean(null, false);
        BaseApplication.netRelatedInit();
        // The config that the launch loads first (AppVersionManager.requestConfigData): the level
        // names and grades that the word search shows.
        try (java.io.InputStream in = new java.net.URL(server().baseUrl() + "/v5/user/get_conf_data?token="
                + user.token).openStream()) {
            com.google.gson.JsonObject answer = com.google.gson.JsonParser.parseString(
                    new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
            DataManager.saveConfigData(new com.google.gson.Gson().fromJson(answer.get("data"),
                    com.sylanix.businesslib.data.ConfigResponse.class));
        }
        Application app = RuntimeEnvironment.getApplication();
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        if (context.get(null) != app) {
            com.sylanix.host.TestApi.resetARouter();
            ARouter.init(app);
        }
    }

    public static void end() {
        com.sylanix.host.TestApi.endProcess();
    }

    public static void settle(long millis) {
        com.sylanix.host.TestApi.settle(millis);
    }

    /** The page started last from app (or null), its intent resolved through the manifest. */
    public static Intent nextStarted(Activity from) {
        settle(800);
        Intent intent = from != null ? shadowOf(from).getNextStartedActivity() : null;
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (intent != null && intent.getComponent() == null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (info != null) {
                intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
            }
        }
        return intent;
    }

    /** Brings up the page of intent (started by the app), waiting for its first requests. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A open(Intent intent) throws ClassNotFoundException {
        Class<A> cls = (Class<A>) Class.forName(intent.getComponent().getClassName());
        A page = Robolectric.buildActivity(cls, intent).setup().get();
        settle(1500);
        return page;
    }
}
