/*
 * Builds the nested year, month and day lists for a cascading date picker, each entry a
 * PickerDateBean holding its period's start and end in epoch milliseconds. getPickerYears produces
 * the year list, and getPickerMonth and getPickerDay take that list and return lists indexed the
 * same way by year. Entries that start after the current time are dropped. Month lists therefore
 * stop at the current month, while day lists keep all twelve months, leaving future ones empty.
 * All times use the default Calendar time zone.
 */
package com.sylanix.learningplan.planconfig.helper

import com.sylanix.learningplan.planconfig.bean.DateType
import com.sylanix.learningplan.planconfig.bean.PickerDateBean
import com.sylanix.learningplan.planconfig.util.CalendarUtil
import java.util.Calendar

object DatePickerHelper {
    /**
     * 获取指定年份的Picker
     * param currentYear 需要计算的年份
     * param yearCount 年份的数量
     */
    fun getPickerYears(currentYear: Int, yearCount: Int = 10): List<PickerDateBean> {
        val resultYears = ArrayList<PickerDateBean>()
        for (index in 0 until yearCount) {
            val pickerDateBean = PickerDateBean()
            // Years count down from currentYear, but each is inserted at index 0, so the result is
            // ascending: with currentYear Y and yearCount 3 it is Y-2, Y-1, Y.
            val year = currentYear - index
            pickerDateBean.startDateLong = CalendarUtil.getCurrYearFirst(year)
            pickerDateBean.endDateLong = CalendarUtil.getCurrYearLast(year)
            pickerDateBean.year = year
            pickerDateBean.type = DateType.YEAR
            resultYears.add(0, pickerDateBean)
        }
        return resultYears
    }


    /**
     * 获取【年份】的List  中【月份】的集合
     */
    fun getPickerMonth(yearList: List<PickerDateBean>): List<List<PickerDateBean>> {
        val resultMonth = ArrayList<List<PickerDateBean>>()
        val maxTime = System.currentTimeMillis()
        for (it in yearList) {
            val monthList = ArrayList<PickerDateBean>()
            val calendar = Calendar.getInstance()
            // Clearing zeroes the time fields and leaves the day at 1, so each set below lands on
            // midnight of the month's first day.
            calendar.clear()//必须 要clear

            for (index in 0 until 12) {
                calendar.set(Calendar.YEAR, it.year)
                calendar.set(Calendar.MONTH, index)//月份 从0-11
                val bean = PickerDateBean()
                bean.month = index
                bean.type = DateType.MONTH
                bean.startDateLong = calendar.timeInMillis //从1月开始的毫秒
                // Stops at the first month that starts after now, so the rest of that year is
                // skipped.
                if(calendar.timeInMillis>maxTime) break
                // Rolling the 1st back one day wraps to the same month's last day without changing
                // the month. Adding a day then moves to the next month's 1st, which the next pass
                // reuses as a clean day-1 start.
                calendar.roll(Calendar.DAY_OF_MONTH, -1)//-1  该月的最后一天
                calendar.add(Calendar.DAY_OF_YEAR, 1)//+1 日期+1
                // Five milliseconds before the next month's start.
                bean.endDateLong = calendar.timeInMillis - 5//这个月的最后一天
                monthList.add(bean)
            }
            resultMonth.add(monthList)
        }
        return resultMonth
    }

    /**
     * 天 structure
     */
    fun getPickerDay(yearList: List<PickerDateBean>): List<List<List<PickerDateBean>>> {
        val result = ArrayList<List<List<PickerDateBean>>>()
        for (it in yearList) {
            val resultMonth = ArrayList<List<PickerDateBean>>()
            val calendar = Calendar.getInstance()
            calendar.clear()//必须 要clear
            for (i in 0 until 12) {
                // Cleared again each month because the add below moves the calendar into the next
                // month.
                calendar.clear()//必须 要clear
                calendar.set(Calendar.YEAR, it.year)
                calendar.set(Calendar.MONTH, i)//月份 从0-11
                val bean = PickerDateBean()
                bean.month = i
                bean.startDateLong = calendar.timeInMillis //从1月开始的毫秒
                calendar.add(Calendar.MONTH, 1)
                // The end is one second before the next month begins.
                bean.endDateLong = calendar.timeInMillis - 1000
                resultMonth.add(getDaysInOneMonth(bean.startDateLong, bean.endDateLong))
            }
            result.add(resultMonth)
        }
        return result
    }

    /**
     * 根据开始和结束日期获取期间的日期.
     * PickerDateBean中 type = DAY, dayOfMonth表示 第几天  startDateLong表示 实际的时间毫秒
     */
    fun getDaysInOneMonth(startDate: Long, endDate: Long): ArrayList<PickerDateBean> {
        val daysList = ArrayList<PickerDateBean>()
        var day = 1
        val maxTime = System.currentTimeMillis()
        var time = startDate
        // Steps a fixed 86,400,000 ms rather than calendar days. For a 30-day month, end is start
        // + 30 days - 1000, so starts from day 0 to day 29 pass and 30 entries result.
        while (time < endDate) {
            val it = PickerDateBean()
            it.type = DateType.DAY
            it.dayOfMonth = day
            it.startDateLong = time
            time += 24 * 60 * 60 * 1000//+1天
            it.endDateLong = time - 1000
            // Checked before adding, so today stays (its start is not after now) and every later
            // day is dropped.
            if(it.startDateLong>maxTime) break
            daysList.add(it)
            day++
        }
        return daysList
    }

}
