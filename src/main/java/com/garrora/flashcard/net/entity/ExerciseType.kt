/*
 * Maps integer exercise sub-type codes to constants, and getTypeByValue returns DEFAULT for any
 * unlisted code.
 */
package com.garrora.flashcard.net.entity

enum class ExerciseType(val type: Int) {
    DEFAULT(0),
    EXERCISE13(13),
    EXERCISE14(14),
    EXERCISE15(15),
    EXERCISE16(16),
    EXERCISE17(17),
    EXERCISE18(18);

    companion object {
        fun getTypeByValue(value: Int): ExerciseType {
            return values().find { it.type == value } ?: DEFAULT
        }
    }
}
