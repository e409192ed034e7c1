/*
 * Assigns each phonics detail step a fixed integer code and maps codes back to steps.
 */
package com.sylanix.library.mvp.phonics.new_version.detail.viewmodel

enum class PhonicsDetailOperation(val type: Int) {
    PREVIEW_WORDS(1),
    READ_BOOK(2),
    READ_FOLLOW_BOOK(3),
    FUNNY_TEST(4),
    ;

    companion object {
        /**
         * Any code outside 1 to 4 yields null rather than an exception.
         */
        fun getOperationByType(type: Int) : PhonicsDetailOperation? {
            return when(type) {
                1 -> PREVIEW_WORDS
                2 -> READ_BOOK
                3 -> READ_FOLLOW_BOOK
                4 -> FUNNY_TEST
                else -> null
            }
        }
    }
}
