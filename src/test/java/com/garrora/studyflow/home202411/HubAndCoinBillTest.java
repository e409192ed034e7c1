/*
 * Opens the activity hub, the coin ranking and the coin bill pages against the shared test server
 * and checks what they show once the server's replies have landed. Each test signs in by itself,
 * Lily for the hub and member 10004 for both coin tests, and opens its first page through open().
 * Pages that a click starts are brought up with HomeTestSupport.next(). The coin bill test adds a
 * spending entry to the server's coin_logs before it opens the ranking, so the page's requests
 * already see it.
 */
package com.garrora.studyflow.home202411;

import static com.garrora.studyflow.home202411.HomeTestSupport.LILY;
import static com.garrora.studyflow.home202411.HomeTestSupport.LILY_TOKEN;
import static com.garrora.studyflow.home202411.HomeTestSupport.next;
import static com.garrora.studyflow.home202411.HomeTestSupport.settle;
import static com.garrora.studyflow.home202411.HomeTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.garrora.studyflow.activity.ActivityHub;
import com.sylanix.daily.ui.rank.GoldBillDetailsActivity;
import com.sylanix.daily.ui.rank.GoldRankActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The activity hub's banners from the server, the coin ranking and a member's coin bill month by month. */
@RunWith(RobolectricTestRunner.class)
public class HubAndCoinBillTest {

    /**
     * Reaches the shared server once for the class; the tests read its data through the same
     * accessor.
     */
    @BeforeClass
    public static void server() {
        HomeTestSupport.server();
    }

    /**
     * Ends the process after each test, so each test's begin() and sign-in start from it again.
     */
    @After
    public void endProcess() {
        com.sylanix.host.TestApi.endProcess();
    }

    /**
     * Starts the page with an explicit intent naming itself and runs it through setup(), which
     * creates, starts and resumes it. It then settles 3000 ms so the page's requests are answered
     * before the caller reads its views.
     */
    private static <T extends Activity> T open(Class<T> page) {
        T activity = Robolectric.buildActivity(page, new Intent(RuntimeEnvironment.getApplication(), page)).setup().get();
        settle(3000);
        return activity;
    }

    @Test
    public void hubListsTheServersActivitiesAndOpensTheChosenOne() throws Exception {
        HomeTestSupport.begin();
        HomeTestSupport.loginAs(LILY, LILY_TOKEN);
        ActivityHub hub = open(ActivityHub.class);
        // The banners of data/home.json in their priority order; the first is chosen.
        assertEquals(HomeTestSupport.server().data().array("home_banners").size(), hub.getAdapter().getItemCount());
        List<String> shown = texts(hub.getWindow().getDecorView());
        // texts() lists texts in layout order, so a smaller index means the banner is shown
        // earlier.
        assertTrue(shown.toString(), shown.indexOf("Coin champions") < shown.indexOf("Seven-day reading"));
        assertEquals(0, hub.getAdapter().getCurrentSelectPosition());

        // Tapping the background of the chosen banner, position 0, starts that banner's page,
        // which next() then builds from the started intent.
        hub.getBinding().ivBg.performClick();
        Activity opened = next();
        assertNotNull(opened);
        assertEquals(GoldRankActivity.class, opened.getClass());
    }

    @Test
    public void tiedCoinsShareOneRank() throws Exception {
        HomeTestSupport.begin();
        HomeTestSupport.loginAs(10004, "tok-noah-4d51aa");
        GoldRankActivity rank = open(GoldRankActivity.class);
        // 月榜 (time_type 4): members with the same coins this month share the rank the view model gives them.
        rank.findViewById(com.sylanix.daily.R.id.month_tv).performClick();
        settle(3000);
        androidx.recyclerview.widget.RecyclerView rows = rank.findViewById(com.sylanix.daily.R.id.rank_rv);
        // Maps each coins text to the rank text first seen with it. A later row with the same
        // coins counts as a tie and must show that same rank: for rows 120/1, 90/2 and 90/2, ties
        // ends at 1. Only the rows the list has laid out are checked.
        java.util.Map<String, String> rankOfCoins = new java.util.HashMap<>();
        int ties = 0;
        for (int i = 0; i < rows.getChildCount(); i++) {
            android.view.View row = rows.getChildAt(i);
            String coins = ((android.widget.TextView) row.findViewById(com.sylanix.daily.R.id.gold_num_tv)).getText().toString();
            String shown = ((android.widget.TextView) row.findViewById(com.sylanix.daily.R.id.index_tv)).getText().toString();
            if (rankOfCoins.containsKey(coins)) {
                ties++;
                assertEquals("rank of " + coins + " coins", rankOfCoins.get(coins), shown);
            }
            rankOfCoins.put(coins, shown);
        }
        // At least one tie must be among the laid-out rows, otherwise the loop above asserted
        // nothing.
        assertTrue(rankOfCoins.toString(), ties > 0);
    }

    @Test
    public void coinBillShowsTheLatestMonthThenTheOneBefore() throws Exception {
        HomeTestSupport.begin();
        HomeTestSupport.loginAs(10004, "tok-noah-4d51aa");
        // Noah spends 5 in November: the rankings count coins earned, so his 35 stays.
        com.google.gson.JsonObject spent = new com.google.gson.JsonObject();
        spent.addProperty("uid", 10004);
        spent.addProperty("time", 1762135200);
        // The negative score marks the entry as spending rather than earning.
        spent.addProperty("score", -5);
        spent.addProperty("msg", "Shop");
        HomeTestSupport.server().data().array("coin_logs").add(spent);
        GoldRankActivity rank = open(GoldRankActivity.class);
        // 总榜 (total_tv, time_type 3): the ranking of all time, most coins first: Noah's 35 (data/home.json) after Max's 80 and more.
        rank.findViewById(com.sylanix.daily.R.id.total_tv).performClick();
        settle(3000);
        List<String> ranked = texts(rank.getWindow().getDecorView());
        // lastIndexOf takes Noah's last shown name. Max must be present and come before it.
        assertTrue(ranked.toString(), ranked.indexOf("Max") >= 0 && ranked.indexOf("Max") < ranked.lastIndexOf("Noah"));
        // The text right after Noah's name is his coin count, still 35: the -5 added above is not
        // subtracted.
        assertEquals("35", ranked.get(ranked.lastIndexOf("Noah") + 1));
        rank.getBinding().rankTipBillTv.performClick();
        Activity page = next();
        assertNotNull(page);
        assertEquals(GoldBillDetailsActivity.class, page.getClass());

        // Noah's coins (data/home.json): November's check-in first, with October still to load.
        List<String> shown = texts(page.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Check-in") && shown.contains("+10"));
        assertFalse(shown.toString(), shown.contains("Read a book"));
        // Loading more fetches the month before, after which October's entry shows and the
        // load-more text is gone.
        page.findViewById(com.sylanix.daily.R.id.tv_load_more).performClick();
        settle(2000);
        shown = texts(page.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Read a book") && shown.contains("+25"));
        assertFalse(shown.toString(), shown.contains("加载更多"));
    }
}
