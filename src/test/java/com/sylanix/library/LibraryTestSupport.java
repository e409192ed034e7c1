package com.sylanix.library;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sylanix.businesslib.base.BaseApplication;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.data.UserEntity;
import com.sylanix.businesslib.mvp.login.model.LoginModel;
import com.sylanix.host.TestApi;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** The library tests' start: the shared stand-in server, consent given, a user signed in. */
final class LibraryTestSupport {

    private LibraryTestSupport() {
    }

    /** ARouter set up for this test's application, consent given, the user of the data signed in. */
    static void begin(long memberId, String token) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestApi.resetARouter();
        ARouter.init(app);
        DataManager.setHaveShowAppPrivacyDialog(true);
        Field netInit = BaseApplication.class.getDeclaredField("isNetRelatedInit");
        netInit.setAccessible(true);
        netInit.setBoolean(null, false);
        BaseApplication.netRelatedInit();
        UserEntity user = new UserEntity();
        user.member_id = (int) memberId;
        user.token = token;
        DataManager.saveUserInfo(user);
        TestApi.settle(300);
    }

    /**
     * Signs the member of this phone in as the app's login does: the account service's one-time code (its one-tap
     * login, the SDK's side) exchanged by the app's LoginModel for the user, which the app saves.
     */
    static void signIn(String phone) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection)
                new java.net.URL(TestApi.server().baseUrl() + "/tal/v1/login/one_tap").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().write(("phone=" + phone).getBytes("UTF-8"));
        String code = com.google.gson.JsonParser.parseReader(new java.io.InputStreamReader(c.getInputStream(), "UTF-8"))
                .getAsJsonObject().getAsJsonObject("data").get("code").getAsString();
        java.util.concurrent.atomic.AtomicReference<UserEntity> user = new java.util.concurrent.atomic.AtomicReference<>();
        new LoginModel(((BaseApplication) RuntimeEnvironment.getApplication()).getAppComponent().retrofitHelper())
                .talLoginByCode(code).subscribe(answer -> user.set(answer.data));
        TestApi.settle(1000);
        DataManager.saveUserInfo(user.get());
    }

    /** The next activity intent the app started, or null. */
    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
