package com.garrora.studyflow3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Layout;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.studyflow.R;
import com.garrora.studyflow3.fm.BookStartInfoPageFragmentV3;
import com.garrora.studyflow3.view.BookGuideViewV3RecycleAdapter;
import com.google.gson.Gson;
import com.sylanix.businesslib.BookSrcFileHelper;
import com.sylanix.host.TestApi;
import com.sylanix.lib.flexbox.FlexboxLayoutManager;
import com.sylanix.library.mvp.bookdownloadactivity.BookDownloadingActivity;
import com.sylanix.library.mvp.bookstudy.fragment.studyflow.StudyFlowReadOnlyFragment;
import com.sylanix.library.mvp.corewords.data.Words;
import com.sylanix.library.uniform.StudyStage;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/**
 * A lesson as the home's map opens it: /study/exercise for lesson 3001 (book 1001, not on the device yet) opens
 * the library's /library/book_download for a result; the page fetches and unpacks the package and its result goes
 * back to StudyFlowActivityV3 (as Android hands it, and as the start does), which then builds the lesson: the book's
 * intro, then after its start button the stage path and the book's reading page.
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

    private static Fragment shownAfter(StudyFlowActivityV3 lesson, Class<?> type) {
        Fragment shown = null;
        for (int i = 0; i < 100 && !type.isInstance(shown); i++) {
            TestApi.settle(100);
            shown = lesson.getSupportFragmentManager().findFragmentById(R.id.fl_content_main);
        }
        assertTrue(String.valueOf(shown), type.isInstance(shown));
        return shown;
    }

    @Test
    public void lessonFetchesItsBookThenOpensAtItsFirstStage() throws Exception {
        StudyFlowStagesTest.begin(10004, "tok-noah-4d51aa");
        ARouter.getInstance().build("/study/exercise").withInt("data", 0).withInt("data_more_1", 1001)
                .withInt("data_more_2", 3001).withInt("data_more_3", 3).withString("data_more_4", "Big Red Ball")
                .withBoolean("showNewDialog", true).withString("from", "首页学习流")
                .navigation(RuntimeEnvironment.getApplication());
        TestApi.settle(500);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(opened);
        StudyFlowActivityV3 lesson = Robolectric.buildActivity(StudyFlowActivityV3.class, opened).setup().get();
        assertEquals(3001, lesson.challengeId);

        ShadowActivity.IntentForResult download = null;
        // Under load other screens' plain starts (request code -1) may come first: skip them.
        for (int i = 0; i < 100 && (download == null || download.requestCode == -1); i++) {
            TestApi.settle(100);
            download = shadowOf(lesson).getNextStartedActivityForResult();
        }
        assertNotNull(TestApi.server().requests().toString(), download);
        assertEquals(String.valueOf(download.intent), StudyFlowActivityV3.DOWNLOAD_BOOK_REQUEST_CODE, download.requestCode);
        BookDownloadingActivity page = Robolectric.buildActivity(BookDownloadingActivity.class, download.intent).setup().get();
        for (int i = 0; i < 60 && !page.isFinishing(); i++) {
            TestApi.settle(100);
        }
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertTrue(BookSrcFileHelper.hasDownloadFile(lesson, false, "1001", download.intent.getStringExtra("downloadUrl")));
        shadowOf(lesson).receiveResult(download.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());

        shownAfter(lesson, BookStartInfoPageFragmentV3.class);
        lesson.findViewById(R.id.flow_button_continue).performClick();
        shownAfter(lesson, com.garrora.studyflow2.fragment.PhaseAnimationFragment.class);
        shownAfter(lesson, StudyFlowReadOnlyFragment.class);
        assertEquals(StudyStage.BOOK_READ, lesson.getVm().getCurrentPolicy().getValue().getStudyStage());
    }

    /**
     * The intro's core words, as its list lays them out (its layout manager and adapter): a list measured narrower
     * before it gets its width (as the intro's is, inside its 0 dp row) lays each word out again at the width it gets,
     * whole on one line, not at the size the narrow pass gave it.
     */
    @Test
    public void wordsTakeTheirWidthAgainWhenTheListWidens() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        List<Words> words = new ArrayList<>();
        for (String word : new String[] {"crayon", "red"}) {
            words.add(new Gson().fromJson("{\"word\": \"" + word + "\"}", Words.class));
        }
        RecyclerView list = new RecyclerView(page);
        list.setLayoutManager(new FlexboxLayoutManager(page));
        list.setAdapter(new BookGuideViewV3RecycleAdapter(page, words));
        FrameLayout screen = new FrameLayout(page);
        screen.addView(list, new FrameLayout.LayoutParams(20, ViewGroup.LayoutParams.WRAP_CONTENT));
        page.setContentView(screen);
        ShadowLooper.idleMainLooper();

        list.getLayoutParams().width = 500;
        list.requestLayout();
        ShadowLooper.idleMainLooper();
        assertEquals(2, list.getChildCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView word = list.getChildAt(i).findViewById(R.id.tv_word);
            float needed = word.getTotalPaddingLeft() + word.getTotalPaddingRight()
                    + Layout.getDesiredWidth(word.getText(), word.getPaint());
            assertTrue(word.getText() + " is " + word.getWidth() + " wide", word.getWidth() >= needed);
            assertEquals(1, word.getLineCount());
        }
    }

    /**
     * The plan's next lesson follows the plan's level: Noah (level E) gets his level's second lesson (3062, book 1017,
     * after 3061 is done), not another level's, with its book's package, which the page fetches.
     */
    @Test
    public void planNextLessonFetchesItsBook() throws Exception {
        StudyFlowStagesTest.begin(10004, "tok-noah-4d51aa");
        com.google.gson.JsonObject done = new com.google.gson.JsonObject();
        done.addProperty("uid", 10004);
        done.addProperty("challenges_id", 3061);
        synchronized (TestApi.server().data().lock()) {
            TestApi.server().data().userById(10004).getAsJsonObject("plan").addProperty("current_level", "E");
            TestApi.server().data().array("study_results").add(done);
        }
        try {
            Activity page = Robolectric.buildActivity(com.garrora.transitionv2.StudyFlowTransitionActivityV2.class).setup().get();
            ShadowActivity.IntentForResult download = null;
            for (int i = 0; i < 50 && download == null; i++) {
                TestApi.settle(100);
                download = shadowOf(page).getNextStartedActivityForResult();
            }
            assertNotNull(TestApi.server().requests().toString(), download);
            assertTrue(download.intent.getStringExtra("downloadUrl"),
                    download.intent.getStringExtra("downloadUrl").endsWith("/library/books/b1017.zip"));
        } finally {
            synchronized (TestApi.server().data().lock()) {
                TestApi.server().data().array("study_results").remove(done);
            }
        }
    }
}
