package com.garrora.flashcard.recite.words

import com.garrora.flashcard.net.entity.Exercise
import com.garrora.flashcard.net.entity.ItemResp
import com.garrora.flashcard.net.entity.WordStudyStateReq

/**
 * @Description 背单词策略接口,同时管理单词数据以及单词提交数据
 */
interface IReciteWordStrategy {
    /**
     * 获取下一个单词数据，单词全部答完，则返回空
     */
    fun getNextData(): Exercise?

    /**
     * 单词答题结果，是否答对
     *
     * @return true正确,false错误
     */
    fun doAnswer(exercise: Exercise, answer: ItemResp): Boolean

    /**
     *  是否需要缓存
     */
    fun doCache(): Boolean

    /**
     * 获取背单词提交数据
     */
    val commitParam: WordStudyStateReq

    /**
     * 当前阶段类型
     */
    val stageType: StageType

    /**
     * 当前阶段名称
     */
    val stageName: String

    /**
     * 获取进度信息
     */
    val progressInfo: Progress
}
