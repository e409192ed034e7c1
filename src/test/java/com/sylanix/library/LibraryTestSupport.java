package com.sylanix.library;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sylanix.businesslib.base.BaseApplication;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.data.UserEntity;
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

    /** The next activity intent the app started, or null. */
    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
