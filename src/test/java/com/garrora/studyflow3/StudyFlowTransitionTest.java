package com.garrora.studyflow3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.garrora.transitionv2.StudyFlowTransitionActivityV2;
import com.sylanix.quiz.PartTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * J13: the transition page as home opens it for the user's next lesson (Lily, 10001). It asks the
 * stand-in server for the next lesson; the lesson's book is not unpacked yet, so the page waits for
 * the book download and closes when the download does not come back done.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class StudyFlowTransitionTest {

    @BeforeClass
    public static void startServer() {
        PartTestSupport.server();
    }

    @Before
    public void setUp() throws Exception {
        PartTestSupport.begin();
    }

    @After
    public void tearDown() {
        PartTestSupport.end();
    }

    @Test
    public void nextLessonWaitsForTheBookDownload() throws Exception {
        int before = PartTestSupport.server().requests().size();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudyFlowTransitionActivityV2.class)
                .putExtra("from", "首页");
        StudyFlowTransitionActivityV2 page = Robolectric.buildActivity(StudyFlowTransitionActivityV2.class, intent)
                .setup().get();
        PartTestSupport.settle(1500);

        assertTrue(PartTestSupport.server().requests().subList(before, PartTestSupport.server().requests().size())
                .stream().anyMatch(r -> r.contains("/v5/challenges/getNextChallengeInfo")));
        assertFalse("the book is not unpacked: the page waits for its download", page.isFinishing());

        java.lang.reflect.Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true);
        result.invoke(page, StudyFlowTransitionActivityV2.REQUEST_FOR_DOWNLOAD, Activity.RESULT_CANCELED, null);
        assertTrue(page.isFinishing());
        assertEquals(0, PartTestSupport.server().unhandled().stream()
                .filter(r -> r.contains("/v5/challenges/")).count());
    }
}
