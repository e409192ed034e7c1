/*
 * Plain JUnit tests of the two exercise transformers, which map an item's selected flag, option
 * and marked flag to an ExerciseType. Each assertion pins one case of the order the class comment
 * states: marked with an option gives DISABLE, unselected gives NORMAL, and selected is judged
 * RIGHT only when answerFlag is 1.
 */
package com.garrora.studyflow3;

import static org.junit.Assert.assertEquals;

import com.garrora.studyflow.entity.FlowPicItemEntity;
import com.garrora.studyflow.entity.LongFlowPicItemEntity;
import com.garrora.studyflow.entity.Option;
import com.garrora.studyflow3.exercise.ExerciseTransformer;
import com.garrora.studyflow3.exercise.ExerciseType;
import com.garrora.studyflow3.exercise.LongExerciseTransformer;

import org.junit.Test;

/**
 * The answer checks of the exercise pages: only a selected option is judged, by its answerFlag
 * (1 = right); a marked option is disabled whatever its selection; no option shows nothing.
 */
public class AnswerCheckTest {

    /**
     * Only answerFlag varies between cases, so each result hangs on the flags and that one value.
     */
    private static Option option(int answerFlag) {
        return new Option("ball", answerFlag, 1, "", "", "");
    }

    @Test
    public void pictureOptionsAreJudgedOnlyWhenSelected() {
        ExerciseTransformer t = new ExerciseTransformer();
        assertEquals(ExerciseType.RIGHT, t.transform(new FlowPicItemEntity(true, option(1), false)));
        // answerFlag 0 with the option selected gives WRONG.
        assertEquals(ExerciseType.WRONG, t.transform(new FlowPicItemEntity(true, option(0), false)));
        assertEquals(ExerciseType.NORMAL, t.transform(new FlowPicItemEntity(false, option(1), false)));
        assertEquals(ExerciseType.DISABLE, t.transform(new FlowPicItemEntity(true, option(1), true)));
        // A null option gives NORMAL even though the item is selected and marked, so the null case
        // wins over DISABLE.
        assertEquals(ExerciseType.NORMAL, t.transform(new FlowPicItemEntity(true, null, true)));
    }

    @Test
    public void longTextOptionsFollowTheSameOrder() {
        LongExerciseTransformer t = new LongExerciseTransformer();
        assertEquals(ExerciseType.RIGHT, t.transform(new LongFlowPicItemEntity(true, option(1), false, false)));
        // answerFlag 2 is judged WRONG, so only 1 counts as right, not any non-zero flag.
        assertEquals(ExerciseType.WRONG, t.transform(new LongFlowPicItemEntity(true, option(2), false, false)));
        assertEquals(ExerciseType.NORMAL, t.transform(new LongFlowPicItemEntity(false, option(1), false, false)));
        // Selected, right and marked still gives DISABLE; the fourth constructor flag stays false
        // throughout.
        LongFlowPicItemEntity right = new LongFlowPicItemEntity(true, option(1), true, false);
        assertEquals(ExerciseType.DISABLE, t.transform(right));
    }
}
