package com.sylanix.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sylanix.host.TestApi;
import com.sylanix.businesslib.aliyunplayer.PlayAuthDecrypt;
import com.sylanix.library.mvp.bookactivity.AliyunPlayerActivity;
import com.sylanix.library.mvp.libraryentrance.data.AiAnimationBean;
import com.sylanix.library.mvp.libraryentrance.data.AiAnimationVideoDetail;
import com.sylanix.library.mvp.libraryentrance.vm.AiAnimationDataVm;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The AI-animation player, opened with the extras the AI-animation list gives it (play auth,
 * video id, region, book): the player stand-in keeps time, and the screen's own controls follow it.
 */
@RunWith(RobolectricTestRunner.class)
public class AliyunPlayerActivityTest {

    @BeforeClass
    public static void server() {
        TestApi.server();
    }

    @After
    public void endProcess() {
        TestApi.endProcess();
    }

    private static ActivityController<AliyunPlayerActivity> open(String vid, String auth) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AliyunPlayerActivity.class)
                .putExtra("playAuth", auth).putExtra("vid", vid).putExtra("region", "cn-shanghai")
                .putExtra("bookId", 101);
        return Robolectric.buildActivity(AliyunPlayerActivity.class, intent).setup();
    }

    /** The player's clock is the main looper's (virtual) time. */
    private static void play(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void playsPausesAndResumesInTime() {
        AliyunPlayerActivity page = open("vid-101", "auth").get();
        TestApi.settle(300);
        assertEquals("00:01:00", ((TextView) page.findViewById(R.id.text_all_progress)).getText().toString());

        play(2000);
        TextView current = page.findViewById(R.id.text_cur_progress);
        assertEquals("00:00:02", current.getText().toString());
        assertTrue(((SeekBar) page.findViewById(R.id.progress_bar)).getProgress() > 0);

        View playOrPause = page.findViewById(R.id.image_play_or_pause);
        playOrPause.performClick();  // pause
        play(1500);
        assertEquals("00:00:02", current.getText().toString());
        playOrPause.performClick();  // play on from there
        play(1000);
        assertNotEquals("00:00:02", current.getText().toString());
    }

    /** The controls hide 2 s after the screen opens; a finger's tap on the picture shows them for 2 s again. */
    @Test
    public void aTapOnThePictureShowsTheControls() {
        AliyunPlayerActivity page = open("vid-101", "auth").get();
        play(2500);
        View panel = page.findViewById(R.id.layout_panel);
        assertEquals(View.GONE, panel.getVisibility());
        View surface = page.findViewById(R.id.surface_view);
        int[] at = new int[2];
        surface.getLocationInWindow(at);
        float x = at[0] + surface.getWidth() / 2f;
        float y = at[1] + surface.getHeight() / 2f;
        long down = android.os.SystemClock.uptimeMillis();
        View window = page.getWindow().getDecorView();
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 60, android.view.MotionEvent.ACTION_UP, x, y, 0));
        play(500);
        assertEquals(View.VISIBLE, panel.getVisibility());
        play(2000);
        assertEquals(View.GONE, panel.getVisibility());
    }

    /** A source the player refuses (no video id) shows the screen's error panel. */
    @Test
    public void refusedSourceShowsTheErrorPanel() {
        AliyunPlayerActivity page = open("", "auth").get();
        TestApi.settle(300);
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_wrong_msg).getVisibility());
    }

    /**
     * The library's AI-animation list as the run has it: the server's lessons, open to a member signed in through the
     * app's login; a lesson's play auth reads under that member's key, and a played lesson heads the latest list.
     */
    @Test
    public void aLessonOfTheListPlaysUnderTheMembersKey() throws Exception {
        LibraryTestSupport.begin(10001, "tok-lily-7f3a9c");
        LibraryTestSupport.signIn("13800000001");
        AiAnimationDataVm vm = new AiAnimationDataVm();
        vm.getAiAnimationTotal();
        TestApi.settle(1000);
        java.util.List<AiAnimationBean> lessons = vm.getBookListData().getValue().getList();
        assertEquals(4, lessons.size());
        AiAnimationBean lesson = lessons.get(1);
        assertEquals(Integer.valueOf(1), lesson.getUnlock());

        java.util.concurrent.atomic.AtomicReference<AiAnimationVideoDetail> info = new java.util.concurrent.atomic.AtomicReference<>();
        vm.getAIAnimationPlayInfoV5(lesson.getBookId(), detail -> {
            info.set(detail);
            return kotlin.Unit.INSTANCE;
        });
        TestApi.settle(1000);
        assertEquals(lesson.getVideoId(), info.get().getVideoId());
        assertTrue(PlayAuthDecrypt.decryptPlayAuth(info.get().getPlayAuth()).contains(lesson.getVideoId()));

        vm.getAiAnimationBookByLatest();
        TestApi.settle(1000);
        assertEquals(lesson.getBookId(), vm.getBookListData().getValue().getList().get(0).getBookId());
    }

    /** The AI animation list (V5) shows the AI lessons of its first level tab (aa: Up and Down). */
    @Test
    public void aiAnimationListShowsTheLevelsLessons() throws Exception {
        LibraryTestSupport.begin(10001, "tok-lily-7f3a9c");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(),
                com.sylanix.host.mvp.aianimation.AIAnimationListActivityV5.class);
        com.sylanix.host.mvp.aianimation.AIAnimationListActivityV5 page = Robolectric.buildActivity(
                com.sylanix.host.mvp.aianimation.AIAnimationListActivityV5.class, intent).setup().get();
        TestApi.settle(2000);
        androidx.recyclerview.widget.RecyclerView list = page.findViewById(R.id.recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
