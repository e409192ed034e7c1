package com.sylanix.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;

import com.sylanix.businesslib.BookSrcFileHelper;
import com.sylanix.host.TestApi;
import com.sylanix.library.mvp.bookdownloadactivity.BookDownloadingActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * /library/book_download (BookDownloadingActivity, as the book screens open it for a result) downloads the
 * book's package from the stand-in server, unpacks it with the app's zip password where BookSrcFileHelper finds
 * it and finishes RESULT_OK with the caller's callBackCode; a package the server does not have finishes with
 * RESULT_CODE_ERROR (101).
 */
@RunWith(RobolectricTestRunner.class)
public class BookDownloadTest {

    @BeforeClass
    public static void server() {
        TestApi.server();
    }

    @After
    public void endProcess() {
        TestApi.endProcess();
    }

    /** Opens the route as a book screen does (its interceptors run off the main thread), then waits for the page to finish. */
    private static BookDownloadingActivity download(String bookId, String url) {
        Activity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ARouter.getInstance().build("/library/book_download")
                .withString("bookId", bookId)
                .withString("downloadUrl", url)
                .withInt("callBackCode", 7)
                .navigation(caller, 1);
        TestApi.settle(500);
        Intent started = shadowOf(caller).getNextStartedActivity();
        if (started == null) started = LibraryTestSupport.nextStarted();
        assertNotNull("route /library/book_download", started);
        BookDownloadingActivity page = Robolectric.buildActivity(BookDownloadingActivity.class, started).setup().get();
        for (int i = 0; i < 60 && !page.isFinishing(); i++) {
            TestApi.settle(100);
        }
        assertTrue(page.isFinishing());
        assertEquals(7, shadowOf(page).getResultIntent().getIntExtra("callBackCode", 0));
        return page;
    }

    @Test
    public void packageDownloadsAndUnpacksWhereTheBookIsRead() throws Exception {
        LibraryTestSupport.begin(10001, "tok-lily-7f3a9c");
        Application app = RuntimeEnvironment.getApplication();
        String url = System.getProperty("API_HOST") + "/library/books/b1005.zip";

        BookDownloadingActivity page = download("1005", url);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());

        String name = BookSrcFileHelper.getDownloadFileName(url);
        String unpacked = BookSrcFileHelper.getUnzipFilePath(app, false, "1005", name);
        String book = new String(Files.readAllBytes(new File(unpacked, "book.json").toPath()), StandardCharsets.UTF_8);
        assertTrue(book, book.contains("The Little Bus"));
    }

    @Test
    public void missingPackageEndsWithTheErrorResult() throws Exception {
        LibraryTestSupport.begin(10001, "tok-lily-7f3a9c");
        BookDownloadingActivity page = download("999", System.getProperty("API_HOST") + "/library/books/b999.zip");
        assertEquals(BookDownloadingActivity.RESULT_CODE_ERROR, shadowOf(page).getResultCode());
    }
}
