/*
 * Collects answered questions for the QUIZ stage and converts them into a StageRecordData.
 * Finishing the quiz appends the questions and hands this policy to the submitter. The submitter's
 * later generateSubmitData call then counts the right and wrong answers and the time elapsed since
 * startTime.
 */
package com.garrora.studyflow3

import com.sylanix.library.uniform.IStageDataPolicy
import com.sylanix.library.uniform.IStageDataSubmitter
import com.sylanix.library.uniform.StudyStage
import com.sylanix.quiz.mvp.data.BookTestBean
import com.sylanix.quiz.mvp.data.BookTestList
import com.sylanix.quiz.mvp.new_version.AnswerState
import com.sylanix.quiz.mvp.new_version.OnQuizFinishListener
import com.garrora.studyflow.http.req.StageRecordData

/**
 * Quiz答题data policy
 */
class QuizDataPolicy constructor(private val dataSubmitter: IStageDataSubmitter) : IStageDataPolicy<Any>,
    OnQuizFinishListener {

    private val list: MutableList<BookTestBean> = mutableListOf()
    private var startTime: Long = System.currentTimeMillis()
    private var nextTaskName: String? = "完成"


    @Suppress("UNCHECKED_CAST")
    override fun getStageData(): MutableList<Any> = this.list as MutableList<Any>

    override fun getStudyStage(): StudyStage = StudyStage.QUIZ

    override fun getMNextTaskName(): String = nextTaskName ?: "完成"

    override fun setMNextTaskName(name: String?) {
        nextTaskName = name
    }

    /**
     * 用户完成答题
     */
    override fun onQuizFinish(quizList: BookTestList?) {
        // A null list or null inner list adds nothing, but submission still happens; a second call
        // appends again rather than replacing.
        quizList?.list?.let {
            list.addAll(it)
        }
        dataSubmitter.submitStageData(this)
    }

    override fun generateSubmitData(): Any {
        // A question counts as correct only if its selected answer has whetherAnswer 1, and no
        // selection counts as wrong; e.g. 5 questions with 3 such give 3 correct and 2 wrong.
        val success = list.filter { test ->
            test.answerList.find { it.state == AnswerState.SELECTED }?.whetherAnswer == 1
        }
        return StageRecordData(
            (System.currentTimeMillis() - startTime).toInt(),
            mutableListOf(),
            success.size,
            list.size - success.size
        )
    }

    override fun onStartTimeChange(startTime: Long) {
        this.startTime = startTime
    }


    override fun isValid(): Boolean = true

}
