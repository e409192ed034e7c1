package com.sylanix.usercenter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.server.ApiServer;
import com.google.gson.JsonObject;
import com.sylanix.businesslib.arouter.RouteDelegate;
import com.sylanix.businesslib.base.BaseApplication;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.data.UserEntity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * Shared set-up of the user-centre tests: the sandbox's one stand-in API server, the app's
 * network init after consent, a signed-in member, and the pages the app starts through ARouter.
 */
final class UserCenterTestSupport {

    static final long LILY = 10001;
    static final String LILY_TOKEN = "tok-lily-7f3a9c";

    private UserCenterTestSupport() {
    }

    static ApiServer server() {
        return com.sylanix.host.TestApi.server();
    }

    /** Consent given, network set up, and ARouter started from this test's application. */
    static void begin() throws Exception {
        DataManager.setHaveShowAppPrivacyDialog(true);
        DataManager.clearUserData();
        Field netInit = BaseApplication.class.getDeclaredField("isNetRelatedInit");
        netInit.setAccessible(true);
        netInit.setBoolean(null, false);
        BaseApplication.netRelatedInit();
        Application app = RuntimeEnvironment.getApplication();
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, app);
    }

    static void endProcess() {
        com.sylanix.host.TestApi.endProcess();
    }

    /** The member as the app keeps it after login (the server's user of that token). */
    static void loginAs(long memberId, String token) {
        JsonObject u = server().data().userByToken(token);
        UserEntity user = new UserEntity();
        user.member_id = (int) memberId;
        user.token = token;
        user.phone = u.has("phone") ? u.get("phone").getAsString() : null;
        user.baby_name = u.has("baby_name") ? u.get("baby_name").getAsString() : null;
        DataManager.saveUserInfo(user);
    }

    /** A new member with this phone, made by the server's login (one-tap, then the app's login code). */
    static JsonObject newMember(String phone) throws Exception {
        JsonObject code = post("/tal/v1/login/one_tap", "phone=" + phone).getAsJsonObject("data");
        return post("/v5/user/tal_login", "code=" + code.get("code").getAsString()).getAsJsonObject("data");
    }

    /** A form POST to the server, as the account service's callers make it; its answer. */
    static JsonObject post(String path, String form) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server().baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (java.io.OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        return new com.google.gson.Gson().fromJson(
                new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8), JsonObject.class);
    }

    /** Jumps to path as the app does (RouteDelegate) and brings up the page it starts. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(String path) throws Exception {
        RouteDelegate.jump(path);
        // ARouter runs the interceptors on its own threads, then starts the page on the main one.
        settle(500);
        return (T) next();
    }

    /** Brings up the page the app started last (its intent, as Android would hand it over). */
    static Activity next() throws Exception {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        Class<? extends Activity> page =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(page, intent).setup().get();
        settle(1500);
        return activity;
    }

    /** The class of the page the app starts next, or null; the intent is used up. */
    static String startedNext() {
        settle(500);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    static void settle(long millis) {
        com.sylanix.host.TestApi.settle(millis);
    }
}
