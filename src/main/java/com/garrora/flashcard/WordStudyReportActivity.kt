/*
 * Shows a study report for word flashcards: today's word count, the number of days kept up and
 * today's words, one per line. The report comes either from the launching intent or from
 * WordStudyReportVM. Both paths end in setViewData, which also stores the report. The share button
 * therefore always sends the counts of the last report shown.
 */
package com.garrora.flashcard

import android.os.Bundle
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.data.DataManagerV5
import com.sylanix.ktx.base.LayoutConfig
import com.sylanix.ktx.base.UIBaseVBActivity
import com.sylanix.ktx.extension.onceClick
import com.garrora.flashcard.databinding.FlashcardActivityWordStudyReportBinding
import com.garrora.flashcard.dialog.FlashCardShareDialog
import com.garrora.flashcard.net.entity.WordStudyReport
import com.garrora.user.fusion.util.TalAccToastUtil
import me.jessyan.autosize.internal.CustomAdapt
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 *  desc   : 单词闪记学习报告页面
 */
class WordStudyReportActivity : UIBaseVBActivity<FlashcardActivityWordStudyReportBinding, WordStudyReportVM>(), CustomAdapt {

    /**
     * Formats the current time as an eight-digit year-month-day string, which getReport sends as
     * the report date.
     */
    private val simpleDateFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
    /**
     * Holds the last report shown. If no report has arrived yet, the share button sends 0 for both
     * counts.
     */
    private var wordStudyReport: WordStudyReport? = null

    /**
     * The default app bar is turned off because the layout has its own back button (ivBack).
     */
    override fun getLayoutConfig(): LayoutConfig {
        return LayoutConfig().apply {
            contentLayoutId = R.layout.flashcard_activity_word_study_report
            themeModel = 2
            useDefaultAppBar = false
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        binding.ivBack.onceClick {
            this.onBackPressed()
        }
        // Reads the stored report at click time, so it shares whatever setViewData last stored.
        // The tracking event below fires on every click, whether or not the dialog shows.
        binding.btnShare.onceClick {
            FlashCardShareDialog.showSharedDialog(
                this,
                wordStudyReport?.total_days ?: 0,
                wordStudyReport?.today_count ?: 0
            )

            StatisticsHelper.getHelper().customEventTrack(
                "flashCardShareClick",
                "单词闪记分享按钮点击",
                emptyMap()
            )
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // A report passed in under "data" is shown directly. Only without it is today's report
        // fetched, for the logged-in member and a yyyyMMdd date.
        wordStudyReport = intent.getParcelableExtra<WordStudyReport>("data")
        // The observer is registered before getReport is called, so the fetched result reaches
        // setViewData. A null result shows the failure toast.
        vm.reportLiveData.observe(this) {
            setViewData(it)
        }
        if (wordStudyReport != null) {
            setViewData(wordStudyReport)
        } else {
            vm.getReport(DataManagerV5.memberId, simpleDateFormat.format(Date()))
        }
    }

    /**
     * 设置 view 显示数据
     */
    private fun setViewData(reportData: WordStudyReport?) {
        // On null the previous report and texts are kept, and only a toast explains the failure.
        if (reportData == null) {
            TalAccToastUtil.showToast(this, "获取学习报告失败")
            return
        }
        // Replaces the stored report, so the share dialog uses the same numbers the page shows.
        wordStudyReport = reportData
        //上报数据
        StatisticsHelper.getHelper().customEventTrack(
            "flashCardReportPageView",
            "单词闪记学习报告页显示",
            mapOf(
                "days" to "${reportData.total_days}",
                "scale" to "${reportData.today_count}"
            )
        )
        binding.tvTotalWords.text = "${reportData.today_count}个"
        binding.tvInsistDays.text = "${reportData.total_days}天"
        // Joins the words with newlines and adds none after the last word. For example, the words
        // "apple" and "book" become "apple\nbook", and an empty list gives an empty text.
        val builder = StringBuilder()
        reportData.words_list.forEach {
            if (builder.isNotEmpty()) {
                builder.append("\n")
            }
            builder.append(it)
        }
        binding.tvWords.text = builder.toString()
    }

    /**
     * Works with isBaseOnWidth for AutoSize: the screen is scaled so that its width counts as 812
     * dp.
     */
    override fun getSizeInDp(): Float {
        return 812f
    }

    override fun isBaseOnWidth(): Boolean {
        return true
    }

}
