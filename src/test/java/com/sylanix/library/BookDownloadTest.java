package com.sylanix.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sylanix.businesslib.BookSrcFileHelper;
import com.sylanix.host.TestApi;
import com.sylanix.library.mvp.bookdownloadactivity.BookDownloadViewModel;
import com.sylanix.library.mvp.bookdownloadactivity.model.BookDownloadModel;
import com.sylanix.native_lib.NativeLib;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * J14's download states (BookDownloadViewModel, BookDownloadModel.unzip, as BookDownloadingActivity
 * joins them): the book's package comes from the stand-in server with its progress to 100, unpacks
 * with the app's zip password where BookSrcFileHelper finds it; a package the server does not
 * have ends the download as failed.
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

    private static BookDownloadViewModel download(String url, String target) {
        // A device with room: the download clears old books first when under 300 MB are free.
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getFilesDir(), 1 << 20, 1 << 20, 1 << 20);
        BookDownloadViewModel vm = new BookDownloadViewModel();
        vm.downloadFile(url, target);
        for (int i = 0; i < 40 && vm.getDownloadResult().getValue() == null; i++) {
            TestApi.settle(100);
        }
        return vm;
    }

    @Test
    public void packageDownloadsAndUnpacksWhereTheBookIsRead() throws Exception {
        LibraryTestSupport.begin(10001, "tok-lily-7f3a9c");
        Application app = RuntimeEnvironment.getApplication();
        String url = System.getProperty("API_HOST") + "/library/books/b1005.zip";
        String name = BookSrcFileHelper.getDownloadFileName(url);
        String zip = BookSrcFileHelper.getZipPath(app, false, "1005", name);

        BookDownloadViewModel vm = download(url, zip);
        assertEquals(Boolean.TRUE, vm.getDownloadResult().getValue());
        assertEquals(Integer.valueOf(100), vm.getDownloadProgress().getValue());

        String unpacked = BookSrcFileHelper.getUnzipFilePath(app, false, "1005", name);
        String[] error = {null};
        new BookDownloadModel(null).unzip(zip, unpacked, NativeLib.getZipPassword(app)).subscribe(e -> error[0] = e);
        for (int i = 0; i < 30 && error[0] == null; i++) {
            TestApi.settle(100);
        }
        assertEquals("", error[0]);
        String book = new String(Files.readAllBytes(new File(unpacked, "book.json").toPath()), StandardCharsets.UTF_8);
        assertTrue(book, book.contains("The Little Bus"));
        assertTrue(BookSrcFileHelper.hasDownloadFile(app, false, "1005", url));
    }

    @Test
    public void missingPackageFails() throws Exception {
        LibraryTestSupport.begin(10001, "tok-lily-7f3a9c");
        Application app = RuntimeEnvironment.getApplication();
        String url = System.getProperty("API_HOST") + "/library/books/b999.zip";
        BookDownloadViewModel vm = download(url, BookSrcFileHelper.getZipPath(app, false, "999", "b999.zip"));
        assertEquals(Boolean.FALSE, vm.getDownloadResult().getValue());
        assertFalse(BookSrcFileHelper.hasDownloadFile(app, false, "999", url));
    }
}
