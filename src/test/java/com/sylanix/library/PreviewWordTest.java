/*
 * Robolectric tests that open the word preview and the older word-card screens against the test
 * server and check what they show. They cover the preview's word tabs and first card, a score
 * appearing on the first tab after a simulated hold on the speak button, and a POST to
 * report_words after the commit button. Each test signs in, builds the activity from an intent
 * carrying the book id, then lets queued work run with TestApi.settle before reading views.
 * Teardown clears the recorded audio source, so one test's spoken input does not reach another's
 * recording.
 */
package com.sylanix.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrora.microphone.Microphone;
import com.garrora.start.HostMicrophone;
import com.sylanix.host.TestApi;
import com.sylanix.library.mvp.wordcard.customview.SpeakImageView;
import com.sylanix.library.mvp.wordcard.WordCardActivityV2;
import com.sylanix.library.mvp.wordcard.customview.SpeakSvgaView;
import com.sylanix.library.new_version.PreviewWordActivity;
import com.sylanix.library.new_version.adapter.StarAdapter;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

/**
 * The word preview (/library/wordcard_new_version, opened with its extras as ARouter opens it) shows the
 * book's words from the server; holding the microphone on the first card records the child (the microphone read
 * as the core's stand-ins read it), the speech engine that DPEvalManager picks scores the word, and the score
 * appears on the word's tab once the result has been shown.
 */
@RunWith(RobolectricTestRunner.class)
public class PreviewWordTest {

    @BeforeClass
    public static void server() {
        TestApi.server();
    }

    /**
     * Runs after every test: clearing ShadowAudioRecord's source keeps one test's spoken input
     * from reaching the next recording.
     */
    @After
    public void endProcess() {
        ShadowAudioRecord.clearSource();
        TestApi.endProcess();
    }

    /**
     * Depth-first search that returns true at the first TextView whose text has exactly these
     * characters, and false when nothing below v matches. contentEquals compares characters, so
     * styled text also matches. For a card holding a layout with a TextView "big", the recursion
     * finds it one level down.
     */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void theBooksWordsAreShownAndOneIsScored() throws Exception {
        LibraryTestSupport.begin(10001, "tok-lily-7f3a9c");
        // Granted before the activity is built and the hold starts, so recording is allowed from
        // the start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        HostMicrophone.install();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewWordActivity.class);
        intent.putExtra("bookId", 3002);
        PreviewWordActivity page = Robolectric.buildActivity(PreviewWordActivity.class, intent).setup().get();
        // Gives the screen time to load the book's words from the server before the tabs and card
        // are read.
        TestApi.settle(1500);

        RecyclerView tabs = page.findViewById(R.id.rv_score);
        StarAdapter stars = (StarAdapter) tabs.getAdapter();
        assertEquals(2, stars.getItemCount());
        assertTrue(shows(page.findViewById(R.id.touch_card_view), "big"));

        SpeakSvgaView speak = page.findViewById(R.id.iv_speak);
        SpeakImageView.OnImageTouchListener hold = speak.getmOnImageTouchListener();
        // The word is queued before the hold starts, so the recording taken between onSpeakStart
        // and onSpeakUp hears "big", the first card's word.
        Microphone.say("big");
        hold.onSpeakStart();
        TestApi.settle(1500);
        hold.onSpeakUp(false, 1500);
        // Polls at most 40 times 200 ms, about 8 s, and stops as soon as the first tab has a
        // score.
        for (int i = 0; i < 40 && stars.getItemData(0).getScore() == null; i++) TestApi.settle(200);

        String score = stars.getItemData(0).getScore();
        assertNotNull(score);
        assertTrue("score " + score, Integer.parseInt(score) >= 98 && Integer.parseInt(score) <= 100);
        // Only the spoken word is scored; the second tab stays unscored.
        assertEquals(null, stars.getItemData(1).getScore());
    }

    /** 提交 shows the upload's progress (SubmitAnimLayout's own views) and sends the scores (report_words). */
    @Test
    public void submitSendsTheScores() throws Exception {
        LibraryTestSupport.begin(10001, "tok-lily-7f3a9c");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewWordActivity.class);
        intent.putExtra("bookId", 3002);
        PreviewWordActivity page = Robolectric.buildActivity(PreviewWordActivity.class, intent).setup().get();
        TestApi.settle(1500);
        // Counting requests before the click means only requests sent after the commit are
        // searched.
        int before = TestApi.server().requests().size();
        page.findViewById(R.id.tv_score_commit).performClick();
        TestApi.settle(1500);
        assertTrue(TestApi.server().requests().subList(before, TestApi.server().requests().size())
                .contains("POST /v5/study/report_words"));
    }

    /** The older word cards (/library/wordcard, its book id a text extra): the book's first card and "1/2". */
    @Test
    public void wordCardsShowTheBooksCards() throws Exception {
        LibraryTestSupport.begin(10001, "tok-lily-7f3a9c");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WordCardActivityV2.class);
        // Unlike the preview's int extra, this screen is given the book id as a string.
        intent.putExtra("bookId", "1001");
        WordCardActivityV2 page = Robolectric.buildActivity(WordCardActivityV2.class, intent).setup().get();
        TestApi.settle(1500);
        assertEquals("1/2", ((TextView) page.findViewById(R.id.tv_card_num)).getText().toString());
        assertTrue(shows(page.findViewById(R.id.touch_card_view), "ball"));
    }
}
