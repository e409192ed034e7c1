/*
 * Checks the results, share-result, works-rank and word-bank pages against the shared test server,
 * with server data seeded directly. upload writes report objects into the server's book_reports
 * array while holding its data lock. The pages then read those reports back through their view
 * models after a settle. binding reaches each page's generated view binding by reflection, and
 * each test logs in first because reports and words belong to a user id.
 */
package com.sylanix.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sylanix.host.TestApi;
import com.sylanix.library.databinding.ActivityBookReadResultNewV3Binding;
import com.sylanix.library.databinding.ActivityLibraryVocabularyBinding;
import com.sylanix.library.mvp.bookreadfollow.BookReadResultNewV3Activity;
import com.sylanix.library.new_version.LibraryVocabularyActivity;
import com.sylanix.library.new_version.sharev2.act.BookWorlkRankV2Activity;
import com.sylanix.library.new_version.sharev2.act.StudyResultV2Activity;
import com.sylanix.library.new_version.sharev2.data.BookInfoData;
import com.sylanix.library.new_version.sharev2.data.SharePageV2Data;
import com.sylanix.library.new_version.sharev2.data.req.RankBookListReq;
import com.sylanix.library.new_version.sharev2.data.req.StudyOpusInteractReq;
import com.sylanix.library.new_version.sharev2.data.resp.RankWork;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The works that a read-along uploaded (/v5/study/report_book) come back as the results page's
 * best score and list, and as the book's ranking on the result page that the share opens; the word
 * bank (/library/Vocabulary_new_version) lists the user's words and searches them.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadingResultTest {

    @BeforeClass
    public static void server() {
        TestApi.server();
    }

    @After
    public void endProcess() {
        TestApi.endProcess();
    }

    /** What the read-along's upload leaves on the server: one report with its recordings. */
    private static void upload(int uid, int bookId, int score) {
        // Each report carries uid, content_id and score, plus one recording path in its video_urls
        // array.
        JsonObject report = new JsonObject();
        report.addProperty("uid", uid);
        report.addProperty("content_id", bookId);
        report.addProperty("score", score);
        JsonArray audio = new JsonArray();
        audio.add("/media/fm/page.wav");
        report.add("video_urls", audio);
        // The server's data is also read by its request handling, so the write holds the same lock
        // that account lookups use.
        synchronized (TestApi.server().data().lock()) {
            TestApi.server().data().array("book_reports").add(report);
        }
    }

    /**
     * getMethod finds only a public getBinding, declared on the page's class or inherited. Because
     * the cast is unchecked, a wrong T shows up only as a ClassCastException at the caller's
     * assignment.
     */
    private static <T> T binding(Object page) throws Exception {
        java.lang.reflect.Method m = page.getClass().getMethod("getBinding");
        @SuppressWarnings("unchecked")
        T b = (T) m.invoke(page);
        return b;
    }

    @Test
    public void resultsShowTheBestUploadedWorkAndEachWork() throws Exception {
        LibraryTestSupport.begin(10002, "tok-max-21b8e0");
        // There are three reports for book 1005 with scores 70, 81 and 64. The page must show the
        // best one, 81, and list all three.
        upload(10002, 1005, 70);
        upload(10002, 1005, 81);
        upload(10002, 1005, 64);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookReadResultNewV3Activity.class);
        // bookId is passed as a string extra, not an int.
        intent.putExtra("bookId", "1005");
        BookReadResultNewV3Activity page = Robolectric.buildActivity(BookReadResultNewV3Activity.class, intent).setup().get();
        TestApi.settle(1500);
        ActivityBookReadResultNewV3Binding b = binding(page);
        assertEquals("81", b.tvWorkCollectScore.getText().toString());
        assertEquals(View.VISIBLE, b.ivHeadShare.getVisibility());
        assertEquals(3, b.rcvWorkCollectData.getAdapter().getItemCount());

        // A book without works shows the empty picture instead.
        intent.putExtra("bookId", "1006");
        // The same intent is reused with bookId replaced by 1006, a book with no uploads.
        BookReadResultNewV3Activity none = Robolectric.buildActivity(BookReadResultNewV3Activity.class, intent).setup().get();
        TestApi.settle(1500);
        ActivityBookReadResultNewV3Binding e = binding(none);
        assertEquals(View.VISIBLE, e.ivEmptyData.getVisibility());
        assertEquals(0, e.rcvWorkCollectData.getAdapter().getItemCount());
    }

    @Test
    public void resultPageRanksTheNewWorkAmongTheBooksWorks() throws Exception {
        LibraryTestSupport.begin(10001, "tok-lily-7f3a9c");
        // User 10001 uploads one work scoring 91 on book 1005. The share data below carries the
        // same book and max score.
        upload(10001, 1005, 91);
        BookInfoData book = new BookInfoData();
        book.setId(1005);
        SharePageV2Data data = new SharePageV2Data();
        data.setBookInfo(book);
        data.setMaxScore(91);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudyResultV2Activity.class);
        // The whole SharePageV2Data travels as a single intent extra.
        intent.putExtra("ShareV2Data", data);
        StudyResultV2Activity page = Robolectric.buildActivity(StudyResultV2Activity.class, intent).setup().get();
        TestApi.settle(2500);
        // Today's ranking (the tab it opens on) holds only today's works: the one just uploaded.
        List<RankWork> list = page.getVm().getRankBookList().getValue().getList();
        // The first row of today's list is the work just uploaded: user 10001 with score 91.
        assertEquals(Integer.valueOf(10001), list.get(0).getUid());
        assertEquals(Integer.valueOf(91), list.get(0).getScore());
        // All time, the child with more hot stays ahead of the higher score.
        assertEquals(Integer.valueOf(2), page.getVm().getStudyBookSettlementData().getValue().getRanking());

        // The book's works rank (from book detail's "my works") lists the same works.
        Intent rankIntent = new Intent(RuntimeEnvironment.getApplication(), BookWorlkRankV2Activity.class);
        // The works-rank page also takes bookId as a string.
        rankIntent.putExtra("bookId", "1005");
        BookWorlkRankV2Activity rank = Robolectric.buildActivity(BookWorlkRankV2Activity.class, rankIntent).setup().get();
        TestApi.settle(2500);
        assertEquals(Integer.valueOf(10001), rank.getVm().getRankBookList().getValue().getList().get(0).getUid());

        // The rank's like (operate type 1) counts once per child, and the row then says this child has praised it.
        RankBookListReq allTime = new RankBookListReq(10001, 1005, 3, null, 50, null);
        // The list is requested again with the allTime parameters, and its top row starts out not
        // praised.
        rank.getVm().rankBookList(allTime);
        TestApi.settle(1500);
        RankWork top = rank.getVm().getRankBookList().getValue().getList().get(0);
        assertEquals(Boolean.FALSE, top.is_praised());
        // The like is sent twice for the same child, so the second one must not add to the count.
        StudyOpusInteractReq like = new StudyOpusInteractReq(top.getUid(), top.getOpus_id(), 1, "10001", null);
        rank.getVm().studyOpusInteract(like);
        rank.getVm().studyOpusInteract(like);
        TestApi.settle(1500);
        rank.getVm().rankBookList(allTime);
        TestApi.settle(1500);
        RankWork liked = rank.getVm().getRankBookList().getValue().getList().get(0);
        // After two likes, hot goes up by exactly one (for example 5 becomes 6), and is_praised
        // turns true.
        assertEquals(Integer.valueOf(top.getHot_num() + 1), liked.getHot_num());
        assertEquals(Boolean.TRUE, liked.is_praised());
    }

    @Test
    public void wordBankListsAndSearchesTheUsersWords() throws Exception {
        LibraryTestSupport.begin(10001, "tok-lily-7f3a9c");
        LibraryVocabularyActivity page = Robolectric.buildActivity(LibraryVocabularyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LibraryVocabularyActivity.class)).setup().get();
        TestApi.settle(1500);
        ActivityLibraryVocabularyBinding b = binding(page);
        RecyclerView words = b.rvFrontWord;
        int all = words.getAdapter().getItemCount();
        assertTrue(all > 1);
        // Before any search, the result text shows the full count of listed words.
        assertEquals(String.valueOf(all), b.tvResult.getText().toString());
        b.etSearch.setText("zzzz");
        // Calling onEditorAction with IME_ACTION_SEARCH runs the field's search the way the
        // keyboard's search key would.
        b.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestApi.settle(1500);
        // "zzzz" matches no word, so the list empties and the empty image is shown.
        assertEquals(0, words.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, b.ivEmpty.getVisibility());
    }
}
