package com.sylanix.learningplan.planconfig.util

import java.util.Calendar

object CalendarUtil {
    /**
     * First millisecond of the year.
     */
    fun getCurrYearFirst(year: Int): Long {
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar.set(Calendar.YEAR, year)
        return calendar.timeInMillis
    }

    /**
     * Last millisecond of the year.
     */
    fun getCurrYearLast(year: Int): Long = getCurrYearFirst(year + 1) - 1

    /**
     * Calendar months run 0 to 11; shown as 1 to 12.
     */
    fun getMonth(month: Int): Int = month + 1
}
