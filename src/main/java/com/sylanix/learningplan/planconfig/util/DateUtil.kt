/*
 * Compares two instants for the same calendar day or the same week, and converts between epoch
 * milliseconds and text using SimpleDateFormat patterns. The Long overloads wrap their values in
 * Date and delegate. isSameWeek uses the private weekYear helper to tell apart week numbers that
 * repeat across years.
 */
package com.sylanix.learningplan.planconfig.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

object DateUtil {

    fun isSameDay(time1: Long, time2: Long): Boolean {
        return isSameDay(Date(time1), Date(time2))
    }

    /**
     * Uses the default time zone and locale from Calendar.getInstance(). Matching DAY_OF_YEAR
     * alone is not enough, so the year must match too.
     */
    fun isSameDay(date1: Date, date2: Date): Boolean {
        val calendar1 = Calendar.getInstance()
        val calendar2 = Calendar.getInstance()
        calendar1.time = date1
        calendar2.time = date2
        return (calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)) &&
                (calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR))
    }

    fun isSameWeek(time1: Long, time2: Long): Boolean {
        return isSameWeek(Date(time1), Date(time2))
    }

    fun isSameWeek(date1: Date, date2: Date): Boolean {
        val calendar1 = Calendar.getInstance()
        val calendar2 = Calendar.getInstance()
        calendar1.time = date1
        // A Monday start and at least four days in week one give ISO-style week numbers.
        calendar1.firstDayOfWeek = Calendar.MONDAY
        calendar1.minimalDaysInFirstWeek = 4
        calendar2.time = date2
        calendar2.firstDayOfWeek = Calendar.MONDAY
        calendar2.minimalDaysInFirstWeek = 4
        return calendar1.get(Calendar.WEEK_OF_YEAR) == calendar2.get(Calendar.WEEK_OF_YEAR) &&
                weekYear(calendar1) == weekYear(calendar2)
    }

    /**
     * A late-December day can fall in week 1, and an early-January day in week 52 or 53. This maps
     * both to the year that owns the week.
     */
    private fun weekYear(calendar: Calendar): Int {
        val year = calendar.get(Calendar.YEAR)
        val week = calendar.get(Calendar.WEEK_OF_YEAR)
        return when {
            week == 1 && calendar.get(Calendar.MONTH) == Calendar.DECEMBER -> year + 1
            week >= 52 && calendar.get(Calendar.MONTH) == Calendar.JANUARY -> year - 1
            else -> year
        }
    }

    fun longToString(dateLong: Long, formatType: String?): String {
        return SimpleDateFormat(formatType).format(dateLong)
    }

    fun stringToLong(dateString: String, formatType: String?): Long {
        val format = SimpleDateFormat(formatType)
        return try {
            format.parse(dateString).time
        } catch (e: Exception) {
            0L
        }
    }
}
