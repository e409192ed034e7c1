/*
 * Exercises the picture-book library screens end to end against the test server that
 * TestApi.server() starts once per class. Each test signs a member in with
 * LibraryTestSupport.begin, builds an activity directly, waits with TestApi.settle for its loads
 * to finish, and then looks up the fragment it needs with find. Member 10002 is used for the RAZ
 * list and its filters, and member 10001 for phonics and latest-read. Counts are read from the
 * adapters of the book lists, so the expected numbers depend on what the server returns for each
 * member.
 */
package com.sylanix.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sylanix.host.TestApi;
import com.sylanix.library.mvp.libraryentrance.activity.LibraryEntranceNewActivity;
import com.sylanix.library.mvp.libraryentrance.activity.PictureBookLatestReadActivity;
import com.sylanix.library.mvp.libraryentrance.fragment.total.BookListFragment;
import com.sylanix.library.mvp.libraryentrance.fragment.total.PhonicsListTotalFragment;
import com.sylanix.library.mvp.libraryentrance.fragment.total.PictureBookMainPageFragment;
import com.sylanix.library.mvp.libraryentrance.fragment.latestread.MyFavoriteFragmentContainer;
import com.sylanix.library.mvp.libraryentrance.fragment.latestread.MyRecentBooks;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The picture-book library (/library/main_new_version and /library/bookLatestRead_new_version,
 * opened as ARouter opens them while the library's route table is still to come): the RAZ list
 * shows the server's books; the 自然拼读 tab the server's phonics books, each row bound; the latest-read page
 * lists the books the child has read.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryEntranceTest {

    /**
     * Runs once for the class, so every test talks to the same server.
     */
    @BeforeClass
    public static void server() {
        TestApi.server();
    }

    /**
     * Ends the app process after each test, so the next test's begin starts again from fresh
     * ARouter and user state.
     */
    @After
    public void endProcess() {
        TestApi.endProcess();
    }

    /**
     * Depth-first search for the first fragment of the given type, in the order each manager lists
     * its fragments. A fragment's own manager is checked before its children, and the search
     * returns null if nothing matches.
     */
    private static <T extends Fragment> T find(androidx.fragment.app.FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            // Only added fragments are searched below, so a fragment that is held but not attached
            // is never descended into.
            T inner = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /**
     * Asserts that the fragment's book list is visible, then returns how many items its adapter
     * holds. The fragment must already have a view.
     */
    private static int shown(Fragment list) {
        RecyclerView books = list.getView().findViewById(R.id.book_list_rec);
        assertTrue(books.getVisibility() == View.VISIBLE);
        return books.getAdapter().getItemCount();
    }

    @Test
    public void razListShowsTheServersBooks() throws Exception {
        LibraryTestSupport.begin(10002, "tok-max-21b8e0");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LibraryEntranceNewActivity.class);
        LibraryEntranceNewActivity page = Robolectric.buildActivity(LibraryEntranceNewActivity.class, intent).setup().get();
        // Two seconds of settling lets the network answers reach the fragments before anything is
        // counted.
        TestApi.settle(2000);
        assertTrue(find(page.getSupportFragmentManager(), PictureBookMainPageFragment.class) != null);
        // 17 is the size of the RAZ list the server returns for member 10002.
        assertEquals(17, shown(find(page.getSupportFragmentManager(), BookListFragment.class)));
    }

    @Test
    public void phonicsTabShowsTheServersPhonicsBooks() throws Exception {
        LibraryTestSupport.begin(10001, "tok-lily-7f3a9c");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LibraryEntranceNewActivity.class);
        LibraryEntranceNewActivity page = Robolectric.buildActivity(LibraryEntranceNewActivity.class, intent).setup().get();
        TestApi.settle(2000);
        PictureBookMainPageFragment main = find(page.getSupportFragmentManager(), PictureBookMainPageFragment.class);
        ((androidx.viewpager.widget.ViewPager) main.getView().findViewById(R.id.frag_pager)).setCurrentItem(1, false);
        TestApi.settle(2000);
        RecyclerView books = find(page.getSupportFragmentManager(), PhonicsListTotalFragment.class)
                .getView().findViewById(R.id.book_list_rec);
        assertEquals(5, books.getAdapter().getItemCount());
        // The row is created and bound by hand through the adapter, so the first title can be
        // checked without depending on the RecyclerView's layout.
        RecyclerView.ViewHolder row = books.getAdapter().createViewHolder(books, books.getAdapter().getItemViewType(0));
        books.getAdapter().bindViewHolder(row, 0);
        assertEquals("Ants and Apples", ((TextView) row.itemView.findViewById(R.id.tv_book_name)).getText().toString());
    }

    @Test
    public void latestReadListsTheReadBooks() throws Exception {
        LibraryTestSupport.begin(10001, "tok-lily-7f3a9c");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PictureBookLatestReadActivity.class);
        PictureBookLatestReadActivity page = Robolectric.buildActivity(PictureBookLatestReadActivity.class, intent).setup().get();
        TestApi.settle(2000);
        assertEquals(7, shown(find(page.getSupportFragmentManager(), MyRecentBooks.class)));
    }

    /** The latest-read page's type menu shows every book type it has a page for (RAZ, phonics, AI, ...). */
    @Test
    public void latestReadMenuShowsEveryType() throws Exception {
        LibraryTestSupport.begin(10001, "tok-lily-7f3a9c");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PictureBookLatestReadActivity.class);
        PictureBookLatestReadActivity page = Robolectric.buildActivity(PictureBookLatestReadActivity.class, intent).setup().get();
        TestApi.settle(2000);
        RecyclerView menu = page.findViewById(R.id.book_latest_read_type);
        assertTrue(menu.getAdapter().getItemCount() > 1);
        // Every menu entry must have a child view, that is, all of them were laid out and not only
        // the first few.
        assertEquals(menu.getAdapter().getItemCount(), menu.getChildCount());
    }

    /** The RAZ level and theme filters open their lists (the list's margins are set as its container's, a FrameLayout's). */
    @Test
    public void razFiltersOpenTheirLists() throws Exception {
        LibraryTestSupport.begin(10002, "tok-max-21b8e0");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LibraryEntranceNewActivity.class);
        LibraryEntranceNewActivity page = Robolectric.buildActivity(LibraryEntranceNewActivity.class, intent).setup().get();
        TestApi.settle(2000);
        // Each button is clicked once to open its list and again to close it, so the next button
        // starts with no list open.
        for (int button : new int[] {R.id.raz_level_filter_btn, R.id.raz_theme_filter_btn}) {
            page.findViewById(button).performClick();
            TestApi.settle(500);
            RecyclerView list = page.findViewById(R.id.filter_rv);
            assertTrue(list.isShown());
            assertTrue(list.getAdapter().getItemCount() > 1);
            page.findViewById(button).performClick();
            TestApi.settle(500);
        }
    }

    /** 我的收藏 lists the books the child favoured, not every book. */
    @Test
    public void favouritesListTheFavouredBooksOnly() throws Exception {
        LibraryTestSupport.begin(10002, "tok-max-21b8e0");
        // Favours book 1012 directly on the server with the same token before the page opens, so
        // the favourites request made by the page already includes it.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection)
                new java.net.URL(TestApi.server().baseUrl() + "/v2/member/book/favourite?token=tok-max-21b8e0").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().write("book_id=[1012]&type=1".getBytes("UTF-8"));
        assertEquals(200, c.getResponseCode());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PictureBookLatestReadActivity.class);
        PictureBookLatestReadActivity page = Robolectric.buildActivity(PictureBookLatestReadActivity.class, intent).setup().get();
        TestApi.settle(2000);
        // This click is what brings up MyFavoriteFragmentContainer, which the next lookup needs.
        page.findViewById(R.id.iv_3).performClick();
        TestApi.settle(2000);
        MyFavoriteFragmentContainer favourites = find(page.getSupportFragmentManager(), MyFavoriteFragmentContainer.class);
        // The search starts at the container's own child manager, so it cannot return the
        // MyRecentBooks of the latest-read list, which a search from the activity could reach
        // first.
        assertEquals(1, shown(find(favourites.getChildFragmentManager(), MyRecentBooks.class)));
    }

    /** A RAZ theme keeps the books of that theme: 自然 the server's four nature books. */
    @Test
    public void themeFilterKeepsTheBooksOfThatTheme() throws Exception {
        LibraryTestSupport.begin(10002, "tok-max-21b8e0");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LibraryEntranceNewActivity.class);
        LibraryEntranceNewActivity page = Robolectric.buildActivity(LibraryEntranceNewActivity.class, intent).setup().get();
        TestApi.settle(2000);
        page.findViewById(R.id.raz_theme_filter_btn).performClick();
        TestApi.settle(500);
        RecyclerView themes = page.findViewById(R.id.filter_rv);
        // findViewByPosition only returns views that have been laid out; position 4 is the theme
        // whose list the test expects to hold four books.
        themes.getLayoutManager().findViewByPosition(4).performClick();
        TestApi.settle(2000);
        assertEquals(4, shown(find(page.getSupportFragmentManager(), BookListFragment.class)));
        // Reopens the theme list and picks position 0 again; nothing is asserted after this.
        page.findViewById(R.id.raz_theme_filter_btn).performClick();
        TestApi.settle(500);
        themes.getLayoutManager().findViewByPosition(0).performClick();
        TestApi.settle(1000);
    }
}
