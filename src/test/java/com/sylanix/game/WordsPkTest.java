/*
 * Exercises a book's games hub and its words PK on Robolectric. Each test routes to the hub for a
 * book. For book 1001, the hub's word button starts the PK with a serialised word list, and the
 * test taps cards by side and position, checks the scores, the result dialog and the report the
 * server received. A second test taps with a real window touch at the card's centre. A third shows
 * that book 1002 offers no games and that the hub's choose link closes it. QuizTestSupport
 * supplies the shared server and wraps each test in begin and end.
 */
package com.sylanix.game;

import static com.sylanix.quiz.QuizTestSupport.nextStarted;
import static com.sylanix.quiz.QuizTestSupport.open;
import static com.sylanix.quiz.QuizTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.server.ApiServer;
import com.google.gson.JsonObject;
import com.sylanix.game.mvp.controller.WordsPkActivity;
import com.sylanix.game.mvp.data.WordsBean;
import com.sylanix.game.mvvm.family_interaction.InteractionActivityNew;
import com.sylanix.quiz.QuizTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** The games hub of a book and its words PK (the two players tap cards in turn). */
@RunWith(RobolectricTestRunner.class)
public class WordsPkTest {

    /**
     * Shared by all tests in the class; its data is read under its lock.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = QuizTestSupport.server();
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
    public void hubOpensTheWordsPkWhichScoresEachTap() throws Exception {
        // Book 1001 has games; topic 1 is passed as an int extra to the hub.
        ARouter.getInstance().build("/game/main_new_version").withString("book_id", "1001").withInt("topic", 1)
                .navigation(RuntimeEnvironment.getApplication());
        InteractionActivityNew hub = open(nextStarted(null));
        View words = hub.findViewById(R.id.iv_word);
        // The word game entry must be shown before it is tapped.
        assertEquals(View.VISIBLE, words.getVisibility());
        words.performClick();
        Intent intent = nextStarted(hub);
        @SuppressWarnings("unchecked")
        ArrayList<WordsBean> list = (ArrayList<WordsBean>) intent.getSerializableExtra("word_list");
        // Book 1001 yields three words, one per round below.
        assertEquals(3, list.size());
        WordsPkActivity pk = open(intent);
        settle(2000);
        // The cards' row lies on the landscape screen, where a finger reaches it.
        View lastCard = pk.findViewById(R.id.iv_right_right);
        int[] at = new int[2];
        lastCard.getLocationInWindow(at);
        // The failure message carries the card's top and height, for when the row falls off the
        // screen.
        assertTrue(at[1] + " " + lastCard.getHeight(), lastCard.getHeight() > 0
                && at[1] + lastCard.getHeight() <= pk.getWindow().getDecorView().getHeight());

        // Left taps the right card: left scores; right taps a wrong card: left scores again;
        // right taps the right card: right scores.
        tap(pk, "left", rightCard(list.get(0)));
        // Adding 1 mod 3 always picks a card other than the right one; for example, a right card
        // at 2 gives (2 + 1) % 3 = 0, the left card.
        tap(pk, "right", (rightCard(list.get(1)) + 1) % 3);
        tap(pk, "right", rightCard(list.get(2)));
        // Left scored on the first round and also on the second, where right missed; right scored
        // only on the third.
        assertEquals("2", ((TextView) pk.findViewById(R.id.tv_hand_left)).getText().toString());
        assertEquals("1", ((TextView) pk.findViewById(R.id.tv_hand_right)).getText().toString());

        // The result shows the winner's score; leaving it reports the game for the book.
        TextView score = ShadowDialog.getLatestDialog().findViewById(R.id.tv_score);
        assertEquals("2", score.getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        settle(1500);
        // Pressing OK closes the PK, which sends the game report.
        assertTrue(pk.isFinishing());
        JsonObject report;
        synchronized (server.data().lock()) {
            int n = server.data().array("game_reports").size();
            // Takes the newest report; with no report at all, get(n - 1) throws and the test
            // fails.
            report = server.data().array("game_reports").get(n - 1).getAsJsonObject();
        }
        assertEquals("words", report.get("game").getAsString());
        assertEquals("1001", report.get("book_id").getAsString());
    }

    @Test
    public void aFingerOnTheRightPlayersRightCardScoresForTheRight() throws Exception {
        // The hub shuffles each word's cards: the right card is where the list handed on says, and a
        // finger's touch (down and up through the window, the card row taking the rest of the
        // round) scores once, for the side it tapped.
        ARouter.getInstance().build("/game/main_new_version").withString("book_id", "1001").withInt("topic", 1)
                .navigation(RuntimeEnvironment.getApplication());
        InteractionActivityNew hub = open(nextStarted(null));
        hub.findViewById(R.id.iv_word).performClick();
        Intent intent = nextStarted(hub);
        @SuppressWarnings("unchecked")
        ArrayList<WordsBean> list = (ArrayList<WordsBean>) intent.getSerializableExtra("word_list");
        WordsPkActivity pk = open(intent);
        settle(2000);
        String[] names = {"left", "mid", "right"};
        // The view id is built from side and position and looked up by name; an unknown name gives
        // id 0, which finds no view.
        View card = pk.findViewById(pk.getResources().getIdentifier("iv_right_" + names[rightCard(list.get(0))], "id",
                pk.getPackageName()));
        int[] at = new int[2];
        card.getLocationInWindow(at);
        // Centre of the card in window coordinates, so the touch goes to the decor view and is
        // routed by normal hit testing.
        float x = at[0] + card.getWidth() / 2f;
        float y = at[1] + card.getHeight() / 2f;
        View window = pk.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Up follows down 60 ms later at the same point, a plain tap.
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, y, 0));
        settle(600);
        // Only the right side scored, once, from the one touch on its right card.
        assertEquals("0", ((TextView) pk.findViewById(R.id.tv_hand_left)).getText().toString());
        assertEquals("1", ((TextView) pk.findViewById(R.id.tv_hand_right)).getText().toString());
    }

    @Test
    public void hubOfABookWithoutGamesSaysSo() throws Exception {
        ARouter.getInstance().build("/game/main_new_version").withString("book_id", "1002").withInt("topic", 1)
                .navigation(RuntimeEnvironment.getApplication());
        InteractionActivityNew hub = open(nextStarted(null));
        // Book 1002 has no games, so the game choices are hidden and the no-games text is shown.
        assertEquals(View.GONE, hub.findViewById(R.id.games_rg).getVisibility());
        assertEquals(View.VISIBLE, hub.findViewById(R.id.text_view_no_games).getVisibility());
        // The choose link closes the hub.
        hub.findViewById(R.id.text_view_go_choose).performClick();
        assertTrue(hub.isFinishing());
    }

    /**
     * Returns the index of the first quiz entry flagged true, which is also the card's position on
     * screen (0 left, 1 mid, 2 right).
     */
    private static int rightCard(WordsBean word) {
        for (int i = 0; i < word.quiz.size(); i++) {
            if (word.quiz.get(i).flag) {
                return i;
            }
        }
        // A word without a flagged card fails the test rather than making it tap at random.
        throw new AssertionError("no right card for " + word.title);
    }

    private static void tap(WordsPkActivity pk, String side, int card) {
        String[] names = {"left", "mid", "right"};
        // Builds a view name from side and position; for example, side "right" and card 2 give
        // "iv_right_right".
        int id = pk.getResources().getIdentifier("iv_" + side + "_" + names[card], "id", pk.getPackageName());
        View view = pk.findViewById(id);
        long t = SystemClock.uptimeMillis();
        // Events go straight to the card view at its own point (5, 5), not through the window's
        // hit testing.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        // Gives the round time to score and move to the next word.
        settle(3000);
        // Checks only that the view can still be found in the activity's layout after the round.
        assertTrue(pk.findViewById(R.id.iv_smile) != null);
    }
}
