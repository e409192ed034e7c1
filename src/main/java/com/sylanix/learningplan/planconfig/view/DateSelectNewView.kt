/*
 * A horizontal year, month and day picker whose columns are sized as fractions of the screen
 * width. DatePickerHelper builds the lists once: months are nested per year, and days per year and
 * month. The three indices pick the current bean. Scrolling a column updates its index, clamps the
 * lower indices, reloads the dependent columns and reports the chosen day's start time. Lookups
 * use getOrNull, so a missing list leaves the selection unreported instead of throwing.
 */
package com.sylanix.learningplan.planconfig.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.sylanix.businesslib.R
import com.sylanix.learningplan.planconfig.bean.PickerDateBean
import com.sylanix.learningplan.planconfig.helper.DatePickerHelper
import com.lxj.xpopup.util.XPopupUtils
import java.util.Calendar
import kotlin.math.roundToInt

class DateSelectNewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val pickerYear: LpConfigDatePickerNewView
    private val pickerMonth: LpConfigDatePickerNewView
    private val pickerDay: LpConfigDatePickerNewView

    private val yearData: MutableList<PickerDateBean> = mutableListOf()
    private var monthData: List<List<PickerDateBean>> = emptyList()
    private var dayData: List<List<List<PickerDateBean>>> = emptyList()

    private var yearIndex = 0
    private var monthIndex = 0
    private var dayIndex = 0

    private var dateLis: DateChangeListener? = null

    init {
        orientation = HORIZONTAL
        pickerYear = LpConfigDatePickerNewView(context)
        pickerMonth = LpConfigDatePickerNewView(context)
        pickerDay = LpConfigDatePickerNewView(context)

        val margin = resources.getDimensionPixelSize(R.dimen.dp_20)
        val screenWidth = XPopupUtils.getScreenWidth(context)

        // Widths scale from a reference width of 812. On a 1624-pixel-wide screen the year column
        // gets 240 pixels and the other two get 200.
        pickerYear.layoutParams = LayoutParams((120f * screenWidth / 812).roundToInt(), LayoutParams.WRAP_CONTENT)
        pickerMonth.layoutParams = LayoutParams((100f * screenWidth / 812).roundToInt(), LayoutParams.WRAP_CONTENT).apply {
            setMargins(margin, 0, 0, 0)
        }
        pickerDay.layoutParams = LayoutParams((100f * screenWidth / 812).roundToInt(), LayoutParams.WRAP_CONTENT).apply {
            setMargins(margin, 0, 0, 0)
        }
        addView(pickerYear)
        addView(pickerMonth)
        addView(pickerDay)
        initListener()
        prepareData()
        // Starts on the eighth year from the end of the list. The index and the picker position
        // are set separately and must agree.
        yearIndex = yearData.size - 8
        refreshAll()
        pickerYear.setCurrentPosition(yearData.size - 8)
    }

    private fun prepareData() {
        yearData.addAll(DatePickerHelper.getPickerYears(Calendar.getInstance().get(Calendar.YEAR), 30))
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
            // If the new year has fewer months than the current index, move to its last month. A
            // missing list counts as size -1, which gives index -2, and later lookups turn that
            // into null.
            if ((monthData.getOrNull(yearIndex)?.size ?: -1) <= monthIndex) monthIndex = (monthData.getOrNull(yearIndex)?.size ?: -1) - 1
            // Clamps the day in the same way. For example, day index 30 in a month whose list has
            // 30 entries becomes 29.
            if ((getSelectMonth()?.size ?: -1) <= dayIndex) dayIndex = (getSelectMonth()?.size ?: -1) - 1

            refreshMonthPicker()
            refreshDayPicker()
            onDateChange()
        }
        pickerMonth.setOnScroll { _, position ->
            monthIndex = position
            if ((getSelectMonth()?.size ?: -1) <= dayIndex) dayIndex = (getSelectMonth()?.size ?: -1) - 1

            refreshDayPicker()
            onDateChange()
        }
        pickerDay.setOnScroll { _, position ->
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
        val monthDateData = monthData.getOrNull(yearIndex)
        // An empty or missing list keeps the previous data, but the position is still applied.
        if (!monthDateData.isNullOrEmpty()) pickerMonth.setDateData(monthDateData)
        pickerMonth.setCurrentPosition(monthIndex)
    }

    private fun refreshDayPicker() {
        val selectMonth = getSelectMonth()
        if (!selectMonth.isNullOrEmpty()) pickerDay.setDateData(selectMonth)
        pickerDay.setCurrentPosition(dayIndex)
    }

    /**
     * Does nothing while no day is selected. Otherwise the listener gets that day's startDateLong.
     */
    private fun onDateChange() {
        val date = getSelectDayBean() ?: return
        dateLis?.onDateChange(date.startDateLong)
    }

    /**
     * The stored month is printed plus one, and both parts are zero-padded to two digits. Month 2
     * and day 5 give year-03-05. Returns an empty string when no day is selected.
     */
    fun getDefaultDate(): String {
        val date = getSelectDayBean() ?: return ""
        val month = if (date.month > 8) (date.month + 1).toString() else "0${date.month + 1}"
        val day = if (date.dayOfMonth > 9) date.dayOfMonth.toString() else "0${date.dayOfMonth}"
        return "${date.year}-$month-$day"
    }

    private fun getSelectMonth(): List<PickerDateBean>? {
        return dayData.getOrNull(yearIndex)?.getOrNull(monthIndex)
    }

    private fun getSelectDayBean(): PickerDateBean? {
        return getSelectMonth()?.getOrNull(dayIndex)
    }

    interface DateChangeListener {
        fun onDateChange(dateLong: Long)
    }
}
