/*
 * Callback interface that receives two integer selections, each through its own method.
 */
package com.sylanix.learningplan.planconfig.view

interface OnValueSelectedListener {
    fun onSelectedWeekDayParam(value: Int)

    fun onSelectedDayMinutesParam(value: Int)
}
