package com.sylanix.learningplan.planconfig.bean

/**
 * Which field of a [PickerDateBean] a date picker row shows.
 */
enum class DateType {
    YEAR, MONTH, DAY
}
