/*
 * Runs the second step of study-plan setup: the user picks a plan duration and a reading level and
 * then submits a read plan. Picking a duration calls calculateLevelList, and the view model
 * answers through calculateLevelData. That sets the level picker and calls calculateBookNum, whose
 * bookNumResData result fills the daily-book text. Submitting calls setReadPlan, and a true
 * planSetResp stores a per-member flag and moves to the next step. All state passes through a view
 * model scoped to the host activity, so other steps share it.
 */
package com.sylanix.learningplan.study_plan.fragment

import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.data.DataManagerV5
import com.sylanix.ktx.base.BaseVBFragment
import com.sylanix.ktx.extension.onceClick
import com.sylanix.learningplan.R
import com.sylanix.learningplan.databinding.LpStudyPlanFragmentStep2V3Binding
import com.sylanix.learningplan.study_plan.bean.CalculateLevelBean
import com.sylanix.learningplan.study_plan.bean.SetReadPlanReq
import com.sylanix.learningplan.study_plan.bean.YearParamBean
import com.sylanix.learningplan.study_plan.view.LpConfigParamChooseV3View
import com.sylanix.learningplan.study_plan.vm.StudyPlanV2Vm
import com.sylanix.lib_common.data.store.MMKVStore

class StudyPlanFragmentStep2V3 : BaseVBFragment<LpStudyPlanFragmentStep2V3Binding>(),
    StudyPlanV2Vm.OnBackClickListener {
    /**
     * Scoped to the activity rather than this fragment, so the remind time and week days read at
     * submit come from the same shared instance.
     */
    val vm by lazy {
        ViewModelProvider((activity as AppCompatActivity))[StudyPlanV2Vm::class.java]
    }
    /**
     * Index into currentLevelList; it can point past the end, for example while the list is still
     * empty, so readers check the range.
     */
    private var currentLevelIndex = 0
    private var currentYearIndex = 0
    private var recommendBookNum: Float = 0f
    private var yearLast: Int = 0
    private var currentLevelList = arrayListOf<CalculateLevelBean>()
    private var currentYearList = arrayListOf<YearParamBean>()
    override fun getContentLayoutId(): Int {
        return R.layout.lp_study_plan_fragment_step2_v3
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListener()
        observeData()
        setClickListener()
        pointShow()
        //获取默认参数
        binding.lpConfigYearChooseView.setData(currentYearIndex, getDefaultYearChooseList())
        // The audio started here is stopped in onDestroy.
        vm.playAssetAudio(R.raw.lp_guide_step2_bg_music)
    }

    override fun onResume() {
        super.onResume()
        vm.getMyPlan()
    }


    private fun setClickListener() {
        // Builds the request from the picker values, the recommended book count and the remind and
        // week-day values held by the view model.
        onceClick(binding.lpCreateStudyPlan) {
            vm.playClickSound()
            val setReadPlanReq = SetReadPlanReq()
            setReadPlanReq.cid = getCurrentCid()
            setReadPlanReq.uid = DataManagerV5.getMemberId()
            setReadPlanReq.year = binding.lpConfigYearChooseView.getContentValue()
            setReadPlanReq.book_nums = recommendBookNum
            setReadPlanReq.remind_time = vm.getRemindHourMinute()
            setReadPlanReq.read_week_days = vm.getWeekDayList()
            vm.setReadPlan(setReadPlanReq)
            // With no level selected the cid is null and the stored level cid falls back to 0.
            vm.currentLevelCid = setReadPlanReq.cid ?: 0
            val eventMap = hashMapOf(
                "button_name" to "下一步"
            )
            // Only adds plan_duration and target_level when the pickers have a selection;
            // target_level has the text Level removed from the shown content.
            binding.lpConfigYearChooseView.getSelectValue()?.let {
                eventMap["plan_duration"] = it.getContentShow()
            }
            binding.lpConfigLevelChooseView.getSelectValue()?.let {
                eventMap["target_level"] = it.getContentShow().replace("Level", "")
            }
            eventMap["average_book"] = recommendBookNum.toString()
            StatisticsHelper.getHelper()
                .customEventTrack("newUserGuideStudyPlanSetPageButtonClick", "", eventMap)

        }
    }

    private fun observeData() {
        // A new cid list restarts the chain from the level calculation using the current duration.
        vm.bookCidList.observeInFragment(this) {
            calculateLevelList()
        }

        vm.calculateLevelData.observeInFragment(this) {
            val list = it.list.orEmpty()
            val matchIndex =
                list.indexOfFirst { item -> item.isRecommend() } // 找到推荐选项的索引
            // For example, with three levels where the second is recommended, index 1 is selected;
            // with no recommended item, or an empty list, index 0 is used.
            currentLevelIndex = if (matchIndex >= 0) {
                matchIndex // 如果找到推荐项，使用它
            } else {
                0 // 如果没有找到推荐项，默认选择第一个
            }
            val newList = arrayListOf<CalculateLevelBean>()
            // Adds the Level prefix to each bean in place before the picker shows it.
            list.forEach {
                it.cid_name = "Level ${it.cid_name}"
                newList.add(it)
            }
            currentLevelList.clear()
            currentLevelList.addAll(newList)
            binding.lpConfigLevelChooseView.setData(currentLevelIndex, currentLevelList)
            refreshCurrentLevelInfo()
            // The book count depends on the chosen level, so it is recalculated only after the
            // level list and index are set.
            calculateBookNum()
        }

        vm.bookNumResData.observeInFragment(this) {
            //计算数量返回
            recommendBookNum = it.book_nums ?: 0f
            refreshRecommendBookNumView()
        }

        vm.planSetResp.observeInFragment(this) {
            // Only a true response advances; false leaves the user on this step.
            if (it) {
                // 表示已经设置过学习计划
                MMKVStore.setValue(
                    "BUSINESS_KEY_READ_PLAN_SET${DataManager.getMemberid()}",
                    true
                )
                vm.goNextStep()
            }
        }
    }

    private fun calculateLevelList(
    ) {
        // Reads the duration value from the picker, not currentYearIndex.
        yearLast = binding.lpConfigYearChooseView.getContentValue()
        vm.calculateLevelList(
            yearLast
        )
    }

    private fun calculateBookNum() {
        vm.calculateBookNums(
            binding.lpConfigYearChooseView.getContentValue(),
            binding.lpConfigLevelChooseView.getContentValue(),
        )
    }

    //刷新数量的View显示
    private fun refreshRecommendBookNumView() {
        val builder = SpannableStringBuilder()
        builder.append("平均每天阅读约")
        // Float formatting gives, for example, 1.5 for 1.5f and 2.0 for 2f; only this number gets
        // the larger dp_18 text size between the fixed prefix and the 本 suffix.
        val suffixStr = SpannableString(recommendBookNum.toString())
        suffixStr.setSpan(
            AbsoluteSizeSpan(resources.getDimensionPixelOffset(R.dimen.dp_18)),
            0,
            suffixStr.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.append(suffixStr)
        builder.append("本")
        binding.lpDailyBookCountTv.text = builder
    }

    private fun refreshCurrentLevelInfo() {
        //刷新当前等级信息显示
        val currentCid = getCurrentCid()
        if (currentCid != null) {
            // Looks up level details held locally by the view model; if no entry matches, the
            // previous info view stays as it was.
            val findBean = vm.getFindLevelByCidFromLocal(currentCid)
            if (findBean != null) {
                binding.lpCurrentLevelInfoView.setData(findBean)
                binding.lpCurrentLevelTitleTv.text = "Level ${findBean.lowerLevelDesc} 对应水平"
            }
        }

    }

    private fun getCurrentCid(): Int? {
        val size = currentLevelList.size
        // Returns null for an out-of-range index, for example when no level data has arrived yet.
        return if (currentLevelIndex in 0..<size) {
            currentLevelList[currentLevelIndex].cid
        } else {
            null
        }
    }

    private fun getCurrentLevel(): String {
        val size = currentLevelList.size
        return if (currentLevelIndex in 0..<size) {
            currentLevelList[currentLevelIndex].cid_name.orEmpty()
        } else {
            ""
        }
    }

    private fun setListener() {
        binding.lpConfigYearChooseView.onSnapPositionChangeListener = (object :
            LpConfigParamChooseV3View.OnSnapPositionChangeListener {
            override fun onSnapPositionChange(position: Int) {
                val preIndex = currentYearIndex
                // A new duration makes the level list stale, so the levels and then the book count
                // are fetched again.
                currentYearIndex = position
                // 重新加载数据
                calculateLevelList()
            }
        })
        binding.lpConfigLevelChooseView.onSnapPositionChangeListener = (object :
            LpConfigParamChooseV3View.OnSnapPositionChangeListener {
            override fun onSnapPositionChange(position: Int) {
                val preIndex = currentLevelIndex
                // The level picker only changes the info panel and the book count; the level list
                // is kept.
                currentLevelIndex = position
                refreshCurrentLevelInfo()
                // 重新加载数据
                calculateBookNum()
            }
        })
    }

    private fun getDefaultYearChooseList(): List<YearParamBean> {
        // Fills the field itself and returns it; the range 1 until 5 gives durations 1 to 4.
        currentYearList.clear()
        for (year in 1..<5) {
            currentYearList.add(YearParamBean(year))
        }
        return currentYearList
    }

    private fun pointShow() {
        // 埋点：新用户指引-选择学习计划设置页曝光
        StatisticsHelper.getHelper()
            .customEventTrack("newUserGuideStudyPlanSetPageVeiw", "", null)
    }

    override fun onBackClick() {
        // Reports the back tap with the same event name as the next-step button, told apart by
        // button_name.
        val eventMap = hashMapOf("button_name" to "返回")
        StatisticsHelper.getHelper()
            .customEventTrack("newUserGuideStudyPlanSetPageButtonClick", "", eventMap)
    }

    override fun onDestroy() {
        // Stops playback before the view model, which outlives this fragment, can keep playing the
        // step music.
        vm.mAudioPlayer.stop()
        super.onDestroy()
    }
}
