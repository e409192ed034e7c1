package com.sylanix.learningplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garrora.server.ApiServer;
import com.google.gson.JsonObject;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.host.TestApi;
import com.sylanix.learningplan.level.LevelConfigActivity;
import com.sylanix.learningplan.level.LevelConfigModificationActivity;
import com.sylanix.learningplan.study_plan.activity.StudyPlanActivityV2;
import com.sylanix.learningplan.study_plan.activity.EggGuideActivity;
import com.sylanix.model.login.mvp.NewLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A signed-in user with no plan is sent by login to the level setup, chooses a level, and the plan starts. */
@RunWith(RobolectricTestRunner.class)
public class LevelConfigTest {

    private static ApiServer server;
    private Application app;

    @BeforeClass
    public static void startServer() {
        server = TestApi.server();
    }

    @Before
    public void loggedOut() throws Exception {
        app = RuntimeEnvironment.getApplication();
        DataManager.setHaveShowAppPrivacyDialog(true);
        DataManager.clearUserData();
        LearningPlanTestSupport.netInit();
    }

    @After
    public void endProcess() {
        TestApi.endProcess();
    }

    @Test
    public void newGuestChoosesAStartLevelAndGetsThePlan() {
        // Login as a guest: the new user has no plan, so login opens /learningplan/config_b_new_version.
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        TestApi.settle(300);
        login.findViewById(com.sylanix.model.login.R.id.ivJump).performClick();
        Intent next = LearningPlanTestSupport.nextStarted(app, 5000);
        assertNotNull(next);
        assertEquals(LevelConfigActivity.class.getName(), next.getComponent().getClassName());

        LevelConfigActivity page = Robolectric.buildActivity(LevelConfigActivity.class, next).setup().get();
        TestApi.settle(300);
        // Birthday, then the English page: "can read simple sentences" suggests level A.
        page.findViewById(R.id.level_config_birthday_next).performClick();
        TestApi.settle(300);
        ViewGroup english = page.findViewById(R.id.english_item_container);
        english.getChildAt(2).performClick();
        TestApi.settle(1500);
        // The start page lists the server's levels with A selected; submitting saves it.
        assertTrue(server.requests().contains("POST /v5/challenges/getBookCidList"));
        View submit = page.findViewById(R.id.start_submit);
        submit.performClick();
        TestApi.settle(1500);

        assertTrue(server.requests().contains("POST /v5/study/set-level"));
        JsonObject plan = server.data().userByToken(DataManager.getToken()).getAsJsonObject("plan");
        assertEquals("A", plan.get("current_level").getAsString());
        Intent egg = shadowOf(page).getNextStartedActivity();
        assertNotNull(egg);
        assertEquals(EggGuideActivity.class.getName(), egg.getComponent().getClassName());
        assertEquals("A", egg.getStringExtra("dictName"));
        // The egg guide shows skip (not back) and leaves for home with the level.
        EggGuideActivity guide = Robolectric.buildActivity(EggGuideActivity.class, egg).setup().get();
        assertEquals(View.VISIBLE, guide.findViewById(R.id.skip_btn).getVisibility());
        guide.findViewById(R.id.skip_btn).performClick();
        TestApi.settle(300);
        assertTrue(guide.isFinishing());
    }

    @Test
    public void modificationChangesTheLevelAndOpensThePlanSetup() {
        LearningPlanTestSupport.signIn(10001);   // Lily: level C, target H
        synchronized (server.data().lock()) {
            JsonObject plan = server.data().userById(10001).getAsJsonObject("plan");
            plan.addProperty("current_level", "C");
            plan.addProperty("target_level", "H");
            plan.getAsJsonObject("read_plan").addProperty("cid", 11);
        }
        Intent intent = new Intent(app, LevelConfigModificationActivity.class)
                .putExtra("level_config_key", "C");
        LevelConfigModificationActivity page =
                Robolectric.buildActivity(LevelConfigModificationActivity.class, intent).setup().get();
        TestApi.settle(1500);
        assertTrue(server.requests().contains("GET /v5/study/my-plan"));
        // The page shows the plan's target, not the current level.
        assertEquals("目标等级Level H",
                ((android.widget.TextView) page.findViewById(R.id.level_config_target_level_tv)).getText().toString());

        // The target level opens the plan setup as a reset.
        page.findViewById(R.id.level_config_target_level_tv).performClick();
        Intent setup = LearningPlanTestSupport.nextStarted(app, 2000);
        assertEquals(StudyPlanActivityV2.class.getName(), setup.getComponent().getClassName());
        assertTrue(setup.getBooleanExtra("IS_RESET_PLAN", false));

        // Pick level E (index 5) in the list and switch to it: the plan restarts at E.
        RecyclerView levels = page.findViewById(R.id.current_level_rv);
        levels.scrollToPosition(5);
        TestApi.settle(300);
        levels.findViewHolderForAdapterPosition(5).itemView
                .findViewById(R.id.item_current_level_layout).performClick();
        TestApi.settle(300);
        page.findViewById(R.id.level_config_next_step_lay).performClick();
        TestApi.settle(1500);
        JsonObject plan = server.data().userById(10001).getAsJsonObject("plan");
        assertEquals("E", plan.get("current_level").getAsString());
        assertEquals(0, plan.get("books_read_in_level").getAsInt());
        assertTrue(page.isFinishing());
    }

    @Test
    public void studyPlanDaysAndTimeAreSaved() {
        LearningPlanTestSupport.signIn(10001);
        StudyPlanActivityV2 page = Robolectric.buildActivity(StudyPlanActivityV2.class,
                new Intent(app, StudyPlanActivityV2.class).putExtra("IS_RESET_PLAN", true)).setup().get();
        TestApi.settle(1000);
        // Step 1: reading days and reminder (every day at 20:00 by default), then next.
        page.findViewById(R.id.lp_step1_next_step).performClick();
        TestApi.settle(2000);
        // Step 2: years and target level come from the server's calculations; create the plan.
        assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("GET /v5/study/calculate-level-list")));
        assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("GET /v5/study/calculate-book-nums")));
        page.findViewById(R.id.lp_create_study_plan).performClick();
        TestApi.settle(2000);

        JsonObject readPlan = server.data().userById(10001).getAsJsonObject("plan").getAsJsonObject("read_plan");
        assertEquals("20:00", readPlan.get("remind_time").getAsString());
        assertEquals(7, readPlan.getAsJsonArray("read_week_days").size());
        assertTrue(readPlan.get("book_nums").getAsFloat() > 0f);
        // Step 3 shows the saved plan.
        assertTrue(server.requests().contains("POST /v5/study/get-read-plan"));
    }

    @Test
    public void planSummaryTakesTheTargetLevelsStandard() {
        LearningPlanTestSupport.signIn(10001);
        synchronized (server.data().lock()) {
            JsonObject plan = server.data().userById(10001).getAsJsonObject("plan");
            plan.addProperty("current_level", "C");
            plan.getAsJsonObject("read_plan").addProperty("cid", 15);   // target Level L
        }
        com.sylanix.learningplan.study_plan.vm.StudyPlanV2Vm vm = new com.sylanix.learningplan.study_plan.vm.StudyPlanV2Vm();
        vm.getReadPlan(false);
        TestApi.settle(1500);
        com.sylanix.learningplan.study_plan.bean.ReadPlanResp resp = vm.getReadPlanData().getValue();
        // Steps 3 and 4 read the target's standard and Cambridge grade, not the current level's (C: 一级).
        assertEquals("四级", resp.getAchievement().getNew_curriculum());
        assertEquals("PET", resp.getList().get(resp.getList().size() - 1).getLevel_text());
        // Step 4's 累计阅读单词: the words read by the target level (as its row gives them), not a count of books.
        assertEquals(resp.getList().get(resp.getList().size() - 1).getTotal_read(), resp.getAchievement().getTotal_read());
    }
}
