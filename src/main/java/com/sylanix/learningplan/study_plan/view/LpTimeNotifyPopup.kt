/*
 * An attach-style popup with two picker wheels, one for hours 6 to 23 and one for minutes 0 to 55
 * in steps of 5. setDefaulteData must be called before the popup is created. It fills both lists
 * and finds the starting indices, which onCreate passes to the pickers. Each scroll stores the new
 * index and reports the combined hour and minute to the DataChangeListener.
 */
package com.sylanix.learningplan.study_plan.view

import android.content.Context
import com.sylanix.learningplan.R
import com.lxj.xpopup.core.AttachPopupView

class LpTimeNotifyPopup(ctx: Context) : AttachPopupView(ctx) {
    private var currentHour = 6
    private var currentMinute = 0
    private val hourList = arrayListOf<Int>()
    private val minuteList = arrayListOf<Int>()

    private var hourRec: LpHourMinutePickerView? = null
    private var minuteRec: LpHourMinutePickerView? = null
    private var dataChangeLis: DataChangeListener? = null

    private var currentHourIndex = 0
    private var currentMinuteIndex = 0

    interface DataChangeListener {
        fun onDataChange(hour: Int, minute: Int)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.lp_time_notify_view
    }

    /**
     * If the given value is not in its list (for example 20:07), that index keeps its previous
     * value. On a fresh popup this is 0, so the minute wheel opens on 00.
     */
    fun setDefaulteData(hour: Int, minute: Int) {

        // initData clears both lists first, so calling this again does not duplicate entries.
        initData()

        this.currentHour = hour
        this.currentMinute = minute

        hourList.forEachIndexed { index, i ->
            if (i == this.currentHour) {
                currentHourIndex = index
            }
        }

        minuteList.forEachIndexed { index, i ->
            if (i == this.currentMinute) {
                currentMinuteIndex = index
            }
        }
    }

    fun setDataChangeListener(lis: DataChangeListener) {
        dataChangeLis = lis
    }

    override fun onCreate() {
        super.onCreate()

        hourRec = findViewById(R.id.hour_recycler_view)
        minuteRec = findViewById(R.id.minute_recycler_view)

        hourRec?.setContentList(hourList)
        minuteRec?.setContentList(minuteList)

        hourRec?.setOnScroll { _, position ->
            currentHourIndex = position
            onDataChange()
        }
        minuteRec?.setOnScroll { _, position ->
            currentMinuteIndex = position
            onDataChange()
        }

        // Posted so the pickers get their initial positions only after the current onCreate work
        // has finished.
        hourRec?.post {
            hourRec?.setCurrentPosition(currentHourIndex)
            minuteRec?.setCurrentPosition(currentMinuteIndex)
        }

    }

    /**
     * Reads both wheels on every scroll, so moving one still reports the other's current value.
     * For example, hour index 14 with minute index 6 gives 20:30.
     */
    private fun onDataChange() {
        currentMinute = minuteList[currentMinuteIndex]
        currentHour = hourList[currentHourIndex]
        dataChangeLis?.onDataChange(currentHour, currentMinute)
    }

    private fun initData() {

        hourList.clear()
        minuteList.clear()

        // Produces 12 minute values (0, 5, …, 55) and 18 hour values (6 to 23).
        for (i in 0..55 step 5) {
            minuteList.add(i)
        }
        for (i in 6..23) {
            hourList.add(i)
        }
    }
}
