package com.garrora.flashcard.fragment

import com.garrora.flashcard.net.entity.Exercise
import com.garrora.flashcard.net.entity.ItemResp

/**
 * 答案提交者
 */
interface IAnswerSubmitter {

    /**
     * 是否正确，返回「是」或「否」
     */
    fun commitAnswer(contentDetail: Exercise, answer: ItemResp): Boolean
}
