/*
 * Robolectric tests that reach the read-along screen the way a member does. After sign-in setup
 * and a downloaded, unpacked book package, the book detail activity is built, its follow entry is
 * clicked, and the intent that entry starts is used to build the read-along activity. The first
 * test records two readings of page one through the record button, checks the wrong sentence's low
 * score, commits, and checks the report the server stored. The second test checks that a vertical
 * book's page sits inside VerticalReadFollowView. Teardown clears audio input and sticky events,
 * so each test starts without the previous test's handed-on book.
 */
package com.sylanix.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.garrora.microphone.Microphone;
import com.garrora.start.HostMicrophone;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sylanix.businesslib.base.BaseApplication;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.data.UserEntity;
import com.sylanix.businesslib.qiniu.QiNiuUploadManager;
import com.sylanix.host.TestApi;
import com.sylanix.native_lib.NativeLib;
import com.sylanix.library.mvp.bookdownloadactivity.BookDownloadViewModel;
import com.sylanix.library.mvp.bookdownloadactivity.model.BookDownloadModel;
import com.sylanix.library.mvp.bookreadfollow.event.BookDataEvent;
import com.sylanix.library.mvp.bookstudy.BookReadFollowActivityV6;
import com.sylanix.library.mvp.bookstudy.view.VerticalReadFollowView;
import com.sylanix.library.new_version.detailv3.BaseBookDetailItemFragmentV3;
import com.sylanix.library.new_version.detailv3.BookDetailsActivityV3;
import com.sylanix.businesslib.BookSrcFileHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowStatFs;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The read-along on its screen: member Lily opens the read-along of a book from its detail page (its follow entry hands the
 * book on and opens /library/readfollow_new_version_v6), reads the first page
 * into the microphone, the speech engine scores it, and the commit uploads the recording and reports the book.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadAlongScreenTest {

    private static final int BOOK = 1009;

    @BeforeClass
    public static void server() {
        TestApi.server();
    }

    @After
    public void endProcess() {
        ShadowAudioRecord.clearSource();
        // The follow entry hands the book on as a sticky BookDataEvent; without removing it, the
        // next test could read the previous test's book.
        EventBus.getDefault().removeAllStickyEvents();
        TestApi.endProcess();
    }

    /**
     * Sets up the member, then the saved user's ai_lesson_key, the upload consent and the upload
     * endpoint. It must run after LibraryTestSupport.begin, because the key is written into the
     * user that DataManager already holds.
     */
    private static void begin() throws Exception {
        LibraryTestSupport.begin(10001, "tok-lily-7f3a9c");
        // The key that decodes the books' lock marks, as sign-in hands it over (see BookPermissionTest).
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        byte[] k = "YOUR_AES_KEY_16B".getBytes("UTF-8");
        // AES/CBC needs a 16-byte IV, and here the key bytes serve as both key and IV. The result
        // is encoded as Base64 with NO_WRAP, so the stored key has no line breaks.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(k, "AES"), new IvParameterSpec(k));
        UserEntity user = DataManager.getUserInfo();
        user.ai_lesson_key = Base64.encodeToString(cipher.doFinal("lib-play-key-016".getBytes("UTF-8")), Base64.NO_WRAP);
        DataManager.saveUserInfo(user);
        // She agreed to upload her recordings before.
        DataManager.setUploadAudio(true);
        // The home page fetches the storage's endpoint when it starts (FlowHomeVM.fetchEndPointIfNeed).
        QiNiuUploadManager uploads = QiNiuUploadManager.getInstance();
        // The HTTP helper is taken from the app's component and set before fetchEndPoint uses it;
        // the settle gives the endpoint request time to finish.
        uploads.setHttpHelper(((BaseApplication) RuntimeEnvironment.getApplication()).getAppComponent().retrofitHelper());
        uploads.fetchEndPoint(QiNiuUploadManager.TYPE_FROM_HOME);
        TestApi.settle(1000);
    }

    /** The book's package on the device, as the download page fetches and unpacks it. */
    static void download(int book) {
        Application app = RuntimeEnvironment.getApplication();
        // Reports 1 << 20 = 1,048,576 total, free and available blocks for the files directory, so
        // StatFs queries on it see room.
        ShadowStatFs.registerStats(app.getFilesDir(), 1 << 20, 1 << 20, 1 << 20);
        String url = System.getProperty("API_HOST") + "/library/books/b" + book + ".zip";
        String name = BookSrcFileHelper.getDownloadFileName(url);
        String zip = BookSrcFileHelper.getZipPath(app, false, String.valueOf(book), name);
        BookDownloadViewModel vm = new BookDownloadViewModel();
        vm.downloadFile(url, zip);
        // Waits up to 40 × 100 ms for the download result, leaving the loop early once one is
        // posted.
        for (int i = 0; i < 40 && vm.getDownloadResult().getValue() == null; i++) TestApi.settle(100);
        // A one-element array lets the subscriber lambda store its value, since a captured local
        // must be effectively final.
        String[] error = {null};
        new BookDownloadModel(null).unzip(zip, BookSrcFileHelper.getUnzipFilePath(app, false, String.valueOf(book), name),
                NativeLib.getZipPassword(app)).subscribe(e -> error[0] = e);
        for (int i = 0; i < 30 && error[0] == null; i++) TestApi.settle(100);
        // A subscriber that never emits within 3 s leaves null, which also fails this check.
        assertEquals("", error[0]);
    }

    /**
     * Depth-first search for the first view whose tag equals the given one; calling equals on tag
     * keeps views without a tag from throwing. Returns null when no view in the tree has the tag.
     */
    private static View find(View v, Object tag) {
        if (tag.equals(v.getTag())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), tag);
                if (f != null) return f;
            }
        }
        return null;
    }

    @Test
    public void memberReadsAPageAndTheWorkIsUploaded() throws Exception {
        begin();
        download(BOOK);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);

        Intent detail = new Intent(RuntimeEnvironment.getApplication(), BookDetailsActivityV3.class).putExtra("bookId", BOOK);
        BookDetailsActivityV3 page = Robolectric.buildActivity(BookDetailsActivityV3.class, detail).setup().get();
        TestApi.settle(1500);
        // The follow entry is the view tagged Operation.REPEAT inside the detail page's fragments.
        find(page.getWindow().getDecorView(), BaseBookDetailItemFragmentV3.Operation.REPEAT).performClick();
        TestApi.settle(300);
        BookDataEvent handed = EventBus.getDefault().getStickyEvent(BookDataEvent.class);
        assertNotNull(handed);
        assertEquals("follow", handed.getMode());
        assertEquals(BOOK, handed.getBookData().getId());

        // Robolectric only records started activities, so the test drains them until it reaches
        // the read-along's intent. When nextStarted gives null, the loop ends and the check below
        // fails.
        Intent opened = LibraryTestSupport.nextStarted();
        while (opened != null && !BookReadFollowActivityV6.class.getName().equals(opened.getComponent().getClassName())) {
            opened = LibraryTestSupport.nextStarted();
        }
        assertNotNull("the follow entry opens /library/readfollow_new_version_v6", opened);
        BookReadFollowActivityV6 screen = Robolectric.buildActivity(BookReadFollowActivityV6.class, opened).setup().get();
        TestApi.settle(1500);

        // The child reads the page with other words, then its text: the first reading scores low, the second high.
        HostMicrophone.install();
        View record = screen.findViewById(R.id.ivRecord);
        // Two readings through the same record button: a different sentence first, then the page's
        // own text from the handed-on book data.
        for (String said : new String[] {"I like my red ball", handed.getBookData().getContentList().get(0).getPageContent()}) {
            Microphone.say(said);
            record.performClick();
            TestApi.settle(1500);
            record.performClick();
            // Always waits the full 40 × 200 ms for scoring, since nothing is polled here.
            for (int i = 0; i < 40; i++) TestApi.settle(200);
            if (said.startsWith("I like")) {
                int low = screen.getVm().getBookDataPolicy().getPageScoreData().get(0);
                assertTrue("score " + low, low > 0 && low < 33);
            }
        }

        JsonArray reports = TestApi.server().data().array("book_reports");
        int before = reports.size();
        screen.findViewById(R.id.tv_score_commit).performClick();
        // Polls until the server has stored one more report, for at most 8 s.
        for (int i = 0; i < 40 && reports.size() == before; i++) TestApi.settle(200);

        assertEquals(TestApi.server().requests().toString(), before + 1, reports.size());
        JsonObject sent = reports.get(reports.size() - 1).getAsJsonObject();
        assertEquals(BOOK, sent.get("content_id").getAsInt());
        assertEquals(10001, sent.get("uid").getAsInt());
        int score = sent.getAsJsonArray("score_list").get(0).getAsInt();
        // The report carries the second, high reading for page 0;
        // pageScoresAverageAndResumePosition shows a better retry replacing the lower score.
        assertTrue("score " + score, score >= 98 && score <= 100);
        // Two recordings were made, and open_num reports 2.
        assertEquals(2, sent.get("open_num").getAsInt());
        String work = sent.getAsJsonArray("video_urls").get(0).getAsString();
        assertTrue(work, work.endsWith(".wav") || work.endsWith(".mp3"));
    }

    /** Grandpa's Garden reads vertically (its pages' direction 3): its read-along opens each page as the vertical view. */
    @Test
    public void aVerticalBooksPageOpensTheVerticalView() throws Exception {
        begin();
        download(1016);
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), BookDetailsActivityV3.class).putExtra("bookId", 1016);
        BookDetailsActivityV3 page = Robolectric.buildActivity(BookDetailsActivityV3.class, detail).setup().get();
        TestApi.settle(1500);
        find(page.getWindow().getDecorView(), BaseBookDetailItemFragmentV3.Operation.REPEAT).performClick();
        TestApi.settle(300);
        Intent opened = LibraryTestSupport.nextStarted();
        while (opened != null && !BookReadFollowActivityV6.class.getName().equals(opened.getComponent().getClassName())) {
            opened = LibraryTestSupport.nextStarted();
        }
        BookReadFollowActivityV6 screen = Robolectric.buildActivity(BookReadFollowActivityV6.class, opened).setup().get();
        TestApi.settle(1500);
        // Walks up the record button's parents until it reaches a VerticalReadFollowView or the
        // top, where getParent gives null.
        ViewParent page1 = screen.findViewById(R.id.ivRecord).getParent();
        while (page1 != null && !(page1 instanceof VerticalReadFollowView)) page1 = page1.getParent();
        assertNotNull("the first page is the vertical read-along view", page1);
    }
}
