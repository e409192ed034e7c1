package com.sylanix.learningplan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.sylanix.businesslib.base.BaseApplication;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.data.UserEntity;
import com.sylanix.host.TestApi;

import java.lang.reflect.Field;

/** What the learning-plan tests share: the app's network start and a signed-in user of the data. */
final class LearningPlanTestSupport {

    private LearningPlanTestSupport() {
    }

    /** What the app does after consent (BaseApplication.netRelatedInit), with ARouter on this test's Application. */
    static void netInit() throws Exception {
        Field netInit = BaseApplication.class.getDeclaredField("isNetRelatedInit");
        netInit.setAccessible(true);
        netInit.setBoolean(null, false);
        BaseApplication.netRelatedInit();
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, org.robolectric.RuntimeEnvironment.getApplication());
    }

    /** Signs in the data's user with this member id, as login saves it. */
    static UserEntity signIn(long memberId) {
        UserEntity user = new UserEntity();
        synchronized (TestApi.server().data().lock()) {
            com.google.gson.JsonObject u = TestApi.server().data().userById(memberId);
            user.member_id = u.get("member_id").getAsInt();
            user.token = u.get("token").getAsString();
            user.baby_name = u.get("baby_name").getAsString();
        }
        DataManager.saveUserInfo(user);
        return user;
    }

    /** The next activity the app started (through the Application, as ARouter does without a context). */
    static Intent nextStarted(Application app, long millis) {
        long end = System.currentTimeMillis() + millis;
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            TestApi.settle(100);
        }
        return next;
    }
}
