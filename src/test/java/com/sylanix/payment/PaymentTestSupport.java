package com.sylanix.payment;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.server.ApiServer;
import com.google.gson.JsonObject;
import com.sylanix.businesslib.base.BaseApplication;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.data.UserEntity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

/**
 * Shared set-up of the store and payment tests: the one stand-in API server of the sandbox
 * (com.sylanix.host.TestApi), the app's start after consent with a signed-in user of the data file,
 * and the hop from a started intent to the activity it starts, as Android would.
 */
public final class PaymentTestSupport {

    /** The data file's member without VIP (Max). */
    public static final long MEMBER = 10002;

    private PaymentTestSupport() {
    }

    public static ApiServer server() {
        return com.sylanix.host.TestApi.server();
    }

    /** The app after privacy consent, with the data file's member signed in. */
    public static void begin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        if (context.get(null) != app) {
            com.sylanix.host.TestApi.resetARouter();
            com.alibaba.android.arouter.core.ClassPathRouteTables.register();
            ARouter.init(app);
        }
        DataManager.setHaveShowAppPrivacyDialog(true);
        Field netInit = BaseApplication.class.getDeclaredField("isNetRelatedInit");
        netInit.setAccessible(true);
        netInit.setBoolean(null, false);
        BaseApplication.netRelatedInit();
        JsonObject member;
        synchronized (server().data().lock()) {
            member = server().data().userById(MEMBER);
        }
        UserEntity user = new UserEntity();
        user.member_id = (int) MEMBER;
        user.token = member.get("token").getAsString();
        DataManager.saveUserInfo(user);
    }

    public static void endProcess() {
        com.sylanix.host.TestApi.endProcess();
    }

    public static void settle(long millis) {
        com.sylanix.host.TestApi.settle(millis);
    }

    /** The next activity that from started (resolved through the manifest as Android would), set up. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A next(Activity from, Class<A> page) {
        // ARouter runs the interceptors on its own threads before it starts the page.
        settle(300);
        Intent intent;
        while ((intent = org.robolectric.Shadows.shadowOf(from).getNextStartedActivity()) != null) {
            if (intent.getComponent() == null) {
                android.content.pm.ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                        .resolveActivity(intent, 0);
                if (info == null) {
                    continue;
                }
                intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
            }
            if (page.getName().equals(intent.getComponent().getClassName())) {
                ActivityController<A> controller = Robolectric.buildActivity(page, intent);
                return controller.setup().get();
            }
        }
        return null;
    }
}
