/*
 * Enumerates the category filter kinds for AI animation and phonics.
 */
package com.sylanix.library.mvp.libraryentrance.helper.newfilter

enum class FilterType {
    AI_ANIMATION_CAT,
    PHONICS_CAT
}
