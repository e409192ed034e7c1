package com.sylanix.fm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sylanix.businesslib.arouter.FmMediaService;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.data.UserEntity;
import com.sylanix.businesslib.db.dao.DAOFactory;
import com.sylanix.businesslib.event.EventBusUtil;
import com.sylanix.businesslib.event.impl.EventLogin;
import com.sylanix.businesslib.manager.BookLockManager;
import com.sylanix.businesslib.mvp.book.BookData;
import com.sylanix.fm.mvp.fmentrance.FMEntranceActivity;
import com.sylanix.fm.mvp.lockscreen.FmLockScreenActivity;
import com.sylanix.fm.service.FmService;
import com.sylanix.host.TestApi;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The old FM entrance: the route /fm/main_activity opens FMEntranceActivity, whose list is the
 * server's FM list (/v2/member/fm/list) with the books' rows from the local book table; a book's
 * pages (/v2/member/fm/info) play in the bound FmService; with the screen off its lock screen
 * pauses it, and the route provider /fm/service starts it again.
 * A members-only book does not play: FmVipWarningDialog shows.
 */
@RunWith(RobolectricTestRunner.class)
public class FmOldEntranceTest {

    private ServiceController<FmService> service;

    @BeforeClass
    public static void server() {
        TestApi.server();
    }

    @Before
    public void signedIn() throws Exception {
        // BookLockManager (one per process) would keep the last test's lock data and skip its init.
        Field lockData = BookLockManager.class.getDeclaredField("mBookLockData");
        lockData.setAccessible(true);
        lockData.set(BookLockManager.INSTANCE, null);
        FmTestSupport.begin();
        // The book table holds the server's catalogue (a sync of another version fills it; nothing
        // in this build does).
        List<BookData> rows = new ArrayList<>();
        for (JsonElement e : TestApi.server().data().array("books")) {
            JsonObject b = e.getAsJsonObject();
            BookData row = new BookData();
            row.id = b.get("cid").getAsString();
            row._sid = "1";
            row.book_name = b.get("title").getAsString();
            row.cat_name = b.get("level").getAsString();
            row.cid = "0";
            row.pic = "";
            row.words_num = "20";
            row.is_new = "0";
            rows.add(row);
        }
        DAOFactory.getBookDao().clearTable();
        assertTrue(DAOFactory.getBookDao().save(rows));
    }

    @After
    public void endProcess() throws Exception {
        if (service != null) {
            service.destroy();
        }
        FmTestSupport.end();
    }

    /** Signs the user in as the login does (BookLockManager loads the user's unlocked books). */
    private static void login(int memberId, String token) {
        UserEntity user = new UserEntity();
        user.member_id = memberId;
        user.token = token;
        DataManager.saveUserInfo(user);
        EventBusUtil.post(new EventLogin(user, 1001));
        TestApi.settle(800);
    }

    /** FmService created and bound as Android binds it; the entrance opened by its route. */
    private FMEntranceActivity openByRoute() {
        Application app = RuntimeEnvironment.getApplication();
        service = Robolectric.buildService(FmService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, FmService.class),
                service.get().onBind(new Intent("com.sylanix.fmservice")));
        ARouter.getInstance().build("/fm/main_activity").navigation();
        TestApi.settle(300);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(FMEntranceActivity.class.getName(), started.getComponent().getClassName());
        FMEntranceActivity page = Robolectric.buildActivity(FMEntranceActivity.class, started).setup().get();
        TestApi.settle(1500);
        return page;
    }

    private static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** The service plays (it was asked to and not paused since). */
    private boolean playing() throws Exception {
        return !(Boolean) field(field(service.get(), "mFMPlayController"), "isPaused");
    }

    private String playingUrl() throws Exception {
        return (String) field(field(service.get(), "mFMPlayController"), "mCurrentUrl");
    }

    /** The playing book's title (the rows have a tv_book_name too). */
    private static String shownBook(FMEntranceActivity page) {
        android.view.View detail = page.findViewById(R.id.layout_title_detail);
        return ((TextView) detail.findViewById(R.id.tv_book_name)).getText().toString();
    }

    private static void tapRow(FMEntranceActivity page, int position) {
        RecyclerView list = page.findViewById(R.id.recycler_fm_list);
        list.measure(0, 0);
        list.layout(0, 0, 600, 600);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        TestApi.settle(1500);
    }

    @Test
    public void listPlaysThroughFmService() throws Exception {
        login(10001, "tok-lily-7f3a9c");
        FMEntranceActivity page = openByRoute();

        // Lily's FM list, in the server's order; its first book is loaded, paused.
        RecyclerView list = page.findViewById(R.id.recycler_fm_list);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("The Little Bus", shownBook(page));
        assertTrue(((TextView) page.findViewById(R.id.tv_total_number)).getText().toString().contains("3"));
        // The menu button opens the list (after its clip).
        page.findViewById(R.id.bg_right_circle_menu).performClick();
        TestApi.settle(1000);
        assertEquals(android.view.View.VISIBLE, page.findViewById(R.id.menu_group).getVisibility());
        assertFalse(playing());

        // One book over and over (the mode button), so that the book stays while the test looks;
        // play: the service plays the book's pages (their addresses decrypted from the answer).
        page.findViewById(R.id.iv_play_mode).performClick();
        page.findViewById(R.id.iv_play_control).performClick();
        TestApi.settle(1000);
        assertTrue(playing());
        assertTrue(playingUrl(), playingUrl().contains("/media/fm/page.wav?book=1005&page="));

        // Another row plays that book at once.
        tapRow(page, 2);
        assertEquals("Rainy Day", shownBook(page));
        assertTrue(playing());
        assertTrue(playingUrl(), playingUrl().contains("book=1008&"));

        // The screen goes off while it plays: FmService opens the lock screen (/fm/lock_screen),
        // whose button pauses it.
        // It plays page after page, and between two pages (a page's load) it does not play: the
        // screen goes off again until it does so while a page plays.
        Application app = RuntimeEnvironment.getApplication();
        Intent locked = null;
        for (int i = 0; i < 30 && locked == null; i++) {
            app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
            TestApi.settle(100);
            locked = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(locked);
        assertEquals(FmLockScreenActivity.class.getName(), locked.getComponent().getClassName());
        FmLockScreenActivity lockScreen = Robolectric.buildActivity(FmLockScreenActivity.class, locked).setup().get();
        TestApi.settle(300);
        assertEquals("Rainy Day", ((TextView) lockScreen.findViewById(R.id.tv_book_name)).getText().toString());
        // Its button shows pause once the service has told it that the book plays; at a page's end
        // it shows play for a moment, and a tap then plays: the finger taps again, as a user would.
        for (int tries = 0; tries < 5 && playing(); tries++) {
            for (int i = 0; i < 30 && !(Boolean) field(lockScreen, "isPlaying"); i++) {
                TestApi.settle(100);
            }
            lockScreen.findViewById(R.id.iv_play_control).performClick();
            for (int i = 0; i < 10 && playing(); i++) {
                TestApi.settle(100);
            }
        }
        assertFalse(playing());

        // The route provider /fm/service starts FM again, as other modules do (once the list's page
        // has heard of the pause).
        Object listPage = null;
        for (androidx.fragment.app.Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.sylanix.fm.mvp.fmentrance.FMEntranceNewFragment) {
                listPage = f;
            }
        }
        for (int i = 0; i < 30 && (Boolean) field(listPage, "isPlaying"); i++) {
            TestApi.settle(100);
        }
        ARouter.getInstance().navigation(FmMediaService.class).startFM();
        for (int i = 0; i < 30 && !playing(); i++) {
            TestApi.settle(100);
        }
        assertTrue(playing());
        assertTrue(playingUrl(), playingUrl().contains("book=1008&"));
        // Paused again, so that it plays into no other test.
        ARouter.getInstance().navigation(FmMediaService.class).pauseFM();
        for (int i = 0; i < 30 && playing(); i++) {
            TestApi.settle(100);
        }
    }

    @Test
    public void bookLeftWhileItsPagesLoadDoesNotPlay() throws Exception {
        login(10001, "tok-lily-7f3a9c");
        FMEntranceActivity page = openByRoute();
        RecyclerView list = page.findViewById(R.id.recycler_fm_list);
        list.measure(0, 0);
        list.layout(0, 0, 600, 600);
        // Rainy Day is chosen, and before its pages arrive the first book (loaded already) again.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        list.measure(0, 0);
        list.layout(0, 0, 600, 600);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestApi.settle(1500);
        assertEquals("The Little Bus", shownBook(page));
        assertTrue(playingUrl(), playingUrl().contains("book=1005&"));
        ARouter.getInstance().navigation(FmMediaService.class).pauseFM();
        for (int i = 0; i < 30 && playing(); i++) {
            TestApi.settle(100);
        }
    }

    @Test
    public void membersOnlyBookShowsTheVipDialog() throws Exception {
        // The guest (no membership; no other test reads his FM list): a level-A book, then a free one.
        login(10003, "tok-guest-90c4d2");
        FMEntranceActivity page = openByRoute();
        assertEquals(2, ((RecyclerView) page.findViewById(R.id.recycler_fm_list)).getAdapter().getItemCount());

        page.findViewById(R.id.iv_play_control).performClick();
        TestApi.settle(1000);
        Dialog vip = ShadowDialog.getLatestDialog();
        assertNotNull(vip);
        assertTrue(vip.isShowing());
        assertNotNull(vip.findViewById(R.id.fm_vip_warning_btn_iv));
        assertFalse(playing());

        // The free book plays.
        page.findViewById(R.id.iv_play_mode).performClick();
        tapRow(page, 1);
        assertFalse(vip.isShowing());
        assertTrue(playing());
        assertTrue(playingUrl(), playingUrl().contains("book=1001&"));
    }
}
