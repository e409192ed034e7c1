package com.garrora.studyflow3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.garrora.studyflow.entity.Exercise;
import com.garrora.studyflow.entity.Option;
import com.garrora.studyflow.http.req.StageRecordData;
import com.garrora.studyflow2.PracticeDataPolicy;
import com.sylanix.host.TestApi;
import com.sylanix.library.uniform.Answer;
import com.sylanix.library.uniform.IStageDataPolicy;
import com.sylanix.quiz.mvp.data.BookTestBean;
import com.sylanix.quiz.mvp.data.BookTestList;
import com.sylanix.quiz.mvp.new_version.AnswerState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The stages' answer checks. Practice: a picked option is right by its answerFlag (100 points, 2 when wrong), a
 * word read aloud passes at 33 with its own score, only the first answer of an exercise counts as right or wrong
 * while a retry can only raise its score, and pages without an exercise type are left out of the stage. Quiz: a
 * question is right when its selected answer is the right one, and the finished quiz is handed to the submitter.
 */
@RunWith(RobolectricTestRunner.class)
public class StageChecksTest {

    @After
    public void endProcess() {
        TestApi.endProcess();
    }

    private static Option option(String value, int answerFlag) {
        return new Option(value, answerFlag, 1, "", "", "");
    }

    private static Exercise exercise(String content, int subType, Option... options) {
        return new Exercise(content, content, subType, "", content, "", "", "", content,
                Arrays.asList(options), null, 0, null);
    }

    @Test
    public void practiceCountsTheFirstAnswerAndRetriesOnlyRaiseTheScore() {
        Option ball = option("ball", 1);
        Option cat = option("cat", 0);
        Exercise pick = exercise("ball", 1, ball, cat);
        Exercise say = exercise("red", 7);
        PracticeDataPolicy policy = new PracticeDataPolicy(
                Arrays.asList(exercise("cover", 0), pick, say), false, 1001);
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

    private static BookTestBean question(int id, int picked, int right) {
        List<com.sylanix.quiz.mvp.data.Answer> answers = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            com.sylanix.quiz.mvp.data.Answer a =
                    new com.sylanix.quiz.mvp.data.Answer("a" + i, i, id, i == right ? 1 : 0, null);
            a.setState(i == picked ? AnswerState.SELECTED : AnswerState.NORMAL);
            answers.add(a);
        }
        return new BookTestBean(answers, id, 1001, "", "q" + id, 1);
    }

    @Test
    public void quizIsJudgedBySelectedAnswersAndSubmittedWhenFinished() {
        List<IStageDataPolicy<?>> submitted = new ArrayList<>();
        QuizDataPolicy policy = new QuizDataPolicy(submitted::add);
        policy.onQuizFinish(new BookTestList(Arrays.asList(question(1, 0, 0), question(2, 1, 2), question(3, 2, 2))));

        assertEquals(1, submitted.size());
        assertSame(policy, submitted.get(0));
        StageRecordData record = (StageRecordData) policy.generateSubmitData();
        assertEquals(2, record.getTrue_num());
        assertEquals(1, record.getFalse_num());
    }
}
