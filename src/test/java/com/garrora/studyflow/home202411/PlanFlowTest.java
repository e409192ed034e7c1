package com.garrora.studyflow.home202411;

import static com.garrora.studyflow.home202411.HomeTestSupport.next;
import static com.garrora.studyflow.home202411.HomeTestSupport.settle;
import static com.garrora.studyflow.home202411.HomeTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garrora.studyflow.activity.ConfigPlanActivity;
import com.garrora.studyflow.activity.GenerateLearnPlanActivity;
import com.garrora.studyflow.activity.PreLoadPlanConfigActivity;
import com.garrora.studyflow.plan.activity.ReadPlanCheckInActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sylanix.library.new_version.entity.PlanConfigEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The older plan flow (/study/preload → /study/learn_plan → /study/config_plan): a member
 * without a check-in plan joins the open one with the weekdays and books a day chosen, and the
 * server keeps them.
 */
@RunWith(RobolectricTestRunner.class)
public class PlanFlowTest {

    private static final long NOAH = 10004;

    @BeforeClass
    public static void server() {
        HomeTestSupport.server();
    }

    @Before
    public void signedIn() throws Exception {
        HomeTestSupport.begin();
        HomeTestSupport.loginAs(NOAH, "tok-noah-4d51aa");
    }

    @After
    public void endProcess() {
        com.sylanix.host.TestApi.endProcess();
    }

    private static JsonObject clockUserOf(long uid) {
        for (JsonElement e : HomeTestSupport.server().data().array("clock_users")) {
            if (e.getAsJsonObject().get("uid").getAsLong() == uid) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void questionnaireGeneratesAPlanThatTheServerKeeps() throws Exception {
        Robolectric.buildActivity(PreLoadPlanConfigActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PreLoadPlanConfigActivity.class)).setup();
        settle(3000);
        // The open plan's config (data/home.json, plan 31) is loaded before the next page.
        assertEquals(Integer.valueOf(31), PlanConfigEntity.Companion.getConfigInstance().getId());

        GenerateLearnPlanActivity start = (GenerateLearnPlanActivity) next();
        assertNotNull(start);
        // The members who joined it, as the server counts them.
        int joined = 0;
        for (JsonElement e : HomeTestSupport.server().data().array("clock_users")) {
            joined += e.getAsJsonObject().get("plan_id").getAsInt() == 31 ? 1 : 0;
        }
        java.util.List<String> shown = texts(start.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("已有" + joined + "人加入计划"));
        // Its period ends on its last day, December 31 (its end_time is the midnight after it).
        assertTrue(shown.toString(), shown.contains("打卡周期：12.01～12.31"));
        start.getBinding().ivGenerate.performClick();

        ConfigPlanActivity config = (ConfigPlanActivity) next();
        assertNotNull(config);
        // Tuesday added to the preset Monday, Friday, Saturday and Sunday; two books a day.
        RecyclerView days = config.getBinding().rvTime;
        assertEquals(7, days.getChildCount());   // all seven weekdays shown, Thursday to Sunday too
        days.findViewHolderForAdapterPosition(1).itemView.performClick();
        RecyclerView books = config.getBinding().rvCount;
        books.findViewHolderForAdapterPosition(1).itemView.performClick();
        config.getBinding().vFirst.ivGenerate.performClick();
        settle(2500);

        JsonObject kept = clockUserOf(NOAH);
        assertNotNull(kept);
        assertEquals(31, kept.get("plan_id").getAsInt());
        assertEquals("[0,1,2,5,6]", kept.get("days").toString());
        assertEquals(2, kept.get("books_per_day").getAsInt());

        // Then the check-in calendar of the new plan opens.
        assertEquals(ReadPlanCheckInActivity.class, next().getClass());
        assertTrue(config.isFinishing());
        assertEquals(View.GONE, config.getBinding().ivBack.getVisibility());
    }
}
