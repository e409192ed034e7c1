/*
 * Contract for one stage's question data and answer bookkeeping. Only the stage, question list,
 * next-task name accessors and validity check must be implemented. Everything else defaults to a
 * no-op, index 0, null, an empty list, a new Any or zero. Stage fragments receive it through
 * BaseStageFragment, and IStageDataSubmitter submits it.
 */
package com.sylanix.library.uniform

/**
 * 关卡业务策略,用于关卡逻辑处理
 */
interface IStageDataPolicy<T> {

    // 题目的类型
    fun getStudyStage(): StudyStage

    // 相应的关卡数据（题目列表）
    fun getStageData(): List<T>

    // 返回当前题目下标
    fun getCurrentIndex(): Int {
        return 0
    }

    // 重新设置当前题目下标
    fun setCurrentIndex(index: Int) {

    }

    // 返回该关卡下，某个题目下面的答案数据
    fun getAnswer(key: T): AnswerData? {
        return null
    }

    // 验证结果：
    fun checkResult(answer: Answer<T>): Boolean {
        return true
    }

    // 返回一个关卡的所有答案：
    fun getAnswers(): List<AnswerData> {
        return emptyList()
    }

    // 上传的数据
    fun generateSubmitData(): Any {
        return Any()
    }

    // 进行一些数据缓存操作
    fun doCache() {

    }

    // 移除缓存：
    fun removeCache() {

    }

    // 使缓存失效
    fun invalidCacheData() {

    }

    fun getMNextTaskName(): String

    fun setMNextTaskName(name: String?)

    // 回答该题目共花费了多少时间
    fun getSpeakTime(): Int {
        return 0
    }

    // 累积答题时间
    fun updateStageCostTime(costTime: Long): Long {
        return 0
    }

    // 检查数据有效性
    fun isValid(): Boolean
}
