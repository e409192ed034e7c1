package com.sylanix.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.sylanix.host.TestApi;
import com.sylanix.host.mvp.entrance.ExtendTrainActivityNew;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The extension centre, opened as the home entry opens it (its scheme link), lists FM and
 * cinema, and ToTo's story only for a user the server opens it for (/v5/ai_word/is_open). FM
 * leaves by its scheme link, which ends unresolved until the FM part comes.
 */
@RunWith(RobolectricTestRunner.class)
public class ExtendTrainTest {

    @BeforeClass
    public static void server() {
        TestApi.server();
    }

    @After
    public void endProcess() {
        TestApi.endProcess();
    }

    private static RecyclerView open() {
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("com.garrora.abctimelibrary://home/home/extend"));
        link.setClass(org.robolectric.RuntimeEnvironment.getApplication(), ExtendTrainActivityNew.class);
        ExtendTrainActivityNew page = Robolectric.buildActivity(ExtendTrainActivityNew.class, link).setup().get();
        TestApi.settle(800);
        return page.findViewById(com.sylanix.host.R.id.contents);
    }

    @Test
    public void storyEntryOnlyWhenOpenForTheUser() throws Exception {
        LibraryTestSupport.begin(10001, "tok-lily-7f3a9c");
        RecyclerView entries = open();
        assertEquals(3, entries.getAdapter().getItemCount());

        entries.measure(0, 0);
        entries.layout(0, 0, 2000, 400);
        entries.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent fm = LibraryTestSupport.nextStarted();
        assertTrue(String.valueOf(fm), fm != null && fm.getDataString().contains("/fm/audio/v6"));
    }

    @Test
    public void noStoryEntryForOthers() throws Exception {
        LibraryTestSupport.begin(10002, "tok-max-21b8e0");
        assertEquals(2, open().getAdapter().getItemCount());
    }
}
