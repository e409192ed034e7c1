/*
 * Models one option in a single-choice item, with an ExerciseType state plus nullable selection,
 * mark and playing flags. The three query methods read only state and never look at the Boolean
 * fields.
 */
package com.garrora.studyflow.entity

import com.garrora.studyflow3.exercise.ExerciseType

/**
 * 单选题 实体类
 */
data class AudioRadioChooseEntity(
    var state: ExerciseType = ExerciseType.NORMAL,
    var isSelect: Boolean? = false,
    val option: Option? = null,
    var isMark: Boolean? = false,
    var isPlaying: Boolean? = false
) {
    // 是否是被选中的item
    fun isCurrentSelected(): Boolean {
        return state == ExerciseType.SELECTED
    }

    // 是否可点击
    fun isCurrentEnable(): Boolean {
        // Any state other than DISABLE, WRONG included, counts as enabled.
        return state != ExerciseType.DISABLE
    }

    // 是否是被选中的，或者是错误的
    fun itemFocus(): Boolean {
        return state == ExerciseType.SELECTED || state == ExerciseType.WRONG
    }
}
