package com.sylanix.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.garrora.microphone.Microphone;
import com.garrora.start.HostMicrophone;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sylanix.businesslib.eval.bean.DPEvalWord;
import com.sylanix.host.TestApi;
import com.sylanix.lib_common.data.network.exception.ApiException;
import com.sylanix.library.mvp.bookstudy.bean.PageData;
import com.sylanix.library.mvp.bookstudy.bean.ReadFollowResult;
import com.sylanix.library.mvp.bookstudy.data.ReadFollowVm;
import com.sylanix.library.mvp.bookstudy.data.bookdetail.BookDetailBookReadPolicy;
import com.sylanix.library.mvp.bookstudy.util.EvalHelper;
import com.sylanix.library.mvp.http.req.BookReportReq;
import com.sylanix.library.uniform.StudyStage;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Pair;

/**
 * The read-along's policy and view model as the book screen drives them: a page is recorded and scored by the
 * speech engine the core picks, the score is kept per page, and the book's report goes to the server. Then the
 * rules the pages rest on: best score kept, the average, where reading resumes, full-image pages.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadAlongTest {

    @BeforeClass
    public static void server() {
        TestApi.server();
    }

    @After
    public void endProcess() {
        ShadowAudioRecord.clearSource();
        TestApi.endProcess();
    }

    /**
     * One PageData per orientation, with realIndex equal to its position; every page carries book
     * id 7016, whichever book setData is later given. Orientation 9 makes a full-image page, as
     * the last test uses.
     */
    private static List<PageData> pages(int... orientations) {
        List<PageData> list = new ArrayList<>();
        for (int i = 0; i < orientations.length; i++) {
            PageData p = new PageData();
            p.setRealIndex(i);
            p.setOrientation(orientations[i]);
            p.setBookId(7016);
            list.add(p);
        }
        return list;
    }

    /**
     * A result for page realIndex with the given score and recording file; the other arguments are
     * fixed at 0, 0 and "".
     */
    private static ReadFollowResult said(int realIndex, int score, String file) {
        return new ReadFollowResult(0, score, file, realIndex, 0, "");
    }

    @Test
    public void aPageIsRecordedScoredAndTheBookReported() throws Exception {
        LibraryTestSupport.begin(10001, "tok-lily-7f3a9c");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        HostMicrophone.install();
        // A bare FragmentActivity is enough to host the evaluation that createEval sets up.
        Activity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ReadFollowVm vm = new ReadFollowVm();
        BookDetailBookReadPolicy policy = vm.getBookDataPolicy();
        policy.setData(pages(0, 0), StudyStage.BOOK_READ_FOLLOW, 7016, null);
        policy.createEval(activity);
        // Lets the evaluation finish setting up before the first recording.
        TestApi.settle(1500);
        EvalHelper eval = policy.getEvalHelper();
        // AtomicReferences let the anonymous listener write results back, since it can capture
        // only effectively final locals.
        AtomicReference<Pair<String, String>> scored = new AtomicReference<>();
        AtomicReference<List<DPEvalWord>> words = new AtomicReference<>();
        AtomicReference<ApiException> failed = new AtomicReference<>();
        eval.setEvalStateChangeList(new EvalHelper.EvaluateListener() {
            public void onEvaluateStart() { }
            public void onEvaluateError(ApiException error) { failed.set(error); }
            // On success the pair holds the score as text first and the recording's file path
            // second, as the checks below read it.
            public void onEvaluateSuccess(Pair<String, String> result, List<DPEvalWord> w, java.util.Map<String, ?> extra) { scored.set(result); }
            public void onEvalHasScore() { }
            public void onAssessPartialResults(List<DPEvalWord> wordList) { words.set(wordList); }
            public void onEvalStop() { }
            public void onPermissionDenied() { }
        });

        // The page read with one word changed, then in silence: the changed word scores low, silence 0.
        assertEquals(Arrays.asList(100, 100, 100, 0), wordScores(eval, "I see a dog", scored, words));
        assertEquals(Arrays.asList(0, 0, 0, 0), wordScores(eval, "", scored, words));
        assertTrue(Integer.parseInt(scored.get().getFirst()) <= 3);
        // Read as written: every word high.
        assertEquals(Arrays.asList(100, 100, 100, 100), wordScores(eval, "I see a cat", scored, words));

        assertNull("evaluation failed: " + failed.get(), failed.get());
        int score = Integer.parseInt(scored.get().getFirst());
        assertTrue("score " + score, score >= 98 && score <= 100);
        // A canonical WAV header is 44 bytes, so a longer file holds recorded audio.
        assertTrue(new File(scored.get().getSecond()).length() > 44);
        // Three evaluations were run, and open_num counts 3.
        assertEquals(3, policy.getOpenNum());
        policy.submitPageResult(said(0, score, scored.get().getSecond()));
        // With page 0 scored, reading resumes at page 1.
        assertEquals(1, policy.getReadFollowLastPosition());

        JsonArray reports = TestApi.server().data().array("book_reports");
        int before = reports.size();
        vm.uploadScore((BookReportReq) policy.generateSubmitData());
        // Waits at most 20 × 200 ms, about 4 s, for the upload's result.
        for (int i = 0; i < 20 && vm.getResultData().getValue() == null; i++) TestApi.settle(200);

        assertTrue(vm.getResultData().getValue() instanceof ReadFollowVm.ResultData.ReportUploadSuccess);
        assertEquals(before + 1, reports.size());
        JsonObject sent = reports.get(reports.size() - 1).getAsJsonObject();
        assertEquals(7016, sent.get("content_id").getAsInt());
        assertEquals(10001, sent.get("uid").getAsInt());
        assertEquals(score, sent.get("score").getAsInt());
        assertEquals(score, sent.getAsJsonArray("score_list").get(0).getAsInt());
        // Page 1 was never recorded, so it is reported as -1.
        assertEquals(-1, sent.getAsJsonArray("score_list").get(1).getAsInt());
        assertEquals(3, sent.get("open_num").getAsInt());
    }

    /** The child says the text while the page records; the scores the engine gives each word of "I see a cat". */
    private static List<Integer> wordScores(EvalHelper eval, String text, AtomicReference<Pair<String, String>> scored,
                                            AtomicReference<List<DPEvalWord>> words) {
        // Cleared first, so the wait below ends only on this recording's result.
        scored.set(null);
        Microphone.say(text);
        eval.startEval("I see a cat");
        TestApi.settle(1500);
        eval.stopEval();
        for (int i = 0; i < 40 && scored.get() == null; i++) TestApi.settle(200);
        List<Integer> out = new ArrayList<>();
        for (DPEvalWord w : words.get()) out.add(w.getScore());
        return out;
    }

    /** A retry keeps the better score, the average counts only recorded pages, reading resumes at the first unread page. */
    @Test
    public void pageScoresAverageAndResumePosition() throws Exception {
        LibraryTestSupport.begin(10002, "tok-max-21b8e0");
        BookDetailBookReadPolicy policy = new BookDetailBookReadPolicy();
        policy.setData(pages(0, 0, 0), StudyStage.BOOK_READ_FOLLOW, 7017, null);
        assertEquals(0, policy.getReadFollowLastPosition());
        // With no page recorded, the average comes out as 1, not 0.
        assertEquals(1, policy.generateAverage());
        assertFalse(policy.checkReadFinish());

        assertTrue(policy.submitPageResult(said(0, 60, "p0-a.wav")));
        // A lower retry returns false and leaves page 0 at 60 with its first file, as the next
        // checks show.
        assertFalse(policy.submitPageResult(said(0, 40, "p0-b.wav")));
        assertTrue(policy.submitPageResult(said(1, 85, "p1.wav")));
        assertEquals(Arrays.asList(60, 85, -1), policy.getPageScoreData());
        assertEquals("p0-a.wav", policy.getRecordMap().get(0).getFilePath());
        // Only the two recorded pages count: (60 + 85) / 2 = 72.5, which comes out as 73; page 2's
        // -1 is left out.
        assertEquals(73, policy.generateAverage());
        assertEquals(85, policy.getMaxScore());
        // Reading resumes at page 2, the first page without a score.
        assertEquals(2, policy.getReadFollowLastPosition());

        policy.submitPageResult(said(2, 70, "p2.wav"));
        assertTrue(policy.checkReadFinish());
        // Once every page is read, the position stays at the last page, 2, instead of moving past
        // it.
        assertEquals(2, policy.getReadFollowLastPosition());

        // What was read is kept for the member and the book: opened again, the scores come back.
        policy.doCache();
        BookDetailBookReadPolicy again = new BookDetailBookReadPolicy();
        again.setData(pages(0, 0, 0), StudyStage.BOOK_READ_FOLLOW, 7017, null);
        assertEquals(Arrays.asList(60, 85, 70), again.getPageScoreData());
    }

    /** Listening reports only the time; full-image pages are kept in the report as -1. */
    @Test
    public void listeningReportsTimeAndFullImagePagesCountAsUnscored() throws Exception {
        LibraryTestSupport.begin(10002, "tok-max-21b8e0");
        BookDetailBookReadPolicy listen = new BookDetailBookReadPolicy();
        listen.setData(pages(0, 0), StudyStage.BOOK_READ, 7018, null);
        BookReportReq listened = (BookReportReq) listen.generateSubmitData();
        // Listening reports event 9 with no score and no open count; reading, below, reports event
        // 10.
        assertEquals(Integer.valueOf(9), listened.event_id);
        assertNull(listened.score);
        assertNull(listened.open_num);

        BookDetailBookReadPolicy read = new BookDetailBookReadPolicy();
        read.setData(pages(0, 9), StudyStage.BOOK_READ_FOLLOW, 7019, null);
        read.submitPageResult(said(0, 90, "p0.wav"));
        BookReportReq report = (BookReportReq) read.generateSubmitData();
        assertEquals(Integer.valueOf(10), report.event_id);
        // Page 1 has orientation 9, a full-image page, so it is reported as -1, and the overall
        // score is the one scored page's 90.
        assertEquals(Arrays.asList(90, -1), report.score_list);
        assertEquals(Integer.valueOf(90), report.score);
    }
}
