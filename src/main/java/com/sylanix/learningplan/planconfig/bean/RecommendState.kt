package com.sylanix.learningplan.planconfig.bean

/**
 * The mark a time picker row carries.
 */
enum class RecommendState {
    NORMAL, RECOMMEND, NOT_RECOMMEND
}
