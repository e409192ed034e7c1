package com.sylanix.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.garrora.server.DataStore;
import com.garrora.start.LauncherHost;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sylanix.businesslib.arouter.RouteDelegate;
import com.sylanix.businesslib.base.BaseApplication;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.data.UserEntity;
import com.sylanix.businesslib.widgets.AppWidgetsManagerWrapper;
import com.sylanix.businesslib.widgets.WidgetType;
import com.sylanix.host.TestApi;
import com.sylanix.host.mvp.main.LaunchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The home-screen widgets shown by a launcher with the server's data, a tap on one, the intro
 * page from the home's recommend task, and the manager as its callers use it.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    private static final String BIG_TOTO = "com.sylanix.widgets.tuotuo.BigTuoTuoWidgetReceiver";
    private static final String SMALL_WORDS = "com.sylanix.widgets.words.SmallWordsWidgetReceiver";
    private static final String BOOKS = "com.sylanix.widgets.books.BooksWidgetReceiver";

    private Application app;

    @BeforeClass
    public static void server() {
        TestApi.server();
    }

    /** Member 10001 (Lily) is signed in on a device whose user agreed to the privacy policy. */
    @Before
    public void signedIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        restartWorkManager();
        DataManager.setHaveShowAppPrivacyDialog(true);
        Field netInit = BaseApplication.class.getDeclaredField("isNetRelatedInit");
        netInit.setAccessible(true);
        netInit.setBoolean(null, false);
        BaseApplication.netRelatedInit();
        UserEntity user = new UserEntity();
        user.member_id = 10001;
        user.token = "tok-lily-7f3a9c";
        DataManager.saveUserInfo(user);
    }

    @After
    public void endProcess() throws Exception {
        // The widget sessions end with the process (their workers are stopped), so the next
        // test's application starts its own.
        if (androidx.work.WorkManager.isInitialized()) {
            androidx.work.WorkManager.getInstance(app).cancelAllWork();
            TestApi.settle(1000);
        }
        TestApi.endProcess();
        restartWorkManager();
        // The app's list of open screens ends with the process too.
        Field screens = com.sylanix.ktx.utils.ActivityUtil.class.getDeclaredField("activityStack");
        screens.setAccessible(true);
        ((java.util.Stack<?>) screens.get(com.sylanix.ktx.utils.ActivityUtil.Companion.getInstance())).clear();
    }

    private static void restartWorkManager() throws Exception {
        // WorkManager and androidx.startup keep the ended application; the next one starts them again.
        for (String f : new String[] {"sDelegatedInstance", "sDefaultInstance"}) {
            Field field = androidx.work.impl.WorkManagerImpl.class.getDeclaredField(f);
            field.setAccessible(true);
            field.set(null, null);
        }
        Field startup = androidx.startup.AppInitializer.class.getDeclaredField("sInstance");
        startup.setAccessible(true);
        startup.set(null, null);
    }

    /** Lily checked in at the start of today (besides her earlier check-ins in the data file). */
    private static int checkedInToday() {
        DataStore data = TestApi.server().data();
        synchronized (data.lock()) {
            JsonArray punches = data.object("widget_punches").getAsJsonArray("10001");
            punches.add(LocalDate.now().atStartOfDay().toString());
            return (int) java.util.stream.StreamSupport.stream(punches.spliterator(), false)
                    .map(p -> p.getAsString().substring(0, 10)).distinct().count();
        }
    }

    private LauncherHost placedWidgets() {
        LauncherHost host = new LauncherHost(app);
        host.placeAll();
        TestApi.settle(6000);
        return host;
    }

    /**
     * The launcher places the widgets and asks for their update: each shows what the server
     * computes for Lily; the manager finds them placed and refreshes one. A tap on the words widget
     * with no screen of the app open cold-starts the app with the Unity words link; with a screen
     * open, a tap brings the app forward and starts nothing. (Glance's sessions are process-wide,
     * so the widgets are placed once, in this one test.)
     */
    @Test
    public void widgetsShowTheServersDataAndATapOpensTheApp() {
        int days = checkedInToday();
        LauncherHost host = placedWidgets();

        List<String> toto = LauncherHost.texts(host.viewOf(BIG_TOTO));
        assertTrue(toto.toString(), toto.contains(String.valueOf(days)));
        assertTrue(toto.toString(), toto.contains("天"));
        // Checked in within 24 hours: one of that range's texts, then the week Monday to Sunday.
        List<String> texts = Arrays.asList(app.getResources().getStringArray(R.array.widgets_tuotuo_status_text_0_24));
        assertTrue(toto.toString(), texts.contains(toto.get(2)));
        assertEquals(Arrays.asList("一", "二", "三", "四", "五", "六", "日"), toto.subList(3, 10));
        // A collected word (one of 501, 503, 504) and the book last read (1007, level A, in the data;
        // other tests' reading moves it on the server).
        List<String> word = LauncherHost.texts(host.viewOf(SMALL_WORDS));
        assertEquals(app.getString(R.string.widgets_can_you_remember), word.get(0));
        assertTrue(word.toString(), Arrays.asList("apple", "cat", "kite").contains(word.get(1)));
        DataStore data = TestApi.server().data();
        JsonArray seen = data.userById(10001).getAsJsonArray("seen_book_ids");
        JsonObject last = null;
        for (com.google.gson.JsonElement e : data.array("books")) {
            if (e.getAsJsonObject().get("cid").getAsInt() == seen.get(seen.size() - 1).getAsInt()) {
                last = e.getAsJsonObject();
            }
        }
        assertEquals(Arrays.asList(last.get("level").getAsString(), "《" + last.get("title").getAsString() + "》",
                "读过 " + seen.size() + " 本，接着读下一本吧"), LauncherHost.texts(host.viewOf(BOOKS)));

        // The manager, as its callers reach it (/widgets/manager through the wrapper).
        AtomicReference<Boolean> books = new AtomicReference<>();
        AppWidgetsManagerWrapper.INSTANCE.isWidgetEnabled(WidgetType.WIDGET_TYPE_BOOK, v -> { books.set(v); return kotlin.Unit.INSTANCE; });
        TestApi.settle(1000);
        assertEquals(Boolean.TRUE, books.get());
        int asked = TestApi.server().requests().size();
        AppWidgetsManagerWrapper.INSTANCE.refreshWidget(WidgetType.WIDGET_TYPE_TUOTUO);
        TestApi.settle(1000);
        List<String> requests = TestApi.server().requests();
        assertTrue(requests.subList(asked, requests.size()).contains("GET /v2/activity/punch/toto-widgets"));

        // A tap with no screen open: the app cold-starts with the words link.
        shadowOf(app).clearNextStartedActivities();
        assertTrue(host.tap(SMALL_WORDS));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(LaunchActivity.class.getName(), started.getComponent().getClassName());
        Uri link = started.getData();
        assertEquals("evdania", link.getScheme());
        assertEquals("router", link.getHost());
        JsonObject route = JsonParser.parseString(link.getQueryParameter("payload")).getAsJsonObject();
        assertEquals("/EvdaNia/UnityPage", route.get("link").getAsString());
        assertEquals(6, route.get("link_type").getAsInt());
        assertTrue(route.getAsJsonObject("params").has("unitySceneType"));

        // With a screen open, the app's task comes forward; nothing is started, and the words
        // link is kept for the home page only.
        Robolectric.buildActivity(WidgetsIntroduceActivity.class).setup();
        shadowOf(app).clearNextStartedActivities();
        assertTrue(host.tap(SMALL_WORDS));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(WidgetsManagerImp.Companion.getWordsWidgetRouteBean());
    }

    /** The home's recommend task opens the intro page by its route; its back button closes it. */
    @Test
    public void introPageOpensFromTheRecommendTaskRoute() {
        RouteDelegate.build("/widgets/main").withString("entrance", "弹窗").jump();
        TestApi.settle(300);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(WidgetsIntroduceActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("弹窗", started.getStringExtra("entrance"));

        WidgetsIntroduceActivity page = Robolectric.buildActivity(WidgetsIntroduceActivity.class, started).setup().get();
        assertTrue(page.getBinding().ucBack.performClick());
        TestApi.settle(300);
        assertTrue(page.isFinishing());
    }

    /** A member without a plan (Max) gets the first book of the first level for the books widget. */
    @Test
    public void booksWidgetOfAMemberWithoutAPlan() throws Exception {
        UserEntity max = new UserEntity();
        max.member_id = 10002;
        max.token = "tok-max-21b8e0";
        DataManager.saveUserInfo(max);
        WidgetsService service = ((BaseApplication) app).getAppComponent().retrofitHelper().create(WidgetsService.class);
        com.sylanix.businesslib.data.ApiResponse<com.sylanix.widgets.books.BookWidgetData> answer =
                kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                        (scope, done) -> service.fetchBookWidgetData(10002, done));
        assertTrue(answer.isSuccess());
        assertEquals("Big Red Ball", answer.data.getBook_name());
    }
}
