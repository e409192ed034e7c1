package com.sylanix.words500;

import static com.sylanix.quiz.QuizTestSupport.nextStarted;
import static com.sylanix.quiz.QuizTestSupport.open;
import static com.sylanix.quiz.QuizTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qozix.tileview.TileView;
import com.sylanix.quiz.QuizTestSupport;
import com.sylanix.words500.mvp.adatper.WordSearchAdapter;
import com.sylanix.words500.mvp.data.ShowWordListBean;
import com.sylanix.words500.mvp.view.info.WordsInfoActivity;
import com.sylanix.words500.mvp.view.lib.WordsSearchActivity;
import com.sylanix.words500.mvp.view.map.NodeView;
import com.sylanix.words500.mvp.view.map.Words500Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The 500-word map, a pass opened by a tap on its node, and the word search. */
@RunWith(RobolectricTestRunner.class)
public class Words500Test {

    @BeforeClass
    public static void startServer() {
        QuizTestSupport.server();
    }

    @Before
    public void setUp() throws Exception {
        QuizTestSupport.begin();
    }

    @After
    public void tearDown() {
        QuizTestSupport.end();
    }

    @Test
    public void mapOpensTheTappedPassAndTheSearch() throws Exception {
        // The extension centre (home's bottom entry) opens the word challenge.
        Intent extend = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("com.garrora.abctimelibrary://home/home/extend"));
        android.app.Activity centre = open(nextStartedOf(extend));
        centre.findViewById(R.id.iv_word_challenge).performClick();
        Words500Activity map = open(nextStarted(centre));
        settle(1500);
        List<NodeView> nodes = new ArrayList<>();
        TileView tiles = find(map.getWindow().getDecorView(), TileView.class, new ArrayList<>()).get(0);
        find(tiles, NodeView.class, nodes);
        assertEquals(31, nodes.size());

        // A tap on the first node opens its pass.
        tapOn(tiles, nodes.get(0));
        Intent info = nextStarted(map);
        assertEquals(WordsInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals(1, info.getIntExtra("pass_id", 0));
        WordsInfoActivity pass = open(info);
        settle(1500);
        // The pass starts with its first word card.
        assertEquals("apple", ((android.widget.TextView) pass.findViewById(R.id.title_subject_1)).getText().toString());

        map.findViewById(R.id.btn_words_look).performClick();
        WordsSearchActivity search = open(nextStarted(map));
        RecyclerView list = search.findViewById(R.id.card_recyclerview);
        // Every word, by level: a title row and a row of three words for each of aa and A.
        assertEquals(4, list.getAdapter().getItemCount());

        search(search, "zebra");
        assertEquals(0, list.getAdapter().getItemCount());
        search(search, "ca");
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void aPassAheadOfTheUsersStaysLocked() throws Exception {
        ARouter.getInstance().build("/words500/main").navigation(RuntimeEnvironment.getApplication());
        Words500Activity map = open(nextStarted(null));
        settle(1500);
        TileView tiles = find(map.getWindow().getDecorView(), TileView.class, new ArrayList<>()).get(0);
        List<NodeView> nodes = find(tiles, NodeView.class, new ArrayList<>());
        // Lily has passed nothing yet: the third pass can't be opened. The app's toast starts without
        // the messages an earlier test left queued on it.
        com.sylanix.host.TestApi.freshToast();
        tapOn(tiles, nodes.get(2));
        // The app's toast shows on the page itself.
        android.widget.TextView toast = map.getWindow().getDecorView().findViewById(R.id.tv_toast_msg);
        assertEquals("请先完成前面的关卡", toast.getText().toString());
        assertEquals(null, org.robolectric.Shadows.shadowOf(map).getNextStartedActivity());
    }

    /** A locked word tapped in a search list built without a player is still selected. */
    @Test
    @SuppressWarnings("unchecked")
    public void aLockedWordIsSelectedInAListWithoutAPlayer() throws Exception {
        WordsSearchActivity search = open(new Intent(RuntimeEnvironment.getApplication(), WordsSearchActivity.class));
        java.lang.reflect.Field field = WordsSearchActivity.class.getDeclaredField("showSearchWordlist");
        field.setAccessible(true);
        ArrayList<ShowWordListBean> rows = (ArrayList<ShowWordListBean>) field.get(search);
        RecyclerView list = search.findViewById(R.id.card_recyclerview);
        list.setAdapter(new WordSearchAdapter(search, rows, search, null, 0, new Words500Delegate()));
        settle(500);
        // Lily has passed nothing, so the first word of the first word row is locked.
        list.getChildAt(1).findViewById(R.id.word1_layout).performClick();
        assertTrue(rows.get(1).getSingleWordList().get(0).isCheack());
    }

    /** Unit 1 of a pass: each card held and spoken fills its apple slot; the last one opens unit 2. */
    @Test
    public void thePassesCardsSpokenOpenItsSecondUnit() throws Exception {
        WordsInfoActivity pass = open(new Intent(RuntimeEnvironment.getApplication(), WordsInfoActivity.class)
                .putExtra("pass_id", 1));
        View speak = pass.findViewById(R.id.btn_subject_1_speak);
        for (int i = 0; i < 20 && speak.getVisibility() != View.VISIBLE; i++) {
            settle(500); // the car drives in and opens its door
        }
        int cards = ((ViewGroup) pass.findViewById(R.id.layout_car_top)).getChildCount();
        for (int i = 0; i < cards; i++) {
            long down = SystemClock.uptimeMillis();
            speak.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
            settle(1000); // held for a second
            speak.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
            settle(1500);
        }
        for (int i = 0; i < 20 && !(pass.getSupportFragmentManager().findFragmentById(R.id.subject_info_fram)
                instanceof com.sylanix.words500.mvp.view.info.SubjectTwoFragment); i++) {
            settle(500); // the apples fall, the coin
        }
        assertTrue(pass.getSupportFragmentManager().findFragmentById(R.id.subject_info_fram)
                instanceof com.sylanix.words500.mvp.view.info.SubjectTwoFragment);
    }

    /** The map fits a short screen (the second node, low on the map, is on it) and a pass's result sets the learned count. */
    @Test
    public void mapShowsEveryNodeAndThePassesLearnedCount() throws Exception {
        ARouter.getInstance().build("/words500/main").navigation(RuntimeEnvironment.getApplication());
        Words500Activity map = open(nextStarted(null));
        settle(1500);
        TileView tiles = find(map.getWindow().getDecorView(), TileView.class, new ArrayList<>()).get(0);
        List<NodeView> nodes = find(tiles, NodeView.class, new ArrayList<>());
        int[] node = new int[2];
        int[] screen = new int[2];
        nodes.get(1).getLocationInWindow(node);
        tiles.getLocationInWindow(screen);
        assertTrue(node[1] + nodes.get(1).getHeight() <= screen[1] + tiles.getHeight());

        tapOn(tiles, nodes.get(0));
        com.sylanix.words500.mvp.data.HomeBean result = new com.sylanix.words500.mvp.data.HomeBean();
        result.learn_words = "5";
        result.words = "dog";
        result.pass_day = "3";
        result.over_user = "10%";
        org.robolectric.Shadows.shadowOf(map).receiveResult(nextStarted(map), 200, new Intent().putExtra("home_info", result));
        settle(500);
        assertTrue(((android.widget.TextView) map.findViewById(R.id.words_map_tv)).getText().toString().startsWith("已学习5个词"));
    }

    /** The intent as the app would have it resolved (the scheme intent to the page that takes it). */
    private static Intent nextStartedOf(Intent intent) {
        RuntimeEnvironment.getApplication().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return nextStarted(null);
    }

    private static void search(WordsSearchActivity page, String text) {
        EditText edit = page.findViewById(R.id.edit_query_word);
        edit.setText(text);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle(1500);
    }

    private static void tapOn(TileView tiles, View marker) {
        Rect hit = new Rect();
        marker.getHitRect(hit);
        float x = hit.centerX() - tiles.getScrollX();
        float y = hit.centerY() - tiles.getScrollY();
        long t = SystemClock.uptimeMillis();
        tiles.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        tiles.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, y, 0));
        settle(1000);
    }

    private static <V> List<V> find(View view, Class<V> type, List<V> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
        return found;
    }
}
