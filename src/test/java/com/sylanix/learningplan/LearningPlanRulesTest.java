/*
 * Robolectric tests of the learning-plan rules that need no screen: how the level converter marks
 * the current level, the target level and the stages, how the level-setup view model works out
 * age, birthday and back steps, and the server form of the study plan's reminder time and reading
 * days. The shared API server starts once per class, and the app's once-per-process singletons are
 * cleared after each test.
 */
package com.sylanix.learningplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sylanix.businesslib.data.PlanInfo;
import com.sylanix.host.TestApi;
import com.sylanix.learningplan.level.LevelConfigViewModel;
import com.sylanix.learningplan.level.util.LevelDataConverter;
import com.sylanix.learningplan.new_version.entity.LevelListItem;
import com.sylanix.learningplan.study_plan.vm.StudyPlanV2Vm;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** The level and time rules the learning-plan screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class LearningPlanRulesTest {

    /**
     * The app reads the API host once per sandbox, so the shared server must exist before any test
     * here boots the Application.
     */
    @BeforeClass
    public static void startServer() {
        TestApi.server();
    }

    /**
     * The next test gets a new Application in the same class loader, and a second init of the
     * app's singletons throws, so they are cleared after each test.
     */
    @After
    public void endProcess() {
        TestApi.endProcess();
    }

    private static List<LevelListItem> levels(String... names) {
        // Item i gets 3+i in its second slot and i+1 in two others. So E at index 5 carries 8,
        // which is the cid the target test below asks for.
        List<LevelListItem> list = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            list.add(new LevelListItem(20, 3 + i, i + 1, "", "", i + 1, names[i], "", "", "", "", "", "",
                    false, false, false, "", "", 0, 0, 0));
        }
        return list;
    }

    private static PlanInfo plan(String current, Integer targetCid) {
        // With a null targetCid the read plan stays null, so the plan has no target. The current
        // level name is passed as given, null included.
        PlanInfo.ReadPlan readPlan = null;
        if (targetCid != null) {
            readPlan = new PlanInfo.ReadPlan();
            readPlan.setCid(targetCid);
        }
        return new PlanInfo(0, 1, current, "", "", 0, 0, 0, 0, 5, "", 0, 0, 0, readPlan);
    }

    @Test
    public void levelListMarksCurrentTargetAndStages() {
        LevelDataConverter converter = new LevelDataConverter();
        converter.convertLevel(plan("C", 8), levels("aa", "A", "B", "C", "D", "E", "F"));

        // C is the fourth name, so its index is 3.
        assertEquals(3, converter.getCurrentSelectionLevelIndex());
        assertEquals("C", converter.getCurrentLevel().getLevelinfo().getLowerLevelDesc());
        assertEquals(5, converter.getTargetLevelIndex());          // cid 8 is level E
        assertTrue(converter.getTargetLevelInfo().isTargetLevel());
        // Index 6 (F) is the end of the seven-item list.
        assertTrue(converter.getLevelListShow().get(6).isLastOne());
        // Stages start at aa (Starters) and D (Movers); only the change of stage draws a divider.
        assertEquals("阶段一\nStarters", converter.getStageDescribeByPosition(2));
        assertEquals("阶段二\nMovers", converter.getStageDescribeByPosition(4));
        assertFalse(converter.getLevelListShow().get(0).getShowDivider());
        assertTrue(converter.getLevelListShow().get(4).getShowDivider());

        // Selecting index 1 moves the selection off C at index 3.
        converter.onSelectionChange(1);
        assertEquals("A", converter.getCurrentSelectionLevelInfo().getLevelinfo().getLowerLevelDesc());
        assertFalse(converter.getLevelListShow().get(3).isCurrentSelection());

        // Without a plan nothing is current and there is no target.
        LevelDataConverter none = new LevelDataConverter();
        none.convertLevel(plan(null, null), levels("aa", "A"));
        assertNull(none.getCurrentLevel());
        assertEquals(-1, none.getTargetLevelIndex());
    }

    @Test
    public void ageCountsABirthdayOnlyOnceItsMonthCame() {
        LevelConfigViewModel vm = new LevelConfigViewModel();
        vm.setYear(2018);
        vm.setMonth(6);
        // Idling runs the work the setters posted to the main looper before anything is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Born in June 2018: in May 2024 the birthday month has not come yet, so 2024 − 2018 − 1 =
        // 5. From June the age is 6.
        assertEquals(5, vm.getAge(2024, 5));
        assertEquals(6, vm.getAge(2024, 6));
        assertEquals("2018-6", vm.getBirthday());
        // The next button keeps the values already chosen.
        vm.birthdayNextClick(2020, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2018-6", vm.getBirthday());
        assertEquals(Integer.valueOf(LevelConfigViewModel.Companion.getENGLISH_LEVEL_PAGE()), vm.getPageStatus().getValue());
    }

    @Test
    public void backStepsFromTheStartPageToTheBirthdayPageAndStops() {
        LevelConfigViewModel vm = new LevelConfigViewModel();
        int start = LevelConfigViewModel.Companion.getSTART_PAGE();
        vm.getPageStatus().setValue(start);
        vm.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Integer.valueOf(LevelConfigViewModel.Companion.getENGLISH_LEVEL_PAGE()), vm.getPageStatus().getValue());
        vm.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        int birthday = LevelConfigViewModel.Companion.getBIRTHDAY_PAGE();
        assertEquals(Integer.valueOf(birthday), vm.getPageStatus().getValue());
        // A third back press leaves the page at the birthday page.
        vm.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Integer.valueOf(birthday), vm.getPageStatus().getValue());
    }

    @Test
    public void reminderTimeAndReadingDaysTakeTheServerForm() {
        StudyPlanV2Vm vm = new StudyPlanV2Vm();
        assertEquals("20:00", vm.getRemindHourMinute());
        vm.setRemindHour(7);
        vm.setRemindMinute(5);
        // Single digits are zero-padded: hour 7 and minute 5 give "07:05".
        assertEquals("07:05", vm.getRemindHourMinute());
        // Day indexes 0 (Monday) to 6 (Sunday) are sent as 1 to 6 and 0, in index order.
        vm.refreshWeekDayData(new HashSet<>(Arrays.asList(6, 0, 2)));
        // The set {6, 0, 2} is taken in index order 0, 2, 6. These map to 1, 3 and 0.
        assertEquals(Arrays.asList(1, 3, 0), vm.getWeekDayList());
    }
}
