/*
 * Drives the phonics and worksheet view models, and the print preview, against the test server
 * without opening their list screens. Each test signs a member in, calls a view model's loader,
 * settles, and then reads the value its LiveData holds. The export test starts
 * PrintPreviewActivity through export, which polls until either a share intent is started or a
 * toast view appears. preview keeps the last activity export built, so a failed export can still
 * be checked afterwards.
 */
package com.sylanix.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.sylanix.host.TestApi;
import com.sylanix.library.mvp.corewords.data.BookDetails;
import com.sylanix.library.mvp.phonics.new_version.detail.viewmodel.PhonicsDetailOperation;
import com.sylanix.library.mvp.phonics.new_version.detail.viewmodel.PhonicsDetailViewModel;
import com.sylanix.library.mvp.print.PrintHelper;
import com.sylanix.library.mvp.print.activity.PrintPreviewActivity;
import com.sylanix.library.mvp.print.entity.PhonicsPrintItem;
import com.sylanix.library.mvp.print.entity.ResPhonicsPrint;
import com.sylanix.library.mvp.print.vm.PrintPhonicsListViewModel;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * Phonics and printable worksheets through their view models and the stand-in server (PhonicsHandler, data/phonics.json): the
 * phonics book's steps follow what the book has, and the worksheet list marks the sheets this member printed before
 * and locks the paid ones for a member without VIP days.
 */
@RunWith(RobolectricTestRunner.class)
public class PhonicsAndPrintTest {

    /**
     * Set by export and read after it returns, to find the failure toast on the activity that
     * showed it.
     */
    private PrintPreviewActivity preview;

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
        // The arguments are a book id and a member id, and the result arrives later through the
        // LiveData returned by the no-argument getBookDetail().
        vm.getBookDetail(3002, 10001);
        TestApi.settle(1500);
        BookDetails book = vm.getBookDetail().getValue();
        assertNotNull(book);
        // Big Bus has words and a quiz but no read-along: its steps skip READ_FOLLOW_BOOK.
        assertEquals(Arrays.asList(PhonicsDetailOperation.PREVIEW_WORDS, PhonicsDetailOperation.READ_BOOK,
                PhonicsDetailOperation.FUNNY_TEST), vm.getDetailOperations(book));
        // For book 3002 the view model reports audio as not enabled.
        assertFalse(vm.isAudioEnable(book));
    }

    @Test
    public void worksheetsMarkPrintedAndLockPaidSheetsWithoutVip() throws Exception {
        LibraryTestSupport.begin(10002, "tok-max-21b8e0");
        // Marks id 501 as printed before loading, and the list must then flag the first letter
        // sheet as printed and not the second.
        PrintHelper.INSTANCE.setPrintedFirstCharacterIds(Collections.singleton("501"));
        PrintPhonicsListViewModel vm = new PrintPhonicsListViewModel();
        vm.getData();
        TestApi.settle(1500);
        ResPhonicsPrint sheets = vm.getDataLiveData().getValue();
        assertNotNull(sheets);
        assertEquals(2, sheets.getLetters().size());
        assertTrue(sheets.getLetters().get(0).isPrinted());
        assertFalse(sheets.getLetters().get(1).isPrinted());
        // Member 10002 has no VIP days: the first letter sheet stays open, while the second letter
        // and the first vowel sheet are locked.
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
        // Confirms that the server actually serves the package the view model points to, not just
        // that the URL has the expected form.
        assertEquals(200, ((java.net.HttpURLConnection) new java.net.URL(zip).openConnection()).getResponseCode());

        PrintPhonicsListViewModel sheets = new PrintPhonicsListViewModel();
        sheets.getData();
        TestApi.settle(1500);
        // The PDF is copied to a temp file because getBitmapByPdf takes a file path; the alphabet
        // sheet renders as one page.
        java.io.File pdf = java.io.File.createTempFile("alphabet", ".pdf");
        try (java.io.InputStream in = new java.net.URL(sheets.getDataLiveData().getValue().getAlphabetCopying()).openStream()) {
            java.nio.file.Files.copy(in, pdf.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
        assertEquals(1, PrintHelper.INSTANCE.getBitmapByPdf(RuntimeEnvironment.getApplication(), pdf.getPath()).size());
    }

    /** 导出PDF of chosen sheets writes one page a sheet and hands the file to the share; a sheet that fails to load is 导出失败. */
    @Test
    public void chosenSheetsExportToASharedPdf() throws Exception {
        LibraryTestSupport.begin(10001, "tok-lily-7f3a9c");
        PrintPhonicsListViewModel vm = new PrintPhonicsListViewModel();
        vm.getData();
        TestApi.settle(1500);
        // Copied into an ArrayList because that is what export and
        // PrintPreviewActivity.Companion.start take.
        ArrayList<PhonicsPrintItem> chosen = new ArrayList<>(vm.getDataLiveData().getValue().getLetters());
        assertEquals(2, chosen.size());
        Intent share = export(chosen);
        assertNotNull(share);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Exactly one PDF is expected, so the directory must hold only this export; its two pages
        // match the two chosen sheets.
        File[] files = PrintHelper.INSTANCE.getPdfDir().listFiles((dir, name) -> name.endsWith(".pdf"));
        assertEquals(1, files.length);
        assertEquals(2, PrintHelper.INSTANCE.getBitmapByPdf(RuntimeEnvironment.getApplication(), files[0].getPath()).size());

        // The server has no image at this URL, so the export must end with the failure toast and
        // no share intent, and export returns null.
        ArrayList<String> missing = new ArrayList<>(Collections.singletonList(TestApi.server().baseUrl() + "/print/none.png"));
        assertNull(export(new ArrayList<>(Collections.singletonList(new PhonicsPrintItem(9, "Zz", null, null, null, missing, 0, 1, 0, 59, 0)))));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.print_export_pdf_failed),
                com.sylanix.payment.PaymentTestSupport.toast(preview));
    }

    /**
     * Opens the preview for the given sheets and presses export, then polls up to 50 times,
     * settling 200 ms each time. It stops at the first started intent or as soon as the window
     * shows tv_toast_msg, and returns that intent, or null on a toast or a timeout.
     */
    private Intent export(ArrayList<PhonicsPrintItem> items) {
        PrintPreviewActivity.Companion.start(RuntimeEnvironment.getApplication(), items, "单词描摹");
        // nextStarted picks up the intent that Companion.start sent through the application, so
        // the activity is built with the same extras.
        preview = Robolectric.buildActivity(PrintPreviewActivity.class, LibraryTestSupport.nextStarted()).setup().get();
        preview.findViewById(R.id.llExport).performClick();
        Intent[] next = new Intent[1];
        for (int i = 0; i < 50 && next[0] == null
                && preview.getWindow().getDecorView().findViewById(R.id.tv_toast_msg) == null; i++) {
            TestApi.settle(200);
            next[0] = LibraryTestSupport.nextStarted();
        }
        return next[0];
    }
}
