/*
 * Drives the V5 read-along page under Robolectric against the test server that TestApi starts once
 * for the class. Each page test logs in, loads a book's detail through PhonicsDetailViewModel,
 * posts it as a sticky BookDataEvent and then routes with ARouter. The page is built from the
 * started intent that LibraryTestSupport.nextStarted hands back, because Robolectric only records
 * a start. The book has to be posted before the page is built so the page can find the event when
 * it starts. TestApi.settle gives network and main-thread work time between steps, and the last
 * test checks a PlayWorker without any page.
 */
package com.sylanix.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sylanix.host.TestApi;
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker;
import com.sylanix.library.mvp.bookreadfollow.BookReadFollowActivityV5;
import com.sylanix.library.mvp.bookreadfollow.customview.InterceptorViewPager;
import com.sylanix.library.mvp.bookreadfollow.event.BookDataEvent;
import com.sylanix.library.mvp.corewords.data.BookDetails;
import com.sylanix.library.mvp.phonics.new_version.detail.viewmodel.PhonicsDetailViewModel;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The V5 read-along as phonics opens it: the book's detail from the server posted as the sticky book event,
 * the route /library/readfollow_new_version with the phonics extras; the follow page lays out the book's pages.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadAlongV5Test {

    @BeforeClass
    public static void server() {
        // The server is started once in the class hook, and every test in the class uses it.
        TestApi.server();
    }

    @After
    public void endProcess() {
        TestApi.endProcess();
    }

    @Test
    public void followPageShowsTheBooksPages() throws Exception {
        // The test logs in as user 10001 with its token before any request, so the detail call is
        // made for that user.
        LibraryTestSupport.begin(10001, "tok-lily-7f3a9c");
        PhonicsDetailViewModel vm = new PhonicsDetailViewModel();
        // This asks for book 1001 for user 10001. The answer comes back asynchronously, so the
        // test settles before it reads the LiveData value.
        vm.getBookDetail(1001, 10001);
        TestApi.settle(1500);
        BookDetails book = vm.getBookDetail().getValue();
        // The value is null if the detail request did not finish within the settle time. Every
        // later step needs it.
        assertNotNull(book);

        // A sticky post keeps the event so that a subscriber created later, the page, still
        // receives it. It passes mode "follow" and zeros for the other arguments.
        EventBus.getDefault().postSticky(new BookDataEvent(book, "follow", 0, 0, 0));
        // Navigation starts an activity from the application context. Robolectric records that
        // start and does not run it.
        ARouter.getInstance().build("/library/readfollow_new_version")
                .withString("entrance", "自然拼读")
                .withInt("from_phonics", 1)
                .navigation(RuntimeEnvironment.getApplication());
        TestApi.settle(800);
        Intent intent = LibraryTestSupport.nextStarted();
        assertNotNull(intent);
        // The recorded intent must name BookReadFollowActivityV5, which shows that the route leads
        // to the V5 page.
        assertEquals(BookReadFollowActivityV5.class.getName(), intent.getComponent().getClassName());

        // setup() takes the activity through create, start and resume and makes it visible, so the
        // layout is inflated and the sticky event is received here.
        BookReadFollowActivityV5 page = Robolectric.buildActivity(BookReadFollowActivityV5.class, intent).setup().get();
        TestApi.settle(1500);
        InterceptorViewPager pager = page.findViewById(R.id.pager_content);
        // The pager has one page for each entry in the book's content list.
        assertEquals(book.getContentList().size(), pager.getAdapter().getCount());

        // The star row's arrows say what a tap does and follow the row's state; so does the page's translate.
        View dropDown = page.findViewById(R.id.iv_drop_down);
        assertEquals("收起", dropDown.getContentDescription());
        // A tap toggles the star row. After the settle, the arrow and up_down_view both describe
        // the opposite action.
        dropDown.performClick();
        TestApi.settle(1000);
        assertEquals("展开", dropDown.getContentDescription());
        assertEquals("展开", page.findViewById(R.id.up_down_view).getContentDescription());
        View translate = page.findViewById(R.id.trans_speaker_iv_translate);
        assertEquals("翻译", translate.getContentDescription());
        // The translate toggle changes its description straight away, with no settle needed.
        translate.performClick();
        assertEquals("原文", translate.getContentDescription());
    }

    /** The settings panel's font size bar leaves the speed bar's caption as it was. */
    @Test
    public void fontSizeBarLeavesTheSpeedCaption() throws Exception {
        LibraryTestSupport.begin(10001, "tok-lily-7f3a9c");
        PhonicsDetailViewModel vm = new PhonicsDetailViewModel();
        vm.getBookDetail(1001, 10001);
        TestApi.settle(1500);
        EventBus.getDefault().postSticky(new BookDataEvent(vm.getBookDetail().getValue(), "follow", 0, 0, 0));
        ARouter.getInstance().build("/library/readfollow_new_version").withString("entrance", "自然拼读").withInt("from_phonics", 1)
                .navigation(RuntimeEnvironment.getApplication());
        TestApi.settle(800);
        BookReadFollowActivityV5 page = Robolectric.buildActivity(BookReadFollowActivityV5.class, LibraryTestSupport.nextStarted()).setup().get();
        TestApi.settle(1000);
        TextView caption = page.findViewById(R.id.tv_seek_title);
        ((SeekBar) page.findViewById(R.id.seek_bar)).setProgress(5);
        // The font bar moves to a different value whatever it started at (2 if it was 0, otherwise
        // 0), so its change always fires.
        SeekBar font = page.findViewById(R.id.font_bar);
        font.setProgress(font.getProgress() == 0 ? 2 : 0);
        // The caption must still show what the speed bar at progress 5 set, not anything from the
        // font bar's change.
        assertEquals("1.2X", caption.getText().toString());
    }

    /** The phonics book's page sound (its package's mp3/p1.wav) plays as the page opens: the speaker reads 暂停, then 播放 when it ends. */
    @Test
    public void speakerReadsPlayAgainWhenThePagesSoundEnds() throws Exception {
        LibraryTestSupport.begin(10001, "tok-lily-7f3a9c");
        // Book 3001's package is downloaded first, so its page sound is present locally when the
        // page opens.
        ReadAlongScreenTest.download(3001);
        PhonicsDetailViewModel vm = new PhonicsDetailViewModel();
        vm.getBookDetail(3001, 10001);
        TestApi.settle(1500);
        EventBus.getDefault().postSticky(new BookDataEvent(vm.getBookDetail().getValue(), "follow", 0, 0, 0));
        ARouter.getInstance().build("/library/readfollow_new_version").withString("entrance", "自然拼读").withInt("from_phonics", 1)
                .navigation(RuntimeEnvironment.getApplication());
        TestApi.settle(800);
        BookReadFollowActivityV5 page = Robolectric.buildActivity(BookReadFollowActivityV5.class, LibraryTestSupport.nextStarted()).setup().get();
        TestApi.settle(1000);
        View speaker = page.findViewById(R.id.trans_speaker_iv_play);
        // Right after the page opens the sound is playing, so the speaker's description is 暂停.
        assertEquals("暂停", speaker.getContentDescription());
        // This polls at most 40 times at 500 ms, about 20 seconds, and stops as soon as the
        // description reads 播放. If the sound never ended in that time, the next assertion fails.
        for (int i = 0; i < 40 && !"播放".equals(speaker.getContentDescription()); i++) TestApi.settle(500);
        assertEquals("播放", speaker.getContentDescription());
    }

    /** A sound played at its own speed (the page's translation): a speed chosen while it plays stays after it ends. */
    @Test
    public void aSpeedChosenDuringASoundAtItsOwnSpeedStaysAfterItEnds() {
        PlayWorker worker = new PlayWorker();
        // This plays a raw resource of this app through its android.resource URI, starting at
        // speed 0.5.
        worker.play("android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.business_perfect, 0.5f);
        // The speed changes while the sound is still playing. After it completes, the operation
        // must report 1.5, not the 0.5 it started with.
        worker.changePlaySpeed(1.5f);
        TestApi.settle(2000);
        assertTrue(worker.isComplete());
        // A delta of 0 requires the float to match exactly.
        assertEquals(1.5f, worker.audioOperation().getPlaySpeed(), 0f);
    }
}
