/*
 * Opens the seven-day plan screen under Robolectric against the shared test server, signed in as
 * member 10002. It then checks that the view model holds seven days with the server's first and
 * last dates, and that the continuous check-in count reaches both the model and the screen. The
 * server is started once per class; before each test, begin resets the app and loginAs signs in;
 * after each test, the process is ended so the next test starts clean.
 */
package com.garrora.studyflow.home202411;

import static com.garrora.studyflow.home202411.HomeTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.garrora.studyflow.seven.plan.SevenPlanActivity;
import com.garrora.studyflow.seven.plan.SevenPlanViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The seven-day plan (/study/seven_plan) shows the server's seven days and the days checked. */
@RunWith(RobolectricTestRunner.class)
public class SevenPlanTest {

    @BeforeClass
    public static void server() {
        HomeTestSupport.server();
    }

    @Before
    public void signedIn() throws Exception {
        HomeTestSupport.begin();
        // Member 10002 and this token must match an account in the server's data, or the page
        // loads nothing.
        HomeTestSupport.loginAs(10002, "tok-max-21b8e0");
    }

    @After
    public void endProcess() {
        com.sylanix.host.TestApi.endProcess();
    }

    @Test
    public void sevenPlanShowsTheServersDays() {
        SevenPlanActivity page = Robolectric.buildActivity(SevenPlanActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SevenPlanActivity.class)).setup().get();
        // A fixed wait of 3000 ms lets the page's server requests answer before the view model is
        // read.
        settle(3000);
        SevenPlanViewModel vm = page.getVm();
        // Max's plan runs from 10 December; he checked in on its first two days (data/home.json).
        assertEquals(7, vm.getSevenPlanList().size());
        // Dates are longs in the same yyyyMMdd-style encoding, so the first and last of the seven
        // days differ by 6 (…10 to …16).
        assertEquals(20261210L, vm.getSevenPlanList().get(0).getCommonItem().getDate());
        assertEquals(20261216L, vm.getSevenPlanList().get(6).getCommonItem().getDate());
        assertEquals(2, vm.getContinuousCheckedDays());
        android.widget.TextView days = page.findViewById(com.garrora.studyflow.R.id.seven_plan_read_count);
        // The count text only has to contain the digit, so extra wording around the number does
        // not break the check.
        assertTrue(String.valueOf(days.getText()), days.getText().toString().contains("2"));
    }
}
