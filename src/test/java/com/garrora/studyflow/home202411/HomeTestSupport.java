package com.garrora.studyflow.home202411;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrora.server.ApiServer;
import com.sylanix.businesslib.base.BaseApplication;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.data.UserEntity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Shared set-up of the home tests: consent, the network init, a signed-in member, the started pages. */
final class HomeTestSupport {

    static final long LILY = 10001;
    static final String LILY_TOKEN = "tok-lily-7f3a9c";

    private HomeTestSupport() {
    }

    static ApiServer server() {
        return com.sylanix.host.TestApi.server();
    }

    /** Consent given and the network set up, as LaunchActivity does after consent. */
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
        // A new device: no level kept by an earlier home (MMKV outlives the test; the home opens at
        // the kept level and sets the plan to it).
        com.sylanix.lib_common.data.store.MMKVStore.INSTANCE.remove("CURRENT_LEVEL_KEY");
    }

    static void loginAs(long memberId, String token) {
        UserEntity user = new UserEntity();
        user.member_id = (int) memberId;
        user.token = token;
        DataManager.saveUserInfo(user);
    }

    /** Brings up the page the app started last, as Android would hand its intent over; null if none. */
    static Activity next() throws Exception {
        settle(500);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        Class<? extends Activity> page =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(page, intent).setup().get();
        settle(2000);
        return activity;
    }

    /** The texts of the shown views under root, in layout order. */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    static void settle(long millis) {
        com.sylanix.host.TestApi.settle(millis);
    }
}
