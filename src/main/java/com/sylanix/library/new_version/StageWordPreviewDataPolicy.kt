/*
 * Holds the data for the word-preview stage. It turns the book's words into cards, restores
 * earlier answers and timing from ACache, and records scored spoken answers. The constructor reads
 * the cached answer map and the "_data" string, then removes both keys, so saved progress is
 * restored only once for each doCache write. checkResult fills answerMap, which getAnswers and
 * generateSubmitData expose, and the card list puts answered words first.
 */
package com.sylanix.library.new_version

import android.text.TextUtils
import com.sylanix.businesslib.data.DataManagerV5
import com.sylanix.businesslib.data.WordCardData
import com.sylanix.lib_common.utils.ACache
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.lib_common.utils.LogUtil
import com.sylanix.library.mvp.corewords.data.BookDetails
import com.sylanix.library.new_version.entity.ExtraSingleton
import com.sylanix.library.uniform.Answer
import com.sylanix.library.uniform.AnswerData
import com.sylanix.library.uniform.IStageDataPolicy
import com.sylanix.library.uniform.StudyStage
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

open class StageWordPreviewDataPolicy(private val bookDetail: BookDetails): IStageDataPolicy<WordCardData> {
    protected val wordCardDataList = mutableListOf<WordCardData>()//需要训练的数据
    protected val answerMap = mutableMapOf<WordCardData, PreviewWordAnswerData>()//本次阶段答案数据
    protected var correctNum = 0
    protected var errorNum = 0
    @JvmField
    protected var speakTime = 0
    protected var costTime = 0L
    /**
     * A score at or above this counts as correct: 33 is correct and 32 is an error.
     */
    protected val scoreDivider = 33 // 基准分
    /**
     * The key is scoped to both member and book, and the suffixes "_answer" and "_data" separate
     * the two cached entries.
     */
    protected val baseCacheKey = "wordPreviewData_" + DataManagerV5.getMemberId() + "_" + bookDetail.id
    private var currentIndex = 0

    private var mNextTaskName: String? = "完成"

    init {
        wordCardDataList.addAll(bookDetail.wordsList.map { it.transform() })
        // This must run after the cards are added, because cached answers are matched against
        // wordCardDataList. Cached entries with no matching card are dropped.
        restoreWordPreviewAnswerDataFromCache()
        // 已作答的单词排到前面
        val reList = mutableListOf<WordCardData>()
        // Answered cards are inserted at index 0, so they come out reversed. For cards A, B, C
        // where A and C are answered, the order becomes C, A, B.
        wordCardDataList.forEach {
            it.apply {
                if (answerMap[this] == null) {
                    reList.add(this)
                } else {
                    reList.add(0, this)
                }
            }
        }
        wordCardDataList.clear()
        wordCardDataList.addAll(reList)
        // The value has the form "costTime_speakTime", so "120000_5" gives costTime 120000 and
        // speakTime 5. Any other number of parts leaves both at zero.
        ACache.get(AppContext.get()).getAsString(baseCacheKey + "_data")?.split("_")?.apply {
            if(size == 2) {
                costTime = get(0).toLong()
                speakTime = get(1).toInt()
            }
        }
        // The entry is removed after reading, so the timing is not read again until doCache writes
        // it.
        ACache.get(AppContext.get()).remove(baseCacheKey + "_data")
    }

    override fun setMNextTaskName(name: String?) {
        mNextTaskName = name
    }

    override fun getMNextTaskName(): String {
        return mNextTaskName ?: "完成"
    }

    /**
     * On each call, the collect flag is copied from the book word whose wordId string equals the
     * card's words_id. The live list is returned.
     */
    override fun getStageData(): List<WordCardData> {
        wordCardDataList.forEach {
            val find = bookDetail.wordsList.find { ck ->
                TextUtils.equals(ck.wordId.toString(), it.words_id)
            }
            find?.apply {
                it.collect = this.collect
            }
        }

        return wordCardDataList
    }

    override fun isValid(): Boolean {
        return wordCardDataList.isNotEmpty()
    }

    override fun getStudyStage(): StudyStage {
        return StudyStage.WORD_PREVIEW
    }

    override fun generateSubmitData(): Any {
        return answerMap.values.toList()
    }

    override fun updateStageCostTime(costTime: Long): Long {
        super.updateStageCostTime(costTime)
        // Adds onto any restored costTime and returns the running total.
        this.costTime += costTime
        return this.costTime
    }

    override fun getAnswer(key: WordCardData): AnswerData? {
        return answerMap[key]
    }

    override fun checkResult(answer: Answer<WordCardData>): Boolean {
        // Counts every attempt, including retries of an already answered word.
        speakTime++
        val originData = answer.originData
        val answerAnswer = answerMap[originData]
        // Only the first attempt at a word stores an answer, bumps a counter and calls markResult.
        // Later attempts only raise the score and file. For example, 20 then 50 stores 50 and
        // leaves errorNum at 1, yet this returns true.
        if (answerAnswer == null) {
            val wordAnswer = PreviewWordAnswerData().apply {
                wordId = originData.words_id
                score = answer.score
                filePath = answer.filePath
            }
            answerMap[originData] = wordAnswer
            if (answer.score >= scoreDivider) {
                ++correctNum
            } else {
                ++errorNum
            }
            ExtraSingleton.markResult(answer.score >= scoreDivider)
        } else {
            if (answerAnswer.score < answer.score) {
                answerAnswer.score = answer.score
                answerAnswer.filePath = answer.filePath
            }
        }
        return answer.score >= scoreDivider
    }

    override fun getSpeakTime(): Int {
        return speakTime
    }

    override fun doCache() {
        // Complex key serialization is needed because the keys are WordCardData objects. The
        // reader uses the same setting.
        val gson = GsonBuilder().enableComplexMapKeySerialization().create()
        ACache.get(AppContext.get()).put(baseCacheKey + "_answer", gson.toJson(answerMap))
        ACache.get(AppContext.get()).put(baseCacheKey + "_data", costTime.toString() + "_" + speakTime.toString())
    }

    override fun getAnswers(): List<AnswerData> {
        return answerMap.values.toList()
    }

    private fun restoreWordPreviewAnswerDataFromCache() {
        val wordPreviewAnswerMapFromCache = getWordPreviewAnswerMapFromCache()
        if (wordPreviewAnswerMapFromCache != null && !wordPreviewAnswerMapFromCache.isEmpty()) {
            wordPreviewAnswerMapFromCache.entries.forEach {
                // Matching by words_id makes the stored answer keyed by the card object from
                // wordCardDataList, which is the object later lookups pass in.
                val find = wordCardDataList.find { ck ->
                    ck.words_id == it.key.words_id
                }
                if(find != null) {
                    answerMap[find] = it.value
                }
            }
        }
    }


    private fun getWordPreviewAnswerMapFromCache(): Map<WordCardData, PreviewWordAnswerData>?{
        val result = ACache.get(AppContext.get()).getAsString(baseCacheKey + "_answer")
        LogUtil.d(result)
        // A missing or empty entry means there is nothing to restore.
        if (TextUtils.isEmpty(result)) {
            return null
        }
        return try {
            // 指定了一个自定义的Map实现
            val type = object : TypeToken<LinkedHashMap<WordCardData, PreviewWordAnswerData>>(){}.type
            return GsonBuilder().enableComplexMapKeySerialization().create().fromJson<LinkedHashMap<WordCardData, PreviewWordAnswerData>>(result, type)
        } catch (e: Exception) {
            LogUtil.e(e.message)
            null
        } finally {
            // The entry is removed whether parsing succeeds or fails, so a bad entry is discarded
            // rather than read again.
            ACache.get(AppContext.get()).remove(baseCacheKey + "_answer")
        }

    }

    /**
     * The index is not cached and starts at 0 for each new instance.
     */
    override fun getCurrentIndex(): Int {
        return currentIndex
    }

    override fun setCurrentIndex(index: Int) {
        this.currentIndex = index
    }

}
