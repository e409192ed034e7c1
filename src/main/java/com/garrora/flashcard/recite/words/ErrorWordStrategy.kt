/*
 * Runs the error-review stage of word recitation. The constructor keeps only exercise types 16, 17
 * and 18, queues the error exercises and counts review exercises only toward the total. Callers
 * pull items with getNextData, report choices with doAnswer, read progressInfo for the passed
 * count, and read commitParam to build the submission.
 */
package com.garrora.flashcard.recite.words

import com.sylanix.businesslib.data.DataManagerV5
import com.garrora.flashcard.net.entity.ErrorData
import com.garrora.flashcard.net.entity.Exercise
import com.garrora.flashcard.net.entity.ExerciseType
import com.garrora.flashcard.net.entity.ItemResp
import com.garrora.flashcard.net.entity.WordStudyStateReq

class ErrorWordStrategy(
    errorExercises: List<Exercise>,
    reviewExercises: List<Exercise>
) : IReciteWordStrategy {

    private var _total: Int
    private val answerMap: MutableMap<String, Answer> = mutableMapOf()
    /**
     * Distinct word ids of the queued error exercises only; review exercises add none.
     */
    private val wordIds: Set<Int>

    /**
     * Counts keys whose latest answer was correct, so a later wrong answer takes a pass back.
     */
    private fun getProgress(): Int {
        return answerMap.values.filter {
            it.isPassed
        }.size
    }

    /**
     * The key is wordId followed directly by subType, e.g. word 12 with subType 3 gives "123".
     */
    private fun getAnswerMapKey(exercise: Exercise) = "${exercise.wordId}${exercise.subType}"

    private val remaining: MutableList<Exercise> = mutableListOf()

    init {
        val newWordData = errorExercises.filter {
            it.exerciseType == ExerciseType.EXERCISE16 || it.exerciseType == ExerciseType.EXERCISE17 || it.exerciseType == ExerciseType.EXERCISE18
        }
        val reviewData = reviewExercises.filter {
            it.exerciseType == ExerciseType.EXERCISE16 || it.exerciseType == ExerciseType.EXERCISE17 || it.exerciseType == ExerciseType.EXERCISE18
        }
        remaining.addAll(newWordData)
        // With 4 error and 6 review exercises the total is 10, while at most 4 queued items can
        // pass.
        _total = newWordData.size + reviewData.size
        wordIds = remaining.map {
            it.wordId
        }.toSet()
    }

    override fun getNextData(): Exercise? {
        return remaining.removeFirstOrNull()
    }

    override fun doAnswer(exercise: Exercise, option: ItemResp): Boolean {
        val key = getAnswerMapKey(exercise)
        val answer = answerMap[key]
        // The first answer sets both flags; later answers only update isPassed, so isFirstCorrect
        // keeps the first result.
        if (answer == null) {
            val answer1 = Answer(
                exercise.contentResp.content,
                exercise.wordId,
                exercise.subType,
                option.isTargetAnswer,
                option.isTargetAnswer
            )
            answerMap[key] = answer1
        } else {
            answer.isPassed = option.isTargetAnswer
        }
        return option.isTargetAnswer
    }

    override fun doCache(): Boolean = true

    override val commitParam: WordStudyStateReq get() {
        // Answers wrong on the first try are reported even if later passed.
        val errorTask = answerMap.values.filter {
            !it.isFirstCorrect
        }.map {
            ErrorData(it.wordId, it.subType)
        }
        return WordStudyStateReq(
            DataManagerV5.memberId,
            stageType.value,
            wordIds.toList(),
            errorTask
        )
    }

    override val stageType: StageType get() = StageType.ERROR_PRACTICE

    override val stageName: String get() {
        return "单词复习"
    }

    override val progressInfo: Progress get() {
        return Progress(_total, getProgress(), stageName, stageType)
    }
}
