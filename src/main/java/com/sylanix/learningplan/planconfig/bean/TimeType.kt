package com.sylanix.learningplan.planconfig.bean

/**
 * What a [TimeChooseBean] counts: days a week or minutes a day.
 */
enum class TimeType {
    DAY, MINUTES
}
