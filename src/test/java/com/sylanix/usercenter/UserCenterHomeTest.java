/*
 * Opens the user centre home as Lily and checks it against the server's data: the child's name,
 * the crown shown for a member with days left, and the learning plan's level. Clicks on its
 * entries are checked only by the class name that startedNext reports, so the target pages are
 * never built. Unlike the other tests, sign-in happens inside each test rather than in @Before,
 * and the server starts once for the class.
 */
package com.sylanix.usercenter;

import static com.sylanix.usercenter.UserCenterTestSupport.LILY;
import static com.sylanix.usercenter.UserCenterTestSupport.LILY_TOKEN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import com.sylanix.host.mvp.aianimation.AIAnimationListActivityV5;
import com.sylanix.learningplan.level.LevelConfigModificationActivity;
import com.sylanix.library.mvp.phonics.new_version.home.NewPhonicsHomeActivity;
import com.sylanix.usercenter.mvp.new_version.UserCenterNewActivity;
import com.sylanix.usercenter.mvp.new_version.UserCenterSettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The user centre's home, opened as the home page's avatar opens it. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterHomeTest {

    @BeforeClass
    public static void startServer() {
        UserCenterTestSupport.server();
    }

    @Before
    public void begin() throws Exception {
        UserCenterTestSupport.begin();
    }

    @After
    public void endProcess() {
        UserCenterTestSupport.endProcess();
    }

    @Test
    public void showsTheMemberAndOpensItsScreens() throws Exception {
        UserCenterTestSupport.loginAs(LILY, LILY_TOKEN);
        UserCenterNewActivity home = UserCenterTestSupport.open("/usercenter/main_new_version");
        assertNotNull(home);

        // The child's name as the server keeps it ("Lily" in its data).
        String name = UserCenterTestSupport.server().data().userByToken(LILY_TOKEN).get("baby_name").getAsString();
        assertEquals(name, ((TextView) home.findViewById(R.id.uc_main_board_user_name)).getText().toString());
        // 200 days left on the server: the crown shows.
        assertEquals(View.VISIBLE, home.findViewById(R.id.uc_crown).getVisibility());
        // The sign-in prompt is hidden once a member is signed in.
        assertEquals(View.GONE, home.findViewById(R.id.uc_main_board_click_for_login).getVisibility());

        home.findViewById(R.id.uc_more_settings).performClick();
        // Each click is followed at once by startedNext, so every assertion matches the activity
        // its own click started.
        assertEquals(UserCenterSettingActivity.class.getName(), UserCenterTestSupport.startedNext());
        // 动画畅看 and 自然拼读会员 open the AI animation list and the phonics home.
        home.findViewById(R.id.uc_main_board_benefit_cartoon).performClick();
        assertEquals(AIAnimationListActivityV5.class.getName(), UserCenterTestSupport.startedNext());
        home.findViewById(R.id.uc_main_board_benefit_spell).performClick();
        assertEquals(NewPhonicsHomeActivity.class.getName(), UserCenterTestSupport.startedNext());
    }

    /** 调整级别 shows the plan's level from the server and opens the level change page with it. */
    @Test
    public void theLevelEntryShowsThePlansLevelAndChangesIt() throws Exception {
        UserCenterTestSupport.loginAs(LILY, LILY_TOKEN);
        UserCenterNewActivity home = UserCenterTestSupport.open("/usercenter/main_new_version");
        // Gives the plan request time to answer before the level label is read.
        UserCenterTestSupport.settle(500);
        String level = UserCenterTestSupport.server().data().userByToken(LILY_TOKEN)
                .getAsJsonObject("plan").get("current_level").getAsString();
        // The label is "level " followed by the plan's current_level, so a level of 3 reads "level
        // 3".
        assertEquals("level " + level, ((TextView) home.findViewById(R.id.uc_change_level_lvl)).getText().toString());

        home.findViewById(R.id.uc_change_level).performClick();
        // The level entry opens the level change page.
        assertEquals(LevelConfigModificationActivity.class.getName(), UserCenterTestSupport.startedNext());
    }
}
