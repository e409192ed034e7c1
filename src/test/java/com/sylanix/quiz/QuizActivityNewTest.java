/*
 * Drives the new quiz end to end through the shared API server. A route without from_phonics gives
 * an implicit scheme intent, which is resolved, opened and answered, and then the posted score
 * report and the result page are checked. Two further tests cover a quiz left part-way and a
 * second load of the same questions. The server is fetched once per class, and
 * QuizTestSupport.begin and end wrap each test so that every test starts with a consented,
 * logged-in user and a bound router.
 */
package com.sylanix.quiz;

import static com.sylanix.quiz.QuizTestSupport.nextStarted;
import static com.sylanix.quiz.QuizTestSupport.open;
import static com.sylanix.quiz.QuizTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.server.ApiServer;
import com.google.gson.JsonObject;
import com.sylanix.quiz.mvp.new_version.QuizActivityNew;
import com.sylanix.quiz.mvp.new_version.result.QuizResultNewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A book's quiz; /quiz/quizactivity from anywhere but phonics opens the new quiz by scheme. */
@RunWith(RobolectricTestRunner.class)
public class QuizActivityNewTest {

    /**
     * Static, so the tests can read what the server recorded, such as the posted quiz reports,
     * from its data.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        // Runs before any @Before, since the app reads its API host when it first boots.
        server = QuizTestSupport.server();
    }

    @Before
    public void setUp() throws Exception {
        // Stores consent and the test user, redoes the network init, loads the config and binds
        // ARouter to this test's application if it is bound elsewhere.
        QuizTestSupport.begin();
    }

    @After
    public void tearDown() {
        QuizTestSupport.end();
    }

    @Test
    public void answersEachQuestionAndPostsTheScore() throws Exception {
        // No activity is running yet, so the route is navigated from the application context.
        ARouter.getInstance().build("/quiz/quizactivity").withString("bookId", "1001")
                .navigation(RuntimeEnvironment.getApplication());
        // Null because no page started this one: nextStarted falls back to the application's
        // started intents and resolves the scheme intent to a class through the manifest.
        Intent intent = nextStarted(null);
        assertEquals("com.garrora.abctimelibrary://quiz/quiz/test", intent.getData().toString());
        // open builds and sets up the page from the resolved class name, then settles 1500 ms for
        // its first requests.
        QuizActivityNew quiz = open(intent);
        // 下一步 ends the quiz: it is not shown before the last answer.
        assertEquals(android.view.View.INVISIBLE, quiz.findViewById(R.id.btn_next).getVisibility());

        // Book 1001 has three questions: the first option is right in 1 and 3, the second in 2;
        // the first option is taken each time, so two of three are right.
        for (int question = 0; question < 3; question++) {
            // Looked up again on every pass, because after an answer the pager shows another
            // question and its options are a different RecyclerView.
            RecyclerView options = currentOptions(quiz);
            // Adapter position 0 is the first option; if that holder is not laid out the call
            // yields null and the test fails there.
            options.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.quiz_content).performClick();
            // Each click is given 2500 ms to settle before the next page is read.
            settle(2500);
        }
        JsonObject report;
        // The report array is read under the data's lock, so the size and the get see the same
        // contents.
        synchronized (server.data().lock()) {
            int n = server.data().array("quiz_reports").size();
            // The last report is taken because earlier tests on the same server may have posted
            // some: with two stored, n is 2 and index 1 is read.
            report = server.data().array("quiz_reports").get(n - 1).getAsJsonObject();
        }
        assertEquals(1001, report.get("book_id").getAsInt());
        // answer_num counts the questions answered (3), and coin_num matches the two right
        // answers.
        assertEquals(3, report.get("answer_num").getAsInt());
        assertEquals(2, report.get("coin_num").getAsInt());

        // Passing the quiz makes nextStarted look at the intents this page started first.
        Intent result = nextStarted(quiz);
        assertEquals("com.garrora.abctimelibrary://quiz/quiz/test/result", result.getData().toString());
        QuizResultNewActivity page = open(result);
        // The star extra is 2, the same as the two right answers in the report.
        assertEquals(2, result.getIntExtra("star", -1));
        assertNotNull(((TextView) page.findViewById(R.id.result_rate)).getText());
    }

    @Test
    public void leavingPartWayKeepsTheAnswersForTheNextVisit() throws Exception {
        // The scheme intent is built directly, skipping the router, with bookId as a string extra
        // as the route sends it.
        Intent intent = new Intent(Intent.ACTION_VIEW,
                android.net.Uri.parse("com.garrora.abctimelibrary://quiz/quiz/test")).putExtra("bookId", "1001");
        // The controller is kept so that the page can later be taken through its lifecycle to
        // destruction.
        org.robolectric.android.controller.ActivityController<QuizActivityNew> first =
                org.robolectric.Robolectric.buildActivity(QuizActivityNew.class, intent).setup();
        settle(1500);
        // The first question answered wrong (its second option), then the page is left.
        currentOptions(first.get()).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.quiz_content).performClick();
        settle(2500);
        // Pause, stop and destroy in that order, as when the page is left; the answer must outlive
        // the destroyed page.
        first.pause().stop().destroy();

        QuizActivityNew again = open(intent);
        androidx.viewpager2.widget.ViewPager2 pager = again.findViewById(R.id.viewpager);
        // Item 1 means the pager came back on the second question, after the one answered.
        assertEquals(1, pager.getCurrentItem());
        com.sylanix.quiz.mvp.new_version.QuizFragment fragment = (com.sylanix.quiz.mvp.new_version.QuizFragment)
                again.getSupportFragmentManager().findFragmentById(R.id.content_container);
        java.util.List<com.sylanix.quiz.mvp.data.Answer> answers =
                fragment.getVm().getBookTestBeanByIndex(0).getAnswerList();
        assertEquals(com.sylanix.quiz.mvp.new_version.AnswerState.WRONG, answers.get(1).getState());
        assertEquals(com.sylanix.quiz.mvp.new_version.AnswerState.SELECTED, answers.get(1).getSelectAnswer());
        // One selection is kept, and the star count stays 0 because that answer was wrong.
        assertEquals(1, fragment.getSelectList().size());
        assertEquals(0, fragment.getStar());
    }

    /** The questions loaded again: the score tabs show each question once, in the width set for them. */
    @Test
    public void reloadingTheQuestionsKeepsOneScoreTabEach() throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                android.net.Uri.parse("com.garrora.abctimelibrary://quiz/quiz/test")).putExtra("bookId", "1001");
        QuizActivityNew quiz = org.robolectric.Robolectric.buildActivity(QuizActivityNew.class, intent).setup().get();
        settle(1500);
        com.sylanix.quiz.mvp.new_version.QuizFragment fragment = (com.sylanix.quiz.mvp.new_version.QuizFragment)
                quiz.getSupportFragmentManager().findFragmentById(R.id.content_container);
        // Loads book 1001 a second time into the same view model, so the score tabs must end at 3
        // and not 6.
        fragment.getVm().getBookTestNew(1001);
        settle(1500);

        RecyclerView tabs = quiz.findViewById(R.id.rv_score_data);
        assertEquals(3, tabs.getAdapter().getItemCount());
        // Position 2 is the third and last tab; null would mean it lies outside the laid-out
        // views.
        android.view.View last = tabs.getLayoutManager().findViewByPosition(2);
        assertNotNull(last);
        // The last tab's right edge meeting the list's width shows the tabs fill the width set for
        // them.
        assertEquals(tabs.getWidth(), last.getRight());
    }

    private static RecyclerView currentOptions(QuizActivityNew quiz) {
        // ViewPager2 holds its pages in an inner RecyclerView, its first child, where the view of
        // the current item is found.
        androidx.viewpager2.widget.ViewPager2 pager = quiz.findViewById(R.id.viewpager);
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        android.view.View page = pages.getLayoutManager().findViewByPosition(pager.getCurrentItem());
        // The options list of that page; it is null and the caller fails if the current page is
        // not laid out.
        return page.findViewById(R.id.pictures);
    }
}
