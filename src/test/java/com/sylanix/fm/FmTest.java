package com.sylanix.fm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.media3.common.Player;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrora.audio.mediasession.AudioMediaPlaybackService;
import com.garrora.audio.mediasession.MediaCache;
import com.garrora.audio.service.FetchBookDetailWorker;
import com.sylanix.businesslib.data.DataManagerV5;
import com.sylanix.fm.mvp.v6.FmActivityV6;
import com.sylanix.fm.mvp.v6.FmBookCacheV6Kt;
import com.sylanix.fm.mvp.v6.FmViewModelV6;
import com.sylanix.fm.mvp.v6.FmTabsFragment;
import com.sylanix.fm.mvp.v6.data.RepeatMode;
import com.sylanix.fm.mvp.v6.selection.FmSelectionActivity;
import com.sylanix.fm.mvp.v6.tabs.FmItemShowBeanAdapter;
import com.sylanix.fm.mvp.v6.tabs.FmRecentTabFragment;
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
 * Home's extension centre opens FM by its scheme link; the "my list" tab shows the server's
 * listen list; play all hands its first book to the playback service (connected through the
 * Media3 session), whose FetchBookDetailWorker fetches the details of it and the books after it;
 * the service plays the book's pages, pauses and goes on where it was, plays the next book, and
 * plays on when the screen closes.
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

    /** The FM page opened from the extension centre, switched to its My list tab (the fourth). */
    private static FmActivityV6 openOnMyList() {
        FmTestSupport.bindPlaybackService();
        FmActivityV6 page = Robolectric.buildActivity(FmActivityV6.class, FmTestSupport.fromExtensionCentre(0)).setup().get();
        TestApi.settle(1500);
        ((ViewGroup) page.findViewById(R.id.fm_tab_content)).getChildAt(3).performClick();
        TestApi.settle(1500);
        return page;
    }

    private static TabMyListenListFragment myList(FmActivityV6 page) {
        return tab(page, TabMyListenListFragment.class);
    }

    private static <T extends Fragment> T tab(FmActivityV6 page, Class<T> type) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof FmTabsFragment) {
                for (Fragment tab : f.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(tab)) {
                        return type.cast(tab);
                    }
                }
            }
        }
        return null;
    }

    @Test
    public void firstOpenListsTheRecentBooks() throws Exception {
        // A new process: nothing cached yet, so the list shown is the server's answer itself.
        FmBookCacheV6Kt.clearRecentListCache(DataManagerV5.INSTANCE, new FmViewModelV6());
        FmTestSupport.bindPlaybackService();
        FmActivityV6 page = Robolectric.buildActivity(FmActivityV6.class, FmTestSupport.fromExtensionCentre(0)).setup().get();
        TestApi.settle(1500);
        RecyclerView books = tab(page, FmRecentTabFragment.class).getView().findViewById(R.id.recent_list);
        assertEquals(3, books.getAdapter().getItemCount()); // the last three books Lily read
    }

    @Test
    public void myListPlaysThroughThePlaybackService() throws Exception {
        Intent fm = FmTestSupport.fromExtensionCentre(0);
        assertEquals(FmActivityV6.class.getName(), fm.getComponent().getClassName());
        AudioMediaPlaybackService service = FmTestSupport.bindPlaybackService();
        ActivityController<FmActivityV6> screen = Robolectric.buildActivity(FmActivityV6.class, fm).setup();
        FmActivityV6 page = screen.get();
        TestApi.settle(1500);

        // One book over and over (the repeat button's first mode): the book stays while the test looks.
        for (int i = 0; i < 3 && MediaCache.INSTANCE.getRepeatMode() != RepeatMode.REPEAT_MODE_ONE; i++) {
            page.findViewById(R.id.fm_repeat).performClick();
            TestApi.settle(600);
        }
        assertEquals(RepeatMode.REPEAT_MODE_ONE, MediaCache.INSTANCE.getRepeatMode());

        ViewGroup tabs = page.findViewById(R.id.fm_tab_content);
        assertEquals(4, tabs.getChildCount());
        tabs.getChildAt(3).performClick();
        TestApi.settle(1500);
        TabMyListenListFragment myList = myList(page);
        assertNotNull(myList);
        RecyclerView books = myList.getView().findViewById(R.id.recent_list);
        assertEquals(3, books.getAdapter().getItemCount());

        WorkManager works = WorkManager.getInstance(page);
        int asked = works.getWorkInfosByTag(FetchBookDetailWorker.class.getName()).get().size();
        myList.getView().findViewById(R.id.recent_play_all).performClick();
        TestApi.settle(1500);
        // The first book of the list is played: its title shows and the service asks WorkManager
        // for its detail and those of the books after it (FetchBookDetailWorker, network needed).
        assertEquals(1005, MediaCache.INSTANCE.getPlayingFmShowBean().getValue().getBook_id());
        assertEquals("The Little Bus", ((TextView) page.findViewById(R.id.fm_name)).getText().toString());
        assertEquals(asked + 3, works.getWorkInfosByTag(FetchBookDetailWorker.class.getName()).get().size());

        // On the network the worker fetches the details, and the service plays the book's pages.
        // The page animates while it plays: frames come with the clock's steps, not at once.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        FmTestSupport.constraintsMet();
        Player player = service.getSessions().get(0).getPlayer();
        playUntil(player::isPlaying, 10);
        for (WorkInfo info : works.getWorkInfosByTag(FetchBookDetailWorker.class.getName()).get()) {
            assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
        }
        assertEquals(2, player.getMediaItemCount());
        assertTrue(player.getCurrentMediaItem().mediaId, player.getCurrentMediaItem().mediaId.contains("/media/fm/page.wav?book=1005&"));
        assertNull(player.getPlayerError());

        // A page plays its 20 s of the clock (fm.json page_seconds), the clock moving a second at a time.
        assertEquals(0, player.getCurrentMediaItemIndex());
        long began = android.os.SystemClock.uptimeMillis() - player.getCurrentPosition();
        playUntil(() -> player.getCurrentMediaItemIndex() == 1, 1000);
        long lasted = android.os.SystemClock.uptimeMillis() - player.getCurrentPosition() - began;
        assertTrue("page 1 lasted " + lasted + " ms", lasted >= 19500 && lasted <= 21500);

        // Pause keeps the page and its position through 30 s; play goes on from there.
        page.findViewById(R.id.fm_play_pause).performClick();
        playUntil(() -> !player.getPlayWhenReady(), 0);
        TestApi.settle(600); // the player's thread reports where it stopped
        int pageIndex = player.getCurrentMediaItemIndex();
        long position = player.getCurrentPosition();
        long paused = android.os.SystemClock.uptimeMillis();
        playUntil(() -> android.os.SystemClock.uptimeMillis() - paused >= 30000, 1000);
        assertEquals(position, player.getCurrentPosition());
        page.findViewById(R.id.fm_play_pause).performClick();
        playUntil(() -> player.getCurrentPosition() >= position + 3000, 1000);
        assertEquals(pageIndex, player.getCurrentMediaItemIndex());
        assertTrue(player.getCurrentPosition() <= position + 5000);

        // Next: the second book of my list, its detail fetched already.
        page.findViewById(R.id.fm_next).performClick();
        playUntil(() -> player.getCurrentMediaItem().mediaId.contains("book=1001&"), 0);
        playUntil(() -> MediaCache.INSTANCE.getPlayingFmShowBean().getValue().getBook_id() == 1001, 0);
        assertTrue(player.getPlayWhenReady());

        // The screen closes (the page stops): the service's player plays on.
        screen.pause().stop();
        playUntil(() -> true, 0);
        assertEquals(1, service.getSessions().size());
        assertTrue(player.getPlayWhenReady());
        assertTrue(player.getCurrentMediaItem().mediaId.contains("book=1001&"));
    }

    @Test
    public void selectionAddsToMyList() throws Exception {
        // Max (whose list no other test reads) has one book in his list.
        com.sylanix.businesslib.data.UserEntity max = new com.sylanix.businesslib.data.UserEntity();
        max.member_id = 10002;
        max.token = "tok-max-21b8e0";
        com.sylanix.businesslib.data.DataManager.saveUserInfo(max);
        FmActivityV6 page = openOnMyList();
        TabMyListenListFragment myList = myList(page);
        RecyclerView books = myList.getView().findViewById(R.id.recent_list);
        assertEquals(1, books.getAdapter().getItemCount());

        // The list's add button opens the selection page by its scheme link.
        myList.getView().findViewById(R.id.manage_layout).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(page).getNextStartedActivityForResult();
        android.content.pm.ResolveInfo target = page.getPackageManager().resolveActivity(asked.intent, 0);
        assertEquals(FmSelectionActivity.class.getName(), target.activityInfo.name);
        ActivityController<FmSelectionActivity> selection = Robolectric.buildActivity(FmSelectionActivity.class,
                new Intent(asked.intent).setClassName(page, target.activityInfo.name)).setup();
        TestApi.settle(1500);
        RecyclerView choices = selection.get().findViewById(R.id.book_recycler);
        choices.measure(0, 0);
        choices.layout(0, 0, 2000, 1000);
        choices.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestApi.settle(300);
        selection.get().findViewById(R.id.select_confirm).performClick();
        TestApi.settle(1500);
        assertTrue(TestApi.server().requests().contains("POST /v2/member/fm/set-fm"));
        assertTrue(selection.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(selection.get()).getResultCode());

        // Back on the list: it is loaded again from the server, with the book added.
        shadowOf(page).receiveResult(asked.intent, Activity.RESULT_OK, null);
        TestApi.settle(1500);
        assertEquals(2, books.getAdapter().getItemCount());
    }

    @Test
    public void myListDropsTheDeletedBookFromItsRows() throws Exception {
        com.google.gson.JsonArray kept;
        synchronized (TestApi.server().data().lock()) {
            kept = TestApi.server().data().object("fm_lists").getAsJsonArray("10001").deepCopy();
        }
        try {
            FmActivityV6 page = openOnMyList();
            TabMyListenListFragment myList = myList(page);
            RecyclerView books = myList.getView().findViewById(R.id.recent_list);
            FmItemShowBeanAdapter rows = (FmItemShowBeanAdapter) books.getAdapter();
            assertEquals(3, rows.getItemCount());
            int deleted = rows.getListData().get(1).getBook_id();

            // Manage, the second book chosen, delete: the rows drawn are the list without it.
            myList.getView().findViewById(R.id.manage_text).performClick();
            TestApi.settle(300);
            books.measure(0, 0);
            books.layout(0, 0, 2000, 1000);
            books.findViewHolderForAdapterPosition(1).itemView.performClick();
            TestApi.settle(300);
            myList.getView().findViewById(R.id.delete_all).performClick();
            TestApi.settle(1500);
            assertEquals(2, rows.getItemCount());
            assertEquals(2, rows.getListData().size());
            for (com.sylanix.fm.mvp.new_version.FmItemShowBean row : rows.getListData()) {
                assertTrue(row.getBook_id() != deleted);
            }
        } finally {
            synchronized (TestApi.server().data().lock()) {
                TestApi.server().data().object("fm_lists").add("10001", kept);
            }
        }
    }

    /** Runs the main looper (moving the clock by step ms at a time) until the condition holds. */
    private static void playUntil(java.util.function.BooleanSupplier condition, long step) throws Exception {
        long end = System.nanoTime() + 10_000_000_000L;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.nanoTime() < end);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(step));
            Thread.sleep(20);
        }
    }
}
