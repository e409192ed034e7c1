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

/** After login the start lands on the home, which shows the user's level map from the server. */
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

    /** The server's coins of a member, as its stand-in keeps them (data/home.json). */
    private static int coinsOf(long uid) {
        int sum = 0;
        for (com.google.gson.JsonElement e : HomeTestSupport.server().data().array("coin_logs")) {
            com.google.gson.JsonObject l = e.getAsJsonObject();
            if (l.get("uid").getAsLong() == uid) {
                sum += l.get("score").getAsInt();
            }
        }
        return sum;
    }

    @Test
    public void startLandsOnHomeWithLevelMapCoinsAndCoinRank() throws Exception {
        // Lily's plan at level C, as data/api-data.json has it (the level test of another part moves it).
        synchronized (HomeTestSupport.server().data().lock()) {
            HomeTestSupport.server().data().userById(LILY).getAsJsonObject("plan").addProperty("current_level", "C");
        }
        Robolectric.buildActivity(LaunchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LaunchActivity.class)).setup();
        settle(3000);
        // LaunchActivity dispatches a member with a plan to /study/main_page.
        Activity home = next();
        assertNotNull(home);
        assertEquals(MainPageActivity.class, home.getClass());
        // The header shows the level of the member's plan and the server's coins, and the map that
        // level's lessons (data/studyflow.json): the answers are waited for, not a fixed time.
        com.garrora.studyflow3.view.UserInfoView header = home.findViewById(com.garrora.studyflow.R.id.userinfo);
        String coins = String.valueOf(coinsOf(LILY));
        java.util.List<String> shown = texts(home.getWindow().getDecorView());
        for (int i = 0; i < 100 && !(shown.contains("level C") && shown.contains("A Box of Crayons")
                && coins.equals(header.getCoinNumberTextView().getText().toString())); i++) {
            settle(200);
            shown = texts(home.getWindow().getDecorView());
        }
        assertTrue(shown.toString(), shown.contains("level C"));
        assertTrue(shown.toString(), shown.contains("A Box of Crayons"));
        assertTrue(shown.toString(), !shown.contains("Big Red Ball"));
        assertEquals(coins, header.getCoinNumberTextView().getText().toString());

        // The coin count opens the coin ranking.
        header.getCoinBgView().performClick();
        Activity rank = next();
        assertNotNull(rank);
        assertEquals("com.sylanix.daily.ui.rank.GoldRankActivity", rank.getClass().getName());
    }
}
