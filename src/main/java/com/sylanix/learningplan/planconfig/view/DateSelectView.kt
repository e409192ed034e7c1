/*
 * A horizontal year, month and day picker like DateSelectNewView, but with wrap-content columns
 * and the newest year preselected. DatePickerHelper builds the lists once, with months nested per
 * year and days per year and month, and the three indices pick the current bean. Scrolling a
 * column updates its index, clamps the lower indices, reloads the dependent columns and reports
 * the chosen day to the listener. The clamp and refresh paths index the nested lists directly, so
 * every year needs months and every month needs days.
 */
package com.sylanix.learningplan.planconfig.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.widget.LinearLayout
import com.sylanix.businesslib.R
import com.sylanix.learningplan.planconfig.bean.PickerDateBean
import com.sylanix.learningplan.planconfig.helper.DatePickerHelper
import java.util.Calendar

class DateSelectView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private lateinit var pickerYear: LpConfigDatePickerView
    private lateinit var pickerMonth: LpConfigDatePickerView
    private lateinit var pickerDay: LpConfigDatePickerView

    private var yearData: List<PickerDateBean> = emptyList()
    private var monthData: List<List<PickerDateBean>> = emptyList()
    private var dayData: List<List<List<PickerDateBean>>> = emptyList()

    private var yearIndex = 0
    private var monthIndex = 0
    private var dayIndex = 0

    private var dateLis: DateChangeListener? = null

    init {
        orientation = HORIZONTAL
        pickerYear = LpConfigDatePickerView(context)
        pickerMonth = LpConfigDatePickerView(context)
        pickerDay = LpConfigDatePickerView(context)

        val margin = resources.getDimensionPixelSize(R.dimen.dp_17)
        pickerYear.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        pickerMonth.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            setMargins(margin, 0, 0, 0)
        }
        pickerDay.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            setMargins(margin, 0, 0, 0)
        }
        addView(pickerYear)
        addView(pickerMonth)
        addView(pickerDay)
        initListener()
        prepareData()
        // Needs a non-empty year list. The index and the picker position are set separately and
        // must match.
        yearIndex = yearData.size - 1
        refreshAll()
        pickerYear.setCurrentPosition(yearData.size - 1)
    }

    private fun prepareData() {
        yearData = DatePickerHelper.getPickerYears(Calendar.getInstance().get(Calendar.YEAR), 30)
        monthData = DatePickerHelper.getPickerMonth(yearData)
        dayData = DatePickerHelper.getPickerDay(yearData)
    }

    /**
     * Reports the current selection at once, so the caller learns the initial date.
     */
    fun setDateChangeLis(lis: DateChangeListener) {
        dateLis = lis
        onDateChange()
    }

    private fun initListener() {
        pickerYear.setOnScroll { _, position ->
            yearIndex = position
            Log.e("DateSelectView", "---year picker--- position:$position")
            // Clamp the month to the new year's last month, then the day to that month's last day,
            // before reloading. For example, day index 30 in a 30-entry month becomes 29, so the
            // day column never points past its data.
            if (monthData[yearIndex].size <= monthIndex) monthIndex = monthData[yearIndex].size - 1
            if (dayData[yearIndex][monthIndex].size <= dayIndex) dayIndex = dayData[yearIndex][monthIndex].size - 1

            refreshMonthPicker()
            Log.e("DateSelectView", "---getSnap--- snapPosition:${pickerMonth.getSnapPosition()}")
            refreshDayPicker()
            onDateChange()
        }
        pickerMonth.setOnScroll { _, position ->
            monthIndex = position
            if (dayData[yearIndex][monthIndex].size <= dayIndex) dayIndex = dayData[yearIndex][monthIndex].size - 1

            refreshDayPicker()
            Log.e("DateSelectView", "---month picker--- position:$position")
            onDateChange()
        }
        pickerDay.setOnScroll { _, position ->
            Log.e("PickerScroll", "---day picker--- position:$position")
            dayIndex = position
            onDateChange()
        }
    }

    private fun refreshAll() {
        refreshYearPicker()
        refreshMonthPicker()
        refreshDayPicker()
    }

    private fun refreshYearPicker() {
        pickerYear.setDateData(yearData)
    }

    private fun refreshMonthPicker() {
        pickerMonth.setDateData(monthData[yearIndex])
        pickerMonth.setCurrentPosition(monthIndex)
    }

    private fun refreshDayPicker() {
        // Reloads the day column for the current year and month, then restores the clamped index.
        pickerDay.setDateData(dayData[yearIndex][monthIndex])
        pickerDay.setCurrentPosition(dayIndex)
    }

    private fun onDateChange() {
        // Uses a null-safe lookup, so an out-of-range index skips the report instead of throwing.
        val date = dayData.getOrNull(yearIndex)?.getOrNull(monthIndex)?.getOrNull(dayIndex) ?: return
        dateLis?.onDateChange(date.startDateLong)
    }

    interface DateChangeListener {
        fun onDateChange(dateLong: Long)
    }
}
