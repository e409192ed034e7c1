/*
 * Runs the word review stage. Only exercises of types 16, 17 and 18 are kept. The review exercises
 * are handed out in order, and each answer is recorded by word and sub type. Error exercises are
 * never served here; they are only counted, so progress starts at their number. commitParam
 * reports every queued review word, plus the answers missed on the first attempt.
 */
package com.garrora.flashcard.recite.words

import com.sylanix.businesslib.data.DataManagerV5
import com.garrora.flashcard.net.entity.ErrorData
import com.garrora.flashcard.net.entity.Exercise
import com.garrora.flashcard.net.entity.ExerciseType
import com.garrora.flashcard.net.entity.ItemResp
import com.garrora.flashcard.net.entity.WordStudyStateReq

class ReviewWordStrategy(
        errorExercises: List<Exercise>,
        reviewExercises: List<Exercise>) : IReciteWordStrategy {

    /**
     * 用户作答记录
     * */
    private val answerMap = mutableMapOf<String, Answer>()

    private val nextData = mutableListOf<Exercise>()
    /**
     * 错词数
     * */
    private var errorDataCount = 0

    private var _total = 0

    /**
     * Counts error exercises as done, plus the answers currently passed. For example, 4 error and
     * 6 review exercises give a total of 10, with progress starting at 4.
     */
    private val get_progress: Int
        get() {
            return errorDataCount + answerMap.values.filter { it.isPassed }.count()
        }
    private val wordIds: Set<Int>

    init {
        val errorList=  errorExercises.filter { it.exerciseType == ExerciseType.EXERCISE16 || it.exerciseType == ExerciseType.EXERCISE17 || it.exerciseType == ExerciseType.EXERCISE18 }
        val  reviewList = reviewExercises.filter { it.exerciseType == ExerciseType.EXERCISE16 || it.exerciseType == ExerciseType.EXERCISE17 || it.exerciseType == ExerciseType.EXERCISE18 }
        nextData.addAll(reviewList)
        errorDataCount = errorList.size
        _total =errorList.size+reviewList.size
        wordIds = nextData.map { it.wordId }.toSet()
    }

    override fun getNextData(): Exercise? {
        return nextData.removeFirstOrNull()
    }

    /**
     * The first answer sets both flags from option.isTargetAnswer. Later answers to the same word
     * and sub type only update isPassed, so first-attempt correctness is kept.
     */
    override fun doAnswer(exercise: Exercise, option: ItemResp): Boolean {
        val mapKey = getAnswerMapKey(exercise)
        var answer = answerMap[mapKey]
        if (answer == null) {
            answer = Answer(exercise.contentResp.content, exercise.wordId, exercise.subType, option.isTargetAnswer, option.isTargetAnswer)
            answerMap[mapKey] = answer
        } else {
            answer.isPassed = option.isTargetAnswer
        }
        return option.isTargetAnswer
    }

    override val commitParam: WordStudyStateReq get() {
        val commitWords = answerMap.values.filter { !it.isFirstCorrect }
                .map { ErrorData(it.wordId, it.subType) }
        return WordStudyStateReq(DataManagerV5.getMemberId(), stageType.value, wordIds.toList(), commitWords)
    }

    override val stageType get() = StageType.WORD_REVIEW
    override val stageName get() = "单词复习"

    override val progressInfo: Progress get() = Progress(_total, get_progress, stageName, stageType)

    /**
     * 做缓存
     */
    override fun doCache(): Boolean = true

    /**
     * The key is the word id text followed directly by the sub type text.
     */
    private fun getAnswerMapKey(exercise: Exercise) = "" + exercise.wordId + exercise.subType
}
