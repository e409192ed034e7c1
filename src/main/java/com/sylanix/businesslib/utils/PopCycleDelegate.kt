package com.sylanix.businesslib.utils

import com.sylanix.businesslib.data.TaskCycle
import java.util.Calendar

/**
 * Popup cycles ([TaskCycle]) measured from the server time [timestamp] (seconds). Each cycle
 * resets at 12:00 on its first day: every day, Sunday, the 1st of the month, of the quarter, of
 * the half year or of the year. All results are in seconds.
 */
class PopCycleDelegate(private val timestamp: Long) {

    /** Start (12:00) of today's cycle day, i.e. when a newly seen task begins counting. */
    val toDay: Long
        get() = cycleStart(TaskCycle.DAY)

    /** The cycle that contained [begin] is over, so the count must restart. */
    fun isInvalid(cycle: Int, begin: Long): Boolean = begin < cycleStart(cycle)

    /** Start of the cycle after the current one. */
    fun getNextBegin(cycle: Int): Long {
        val c = calendarAt(cycleStart(cycle))
        when (cycle) {
            TaskCycle.WEEK -> c.add(Calendar.WEEK_OF_YEAR, 1)
            TaskCycle.MONTH -> c.add(Calendar.MONTH, 1)
            TaskCycle.QUARTER -> c.add(Calendar.MONTH, 3)
            TaskCycle.HALF_A_YEAR -> c.add(Calendar.MONTH, 6)
            TaskCycle.YEAR -> c.add(Calendar.YEAR, 1)
            else -> c.add(Calendar.DAY_OF_MONTH, 1)
        }
        return c.timeInMillis / 1000
    }

    /** Start (12:00 of its first day) of the cycle that contains [timestamp]. */
    private fun cycleStart(cycle: Int): Long {
        val c = calendarAt(timestamp)
        val now = c.timeInMillis
        c.set(Calendar.HOUR_OF_DAY, 12)
        c.set(Calendar.MINUTE, 0)
        c.set(Calendar.SECOND, 0)
        c.set(Calendar.MILLISECOND, 0)
        when (cycle) {
            TaskCycle.WEEK -> c.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)
            TaskCycle.MONTH -> c.set(Calendar.DAY_OF_MONTH, 1)
            TaskCycle.QUARTER -> {
                c.set(Calendar.DAY_OF_MONTH, 1)
                c.set(Calendar.MONTH, c.get(Calendar.MONTH) / 3 * 3)
            }
            TaskCycle.HALF_A_YEAR -> {
                c.set(Calendar.DAY_OF_MONTH, 1)
                c.set(Calendar.MONTH, c.get(Calendar.MONTH) / 6 * 6)
            }
            TaskCycle.YEAR -> c.set(Calendar.DAY_OF_YEAR, 1)
        }
        // Before the reset time the previous cycle still runs.
        if (c.timeInMillis > now) {
            when (cycle) {
                TaskCycle.WEEK -> c.add(Calendar.WEEK_OF_YEAR, -1)
                TaskCycle.MONTH -> c.add(Calendar.MONTH, -1)
                TaskCycle.QUARTER -> c.add(Calendar.MONTH, -3)
                TaskCycle.HALF_A_YEAR -> c.add(Calendar.MONTH, -6)
                TaskCycle.YEAR -> c.add(Calendar.YEAR, -1)
                else -> c.add(Calendar.DAY_OF_MONTH, -1)
            }
        }
        return c.timeInMillis / 1000
    }

    private fun calendarAt(seconds: Long): Calendar =
        Calendar.getInstance().apply { timeInMillis = seconds * 1000 }
}
