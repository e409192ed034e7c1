package com.garrora.studyflow3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.studyflow.R;
import com.garrora.studyflow3.fm.BookStartInfoPageFragmentV3;
import com.sylanix.businesslib.BookSrcFileHelper;
import com.sylanix.host.TestApi;
import com.sylanix.library.mvp.bookdownloadactivity.BookDownloadingActivity;
import com.sylanix.library.mvp.bookstudy.fragment.studyflow.StudyFlowReadOnlyFragment;
import com.sylanix.library.uniform.StudyStage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * J13 as the home's map opens a lesson: /study/exercise for lesson 3001 (book 1001, not on the device yet) opens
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

    /** The home map's lesson (its book not on the device yet), fetched and shown at the book's intro. */
    private static StudyFlowActivityV3 lessonAtItsIntro(int bookId, int lessonId, String bookName) throws Exception {
        ARouter.getInstance().build("/study/exercise").withInt("data", 0).withInt("data_more_1", bookId)
                .withInt("data_more_2", lessonId).withInt("data_more_3", 3).withString("data_more_4", bookName)
                .withBoolean("showNewDialog", true).withString("from", "首页学习流")
                .navigation(RuntimeEnvironment.getApplication());
        TestApi.settle(500);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(opened);
        StudyFlowActivityV3 lesson = Robolectric.buildActivity(StudyFlowActivityV3.class, opened).setup().get();
        assertEquals(lessonId, lesson.challengeId);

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
        assertTrue(BookSrcFileHelper.hasDownloadFile(lesson, false, String.valueOf(bookId), download.intent.getStringExtra("downloadUrl")));
        shadowOf(lesson).receiveResult(download.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());

        shownAfter(lesson, BookStartInfoPageFragmentV3.class);
        return lesson;
    }

    @Test
    public void lessonFetchesItsBookThenOpensAtItsFirstStage() throws Exception {
        StudyFlowStagesTest.begin(10004, "tok-noah-4d51aa");
        StudyFlowActivityV3 lesson = lessonAtItsIntro(1001, 3001, "Big Red Ball");
        lesson.findViewById(R.id.flow_button_continue).performClick();
        shownAfter(lesson, com.garrora.studyflow2.fragment.PhaseAnimationFragment.class);
        shownAfter(lesson, StudyFlowReadOnlyFragment.class);
        assertEquals(StudyStage.BOOK_READ, lesson.getVm().getCurrentPolicy().getValue().getStudyStage());
    }

    /**
     * The intro's core words each stand whole on one line, at their text's width as the device draws it ("crayon" is
     * wider than the list is at its first measure, before it takes the intro's width).
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void introShowsEachCoreWordWhole() throws Exception {
        StudyFlowStagesTest.begin(10004, "tok-noah-4d51aa");
        StudyFlowActivityV3 lesson = lessonAtItsIntro(1011, 3011, "A Box of Crayons");
        RecyclerView words = lesson.findViewById(R.id.fl_words_list);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < words.getChildCount(); i++) {
            TextView word = words.getChildAt(i).findViewById(R.id.tv_word);
            shown.add(word.getText() + " " + word.getLineCount());
        }
        assertEquals(Arrays.asList("crayon 1", "red 1"), shown);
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
