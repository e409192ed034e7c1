package com.sylanix.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylanix.host.TestApi;
import com.sylanix.lib.widget.dialog.DialogV6;
import com.sylanix.library.new_version.detailv3.BaseBookDetailItemFragmentV3;
import com.sylanix.library.new_version.detailv3.BookDetailsActivityV3;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The book detail screen (/library/book_active_new_version, opened with its extras as ARouter
 * opens it while the library's route table is still to come) shows the server's book and its
 * entries; the quiz of a book that a non-member has not unlocked stays shut behind the VIP dialog,
 * a free book's does not.
 */
@RunWith(RobolectricTestRunner.class)
public class BookDetailTest {

    @BeforeClass
    public static void server() {
        TestApi.server();
    }

    @After
    public void endProcess() {
        TestApi.endProcess();
    }

    /** Signs member 10002 (no VIP) in as the app's login does: the user of its answer, with the play key it carries. */
    private static void begin() throws Exception {
        LibraryTestSupport.begin(10002, "tok-max-21b8e0");
        LibraryTestSupport.signIn("13800000002");
    }

    private static BookDetailsActivityV3 open(int bookId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookDetailsActivityV3.class);
        intent.putExtra("bookId", bookId);
        BookDetailsActivityV3 page = Robolectric.buildActivity(BookDetailsActivityV3.class, intent).setup().get();
        TestApi.settle(1500);
        return page;
    }

    /** The entry of the given operation: a big one, or a small one (the quiz of a book with a lesson). */
    private static View entry(BookDetailsActivityV3 page, BaseBookDetailItemFragmentV3.Operation op) {
        for (int row : new int[] {R.id.book_op_top, R.id.book_normal_container}) {
            ViewGroup entries = page.findViewById(row);
            for (int i = 0; i < entries.getChildCount(); i++) {
                if (entries.getChildAt(i).getTag() == op) {
                    return entries.getChildAt(i);
                }
            }
        }
        return null;
    }

    @Test
    public void lockedBookQuizAsksForVip() throws Exception {
        begin();
        BookDetailsActivityV3 page = open(1004);
        ViewGroup top = page.findViewById(R.id.book_op_top);
        assertEquals(4, top.getChildCount());
        assertEquals(page.getString(R.string.book_detail_read_book_b),
                ((TextView) top.getChildAt(0).findViewById(R.id.book_item_title)).getText().toString());

        entry(page, BaseBookDetailItemFragmentV3.Operation.QUIZ).performClick();
        TestApi.settle(300);
        Dialog vip = ShadowDialog.getLatestDialog();
        assertTrue(vip instanceof DialogV6);
        assertTrue(vip.isShowing());
    }

    @Test
    public void freeBookQuizIsOpen() throws Exception {
        begin();
        BookDetailsActivityV3 page = open(1005);
        entry(page, BaseBookDetailItemFragmentV3.Operation.QUIZ).performClick();
        TestApi.settle(300);
        assertFalse(ShadowDialog.getLatestDialog() instanceof DialogV6);
    }
}
