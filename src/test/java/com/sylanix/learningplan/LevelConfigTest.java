package com.sylanix.learningplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.garrora.server.ApiServer;
import com.google.gson.JsonObject;
import com.sylanix.businesslib.base.BaseApplication;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.host.TestApi;
import com.sylanix.learningplan.level.LevelConfigActivity;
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

/** J8: a signed-in user with no plan is sent by login to the level setup, chooses a level, and the plan starts. */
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
    }
}
