package com.sylanix.widgets;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.garrora.start.LauncherHost;
import com.sylanix.businesslib.base.BaseApplication;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.data.UserEntity;
import com.sylanix.host.TestApi;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** J49: the home-screen widgets, their taps, the intro page and the manager. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    @BeforeClass
    public static void server() {
        TestApi.server();
    }

    @After
    public void endProcess() {
        TestApi.endProcess();
    }

    private static void signedInWithConsent(long memberId) throws Exception {
        DataManager.setHaveShowAppPrivacyDialog(true);
        Field netInit = BaseApplication.class.getDeclaredField("isNetRelatedInit");
        netInit.setAccessible(true);
        netInit.setBoolean(null, false);
        BaseApplication.netRelatedInit();
        UserEntity user = new UserEntity();
        user.member_id = (int) memberId;
        user.token = "tok-lily-7f3a9c";
        DataManager.saveUserInfo(user);
    }

    @Test
    public void launcherShowsEachWidgetWithServerData() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        signedInWithConsent(10001);
        LauncherHost host = new LauncherHost(app);
        System.out.println("placed " + host.placeAll());
        TestApi.settle(8000);
        host.print(System.out);
        System.out.println("requests " + TestApi.server().requests());
        View v = host.viewOf("com.sylanix.widgets.tuotuo.BigTuoTuoWidgetReceiver");
        assertTrue(v != null);
    }
}
