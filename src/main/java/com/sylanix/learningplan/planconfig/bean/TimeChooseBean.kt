package com.sylanix.learningplan.planconfig.bean

/**
 * One row of the time pickers: a number of days or minutes, with its recommendation mark.
 */
class TimeChooseBean(
    val type: TimeType,
    val content: Int,
    val recommendState: RecommendState = RecommendState.NORMAL
)
