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

import com.sylanix.host.TestApi;
import com.sylanix.library.mvp.wordcard.customview.SpeakImageView;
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
 * J18: the word preview (/library/wordcard_new_version, opened with its extras as ARouter opens it) shows the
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

    @After
    public void endProcess() {
        ShadowAudioRecord.clearSource();
        TestApi.endProcess();
    }

    /** The microphone: a steady voice, delivered in real time. */
    private static void speaking() {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i++) data[offset + i] = (short) ((i / 8) % 2 == 0 ? 6000 : -6000);
                pace(size * 2);
                return size;
            }

            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i += 2) {
                    data[offset + i] = 0;
                    if (i + 1 < size) data[offset + i + 1] = (byte) ((i / 16) % 2 == 0 ? 0x20 : 0xE0);
                }
                pace(size);
                return size;
            }
        });
    }

    private static void pace(int bytes) {
        try {
            Thread.sleep(Math.max(1, bytes / 32));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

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
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        speaking();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewWordActivity.class);
        intent.putExtra("bookId", 3002);
        PreviewWordActivity page = Robolectric.buildActivity(PreviewWordActivity.class, intent).setup().get();
        TestApi.settle(1500);

        RecyclerView tabs = page.findViewById(R.id.rv_score);
        StarAdapter stars = (StarAdapter) tabs.getAdapter();
        assertEquals(2, stars.getItemCount());
        assertTrue(shows(page.findViewById(R.id.touch_card_view), "big"));

        SpeakSvgaView speak = page.findViewById(R.id.iv_speak);
        SpeakImageView.OnImageTouchListener hold = speak.getmOnImageTouchListener();
        hold.onSpeakStart();
        TestApi.settle(1500);
        hold.onSpeakUp(false, 1500);
        for (int i = 0; i < 40 && stars.getItemData(0).getScore() == null; i++) TestApi.settle(200);

        String score = stars.getItemData(0).getScore();
        assertNotNull(score);
        assertTrue("score " + score, Integer.parseInt(score) > 0 && Integer.parseInt(score) <= 100);
        assertEquals(null, stars.getItemData(1).getScore());
    }
}
