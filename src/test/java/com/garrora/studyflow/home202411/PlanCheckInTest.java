package com.garrora.studyflow.home202411;

import static com.garrora.studyflow.home202411.HomeTestSupport.LILY;
import static com.garrora.studyflow.home202411.HomeTestSupport.LILY_TOKEN;
import static com.garrora.studyflow.home202411.HomeTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrora.studyflow.R;

import com.garrora.studyflow.plan.activity.ReadPlanCheckInActivity;
import com.garrora.studyflow.plan.data.PlanListItem;
import com.garrora.studyflow.plan.data.PlanStatus;
import com.garrora.studyflow.plan.data.PlanStatusConfig;
import com.garrora.studyflow.plan.view.UncheckInStatusView;
import com.garrora.studyflow.plan.viewmodel.PlanViewModel;
import com.sylanix.library.new_version.entity.PlanConfigEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The check-in calendar (/study/plan_calendar) shows the server's check-in days, and a check-in of a missed day is kept. */
@RunWith(RobolectricTestRunner.class)
public class PlanCheckInTest {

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

    private static ReadPlanCheckInActivity calendar() {
        ReadPlanCheckInActivity page = Robolectric.buildActivity(ReadPlanCheckInActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReadPlanCheckInActivity.class)).setup().get();
        settle(3000);
        return page;
    }

    /** The status of a calendar day, given as the view model keeps it (month from 0). */
    private static Integer statusOf(ReadPlanCheckInActivity page, long localDate) {
        for (PlanListItem item : page.getVm().getListItems().getValue()) {
            if (item.getDate() == localDate) {
                return item.getStatus();
            }
        }
        return null;
    }

    @Test
    public void calendarShowsCheckInDaysAndKeepsACheckIn() {
        // The home loads the plan's config, as the app does before the calendar is opened.
        Robolectric.buildActivity(MainPageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainPageActivity.class)).setup();
        settle(4000);
        assertNotNull(PlanConfigEntity.Companion.getConfigInstance());

        ReadPlanCheckInActivity page = calendar();
        PlanViewModel vm = page.getVm();
        // Lily checked in on 1, 2 and 4 December and missed the 3rd (data/home.json).
        assertEquals(Integer.valueOf(2), statusOf(page, 20261101L));
        assertEquals(Integer.valueOf(2), statusOf(page, 20261104L));
        assertEquals(Integer.valueOf(1), statusOf(page, 20261103L));
        assertEquals(1, vm.getFreeCheckTimes());
        assertEquals(3, vm.getStudyNum());
        // The calendar's cells, a seventh of its width each, are there to be tapped.
        RecyclerView cells = page.findViewById(R.id.plan_recycle_view);
        assertTrue(cells.getWidth() > 0);
        assertEquals(cells.getWidth() / 7, cells.getChildAt(0).getWidth());

        // Checking in the missed day spends her free repair; the server keeps the check-in. Lily is a
        // member, so her next lesson (3011, not free) is unlocked: its book's download opens, not the VIP dialog.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        vm.checkIn(20261103L, page);
        settle(2000);
        Intent lesson = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.sylanix.library.mvp.bookdownloadactivity.BookDownloadingActivity", lesson.getComponent().getClassName());
        ReadPlanCheckInActivity again = calendar();
        assertEquals(Integer.valueOf(2), statusOf(again, 20261103L));
        assertEquals(0, again.getVm().getFreeCheckTimes());
        assertEquals(4, again.getVm().getStudyNum());
    }

    /** Today's card counts the kids checked in today (sized once drawn), and hides the count when none did; the rules page shows the plan's rules. */
    @Test
    public void todaysCardCountsTheKidsCheckedInAndRulesShowThePlansText() throws Exception {
        Robolectric.buildActivity(MainPageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainPageActivity.class)).setup();
        settle(4000);
        ReadPlanCheckInActivity page = calendar();
        ViewGroup container = page.findViewById(R.id.state_container);
        UncheckInStatusView card = new UncheckInStatusView(page);
        container.removeAllViews();
        container.addView(card);
        card.notify(new PlanStatusConfig(20261215L, null, "", "", null, PlanStatus.UncheckIn, null, 1, null, null));
        settle(500);
        TextView count = card.findViewById(R.id.finish_number_text);
        assertFalse(count.isShown());
        card.notify(new PlanStatusConfig(20261215L, null, "", "", null, PlanStatus.UncheckIn, 3, 1, null, null));
        settle(500);
        assertEquals("3位小朋友", count.getText().toString());
        assertEquals("今日已打卡", ((TextView) card.findViewById(R.id.finish_text)).getText().toString());

        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        page.findViewById(R.id.iv_rules).performClick();
        Activity rules = HomeTestSupport.next();
        assertNotNull(rules);
        String text = HomeTestSupport.server().data().array("clock_plans").get(0).getAsJsonObject()
                .getAsJsonObject("page_conf").getAsJsonObject("plan_page").getAsJsonObject("baseConfig")
                .get("activity_rules_text").getAsString();
        assertEquals(text, ((TextView) rules.findViewById(R.id.rules_content)).getText().toString());
    }

    @Test
    public void historyShowsThePlansLastDay() {
        android.app.Activity page = Robolectric.buildActivity(com.garrora.studyflow.plan.history.PlanHistoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.garrora.studyflow.plan.history.PlanHistoryActivity.class)).setup().get();
        settle(3000);
        // The December plan ends at the midnight after 31 Dec; its period ends on the 31st.
        android.widget.TextView period = page.findViewById(com.garrora.studyflow.R.id.his_period);
        assertEquals("2026.12.01~2026.12.31", period.getText().toString());
    }
}
