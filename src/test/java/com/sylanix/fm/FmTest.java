package com.sylanix.fm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrora.audio.mediasession.AudioMediaPlaybackService;
import com.garrora.audio.mediasession.MediaCache;
import com.garrora.audio.service.FetchBookDetailWorker;
import com.sylanix.fm.mvp.v6.FmActivityV6;
import com.sylanix.fm.mvp.v6.FmTabsFragment;
import com.sylanix.fm.mvp.v6.tabs.TabMyListenListFragment;
import com.sylanix.host.TestApi;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/**
 * J27: home's extension centre opens FM by its scheme link; the "my list" tab shows the server's
 * listen list; play all hands its first book to the playback service (connected through the
 * Media3 session), which asks WorkManager for the book details of it and the books after it; the
 * service keeps its session when the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class FmTest {

    @BeforeClass
    public static void server() {
        TestApi.server();
    }

    @Before
    public void signedIn() throws Exception {
        FmTestSupport.begin();
    }

    @After
    public void endProcess() throws Exception {
        FmTestSupport.end();
    }

    private static TabMyListenListFragment myList(FmActivityV6 page) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof FmTabsFragment) {
                for (Fragment tab : f.getChildFragmentManager().getFragments()) {
                    if (tab instanceof TabMyListenListFragment) {
                        return (TabMyListenListFragment) tab;
                    }
                }
            }
        }
        return null;
    }

    @Test
    public void myListIsHandedToThePlaybackService() throws Exception {
        Intent fm = FmTestSupport.fromExtensionCentre(0);
        assertEquals(FmActivityV6.class.getName(), fm.getComponent().getClassName());
        AudioMediaPlaybackService service = FmTestSupport.bindPlaybackService();
        ActivityController<FmActivityV6> screen = Robolectric.buildActivity(FmActivityV6.class, fm).setup();
        FmActivityV6 page = screen.get();
        TestApi.settle(1500);

        ViewGroup tabs = page.findViewById(R.id.fm_tab_content);
        assertEquals(4, tabs.getChildCount());
        tabs.getChildAt(3).performClick();
        TestApi.settle(1500);
        TabMyListenListFragment myList = myList(page);
        assertNotNull(myList);
        RecyclerView books = myList.getView().findViewById(R.id.recent_list);
        assertEquals(3, books.getAdapter().getItemCount());

        myList.getView().findViewById(R.id.recent_play_all).performClick();
        TestApi.settle(1500);
        // The first book of the list is played: its title shows and the service asks WorkManager
        // for its detail (FetchBookDetailWorker, on a connected network).
        assertEquals(1005, MediaCache.INSTANCE.getPlayingFmShowBean().getValue().getBook_id());
        assertEquals("The Little Bus", ((TextView) page.findViewById(R.id.fm_name)).getText().toString());
        List<WorkInfo> work = WorkManager.getInstance(page)
                .getWorkInfosByTag(FetchBookDetailWorker.class.getName()).get();
        assertEquals(3, work.size());

        // The screen closes (the page stops): the session and its player stay with the service.
        screen.pause().stop();
        TestApi.settle(300);
        assertEquals(1, service.getSessions().size());
    }
}
