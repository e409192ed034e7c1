package com.garrora.studyflow.home202411;

import static com.garrora.studyflow.home202411.HomeTestSupport.LILY;
import static com.garrora.studyflow.home202411.HomeTestSupport.LILY_TOKEN;
import static com.garrora.studyflow.home202411.HomeTestSupport.settle;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garrora.start.StartRun;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The home's back, with Android's part as the start plays it (StartRun.SystemBack: the system asks
 * the screen to finish): a first back leaves the home (再次点击退出应用), a second one soon after closes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartRun.SystemBack.class)
public class HomeBackTest {

    @BeforeClass
    public static void server() {
        HomeTestSupport.server();
    }

    @Before
    public void signedIn() throws Exception {
        HomeTestSupport.begin();
        HomeTestSupport.loginAs(LILY, LILY_TOKEN);
    }

    @After
    public void endProcess() {
        com.sylanix.host.TestApi.endProcess();
    }

    @Test
    public void firstBackStaysSecondCloses() {
        MainPageActivity home = Robolectric.buildActivity(MainPageActivity.class).setup().get();
        settle(1000);
        home.onBackPressed();
        settle(200);
        assertFalse(home.isFinishing());
        home.onBackPressed();
        settle(200);
        assertTrue(home.isFinishing());
    }

    /** The level list refused after sign-out (code 900) takes its loading dialog away. */
    @Test
    public void signOutLeavesNoLoadingDialog() {
        org.robolectric.android.controller.ActivityController<MainPageActivity> home =
                Robolectric.buildActivity(MainPageActivity.class).setup();
        settle(1000);
        home.pause();
        home.newIntent(new android.content.Intent().putExtra("from_logout", true));
        home.resume();
        settle(1000);
        for (androidx.fragment.app.Fragment f : home.get().getSupportFragmentManager().getFragments()) {
            assertFalse(f instanceof com.sylanix.ktx.dialog.LoadingDialog);
        }
    }
}
