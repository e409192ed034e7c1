/*
 * Shows a birthday picker made of two snapping RecyclerView wheels, one of years from 1994 through
 * the current year and one of months. Each wheel's selection listener pushes the picked value into
 * the view model. A year change also swaps the month list, so the current year offers only months
 * that have begun. setViewModel must run before initView, because every view-model call is
 * null-safe and otherwise does nothing.
 */
package com.sylanix.learningplan.level

import android.os.Bundle
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.ktx.base.BaseVBFragment
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.utils.openAssetClickMusics
import com.sylanix.learningplan.R
import com.sylanix.learningplan.databinding.LevelConfigBirthdayLayoutBinding
import com.sylanix.learningplan.planconfig.view.PickerLayoutManager
import java.util.Calendar

internal class LevelBirthdayFragment :  BaseVBFragment<LevelConfigBirthdayLayoutBinding>() {
    private var mViewModel: LevelConfigViewModel? = null
    private val mYearAdapter by lazy { LevelBirthdayAdapter("年") }
    private val mCurrentYear by lazy { Calendar.getInstance().get(Calendar.YEAR) }
    private val mYear by lazy {
        val startYear = 1994
        val years = mutableListOf<Int>()
        for (i in startYear..mCurrentYear) {
            years.add(i)
        }
        years
    }

    private val mMonth by lazy {
        listOf(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12)
    }

    // Months 1..current month, used when the current year is selected
    private val mCurrentYearMonth by lazy {
        // Calendar.MONTH is zero-based, so looping 0..currentMonth and adding one yields 1-based
        // months; a MONTH of 2 gives [1, 2, 3].
        val currentMonth = Calendar.getInstance().get(Calendar.MONTH)
        val currentYearMonth = mutableListOf<Int>()
        for (i in 0..currentMonth) {
            currentYearMonth.add(i + 1)
        }
        currentYearMonth
    }

    private val mMonthAdapter by lazy { LevelBirthdayAdapter("月")}
    override fun getContentLayoutId(): Int = R.layout.level_config_birthday_layout

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mViewModel?.playAudio(context, R.raw.level_config_select_birthday)
        binding.levelConfigBirthdayNext.onceClick {
            context?.openAssetClickMusics()
            // Submits the year eight from the end of the list with month 1. That year is the one
            // the wheel is first scrolled to, and 1996 is used when fewer than eight years exist;
            // with 31 years it is index 23.
            mViewModel?.birthdayNextClick(
                mYear.getOrNull(mYear.size - 8) ?: 1996,
                1
            )
            // mCurrentYearMonth.size equals the current 1-based month, so the age is computed
            // against the current year and month.
            StatisticsHelper.getHelper().customEventTrack(
                "grading1BirthdaySeted", "定级1生日设置完成",
                hashMapOf(
                    "age" to mViewModel?.getAge(mCurrentYear, mCurrentYearMonth.size).toString(),
                    "birthday" to mViewModel?.getBirthday()
                )
            )
        }

        val yearRecyclerView = binding.yearSelector
        yearRecyclerView.adapter = mYearAdapter
        val yearLinearLayoutManager = PickerLayoutManager(context, yearRecyclerView, 1, false, 4,0.6f,true)
        yearLinearLayoutManager.setOnSelectedViewListener { view, position ->
            mYear.getOrNull(position)?.let {
                mViewModel?.setYear(it)
                onYearChanged(it)
            }
        }
        yearRecyclerView.layoutManager = yearLinearLayoutManager
        mYearAdapter.submitList(mYear)
        // Preselects the eighth-from-last year; the guard avoids a negative position when the list
        // is shorter.
        if ((mYear.size -8) >= 0) yearRecyclerView.scrollToPosition(mYear.size -8 )

        val monthRecyclerView = binding.monthSelector
        monthRecyclerView.adapter = mMonthAdapter
        val monthLinearLayoutManager = PickerLayoutManager(context, monthRecyclerView, 1, false, 4,0.6f,true)
        monthLinearLayoutManager.setOnSelectedViewListener { view, position ->
            mMonth.getOrNull(position)?.let {
                mViewModel?.setMonth(it)
            }
        }
        monthRecyclerView.layoutManager = monthLinearLayoutManager
        mMonthAdapter.submitList(mMonth)
        monthRecyclerView.scrollToPosition(0)
        StatisticsHelper.getHelper().customEventTrack("grading1BirthdaySetView","定级1生日设置显示",emptyMap())
    }

    /**
     * Starts at 0, which no listed year matches, so the first selection always loads a month list.
     */
    private var lastSelectYear = 0

    fun setViewModel(viewModel: LevelConfigViewModel) {
        mViewModel = viewModel
    }

    private fun onYearChanged(year: Int) {
        // Skips resubmitting the month list when the listener reports the same year again.
        if (lastSelectYear == year) return
        lastSelectYear = year
        if (year == mCurrentYear) {
            mMonthAdapter.submitList(mCurrentYearMonth)
        } else {
            mMonthAdapter.submitList(mMonth)
        }
    }
}
