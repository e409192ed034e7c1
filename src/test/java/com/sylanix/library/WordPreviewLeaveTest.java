/*
 * Opens the v3 word preview for book 3002 and checks two ways of finishing it. The first test
 * reads the page's private stageDataPolicy by reflection, scores every word at 80 and presses
 * back. It then expects the leave dialog to ask for the score to be submitted before leaving. The
 * second test puts the word fragment on its last card, taps the next-task button and searches the
 * statistics log for the time spent.
 */
package com.sylanix.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.sylanix.aoplib.aspect.statistics.utils.StatisticsFileUtil;
import com.sylanix.businesslib.data.WordCardData;
import com.sylanix.host.TestApi;
import com.sylanix.library.new_version.PreviewWordActivityV3;
import com.sylanix.library.new_version.WordPreviewFragmentV3Slow;
import com.sylanix.library.uniform.Answer;
import com.sylanix.library.uniform.IStageDataPolicy;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Leaving the v3 word preview after every word was scored does not say words are left. */
@RunWith(RobolectricTestRunner.class)
public class WordPreviewLeaveTest {

    @BeforeClass
    public static void server() {
        TestApi.server();
    }

    @After
    public void endProcess() {
        TestApi.endProcess();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void leavingAfterEveryWordAsksToSubmit() throws Exception {
        LibraryTestSupport.begin(10001, "tok-lily-7f3a9c");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewWordActivityV3.class).putExtra("bookId", 3002);
        PreviewWordActivityV3 page = Robolectric.buildActivity(PreviewWordActivityV3.class, intent).setup().get();
        TestApi.settle(1500);
        // The field is looked up by its declared name, so renaming it breaks this test only when
        // it runs.
        java.lang.reflect.Field field = PreviewWordActivityV3.class.getDeclaredField("stageDataPolicy");
        field.setAccessible(true);
        IStageDataPolicy<WordCardData> policy = (IStageDataPolicy<WordCardData>) field.get(page);
        for (WordCardData word : policy.getStageData()) {
            // Each word gets a score of 80, with the word's name plus ".wav" as its recording
            // path.
            policy.checkResult(new Answer<>(word, null, 80, word.name + ".wav", "", false, false, false));
        }
        page.onBackPressed();
        TestApi.settle(300);
        // The newest dialog is the one that back opened.
        Dialog leave = ShadowDialog.getLatestDialog();
        assertEquals("单词都读完了，提交成绩后再离开吧",
                ((TextView) leave.findViewById(R.id.dialog_content)).getText().toString());
    }

    /** Going on from the last word reports the seconds spent since the page opened. */
    @Test
    public void goingOnFromTheLastWordReportsTheTimeSpent() throws Exception {
        LibraryTestSupport.begin(10001, "tok-lily-7f3a9c");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewWordActivityV3.class).putExtra("bookId", 3002);
        PreviewWordActivityV3 page = Robolectric.buildActivity(PreviewWordActivityV3.class, intent).setup().get();
        TestApi.settle(1500);
        // On the last word card, as after going through the words.
        WordPreviewFragmentV3Slow words = (WordPreviewFragmentV3Slow)
                page.getSupportFragmentManager().findFragmentById(R.id.fl_content_container);
        // The position is set to size minus one, for example 1 for a two-word list, which is the
        // last card.
        words.setMCurrentCardPos(words.getMDataList().size() - 1);
        page.findViewById(R.id.next_task_cl).performClick();
        TestApi.settle(300);
        String log = StatisticsFileUtil.readFromEnd();
        // (?s) lets the outer .* span lines, while [^\n]* keeps event_timer and window_name on the
        // same line as bookStudyStepPass. The timer must match [1-9][0-9]*, so it is at least one
        // whole second.
        assertTrue(log, log.matches("(?s).*bookStudyStepPass [^\n]*event_timer=[1-9][0-9]*s[^\n]*window_name=学单词.*"));
    }
}
