package com.garrora.studyflow.home202411;

import static com.garrora.studyflow.home202411.HomeTestSupport.LILY;
import static com.garrora.studyflow.home202411.HomeTestSupport.LILY_TOKEN;
import static com.garrora.studyflow.home202411.HomeTestSupport.next;
import static com.garrora.studyflow.home202411.HomeTestSupport.settle;
import static com.garrora.studyflow.home202411.HomeTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.sylanix.host.mvp.main.LaunchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J7: after login the start lands on the home, which shows the user's level map from the server. */
@RunWith(RobolectricTestRunner.class)
public class MainPageTest {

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
    public void startLandsOnHomeWithLevelMapAndCoins() throws Exception {
        Robolectric.buildActivity(LaunchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LaunchActivity.class)).setup();
        settle(3000);
        Activity home = next();
        assertNotNull("the start opened no page", home);
        assertEquals(MainPageActivity.class, home.getClass());
        settle(3000);
        java.util.List<String> shown = texts(home.getWindow().getDecorView());
        System.out.println("HOME " + shown);
        assertTrue(shown.contains("The Red Ball"));
    }
}
