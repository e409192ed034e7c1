/*
 * Maps integer page codes to page types, with gaps between the exercise, reading and preview
 * ranges.
 */
package com.garrora.studyflow.entity

/**
 * 支持的页面类型
 */
enum class PageType(val value: Int) {
    DEFAULT(0), EXERCISE_1(1), EXERCISE_2(2), EXERCISE_3(3),
    EXERCISE_4(4), EXERCISE_5(5), EXERCISE_6(6), EXERCISE_7(7),
    EXERCISE_8(8), EXERCISE_9(9), EXERCISE_21(21), EXERCISE_22(22), EXERCISE_23(23),
    EXERCISE_24(24), EXERCISE_25(25), EXERCISE_26(26), BOOK_READ_FOLLOW(100),
    INSPIRING_PAGE(101), BOOK_READ(102), WORD_PREVIEW(103);

    companion object {

        /**
         * Scans every constant and falls back to DEFAULT for unknown codes, e.g. 10 yields DEFAULT
         * while 21 yields EXERCISE_21.
         */
        fun getTypeByValue(value: Int): PageType {
            for (type in values()) {
                if (type.value == value) {
                    return type
                }
            }
            return DEFAULT
        }
    }
}
