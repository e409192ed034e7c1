package com.garrora.studyflow2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garrora.studyflow.entity.Exercise;
import com.garrora.studyflow.entity.Option;
import com.garrora.studyflow.http.req.StageRecordData;
import com.sylanix.library.uniform.Answer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The practice stage's answer checks: a picked option is right by its answerFlag (100 points, 2 when wrong), a
 * word read aloud passes at 33 with its own score, only the first answer of an exercise counts as right or wrong
 * while a retry can only raise its score, and pages without an exercise type are left out of the stage.
 */
@RunWith(RobolectricTestRunner.class)
public class PracticeScoringTest {

    private static Option option(String value, int answerFlag) {
        return new Option(value, answerFlag, 1, "", "", "");
    }

    private static Exercise exercise(String content, int subType, Option... options) {
        return new Exercise(content, content, subType, "", content, "", "", "", content,
                Arrays.asList(options), null, 0, null);
    }

    @Test
    public void firstAnswerCountsAndRetriesOnlyRaiseTheScore() {
        Option ball = option("ball", 1);
        Option cat = option("cat", 0);
        Exercise pick = exercise("ball", 1, ball, cat);
        Exercise say = exercise("red", 7);
        PracticeDataPolicy policy = new PracticeDataPolicy(
                Arrays.asList(exercise("cover", 102), pick, say), false, 1001);
        assertEquals(Arrays.asList(pick, say), policy.getStageData());

        Answer<Exercise> wrong = new Answer<>(pick, cat, 0, "", "", false, false, false);
        assertFalse(policy.checkResult(wrong));
        assertEquals(2, wrong.getScore());
        assertTrue(policy.checkResult(new Answer<>(pick, ball, 0, "", "", false, false, false)));
        assertFalse(policy.checkResult(new Answer<>(say, null, 32, "", "", false, false, false)));

        StageRecordData record = (StageRecordData) policy.generateSubmitData();
        assertEquals(0, record.getTrue_num());
        assertEquals(2, record.getFalse_num());
        assertEquals(100, policy.getAnswers().get(0).getScore());
        assertEquals(32, policy.getAnswers().get(1).getScore());
    }
}
