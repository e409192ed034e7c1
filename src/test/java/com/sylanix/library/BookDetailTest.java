package com.sylanix.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.data.UserEntity;
import com.sylanix.host.TestApi;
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

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * J15: the book detail screen (/library/book_active_new_version, opened with its extras as ARouter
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

    /** Signs the user in with the play key the server signs the books' permissions with. */
    private static void begin() throws Exception {
        LibraryTestSupport.begin(10002, "tok-max-21b8e0");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        byte[] k = "YOUR_AES_KEY_16B".getBytes("UTF-8");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(k, "AES"), new IvParameterSpec(k));
        UserEntity user = DataManager.getUserInfo();
        user.ai_lesson_key = Base64.encodeToString(cipher.doFinal("lib-play-key-016".getBytes("UTF-8")), Base64.NO_WRAP);
        DataManager.saveUserInfo(user);
    }

    private static BookDetailsActivityV3 open(int bookId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookDetailsActivityV3.class);
        intent.putExtra("bookId", bookId);
        BookDetailsActivityV3 page = Robolectric.buildActivity(BookDetailsActivityV3.class, intent).setup().get();
        TestApi.settle(1500);
        return page;
    }

    /** The big entry of the given operation. */
    private static View entry(BookDetailsActivityV3 page, BaseBookDetailItemFragmentV3.Operation op) {
        ViewGroup top = page.findViewById(R.id.book_op_top);
        for (int i = 0; i < top.getChildCount(); i++) {
            if (top.getChildAt(i).getTag() == op) {
                return top.getChildAt(i);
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
        assertNotNull(vip);
        assertTrue(vip.isShowing());
    }

    @Test
    public void freeBookQuizIsOpen() throws Exception {
        begin();
        BookDetailsActivityV3 page = open(1005);
        entry(page, BaseBookDetailItemFragmentV3.Operation.QUIZ).performClick();
        TestApi.settle(300);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
