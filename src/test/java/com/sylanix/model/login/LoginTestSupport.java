package com.sylanix.model.login;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garrora.server.ApiServer;
import com.garrora.user.fusion.entity.TalAccResp;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sylanix.businesslib.base.BaseApplication;

import org.robolectric.shadows.ShadowLog;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/**
 * Shared set-up of the login tests: one stand-in API server per sandbox (the app reads API_HOST
 * once, at its first boot), the app's network init (as after privacy consent: it starts the
 * account SDK), and the account service's side of the SDK calls: a test may ask the server for
 * the SMS and the login answer itself, then hand the answer to the SDK stand-in.
 */
final class LoginTestSupport {

    private static ApiServer server;

    private LoginTestSupport() {
    }

    static synchronized ApiServer server() {
        if (server == null) {
            server = com.sylanix.host.TestApi.server();
        }
        return server;
    }

    /** What the app does after consent (BaseApplication.netRelatedInit starts the account SDK). */
    static void netInit() throws Exception {
        Field netInit = BaseApplication.class.getDeclaredField("isNetRelatedInit");
        netInit.setAccessible(true);
        netInit.setBoolean(null, false);
        BaseApplication.netRelatedInit();
        // ARouter keeps the Application of the first test's "process"; jumps without a context
        // must start from this test's Application.
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, org.robolectric.RuntimeEnvironment.getApplication());
    }

    /** Ends the test's "process" (see com.sylanix.host.TestApi.endProcess). */
    static void endProcess() {
        com.sylanix.host.TestApi.endProcess();
    }

    /** The account service sends an SMS code to phone; returns the code the phone received. */
    static String sendSms(String phone) throws Exception {
        post("/tal/v1/sms/send", "phone=" + phone);
        synchronized (server.data().lock()) {
            return server.data().object("sms_codes").get(phone).getAsString();
        }
    }

    /** The account service checks the SMS code: its login answer, or null when it refuses it. */
    static TalAccResp.TokenResp loginByCode(String phone, String smsCode) throws Exception {
        JsonObject answer = post("/tal/v1/login/code",
                "phone=" + phone + "&sms_code=" + URLEncoder.encode(smsCode, "UTF-8"));
        if (answer.get("code").getAsInt() != 200) {
            return null;
        }
        return new Gson().fromJson(answer.get("data"), TalAccResp.TokenResp.class);
    }

    static JsonObject post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        byte[] body = c.getInputStream().readAllBytes();
        return new Gson().fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
    }

    /** ARouter was asked for path: it logged that no route matches it (its module isn't built). */
    static boolean routeAsked(String path) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg != null && item.msg.contains(path)) {
                return true;
            }
        }
        return false;
    }

    /** Runs the main looper until done says so, or for at most millis. */
    static boolean settleUntil(java.util.function.BooleanSupplier done, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            settle(100);
        }
        return true;
    }

    static void settle(long millis) {
        com.sylanix.host.TestApi.settle(millis);
    }
}
