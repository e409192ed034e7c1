/*
 * Converts between study states and their integer codes.
 */
package com.garrora.flashcard.words.data

/**
 * @Description: 用户当前单词知识状态，0全部，1 未领取，2 已领取，3未学习，4已学习
 */
enum class StudyState(val state: Int) {
    ALL(0), NOT_OBTAIN(1), OBTAIN(2), NOT_STUDY(3), STUDY(4);

    companion object {
        /**
         * Any code outside 0 to 4, such as -1 or 9, maps to ALL instead of throwing.
         */
        fun fromState(state: Int): StudyState {
            return when (state) {
                0 -> ALL
                1 -> NOT_OBTAIN
                2 -> OBTAIN
                3 -> NOT_STUDY
                4 -> STUDY
                else -> ALL
            }
        }
    }
}
