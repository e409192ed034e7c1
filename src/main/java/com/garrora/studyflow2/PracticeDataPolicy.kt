/*
 * Supplies practice exercises to a study stage, grades each answer, and tallies right, wrong and
 * elapsed time for the submit payload. In study-flow mode, tallies and answers are read back from
 * the app cache at construction, each entry deleted once read, and doCache writes them again.
 * Answers are matched by exercise content and audio, so a repeated exercise is counted once and
 * keeps its best score.
 */
package com.garrora.studyflow2

import android.text.TextUtils
import com.sylanix.businesslib.data.DataManagerV5
import com.sylanix.lib_common.utils.ACache
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.lib_common.utils.LogUtil
import com.sylanix.library.new_version.entity.ExtraSingleton
import com.sylanix.library.uniform.Answer
import com.sylanix.library.uniform.AnswerData
import com.sylanix.library.uniform.IStageDataPolicy
import com.sylanix.library.uniform.StudyStage
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.garrora.studyflow.entity.Exercise
import com.garrora.studyflow.entity.Option
import com.garrora.studyflow.entity.PageType
import com.garrora.studyflow.http.req.StageRecordData
import kotlin.math.max

class PracticeDataPolicy constructor(
    originData: List<Exercise>?, val isStudyFlowModel: Boolean = false, val bookId: Int = 0
) : IStageDataPolicy<Exercise> {

    private var currentIndex: Int = 0

    private var mNextTaskName: String? = null

    private val exercises = mutableListOf<Exercise>()
    private var lastCheckExercise: Exercise? = null

    /**
     * Built from getCacheKey, so the member id and bookId are fixed at construction; this key
     * holds the counters, while getCacheKey itself holds the answer map.
     */
    private val cacheRecordDataKey: String = "${getCacheKey()}_record_data"

    /**
     * Graded answers keyed by exercise; this and recordData are declared above init so they
     * already exist when init fills them from cache.
     */
    private val answers = mutableMapOf<Exercise, Answer<Exercise>>()

    private var recordData = PracticeCacheData(0, 0, 0)

    init {
        originData?.forEach {
            if (it.pageType != PageType.DEFAULT) {
                exercises.add(it)
            }
        }
        if (isStudyFlowModel) {
            //从缓存里获取答案
            this.recordData = this.restoreCacheData() ?: PracticeCacheData(0, 0, 0)
            // For each restored entry, reuse the highest-scoring answer already stored for an
            // exercise with equal content and audio, otherwise take the cached one.
            getAnswerMapFromCache()?.forEach {
                this.answers[it.key] = findCacheAnswer(it.key)?.value
                    ?: it.value
            }
        }
        mNextTaskName = "完成"
    }

    override fun getAnswer(originData: Exercise): AnswerData? {
        return super.getAnswer(originData)
    }

    override fun getSpeakTime(): Int {
        return super.getSpeakTime()
    }

    override fun invalidCacheData() {
        super.invalidCacheData()
    }

    private fun getCacheKey() = "practice_cache_${DataManagerV5.memberId}_data_${bookId}"

    override fun getStageData() = exercises

    override fun getCurrentIndex() = currentIndex

    override fun isValid() = exercises.isNotEmpty()

    override fun getStudyStage() = StudyStage.PRACTICE

    override fun setCurrentIndex(index: Int) {
        currentIndex = index
    }

    /**
     * Grades one answer, overwrites its score, and records it only on the first attempt at that
     * content.
     */
    override fun checkResult(result: Answer<Exercise>): Boolean {
        var answer = false
        when (result.originData.pageType) {
            PageType.EXERCISE_5, PageType.EXERCISE_6 -> {
                answer = result.isRight
            }
            PageType.EXERCISE_7 -> {
                // Example: a score of 40 passes and 32 fails; the raw score is kept below.
                answer = result.score >= 33
            }
            else -> {
                answer = (result.answer as? Option)?.isTargetOption() ?: false
            }
        }
        // Types other than EXERCISE_7 get 100 when right and 2 when wrong.
        val score = if (result.originData.pageType == PageType.EXERCISE_7) {
            result.score
        } else if (answer) {
            100
        } else {
            2
        }
        result.score = score
        val cacheResult = findCacheAnswer(result.originData)
        // Only a first attempt changes the tallies and calls ExtraSingleton.markResult; a retry at
        // the same content just raises the stored score to the max, so 60 then 90 keeps 90.
        if (cacheResult ==  null) {
            if (answer) {
                recordData.trueNum++
            } else {
                recordData.falseNum++
            }
            ExtraSingleton.markResult(answer)
            this.answers[result.originData] = result
        } else {
            cacheResult.value.let {
                it.score = max(it.score, result.score)
            }
        }
        this.lastCheckExercise = result.originData
        return answer
    }

    override fun generateSubmitData(): Any {
        return StageRecordData(
            recordData.costTime.toInt(),
            mutableListOf(),
            recordData.trueNum,
            recordData.falseNum
        )
    }

    /**
     * Scans all stored answers for equal content and audioMaterials and returns the one with the
     * highest score, or null when none match.
     */
    private fun findCacheAnswer(exercise: Exercise): Map.Entry<Exercise, Answer<Exercise>>? {
        return answers.filter { exercise.content == it.key.content && exercise.audioMaterials == it.key.audioMaterials }
            .entries.sortedByDescending { it.value.score }.getOrNull(0)
    }

    /**
     * No-op for null input or when no stored answer matches.
     */
    fun setDataIsSkip(exercise: Answer<Exercise>?) {
        exercise?.let {
            findCacheAnswer(it.originData)?.value?.isSkip = true
        }
    }

    /**
     * One-shot read: the entry is removed in finally whether parsing worked or not, and a parse
     * error yields null so init falls back to zero tallies.
     */
    private fun restoreCacheData(): PracticeCacheData? {
        var data: PracticeCacheData? = null
        val string = ACache.get(AppContext.get()).getAsString(cacheRecordDataKey)
        try {
            data = Gson().fromJson(
                string,
                PracticeCacheData::class.java
            )
        } catch (e: Exception) {
            LogUtil.e(e.message, e)
        } finally {
            ACache.get(AppContext.get()).remove(cacheRecordDataKey)
        }
        return data
    }

    override fun doCache() {
        super.doCache()
        if (!isStudyFlowModel) {
            return
        }
        // Skipped when nothing was answered, so an empty session leaves no entry.
        if (answers.isEmpty()) {
            return
        }
        try {
            ACache.get(AppContext.get())
                .put(cacheRecordDataKey, Gson().toJson(recordData))
            // Complex map key serialization is needed because the keys are Exercise objects;
            // getAnswerMapFromCache parses with the same setting.
            val gson = GsonBuilder().enableComplexMapKeySerialization().create()
            ACache.get(AppContext.get()).put(getCacheKey(), gson.toJson(answers))
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtil.e(e.message, e)
        }
    }

    override fun removeCache() {
        ACache.get(AppContext.get()).remove(cacheRecordDataKey)
        ACache.get(AppContext.get()).remove(getCacheKey())
    }

    private fun getAnswerMapFromCache(): MutableMap<Exercise, Answer<Exercise>>? {
        val string = ACache.get(AppContext.get()).getAsString(getCacheKey())
        LogUtil.d("PracticeDataPolicy:$string")
        // A null or empty cache value returns null without touching the store.
        if (!TextUtils.isEmpty(string)) {
            try {
                val type = object :
                    TypeToken<LinkedHashMap<Exercise, Answer<Exercise>>?>() {}.type
                return GsonBuilder().enableComplexMapKeySerialization().create().fromJson(string, type)
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtil.e(e.message)
            } finally {
                LogUtil.d("PracticeDataPolicy:remove :${getCacheKey()}")
                // Removed even after a successful parse, so the cache is consumed once per
                // construction.
                ACache.get(AppContext.get()).remove(getCacheKey())
            }
        }
        return null
    }

    /**
     * Adds to the running total and returns it: 1500 then 2000 returns 3500.
     */
    override fun updateStageCostTime(costTime: Long): Long {
        this.recordData.costTime += costTime
        return this.recordData.costTime
    }

    override fun getAnswers(): List<AnswerData> {
        // One AnswerData per stored answer, copying score, file path and skip flag in map
        // iteration order.
        return answers.values.map {
            AnswerData().apply {
                score = it.score
                filePath = it.filePath
                isSkip = it.isSkip
            }
        }
    }

    override fun getMNextTaskName(): String {
        // Falls back to the default name when set to null.
        return mNextTaskName ?: "完成"
    }

    override fun setMNextTaskName(mNextTaskName: String?) {
        this.mNextTaskName = mNextTaskName
    }
}
