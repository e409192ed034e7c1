package com.sylanix.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.sylanix.businesslib.data.WordCardData;
import com.sylanix.host.TestApi;
import com.sylanix.library.new_version.PreviewWordAnswerData;
import com.sylanix.library.new_version.viewmodel.PreviewWordViewModelV2;
import com.sylanix.library.uniform.Answer;
import com.sylanix.library.uniform.IStageDataPolicy;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The v3 word preview's view model loads the book's words from the server into its stage policy, and the
 * policy scores them: a first attempt passes at 33, a retry only raises the kept score, every attempt counts as
 * speaking, and a word answered before comes first when the preview is opened again.
 */
@RunWith(RobolectricTestRunner.class)
public class WordPreviewScoringTest {

    @BeforeClass
    public static void server() {
        TestApi.server();
    }

    @After
    public void endProcess() {
        TestApi.endProcess();
    }

    private static IStageDataPolicy<WordCardData> load() {
        PreviewWordViewModelV2 vm = new PreviewWordViewModelV2();
        vm.fetchBookDetails(3002, 0);
        TestApi.settle(1500);
        IStageDataPolicy<WordCardData> policy = vm.getStagePolicyLiveData().getValue();
        assertNotNull(policy);
        return policy;
    }

    private static Answer<WordCardData> said(WordCardData word, int score, String file) {
        return new Answer<>(word, null, score, file, "", false, false, false);
    }

    @Test
    public void wordsAreScoredAndTheBestAttemptKept() throws Exception {
        LibraryTestSupport.begin(10001, "tok-lily-7f3a9c");
        IStageDataPolicy<WordCardData> policy = load();
        List<WordCardData> words = policy.getStageData();
        assertEquals(2, words.size());
        WordCardData big = words.get(0);
        WordCardData bus = words.get(1);
        assertEquals("big", big.name);

        assertFalse(policy.checkResult(said(bus, 32, "bus-1.wav")));
        assertTrue(policy.checkResult(said(bus, 70, "bus-2.wav")));
        assertFalse(policy.checkResult(said(bus, 20, "bus-3.wav")));
        PreviewWordAnswerData kept = (PreviewWordAnswerData) policy.getAnswer(bus);
        assertEquals(70, kept.getScore());
        assertEquals("bus-2.wav", kept.getFilePath());
        assertEquals(3, policy.getSpeakTime());
        assertEquals(1, policy.getAnswers().size());

        policy.doCache();
        IStageDataPolicy<WordCardData> again = load();
        assertEquals("bus", again.getStageData().get(0).name);
        assertEquals(3, again.getSpeakTime());
    }
}
