package com.sylanix.library;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.sylanix.host.TestApi;
import com.sylanix.library.new_version.detailv3.BookDetailsActivityV3;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The book detail's favourite marks the book (the server's detail says the book is on the shelf), and its
 * share opens the share dialog with its card and the ways to share.
 */
@RunWith(RobolectricTestRunner.class)
public class BookDetailFavouriteShareTest {

    @BeforeClass
    public static void server() {
        TestApi.server();
    }

    @After
    public void endProcess() {
        TestApi.endProcess();
    }

    /** The shown view with that id (the detail holds a page per layout variant). */
    private static android.view.View shown(android.view.View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.view.View found = shown(((android.view.ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void favouriteMarksTheBookAndShareOpensItsDialog() throws Exception {
        LibraryTestSupport.begin(10001, "tok-lily-7f3a9c");
        LibraryTestSupport.signIn("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookDetailsActivityV3.class).putExtra("bookId", 1005);
        BookDetailsActivityV3 page = Robolectric.buildActivity(BookDetailsActivityV3.class, intent).setup().get();
        TestApi.settle(1500);
        shown(page.getWindow().getDecorView(), R.id.book_detail_favorite).performClick();
        TestApi.settle(1000);
        assertTrue(TestApi.server().requests().contains("POST /v2/member/book/favourite"));

        shown(page.getWindow().getDecorView(), R.id.book_detail_share).performClick();
        TestApi.settle(1000);
        // The share popup shows on the page: its card and the ways to share.
        assertNotNull(shown(page.getWindow().getDecorView(), R.id.tv_friends));
        assertNotNull(shown(page.getWindow().getDecorView(), R.id.book_share_content));
    }
}
