package com.sylanix.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.sylanix.host.TestApi;
import com.sylanix.library.mvp.corewords.data.BookDetails;
import com.sylanix.library.mvp.phonics.new_version.detail.viewmodel.PhonicsDetailOperation;
import com.sylanix.library.mvp.phonics.new_version.detail.viewmodel.PhonicsDetailViewModel;
import com.sylanix.library.mvp.print.PrintHelper;
import com.sylanix.library.mvp.print.entity.ResPhonicsPrint;
import com.sylanix.library.mvp.print.vm.PrintPhonicsListViewModel;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

/**
 * J23 and J24 through their view models and the stand-in server (LibraryPart2Handler, data/library2.json): the
 * phonics book's steps follow what the book has, and the worksheet list marks the sheets this member printed before
 * and locks the paid ones for a member without VIP days.
 */
@RunWith(RobolectricTestRunner.class)
public class PhonicsAndPrintTest {

    @BeforeClass
    public static void server() {
        TestApi.server();
    }

    @After
    public void endProcess() {
        TestApi.endProcess();
    }

    @Test
    public void phonicsDetailStepsFollowTheBook() throws Exception {
        LibraryTestSupport.begin(10001, "tok-lily-7f3a9c");
        PhonicsDetailViewModel vm = new PhonicsDetailViewModel();
        vm.getBookDetail(3002, 10001);
        TestApi.settle(1500);
        BookDetails book = vm.getBookDetail().getValue();
        assertNotNull(book);
        // Big Bus has words and a quiz but no read-along: its steps skip READ_FOLLOW_BOOK.
        assertEquals(Arrays.asList(PhonicsDetailOperation.PREVIEW_WORDS, PhonicsDetailOperation.READ_BOOK,
                PhonicsDetailOperation.FUNNY_TEST), vm.getDetailOperations(book));
        assertFalse(vm.isAudioEnable(book));
    }

    @Test
    public void worksheetsMarkPrintedAndLockPaidSheetsWithoutVip() throws Exception {
        LibraryTestSupport.begin(10002, "tok-max-21b8e0");
        PrintHelper.INSTANCE.setPrintedFirstCharacterIds(Collections.singleton("501"));
        PrintPhonicsListViewModel vm = new PrintPhonicsListViewModel();
        vm.getData();
        TestApi.settle(1500);
        ResPhonicsPrint sheets = vm.getDataLiveData().getValue();
        assertNotNull(sheets);
        assertEquals(2, sheets.getLetters().size());
        assertTrue(sheets.getLetters().get(0).isPrinted());
        assertFalse(sheets.getLetters().get(1).isPrinted());
        assertFalse(sheets.getLetters().get(0).isLock());
        assertTrue(sheets.getLetters().get(1).isLock());
        assertTrue(sheets.getVowels().get(0).isLock());
    }

    /** A phonics lesson's read steps download its package as a book's; the alphabet sheet is a PDF the preview renders. */
    @Test
    public void phonicsPackageAndAlphabetSheetAreServed() throws Exception {
        LibraryTestSupport.begin(10001, "tok-lily-7f3a9c");
        PhonicsDetailViewModel vm = new PhonicsDetailViewModel();
        vm.getBookDetail(3001, 10001);
        TestApi.settle(1500);
        String zip = vm.getBookDetail().getValue().getBookDownLoadUrl();
        assertTrue(zip, zip.endsWith("/library/books/b3001.zip"));
        assertEquals(200, ((java.net.HttpURLConnection) new java.net.URL(zip).openConnection()).getResponseCode());

        PrintPhonicsListViewModel sheets = new PrintPhonicsListViewModel();
        sheets.getData();
        TestApi.settle(1500);
        java.io.File pdf = java.io.File.createTempFile("alphabet", ".pdf");
        try (java.io.InputStream in = new java.net.URL(sheets.getDataLiveData().getValue().getAlphabetCopying()).openStream()) {
            java.nio.file.Files.copy(in, pdf.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
        assertEquals(1, PrintHelper.INSTANCE.getBitmapByPdf(RuntimeEnvironment.getApplication(), pdf.getPath()).size());
    }
}
