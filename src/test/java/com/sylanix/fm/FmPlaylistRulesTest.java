/*
 * Checks the playlist rules of MediaCache and the index stepping of AudioMediaPlaybackService
 * directly, without the FM pages. MediaCache.INSTANCE is a single object shared by every test, so
 * each test resets it first, and the teardown sets the repeat mode back to REPEAT_MODE_ALL and
 * empties the listen and recent lists. Lists are built by books(), and the service's private index
 * field and step methods are reached by reflection. The last test drives the repeat button of
 * FmViewModelV6 and checks that each mode is saved through DataManager.
 */
package com.sylanix.fm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import androidx.lifecycle.ViewModelProvider;

import com.garrora.audio.mediasession.AudioMediaPlaybackService;
import com.garrora.audio.mediasession.MediaCache;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.fm.mvp.new_version.FmItemBean;
import com.sylanix.fm.mvp.new_version.FmItemShowBean;
import com.sylanix.fm.mvp.v6.FmViewModelV6;
import com.sylanix.fm.mvp.v6.data.RepeatMode;
import com.sylanix.host.TestApi;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * The playlist rules the FM player rests on: which list plays (the playing tab, my list among
 * them), next and previous wrapping at the ends of the list, shuffle keeping its order until the
 * list changes, and the repeat modes in turn.
 */
@RunWith(RobolectricTestRunner.class)
public class FmPlaylistRulesTest {

    /**
     * The same instance the playback service reads, so the lists set here are the ones the service
     * steps through.
     */
    private final MediaCache cache = MediaCache.INSTANCE;

    @BeforeClass
    public static void server() {
        TestApi.server();
    }

    @Before
    public void signedIn() throws Exception {
        FmTestSupport.begin();
        // Reset comes after begin, so each test starts from the cache's reset state whatever begin
        // or an earlier test left in it.
        cache.reset();
    }

    @After
    public void endProcess() throws Exception {
        cache.setRepeatMode(RepeatMode.REPEAT_MODE_ALL);
        cache.get_listenList().setValue(null);
        cache.get_recentList().setValue(null);
        FmTestSupport.end();
    }

    /**
     * Builds show beans in the order of the ids; each id is passed in the first and third places
     * and names the title, e.g. books(7, 8) gives Book 7 and Book 8, and the other values are the
     * same for every book.
     */
    private static List<FmItemShowBean> books(int... ids) {
        List<FmItemShowBean> list = new ArrayList<>();
        for (int id : ids) {
            list.add(new FmItemShowBean(new FmItemBean(id, 10001, id, 0, "", "Book " + id, 0, 1, "A")));
        }
        return list;
    }

    @Test
    public void theListOfThePlayingTabPlays() {
        cache.setRepeatMode(RepeatMode.REPEAT_MODE_ALL);
        cache.get_recentList().setValue(books(1, 2));
        cache.get_listenList().setValue(books(7, 8, 9));
        // After the reset no tab plays, so there is no playing list even though both lists hold
        // books.
        assertNull(cache.getPlayingList());
        // Tab 3 plays the listen list itself: the very instance, not a copy, is returned.
        cache.setPlayingTabIndex(3);
        assertSame(cache.get_listenList().getValue(), cache.getPlayingList());
        cache.setPlayingTabIndex(0);
        // Tab 0 plays the recent list of two books; position 2 is past its end (only 0 and 1
        // exist), so the lookup gives null.
        assertEquals(2, cache.getPlayingList().size());
        assertNull(cache.getShowBeanByPosition(2));
    }

    @Test
    public void shuffleKeepsItsOrderUntilTheListChanges() {
        // In this mode the playing list is a reordering of the listen list.
        cache.setRepeatMode(RepeatMode.REPEAT_MODE_SUFFIX);
        cache.get_listenList().setValue(books(1, 2, 3, 4, 5, 6, 7, 8));
        cache.setPlayingTabIndex(3);
        List<FmItemShowBean> shuffled = cache.getPlayingList();
        // Compared as sets: the same books, in any order.
        assertEquals(new HashSet<>(cache.get_listenList().getValue()), new HashSet<>(shuffled));
        // A second call returns the stored shuffled list, not a new shuffle.
        assertSame(shuffled, cache.getPlayingList());
        // The position of a tapped row is the shown (unshuffled) list's.
        assertEquals(1, cache.getShowBeanByPosition(0).getBook_id());
        // Clearing the stored shuffle, as a list change would, makes the next call build a new
        // list.
        cache.setListenShuffledList(null);
        assertNotSame(shuffled, cache.getPlayingList());
    }

    @Test
    public void nextAndPreviousWrapAtTheEndsOfTheList() throws Exception {
        cache.setRepeatMode(RepeatMode.REPEAT_MODE_ALL);
        cache.get_listenList().setValue(books(7, 8, 9));
        cache.setPlayingTabIndex(3);
        // Bound after the list and tab are set, so the service steps through these three books.
        AudioMediaPlaybackService service = FmTestSupport.bindPlaybackService();
        Field playing = AudioMediaPlaybackService.class.getDeclaredField("mPlayingIndex");
        playing.setAccessible(true);
        Method next = AudioMediaPlaybackService.class.getDeclaredMethod("getNextPlayIndex");
        Method previous = AudioMediaPlaybackService.class.getDeclaredMethod("getPreviousPlayIndex");
        next.setAccessible(true);
        previous.setAccessible(true);

        // With three books the indexes run from 0 to 2: from 1 next is 2, from the last (2) next
        // wraps to 0, and from 0 previous wraps to 2.
        playing.setInt(service, 1);
        assertEquals(2, next.invoke(service));
        playing.setInt(service, 2);
        assertEquals(0, next.invoke(service));
        playing.setInt(service, 0);
        assertEquals(2, previous.invoke(service));
        // Nothing picked yet: next starts at the first book.
        playing.setInt(service, -1);
        assertEquals(0, next.invoke(service));
    }

    @Test
    public void aBookTheListComesRoundToAgainIsHeardAsOftenAsSet() throws Exception {
        // List loop, each book once: at the end of book 7 the next book plays, the second time
        // round as the first (no extra replay of a book finished before).
        cache.setRepeatMode(RepeatMode.REPEAT_MODE_ALL);
        // Each book plays once before the list moves on.
        cache.setRepeatBookTime(1);
        cache.get_listenList().setValue(books(7, 8, 9));
        cache.setPlayingTabIndex(3);
        AudioMediaPlaybackService service = FmTestSupport.bindPlaybackService();
        Field playing = AudioMediaPlaybackService.class.getDeclaredField("mPlayingIndex");
        Method ended = AudioMediaPlaybackService.class.getDeclaredMethod("autoPlayNextAudio");
        playing.setAccessible(true);
        ended.setAccessible(true);
        // Each round puts book 7 back as playing at index 0 and calls the end-of-book handler;
        // both rounds must land on book 8 at index 1.
        for (int round = 0; round < 2; round++) {
            cache.getPlayingFmShowBean().setValue(cache.getPlayingList().get(0));
            playing.setInt(service, 0);
            ended.invoke(service);
            // Gives the handler's update of the playing book time to arrive before it is read.
            TestApi.settle(100);
            assertEquals(8, cache.getPlayingFmShowBean().getValue().getBook_id());
        }
    }

    @Test
    public void repeatModesTakeTurnsAndAreSaved() {
        // The view model gets a plain AppCompatActivity as its owner, so it has a lifecycle
        // without the FM page; the settle lets its first load finish.
        FmViewModelV6 vm = new ViewModelProvider(
                Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get())
                .get(FmViewModelV6.class);
        TestApi.settle(200);
        List<RepeatMode> seen = new ArrayList<>();
        // Each of four clicks must yield a mode that DataManager has stored as the same value.
        for (int i = 0; i < 4; i++) {
            vm.onRepeatModeClick();
            TestApi.settle(100);
            seen.add(vm.getRepeatModeLiveData().getValue());
            assertEquals(seen.get(i).getRepeatMode(), DataManager.getFmNewRepeatMode());
        }
        // Four clicks give four different modes, so no mode comes back within them.
        assertEquals(4, new HashSet<>(seen).size());
    }
}
