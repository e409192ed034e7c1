package com.sylanix.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sylanix.host.TestApi;
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker;
import com.sylanix.mystory.mvp.mystoryinfo.MyStoryInfoActivity;
import com.sylanix.mystory.mvp.mystoryinfo.MyStoryInfoActivityV5;
import com.sylanix.mystory.mvp.mystorylist.MyStoryListActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * My recordings. /mystory/entrance lists the child's recordings from the server by day; a
 * recording opens /mystory/info, which shows its pages and plays the first page's recording.
 */
@RunWith(RobolectricTestRunner.class)
public class MyStoryTest {

    @BeforeClass
    public static void server() {
        TestApi.server();
    }

    @After
    public void endProcess() {
        TestApi.endProcess();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T launch(Class<T> page) {
        TestApi.settle(300);
        Intent intent = LibraryTestSupport.nextStarted();
        assertNotNull(intent);
        assertEquals(page.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(page, intent).setup().get();
        TestApi.settle(800);
        return activity;
    }

    /** Lily's works list as the entrance opens it, its rows laid out. */
    private static MyStoryListActivity openList() throws Exception {
        LibraryTestSupport.begin(10001, "tok-lily-7f3a9c");
        ARouter.getInstance().build("/mystory/entrance").navigation();
        MyStoryListActivity list = launch(MyStoryListActivity.class);
        RecyclerView rows = list.findViewById(com.sylanix.mystory.R.id.mystorty_recycler);
        rows.measure(0, 0);
        rows.layout(0, 0, 1600, 2000);
        return list;
    }

    @Test
    public void listsRecordingsAndPlaysOne() throws Exception {
        MyStoryListActivity list = openList();
        RecyclerView rows = list.findViewById(com.sylanix.mystory.R.id.mystorty_recycler);
        // two days, one recording each: a date line and a recording per day (and the load-more row)
        assertEquals("2", ((TextView) list.findViewById(com.sylanix.mystory.R.id.tv_mystory_totalnum)).getText().toString());
        RecyclerView.ViewHolder first = rows.findViewHolderForAdapterPosition(1);
        assertEquals("The Big Red Ball",
                ((TextView) first.itemView.findViewById(com.sylanix.mystory.R.id.tv_bookname)).getText().toString());
        first.itemView.findViewById(com.sylanix.mystory.R.id.iv_bookcover).performClick();

        MyStoryInfoActivity info = launch(MyStoryInfoActivity.class);
        assertEquals(" / 3", ((TextView) info.findViewById(com.sylanix.mystory.R.id.tv_total_page_num)).getText().toString());
        Field worker = MyStoryInfoActivity.class.getDeclaredField("mPlayWorker");
        worker.setAccessible(true);
        assertEquals("https://audio.example/mystory/RS-1001/1.wav", ((PlayWorker) worker.get(info)).getCurrentUrl());
    }

    /** A work opened as the works list opens it: its pages from /v5/study/book_opus_detail. */
    @Test
    public void workOpensWithItsPages() throws Exception {
        LibraryTestSupport.begin(10001, "tok-lily-7f3a9c");
        ARouter.getInstance().build("/mystory/info_new_version").withInt("opus_id", 502).navigation();
        MyStoryInfoActivityV5 work = launch(MyStoryInfoActivityV5.class);
        assertEquals(" / 2", ((TextView) work.findViewById(com.sylanix.mystory.R.id.tv_total_page_num)).getText().toString());
    }

    /** A lesson's or read-along's work (opus_works, here Big Red Ball's) opens with a page per recording. */
    @Test
    public void lessonWorkOpensWithItsPages() throws Exception {
        LibraryTestSupport.begin(10001, "tok-lily-7f3a9c");
        ARouter.getInstance().build("/mystory/info_new_version").withInt("opus_id", 1).navigation();
        MyStoryInfoActivityV5 work = launch(MyStoryInfoActivityV5.class);
        assertEquals(" / 1", ((TextView) work.findViewById(com.sylanix.mystory.R.id.tv_total_page_num)).getText().toString());
        assertEquals("I have a ball.", ((TextView) work.findViewById(com.sylanix.mystory.R.id.tv_mystory_content)).getText().toString());
    }

    /** A recording's share button opens the share dialog with what the list hands it (share_data). */
    @Test
    public void shareOpensTheShareDialog() throws Exception {
        RecyclerView rows = openList().findViewById(com.sylanix.mystory.R.id.mystorty_recycler);
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(com.sylanix.mystory.R.id.iv_share).performClick();
        TestApi.settle(300);
        assertEquals(com.sylanix.businesslib.dialog.ShareDialog.class,
                org.robolectric.shadows.ShadowDialog.getLatestDialog().getClass());
    }
}
