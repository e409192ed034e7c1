/*
 * Policy for the study-flow book-reading stage. It caches itself together with an optional
 * word-preview policy. checkResult counts each answered page as correct or wrong.
 * generateSubmitData then packs the elapsed time, per-recording scores and those counts into a
 * StageRecordData. For the follow-reading stage, the word-preview stage's totals are added to that
 * record, so the counts must be gathered before submit data is built.
 */
package com.garrora.studyflow2

import android.text.TextUtils
import com.sylanix.library.mvp.bookstudy.bean.PageData
import com.sylanix.library.mvp.bookstudy.bean.ReadFollowResult
import com.sylanix.library.mvp.bookstudy.data.BaseBookReadPolicy
import com.sylanix.library.new_version.entity.ExtraSingleton
import com.sylanix.library.uniform.Answer
import com.sylanix.library.uniform.IStageDataPolicy
import com.sylanix.library.uniform.StudyStage
import com.garrora.studyflow.http.req.StageRecordData

class StudyFlowBookReadPolicy(type: StudyStage, wordPreviewPolicy: IStageDataPolicy<*>? = null) : BaseBookReadPolicy() {

    private var trueNumber : Int = 0
    private var falseNumber : Int = 0

    override fun filterFullImg(): Boolean {
        return isReadFollow()
    }

    /**
     * The word-preview policy is kept only when isValid() returns true, so an invalid one is never
     * cached or merged into the submission.
     */
    private val wordPreviewPolicy = if (wordPreviewPolicy?.isValid() == true) wordPreviewPolicy else null

    init {
        stateType = type
    }


    override fun doCache() {
        super.doCache()
        wordPreviewPolicy?.doCache()
    }


    override fun isStudyFlowMode(): Boolean {
        return true
    }

    override fun generateSubmitData(): Any {
        updateDuration()
        var duration = duration.toInt()
        // Duration is clamped to at least one, so a duration of 0 is reported as 1.
        if (duration <= 0) {
            duration = 1
        }
        val results = ArrayList<Pair<Int, String>>()
        if (this.stateType == StudyStage.BOOK_READ_FOLLOW) {
            // Each recorded result becomes a (score, upload key) pair. A file path with no entry
            // in ossMap gets an empty key.
            totalRecordMap.forEach { entry ->
                val result = entry.value as ReadFollowResult
                val score = result.score
                val ossKey = (ossMap as Map<String, String>)[result.filePath] ?: ""
                results.add(Pair(score, ossKey))
            }
            val data = StageRecordData(
                cost_time = duration, eval_list = results, true_num = trueNumber, false_num = falseNumber
            )
            val wordData = wordPreviewPolicy?.generateSubmitData()

            // The word-preview totals are added on top, e.g. a cost time of 40 plus 25 gives 65.
            if (wordData is StageRecordData) {
                data.cost_time += wordData.cost_time
                data.true_num += wordData.true_num
                data.false_num += wordData.false_num
            }
            return data
        }

        // Stages other than follow-reading never fill results, so they submit only the duration,
        // with zero counts.
        return StageRecordData(cost_time = duration, eval_list = results, true_num = 0, false_num = 0)
    }


    override fun checkResult(answer: Answer<PageData>): Boolean {
        val result = totalRecordMap[answer.originData.realIndex] as ReadFollowResult?
        if (TextUtils.isEmpty(result?.filePath)){
            val isCorrect = answer.score > 33
            ExtraSingleton.markResult(isCorrect)
            if (isCorrect) trueNumber++ else falseNumber++
        }
        ExtraSingleton.markScore(answer.score)
        return super.checkResult(answer)
    }
}
