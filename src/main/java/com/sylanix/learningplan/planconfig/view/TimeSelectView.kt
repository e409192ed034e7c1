/*
 * Same day and minute picker pair as the newer variant, but selections are only written to
 * PlanConfigHelper and there is no listener to notify. The layout is inflated and both
 * LpConfigTimePickerView instances are found in init. defaultData then fills the lists, wires the
 * scroll callbacks and publishes the initial snap positions. setData replaces both lists and can
 * jump each picker to its recommended entry.
 */
package com.sylanix.learningplan.planconfig.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.sylanix.learningplan.R
import com.sylanix.learningplan.planconfig.bean.RecommendState
import com.sylanix.learningplan.planconfig.bean.TimeChooseBean
import com.sylanix.learningplan.planconfig.bean.TimeType
import com.sylanix.learningplan.planconfig.helper.PlanConfigHelper

/**
 * 日期时间选择器
 * **/
class TimeSelectView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /**
     * The lists that picker indices are resolved against; they must match what the pickers
     * currently show.
     */
    private val dateData = arrayListOf<TimeChooseBean>()
    private val minutesData = arrayListOf<TimeChooseBean>()

    private lateinit var dayPicker: LpConfigTimePickerView
    private lateinit var minutesPicker: LpConfigTimePickerView

    init {
        // Inflate first so time_picker_1 and time_picker_2 exist for findViewById.
        LayoutInflater.from(context).inflate(R.layout.time_select_view, this)
        dayPicker = findViewById(R.id.time_picker_1)
        minutesPicker = findViewById(R.id.time_picker_2)
        defaultData()
    }

    private fun defaultData() {
        // 设置默认数据
        for (i in 1 until 8) {
            // Example: i = 4 sits at index 3 and is the recommended day count.
            if (i == 4) {
                dateData.add(TimeChooseBean(TimeType.DAY, i, RecommendState.RECOMMEND))
            } else {
                dateData.add(TimeChooseBean(TimeType.DAY, i))
            }
        }
        minutesData.add(TimeChooseBean(TimeType.MINUTES, 10))
        minutesData.add(TimeChooseBean(TimeType.MINUTES, 20))
        minutesData.add(TimeChooseBean(TimeType.MINUTES, 30, RecommendState.RECOMMEND))
        minutesData.add(TimeChooseBean(TimeType.MINUTES, 40))
        // Only 30 is recommended; 50 carries NOT_RECOMMEND, which autoPosi ignores because it only
        // looks for RECOMMEND.
        minutesData.add(TimeChooseBean(TimeType.MINUTES, 50, RecommendState.NOT_RECOMMEND))

        dayPicker.setDateData(dateData)
        minutesPicker.setDateData(minutesData)

        dayPicker.setOnScroll { view, index ->
            setWeekDayParam(index)
        }
        minutesPicker.setOnScroll { view, index ->
            setDayMinutesParam(index)
        }
        // Without this, PlanConfigHelper would get no value from this view until the first scroll.
        setWeekDayParam(dayPicker.getSnapPosition())
        setDayMinutesParam(minutesPicker.getSnapPosition())
    }

    fun setData(dayArr: List<TimeChooseBean>, minuteArr: List<TimeChooseBean>, autoPosi: Boolean = true) {
        dateData.clear()
        dateData.addAll(dayArr)
        minutesData.clear()
        minutesData.addAll(minuteArr)
        dayPicker.setDateData(dateData)
        minutesPicker.setDateData(minutesData)
        if (autoPosi) {
            var dayIdx = -1
            // Scans the whole list, so if two entries are recommended the later index is chosen;
            // for example, RECOMMEND at indices 1 and 5 gives 5.
            dateData.forEachIndexed { index, timeChooseBean ->
                if (timeChooseBean.recommendState == RecommendState.RECOMMEND) {
                    dayIdx = index
                }
            }
            var minuteIdx = -1
            minutesData.forEachIndexed { index, timeChooseBean ->
                if (timeChooseBean.recommendState == RecommendState.RECOMMEND) {
                    minuteIdx = index
                }
            }
            if (dayIdx != -1) {
                dayPicker.setCurrentPosition(dayIdx)
            }
            if (minuteIdx != -1) {
                minutesPicker.setCurrentPosition(minuteIdx)
            }
            // Values are published only for lists that had a recommended entry; with autoPosi
            // false, the helper gets nothing from this call until a scroll.
            if (dayIdx != -1) {
                setWeekDayParam(dayIdx)
            }
            if (minuteIdx != -1) {
                setDayMinutesParam(minuteIdx)
            }
        }
    }

    /**
     * index must lie within dateData; the entry's content is what the helper receives.
     */
    private fun setWeekDayParam(index: Int) {
        PlanConfigHelper.refreshWeekDays(dateData[index].content)
    }

    private fun setDayMinutesParam(index: Int) {
        PlanConfigHelper.refreshReadDuration(minutesData[index].content)
    }

}
