/*
 * Status codes for binary replies; fromCode returns the matching entry, or ERROR for any unknown
 * code such as 7.
 */
package com.garrora.ai.tutor.data

enum class BinaryCode(val code: Int) {
    SUCCESS(0),
    START(1),
    END(2),
    ERROR(3),
    ;
    companion object {
        fun fromCode(code: Int): BinaryCode {
            BinaryCode.values().forEach { BinaryCode ->
                if (BinaryCode.code == code) {
                    return BinaryCode
                }
            }
            return ERROR
        }
    }
}
