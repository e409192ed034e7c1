/*
 * Drives the sentence game end to end on Robolectric. The test reads book 1001's pages from the
 * server's data, routes to the games hub with them, and opens the sentence game from the hub. It
 * then holds the record buttons down in turn for three sentences and checks both the report the
 * server received and the result screen. QuizTestSupport supplies one server per class and wraps
 * each test in begin and end; RECORD_AUDIO is granted before each test because the game records
 * the players' reading.
 */
package com.sylanix.game;

import static com.sylanix.quiz.QuizTestSupport.nextStarted;
import static com.sylanix.quiz.QuizTestSupport.open;
import static com.sylanix.quiz.QuizTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.server.ApiServer;
import com.google.gson.JsonObject;
import com.sylanix.game.mvp.controller.SentencesActivity;
import com.sylanix.game.mvp.controller.SentencesResultActivity;
import com.sylanix.game.mvvm.family_interaction.InteractionActivityNew;
import com.sylanix.quiz.QuizTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The sentence game: the players read the book's sentences aloud in turn, then the result. */
@RunWith(RobolectricTestRunner.class)
public class SentencesTest {

    /**
     * Static, so one server serves every test in the class; its data is read only while holding
     * its lock.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = QuizTestSupport.server();
    }

    @Before
    public void setUp() throws Exception {
        QuizTestSupport.begin();
        // Granted after begin() so that it applies to the application set up for this test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() {
        QuizTestSupport.end();
    }

    @Test
    public void playersReadInTurnAndTheScoresAreReported() throws Exception {
        // Book detail hands the hub the book's sentences (as JSON), as the server gives them.
        ArrayList<String> pages = new ArrayList<>();
        // The server's data is read under its own lock, so a request being answered cannot change
        // it during the read.
        synchronized (server.data().lock()) {
            // Each page is serialised back to a JSON string with toString, giving one extra entry
            // per page in the server's order.
            server.data().object("game_books").getAsJsonObject("1001").getAsJsonArray("pages")
                    .forEach(p -> pages.add(p.toString()));
        }
        ARouter.getInstance().build("/game/main_new_version").withString("book_id", "1001")
                .withStringArrayList("pagesBeanList", pages).navigation(RuntimeEnvironment.getApplication());
        // The hub is the activity the route started from the application context, which is why no
        // starter is given.
        InteractionActivityNew hub = open(nextStarted(null));
        hub.findViewById(R.id.iv_sentence).performClick();
        SentencesActivity game = open(nextStarted(hub));
        // Lets the game load its sentences before any button is pressed.
        settle(4000);

        // Three sentences: left, right, left.
        read(game, R.id.iv_input_audio_left);
        // The order left, right, left puts the left side's scores at indices 0 and 2 of the
        // report.
        read(game, R.id.iv_input_audio_right);
        read(game, R.id.iv_input_audio_left);
        // Gives the last scoring and the report request time to finish before the server's data is
        // read.
        settle(4000);

        JsonObject report;
        synchronized (server.data().lock()) {
            // Takes the newest report; if none arrived, get(n - 1) throws and the test fails.
            int n = server.data().array("game_reports").size();
            report = server.data().array("game_reports").get(n - 1).getAsJsonObject();
        }
        assertEquals("sentences", report.get("game").getAsString());
        // The score field is comma-separated with one entry per sentence read, so three reads give
        // three entries.
        assertEquals(3, report.get("score").getAsString().split(",").length);

        Intent result = nextStarted(game);
        assertEquals(SentencesResultActivity.class.getName(), result.getComponent().getClassName());
        SentencesResultActivity page = open(result);
        String[] scores = report.get("score").getAsString().split(",");
        // Each side shows the rounded mean of its sentences' scores.
        int left = (int) (0.5f + (Integer.parseInt(scores[0]) + Integer.parseInt(scores[2])) / 2f);
        assertEquals(String.valueOf(left), ((TextView) page.findViewById(R.id.tv_score_left)).getText().toString());
        // Both scores are on the screen, side by side.
        View leftScore = page.findViewById(R.id.tv_score_left);
        View rightScore = page.findViewById(R.id.tv_score_right);
        int[] l = new int[2];
        int[] r = new int[2];
        leftScore.getLocationInWindow(l);
        rightScore.getLocationInWindow(r);
        // Passes only if the left score ends above the bottom of the window, starts left of the
        // right score, and the right score ends within the window's width.
        assertTrue(l[1] + leftScore.getHeight() <= page.getWindow().getDecorView().getHeight() && l[0] < r[0]
                && r[0] + rightScore.getWidth() <= page.getWindow().getDecorView().getWidth());
    }

    /**
     * Simulates one sentence: press, hold for 1500 ms of settled time, release; both events share
     * down time t and touch the view's own point (5, 5).
     */
    private static void read(SentencesActivity game, int button) {
        View view = game.findViewById(button);
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Time passes between press and release, so the game sees the button held.
        settle(1500);
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_UP, 5, 5, 0));
        // Lets the game score the recording and move on to the next sentence.
        settle(4000);
    }
}
