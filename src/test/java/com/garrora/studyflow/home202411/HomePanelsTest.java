package com.garrora.studyflow.home202411;

import static com.garrora.studyflow.home202411.HomeTestSupport.LILY;
import static com.garrora.studyflow.home202411.HomeTestSupport.LILY_TOKEN;
import static com.garrora.studyflow.home202411.HomeTestSupport.settle;
import static com.garrora.studyflow.home202411.HomeTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrora.server.DataStore;
import com.garrora.studyflow.R;
import com.garrora.studyflow.entity.UserTaskBean;
import com.garrora.studyflow.view.taskprogress.ClockStatusView202411;
import com.garrora.studyflow.view.taskprogress.HomePageTaskProgressLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sylanix.businesslib.data.DataManagerV5;
import com.sylanix.businesslib.view.taskanim.AnimationLayoutManager;
import com.sylanix.host.TestApi;
import com.sylanix.unity.MainUnityActivity;
import com.sylanix.unity.data.MsgNativeToUnity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The home's panels show what the server computes for the member; a task and a map game open Unity. */
@RunWith(RobolectricTestRunner.class)
public class HomePanelsTest {

    @BeforeClass
    public static void server() {
        HomeTestSupport.server();
    }

    @Before
    public void signedIn() throws Exception {
        HomeTestSupport.begin();
        HomeTestSupport.loginAs(LILY, LILY_TOKEN);
    }

    @After
    public void endProcess() {
        com.sylanix.host.TestApi.endProcess();
    }

    private static MainPageActivity home() {
        MainPageActivity home = Robolectric.buildActivity(MainPageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainPageActivity.class)).setup().get();
        settle(4000);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return home;
    }

    /** The message the app handed the Unity page it started last; null when it started none. */
    private static MsgNativeToUnity unityStarted() {
        Intent i;
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (MainUnityActivity.class.getName().equals(i.getComponent().getClassName())) {
                return (MsgNativeToUnity) i.getSerializableExtra("UNITY_PARAM");
            }
        }
        return null;
    }

    /** The shown text views under root whose text (trimmed) is the given one. */
    private static List<TextView> shownTexts(View root, String text) {
        List<TextView> out = new ArrayList<>();
        if (root.isShown() && root instanceof TextView && ((TextView) root).getText().toString().trim().equals(text)) {
            out.add((TextView) root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(shownTexts(((ViewGroup) root).getChildAt(i), text));
            }
        }
        return out;
    }

    @Test
    public void taskPanelListsTheMembersTasksAndATaskOpensItsUnityScene() {
        MainPageActivity home = home();
        // Lily has 200 VIP days and no time coupon: neither the reminder nor the countdown shows.
        assertEquals(View.GONE, home.findViewById(R.id.expiring).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.count_down_view).getVisibility());
        assertFalse(home.findViewById(R.id.invite_welfare_leftday_tv).isShown());
        ClockStatusView202411 status = home.findViewById(R.id.clock_status_layout);
        // Lily checked in on two days of the running activity (data/home.json): today is its third.
        assertEquals("3", status.getFinishedTextView().getText().toString());
        assertEquals("Daily reading camp", status.getActivityNameTextView().getText().toString());

        status.performTaskClick();
        settle(1500);
        ViewGroup tasks = home.findViewById(R.id.clock_task_list_rv);
        List<String> shown = texts(tasks);
        assertTrue(shown.toString(), shown.contains("Build words with blocks "));
        assertTrue(shown.toString(), shown.contains("Talk with ToTo "));
        // Her plan's task asks for her books a day (2 in the data; the plan tests change them on the
        // server); the page to make a plan stays hidden.
        int perDay = TestApi.server().data().userById(LILY).getAsJsonObject("plan").get("books_per_day").getAsInt();
        List<String> plan = texts(home.findViewById(R.id.plan_task_item_view));
        assertTrue(plan.toString(), plan.contains("Read " + perDay + " books of your plan 0/" + perDay));
        assertFalse(home.findViewById(R.id.go_make_plan_tv).isShown());

        // The word-blocks task opens Unity's scene 1.
        View row = shownTexts(tasks, "Build words with blocks").get(0);
        while (row.getParent() != tasks) {
            row = (View) row.getParent();
        }
        row.performClick();
        MsgNativeToUnity message = unityStarted();
        assertNotNull(message);
        assertEquals(1, message.getViewCtrlData().getScene());
    }

    /** A task row's title keeps the panel's dp_15 size on a screen denser than one pixel a dp. */
    @Test
    @Config(qualifiers = "xhdpi")
    public void taskProgressRowTitleIsDp15OnADenseScreen() {
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        HomePageTaskProgressLayout panel = new HomePageTaskProgressLayout(activity);
        activity.setContentView(panel);
        UserTaskBean task = new UserTaskBean();
        task.setTask_name("Read a book");
        panel.setData(java.util.Collections.singletonList(task));
        settle(500);

        // The row as the panel's list binds it.
        RecyclerView list = panel.findViewById(R.id.task_content_rv);
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        TextView title = row.itemView.findViewById(R.id.user_task_title_tv);
        assertEquals(activity.getResources().getDimension(R.dimen.dp_15), title.getTextSize(), 0.01f);
    }

    /** The task-award list's layout manager, left to measure its rows itself, scales them about the first row's centre. */
    @Test
    public void taskAwardRowsScaleWithoutAFixedRowCount() {
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new AnimationLayoutManager(activity, list, false, 0, 0.8f));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = new View(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 120));
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        activity.setContentView(list);
        settle(500);

        assertEquals(1f, list.getChildAt(0).getScaleX(), 0.001f);
        assertEquals(0.8f, list.getChildAt(1).getScaleX(), 0.001f);
    }

    @Test
    public void levelMapGameOpensItsUnityGameWithThePlatformsConfig() {
        // Lily's plan at level C, as the data has it (the level tests move it).
        synchronized (HomeTestSupport.server().data().lock()) {
            HomeTestSupport.server().data().userById(LILY).getAsJsonObject("plan").addProperty("current_level", "C");
        }
        MainPageActivity home = home();
        View root = home.getWindow().getDecorView();
        // Level C's first game comes before its first lesson and is open; the one after the second
        // lesson stays locked while Lily has not read it.
        View locked = (View) shownTexts(root, "Picnic Words").get(0).getParent();
        locked.findViewById(R.id.llGame).performClick();
        assertNull(unityStarted());

        View open = (View) shownTexts(root, "Colour Match").get(0).getParent();
        open.findViewById(R.id.llGame).performClick();
        MsgNativeToUnity message = unityStarted();
        assertNotNull(message);
        assertEquals(0, message.getViewCtrlData().getScene());
        assertEquals("2", message.getViewCtrlData().getData());
        // Unity reads the package info (getParkageInfo) with the platform's config and tests.
        JsonObject system = JsonParser.parseString(DataManagerV5.INSTANCE.getPkgInfoForUnity())
                .getAsJsonObject().getAsJsonObject("dpSystemData");
        assertFalse(system.get("strategy").getAsString().isEmpty());
        assertFalse(system.get("configRule").getAsString().isEmpty());
    }

    @Test
    public void couponCountdownAndVipReminderFollowTheMember() {
        // With 3 VIP days left and a coupon of 2 days, both show (Lily has 200 days and no coupon).
        DataStore data = HomeTestSupport.server().data();
        JsonObject lily = data.userById(LILY);
        JsonElement days = lily.get("vip_left_days");
        JsonObject coupon = JsonParser.parseString("{\"member_id\": 10001, \"type\": 1, \"valid_days\": 2}").getAsJsonObject();
        try {
            synchronized (data.lock()) {
                lily.addProperty("vip_left_days", 3);
                data.array("time_coupons").add(coupon);
            }
            MainPageActivity home = home();
            assertEquals(View.VISIBLE, home.findViewById(R.id.expiring).getVisibility());
            assertEquals("3", ((TextView) home.findViewById(R.id.tv_vip_expiring_days)).getText().toString());
            assertEquals(View.VISIBLE, home.findViewById(R.id.count_down_view).getVisibility());
        } finally {
            synchronized (data.lock()) {
                lily.add("vip_left_days", days);
                data.array("time_coupons").remove(coupon);
            }
        }
    }
    /** The home's 磨耳朵 and 自然拼读 entries, locked (the server's /v6/study/record) until the member has read a book. */
    @Test
    public void extendAndPhonicsStayLockedUntilTheMemberReads() {
        // A new member of this test: Max's account under its own id, who has read nothing.
        DataStore data = HomeTestSupport.server().data();
        synchronized (data.lock()) {
            if (data.userById(10091) == null) {
                JsonObject reader = data.userById(10002).deepCopy();
                reader.addProperty("member_id", 10091);
                reader.addProperty("token", "tok-reader-10091");
                reader.addProperty("phone", "13800010091");
                data.array("users").add(reader);
            }
        }
        HomeTestSupport.loginAs(10091, "tok-reader-10091");
        MainPageActivity home = home();
        assertEquals("[false, false, true, true]", locks(home).toString());

        // The member reads a book (the app's report of it), and the home's next look unlocks them.
        com.sylanix.businesslib.data.utils.NewVersionAboutReportManager.requestReportBook(home, 10091, 1001, 1, 60);
        settle(1000);
        home.getVm().generateHomeEntryDataNew();
        settle(1000);
        assertEquals("[false, false, false, false]", locks(home).toString());
    }

    /** Whether each bottom entry is locked, in order (绘本馆, 背单词, then 磨耳朵 and 自然拼读; 口语1对1 left out). */
    private static List<Boolean> locks(MainPageActivity home) {
        List<Boolean> out = new ArrayList<>();
        for (com.garrora.studyflow.view.HomeBottomEntryEntity e : home.getVm().getHomeEnumData().getValue()) {
            if (!"口语1对1".equals(e.getTitle())) {
                out.add(Boolean.TRUE.equals(e.getLockState()));
            }
        }
        return out;
    }
}
