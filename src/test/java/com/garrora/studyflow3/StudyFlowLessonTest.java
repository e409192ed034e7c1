package com.garrora.studyflow3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.studyflow.R;
import com.garrora.studyflow2.fragment.PhaseAnimationFragment;
import com.garrora.transitionv2.StudyFlowTransitionActivityV2;
import com.sylanix.host.TestApi;
import com.sylanix.library.mvp.bookstudy.fragment.studyflow.StudyFlowReadOnlyFragment;
import com.sylanix.library.uniform.StudyStage;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J13 from its route: /study/flow_transition_v2 asks the server for the member's next lesson (book 1001, already on
 * the device), opens /study/exercise through ARouter (its interceptors, StudyFlowRouterInterceptor among them) and
 * StudyFlowActivityV3 shows the lesson's first stage: the stage path, then the book's reading page.
 */
@RunWith(RobolectricTestRunner.class)
public class StudyFlowLessonTest {

    @BeforeClass
    public static void server() {
        TestApi.server();
    }

    @After
    public void endProcess() {
        TestApi.endProcess();
    }

    private static Activity next() throws Exception {
        TestApi.settle(500);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(TestApi.server().requests().toString(), intent);
        Class<? extends Activity> page = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    @Test
    public void transitionOpensTheLessonAtItsFirstStage() throws Exception {
        StudyFlowStagesTest.begin(10004, "tok-noah-4d51aa");
        StudyFlowStagesTest.download("1001");
        ARouter.getInstance().build("/study/flow_transition_v2").navigation(RuntimeEnvironment.getApplication());

        Activity transition = next();
        assertTrue(transition instanceof StudyFlowTransitionActivityV2);
        TestApi.settle(1000);
        assertTrue(TestApi.server().requests().contains("POST /v5/challenges/getNextChallengeInfo"));

        StudyFlowActivityV3 lesson = (StudyFlowActivityV3) next();
        assertTrue(transition.isFinishing());
        assertEquals(1001, lesson.bookId);
        assertEquals(3001, lesson.challengeId);
        Fragment shown = null;
        for (int i = 0; i < 40 && !(shown instanceof PhaseAnimationFragment); i++) {
            TestApi.settle(100);
            shown = lesson.getSupportFragmentManager().findFragmentById(R.id.fl_content_main);
        }
        assertTrue(String.valueOf(shown), shown instanceof PhaseAnimationFragment);
        for (int i = 0; i < 100 && !(shown instanceof StudyFlowReadOnlyFragment); i++) {
            TestApi.settle(100);
            shown = lesson.getSupportFragmentManager().findFragmentById(R.id.fl_content_main);
        }
        assertTrue(String.valueOf(shown), shown instanceof StudyFlowReadOnlyFragment);
        StudyFlowViewModelV3 vm = lesson.getVm();
        assertEquals(StudyStage.BOOK_READ, vm.getCurrentPolicy().getValue().getStudyStage());
    }
}
