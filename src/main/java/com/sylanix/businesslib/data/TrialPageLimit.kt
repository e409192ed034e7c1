/*
 * Gives each of five entries a page limit of two or three.
 */
package com.sylanix.businesslib.data

enum class TrialPageLimit(val pageLimit:Int) {
    READ_ONLY(3),
    FOLLOW_READ_WORDS(2),
    FOLLOW_READ_BOOK(2),
    CORE_WORDS(2),
    STUDY_FLOW(3),
}
