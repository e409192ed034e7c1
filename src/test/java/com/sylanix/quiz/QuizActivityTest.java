/*
 * Checks the old quiz as phonics opens it: the route with from_phonics=1 gives an explicit intent
 * to QuizActivity. Three options are picked by their text, and the intent to the result page is
 * then checked for the star count and the phonics flag before that page's counts are read.
 */
package com.sylanix.quiz;

import static com.sylanix.quiz.QuizTestSupport.nextStarted;
import static com.sylanix.quiz.QuizTestSupport.open;
import static com.sylanix.quiz.QuizTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sylanix.quiz.mvp.activity.QuizActivity;
import com.sylanix.quiz.mvp.result.view.QuizResultActivity;
import com.sylanix.quiz.mvp.view.QuizRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** The old quiz and its result, as phonics opens them (from_phonics=1). */
@RunWith(RobolectricTestRunner.class)
public class QuizActivityTest {

    @BeforeClass
    public static void startServer() {
        // The returned server is not needed here; the call makes the app boot against it.
        QuizTestSupport.server();
    }

    @Before
    public void setUp() throws Exception {
        QuizTestSupport.begin();
    }

    @After
    public void tearDown() {
        QuizTestSupport.end();
    }

    @Test
    public void phonicsQuizGivesStarsForTheRightShareOfAnswers() throws Exception {
        ARouter.getInstance().build("/quiz/quizactivity").withString("bookId", "1001").withInt("from_phonics", 1)
                .navigation(RuntimeEnvironment.getApplication());
        Intent intent = nextStarted(null);
        // The route sets the component itself, so nextStarted has nothing to resolve.
        assertEquals(QuizActivity.class.getName(), intent.getComponent().getClassName());
        QuizActivity quiz = open(intent);

        // Right, wrong, right (the options are shown shuffled, so they are found by their text).
        List<String> picks = Arrays.asList("Red", "A cat", "Yes");
        for (String pick : picks) {
            // option searches only the first unanswered page, so each pick goes to the next
            // question in turn.
            option(quiz, pick).performClick();
            // 1600 ms lets the answer settle before the next page is searched.
            settle(1600);
        }
        Intent result = nextStarted(quiz);
        assertEquals(QuizResultActivity.class.getName(), result.getComponent().getClassName());
        // Two right answers of three give 2 stars.
        assertEquals(2, result.getIntExtra("star", -1));
        // The flag is passed on to the result page.
        assertEquals(1, result.getIntExtra("from_phonics", 0));
        QuizResultActivity page = open(result);
        assertEquals("3", ((TextView) page.findViewById(R.id.tv_topicnum)).getText().toString());
        // The right count is shown with a trailing slash, so "2/" is compared.
        assertEquals("2/", ((TextView) page.findViewById(R.id.tv_rightnum)).getText().toString());
    }

    /** The option of the page on show (the first page not yet answered) whose text is text. */
    private static View option(QuizActivity quiz, String text) {
        ViewPager pager = quiz.findViewById(R.id.vp_topicoption);
        for (int i = 0; i < pager.getChildCount(); i++) {
            QuizRecyclerView page = (QuizRecyclerView) pager.getChildAt(i);
            // An answered page has hasTouched set and is skipped.
            if (page.hasTouched) {
                continue;
            }
            for (int j = 0; j < page.getChildCount(); j++) {
                ViewGroup item = (ViewGroup) page.getChildAt(j);
                if (text.equals(((TextView) item.findViewById(R.id.tv_answer_body)).getText().toString())) {
                    return item.findViewById(R.id.btn_answer);
                }
            }
            // Only the first unanswered page is searched, so the same text on a later page is
            // never picked.
            break;
        }
        // Reached when that page has no option with the text, or when no unanswered page is a
        // child of the pager.
        throw new AssertionError("no option " + text);
    }
}
