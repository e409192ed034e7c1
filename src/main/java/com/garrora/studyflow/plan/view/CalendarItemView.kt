/*
 * One cell of the plan calendar, which inflates its layout into itself and keeps references to its
 * background, date, finished mark, state text, carry text and lock image. It holds no logic;
 * callers use the getters to set what the cell shows.
 */
package com.garrora.studyflow.plan.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.garrora.studyflow.R

class CalendarItemView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defaultStyle: Int = 0): ConstraintLayout(context, attr, defaultStyle) {


    private val mIconBg:ImageView
    private val mDateTv: TextView
    private val mFinishIv: ImageView
    private val mRestTv: TextView
    /**
     * Typed as TextView, so getCarryIv returns a TextView rather than an image view.
     */
    private val mCarryIv: TextView
    private val mLockIv: ImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.flow_read_plan_item, this, true)
        mIconBg = findViewById(R.id.cal_icon_bg)
        mDateTv = findViewById(R.id.cal_date)
        mFinishIv = findViewById(R.id.cal_finished)
        mRestTv = findViewById(R.id.cal_state)
        mCarryIv = findViewById(R.id.cal_go_carry)
        mLockIv = findViewById(R.id.cal_unlock)
    }

    fun getLockIv() = mLockIv

    fun getCarryIv() = mCarryIv

    fun getFinishIv() = mFinishIv

    fun getBg() = mIconBg

    fun getDateTv() = mDateTv

    fun getRestTv() = mRestTv

}
