/*
 * Runs the new-word learning stage. It queues type 16 exercises in their given order, then types
 * 17 and 18 shuffled, and serves them one at a time. doAnswer records each key's first and latest
 * result and moves the progress counter on correct answers. commitParam reports the queued word
 * ids with every first-try mistake, and a per-member, per-day key is built for reading back a
 * saved answer map.
 */
package com.garrora.flashcard.recite.words

import android.text.TextUtils
import com.sylanix.businesslib.data.DataManagerV5
import com.sylanix.lib_common.utils.ACache
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.lib_common.utils.LogUtil
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.garrora.flashcard.net.entity.ErrorData
import com.garrora.flashcard.net.entity.Exercise
import com.garrora.flashcard.net.entity.ExerciseType
import com.garrora.flashcard.net.entity.ItemResp
import com.garrora.flashcard.net.entity.WordStudyStateReq
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * @Description 新学阶段背单词策略
 */
class NewWordStrategy(private val originExercises: List<Exercise>) : IReciteWordStrategy {

    private var _total: Int
    /**
     * Counts every correct doAnswer call, not distinct keys.
     */
    private var _currentIndex: Int = 0
    private val answerMap: MutableMap<String, Answer> = mutableMapOf()
    private val remaining: MutableList<Exercise> = mutableListOf()
    private val wordIds: Set<Int>

    /**
     * Part of cacheKey; changing it leaves entries saved under the old value unreachable.
     */
    private val cacheVersion = 1
    private val cacheKey: String

    private fun getAnswerMapKey(exercise: Exercise) = "${exercise.wordId}${exercise.subType}"

    init {
        var data = originExercises.filter {
            it.exerciseType == ExerciseType.EXERCISE16
        }
        val data2 = originExercises.filter {
            it.exerciseType == ExerciseType.EXERCISE17 || it.exerciseType == ExerciseType.EXERCISE18
        }.shuffled()
        remaining.addAll(data)
        remaining.addAll(data2)
        wordIds = remaining.map {
            it.wordId
        }.toSet()
        // Exercises of types other than 16, 17 and 18 are dropped and not counted.
        _total = remaining.size

        val memberId = DataManagerV5.memberId
        val createDate = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date()) + ""
        // The key is memberId, the eight-digit local date and cacheVersion joined, so a saved
        // entry is found only on the same day.
        cacheKey = "$memberId$createDate$cacheVersion"
    }

    override fun getNextData(): Exercise? {
        return remaining.removeFirstOrNull()
    }

    override fun doAnswer(exercise: Exercise, option: ItemResp): Boolean {
        val key = getAnswerMapKey(exercise)
        val answer = answerMap[key]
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
        if (option.isTargetAnswer) {
            // Wrong answers leave the counter unchanged.
            _currentIndex++
        }
        return option.isTargetAnswer
    }

    override fun doCache(): Boolean = true

    override val commitParam: WordStudyStateReq get() {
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

    override val stageType: StageType get() = StageType.NEW_WORD

    override val stageName: String get() {
        return "单词新学"
    }

    override val progressInfo: Progress get() {
        return Progress(_total, _currentIndex, stageName, stageType)
    }

    /**
     * Reads the cached JSON under today's key and parses it into a key-to-Answer map, giving null
     * when nothing is cached or parsing fails.
     */
    private fun restoreCacheData(): Map<String, Answer>? {
        var map: Map<String, Answer>? = null
        var json = ACache.get(AppContext.get()).getAsString(cacheKey);
        LogUtil.d(json);
        if (!TextUtils.isEmpty(json)) {
            try {
                val type = object : TypeToken<HashMap<String, Answer>>() {}.type
                val gson = GsonBuilder().enableComplexMapKeySerialization().create()
                // The finally block still runs on this return, so the entry is removed after a
                // successful parse too.
                return gson.fromJson(json, type);
            } catch (e: Exception) {
                LogUtil.e(e.message)
            } finally {
                // The cached entry is consumed only once
                ACache.get(AppContext.get()).remove(cacheKey);
            }
        }
        // Reached only when the cache was empty or parsing threw, so map is still null.
        return map
    }
}
