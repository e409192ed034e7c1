package com.sylanix.fm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.media3.common.Player;
import androidx.recyclerview.widget.RecyclerView;

import com.garrora.audio.mediasession.AudioMediaPlaybackService;
import com.garrora.audio.mediasession.MediaCache;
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

/**
 * J27: home's extension centre opens FM by its scheme link; the "my list" tab shows the server's
 * listen list; play all plays its first book in the playback service (book detail fetched by
 * FetchBookDetailWorker, its pages the server's audio); next, pause and play on keep the position,
 * and playback goes on when the screen is closed.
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
    public void myListPlaysInTheBackground() throws Exception {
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
        System.out.println("DEBUG requests " + TestApi.server().requests() + " visible=" + myList.isVisible() + " resumed=" + myList.isResumed() + " list=" + new androidx.lifecycle.ViewModelProvider(page).get(com.sylanix.fm.mvp.v6.FmViewModelV6.class).getListenList().getValue());
        RecyclerView books = myList.getView().findViewById(R.id.recent_list);
        TestApi.settle(1500);
        java.lang.reflect.Method m = com.sylanix.fm.mvp.v6.tabs.TabBaseFragment.class.getDeclaredMethod("getObserverData");
        m.setAccessible(true);
        androidx.lifecycle.LiveData<?> ld = (androidx.lifecycle.LiveData<?>) m.invoke(myList);
        System.out.println("DEBUG3 " + ld + " active=" + ld.hasActiveObservers() + " obs=" + ld.hasObservers() + " value=" + ld.getValue() + " same=" + (ld == com.garrora.audio.mediasession.MediaCache.INSTANCE.get_listenList()));
        System.out.println("DEBUG2 " + books.getAdapter() + " " + books.getAdapter().getItemCount() + " " + ((androidx.recyclerview.widget.ListAdapter<?, ?>) books.getAdapter()).getCurrentList());
        assertEquals(3, books.getAdapter().getItemCount());

        myList.getView().findViewById(R.id.recent_play_all).performClick();
        TestApi.settle(3000);
        Player player = service.getSessions().get(0).getPlayer();
        assertEquals(1005, MediaCache.INSTANCE.getPlayingFmShowBean().getValue().getBook_id());
        assertEquals("The Little Bus", ((TextView) page.findViewById(R.id.fm_name)).getText().toString());
        android.net.ConnectivityManager cm = page.getSystemService(android.net.ConnectivityManager.class);
        System.out.println("DEBUG8 " + cm.getActiveNetwork() + " " + cm.getNetworkCapabilities(cm.getActiveNetwork()) + " " + cm.getActiveNetworkInfo());
        System.out.println("DEBUG7 " + androidx.work.WorkManager.getInstance(page).getWorkInfos(androidx.work.WorkQuery.fromStates(androidx.work.WorkInfo.State.values())).get());
        System.out.println("DEBUG6 " + TestApi.server().requests() + " state=" + player.getPlaybackState() + " items=" + player.getMediaItemCount() + " pwr=" + player.getPlayWhenReady() + " err=" + player.getPlayerError() + " detail=" + MediaCache.INSTANCE.getPlayingBookDetail().getValue());
        assertTrue(player.isPlaying());
        assertEquals(2, player.getMediaItemCount());

        page.findViewById(R.id.fm_next).performClick();
        TestApi.settle(3000);
        assertEquals(1001, MediaCache.INSTANCE.getPlayingFmShowBean().getValue().getBook_id());
        assertTrue(player.isPlaying());

        TestApi.settle(300);
        page.findViewById(R.id.fm_play_pause).performClick();
        TestApi.settle(500);
        assertFalse(player.isPlaying());
        long kept = player.getCurrentPosition();
        assertTrue(kept > 0);
        page.findViewById(R.id.fm_play_pause).performClick();
        TestApi.settle(300);
        assertTrue(player.isPlaying());
        assertTrue(player.getCurrentPosition() >= kept);

        // The screen closes (the page stops); the service plays on.
        screen.pause().stop();
        TestApi.settle(500);
        assertTrue(player.isPlaying());
    }
}
