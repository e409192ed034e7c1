/*
 * Shows the current stage's exercises as pages in a ViewPager2, taking data from the policy held
 * by the activity-scoped StudyFlowViewModelV3. initView rebuilds the tab score marks from saved
 * answers, picks the page to resume on, and wires the adapter and the page callback. Selecting a
 * page goes through the currentIndex setter, which passes the index to both the policy and the
 * view model. LiveData from the view model (tab score, nextPage, test level) updates the marks,
 * moves to the next page and updates the hearts. After the last page, the next-task control adds
 * the elapsed time and submits the stage data.
 */
package com.garrora.studyflow3.exercise

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.sylanix.aoplib.aspect.statistics.event.StatisticsInfo
import com.sylanix.ktx.base.BaseVBFragment
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.utils.visible
import com.sylanix.lib.widget.ClickType
import com.sylanix.lib.widget.bean.TabScoreData
import com.sylanix.lib.widget.util.ToastUtil
import com.sylanix.lib_common.utils.LogUtil
import com.sylanix.library.uniform.ChallengeType
import com.sylanix.library.uniform.IStageDataPolicy
import com.garrora.studyflow.R
import com.garrora.studyflow.customview.guide.GuideUtils
import com.garrora.studyflow.databinding.FlowPracticeLayoutV3Binding
import com.garrora.studyflow.dialog.ChallengeFailedDialog
import com.garrora.studyflow.entity.Exercise
import com.garrora.studyflow3.StudyFlowViewModelV3

class PracticeFragment : BaseVBFragment<FlowPracticeLayoutV3Binding>() {
    /**
     * Scoped to the activity so that this fragment and every exercise page (given vm as evaluator)
     * share the same state.
     */
    private val vm by lazy {
        ViewModelProvider(requireActivity())[StudyFlowViewModelV3::class.java]
    }

    /**
     * Read once on first access, so later changes to the policy are not seen here; it is empty if
     * the policy is not an IStageDataPolicy or has no data, which leaves the pager with no pages.
     */
    private val dataList:List<Exercise> by lazy {
        (vm.currentPolicy.value as? IStageDataPolicy<Exercise>)?.getStageData()?: arrayListOf()
    }
    override fun getContentLayoutId(): Int {
        return R.layout.flow_practice_layout_v3
    }

    /**
     * Set in initView and by pageChangeCallback on page selection; each assignment is passed to
     * the policy and the view model.
     */
    var currentIndex: Int = 0
        set(value) {
            field = value
            (vm.currentPolicy.value as? IStageDataPolicy<*>)?.setCurrentIndex(value)
            vm.setExerciseIndex(value)
            StatisticsInfo("setCurrentIndex:  currentIndex:${currentIndex}").write()
        }

    /**
     * Reset in onResume and in updateStudyTime, so the measured time starts from the latest resume
     * or submit.
     */
    var startTime: Long = System.currentTimeMillis()
    /**
     * The setter writes to binding, so this is only assigned once the view exists.
     */
    var isClickEnable = false
        set(value) {
            field = value
            binding.crlContent.isClickEnabled = field
        }

    override fun onResume() {
        super.onResume()
        startTime = System.currentTimeMillis()
    }

    override fun onStop() {
        super.onStop()
        vm.stopAudio()
    }
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        val policy = vm.currentPolicy.value as? IStageDataPolicy<*>

        // A null policy gives null == false, which is false, so only a policy that reports itself
        // invalid stops setup.
        if (policy?.isValid() == false) {
            ToastUtil.show(activity, "页面数据错误")
            return
        }

        // 初始化答案数据
        val answerSize = (vm.currentPolicy.value as? IStageDataPolicy<*>)?.getStageData()?.size ?: 0
        // -1 marks a question with no answer yet.
        val answerList = MutableList(answerSize) { -1 }

        // 获取答案列表并处理
        val policy2 = vm.currentPolicy.value as? IStageDataPolicy<*>
        val answers = policy2?.getAnswers()
        var index = 0
        answers?.let { answerItems ->
            // 移除最后的无效答案
            if (answerItems.isNotEmpty()) {
                val lastIndex = answerItems.size - 1
                // A trailing answer that is neither skipped nor scored at least mInvalidScore is
                // dropped, so the user resumes on that question; e.g. scores [40, 20] become [40].
                answerItems.getOrNull(lastIndex)?.takeIf { !it.isSkip && it.score < mInvalidScore }?.let {
                    (answerItems as MutableList<*>).removeAt(lastIndex)
                }
            }

            // 填充答案数据
            answerItems.forEachIndexed { i, data ->
                if (i in answerList.indices) {
                    // For example, a score of 40 stores 153 and a score of 20 stores 152.
                    answerList[i] = if (data.score >= mInvalidScore) {
                        153
                    } else {
                        152
                    }
                    // Ends as the last answered position that fits inside answerList.
                    index = i
                }
            }
        }
        // 设置当前索引
        val startIndex = if (!answers.isNullOrEmpty()) {
            // With 5 pages and answers at 0..2, index is 2 and the start is 3 if vm allows page 3;
            // otherwise the start stays at 2.
            val nextIndex = index + 1
            if (nextIndex in answerList.indices && vm.checkPagePermission(nextIndex)) nextIndex else index
        } else {
            0
        }

        // 初始化 ViewPager
        val viewPager = binding.viewpager
        viewPager.adapter = pageAdapter
        viewPager.registerOnPageChangeCallback(pageChangeCallback)
        // Swiping is off, so pages change only through setCurrentItem in nextPage.
        viewPager.isUserInputEnabled = false
        isClickEnable = true

        // 设置初始选中项
        currentIndex = startIndex

        // 初始化 TabStarGroup
        binding.tabStarGroup.apply {
            initNewScoreData(TabScoreData.SCORE_TYPE.RIGHT_ERROR, answerList.size, answerList, ClickType.NOT_ALL)
            bindViewPage(binding.viewpager, currentIndex)
        }

        // 初始化下一箭头的 UI
        initNextArrowUi()
        binding.llHeartLayout.visibility = if (vm.challengeType == ChallengeType.LEVEL_TEST) View.VISIBLE else View.GONE

        // 根据当前索引决定是否调用 nextPage
        if (startIndex >= answerList.size - 1) {
            StatisticsInfo("nextPage: 已学完 展示next标签  currentIndex:$currentIndex").write()
            nextPage(false)
        }
    }

    /**
     * The threshold that splits the two answer codes and decides whether a trailing answer is
     * dropped.
     */
    private val mInvalidScore = 33

    private fun initNextArrowUi() {
        binding.nextTaskCl.setNextStageName((vm.currentPolicy.value as? IStageDataPolicy<*>)?.getMNextTaskName())
        // Records the time spent on the stage before submitting, so the cost time covers the span
        // since the last resume.
        binding.nextTaskCl.onceClick {
            (vm.currentPolicy.value as? IStageDataPolicy<*>)?.let {
                updateStudyTime()
                vm.submitStageData(it)
            }
        }
    }

    override fun initEvent(savedInstanceState: Bundle?) {
        super.initEvent(savedInstanceState)
        vm.mTabItemScore.observe(viewLifecycleOwner) {
            // Null values are ignored.
            it ?: return@observe
            StatisticsInfo("nextPage setScoreData: ${it.score}   position:${it.position}").write()
             binding.tabStarGroup.setTabScoreDataByTureOrFalse(
                 it.position,
                 it.score
             )
        }
        vm.nextPage.observe(viewLifecycleOwner) {
            StatisticsInfo("nextPage forObserveInFragment: ${it}   currentIndex:${currentIndex}").write()
            // The emitted value is the fromSkip flag.
            nextPage(it)
        }
        vm.mTestLevel.observe(viewLifecycleOwner) {
            // The value is the number of lives left.
            updateTestLevelStar(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.viewpager.unregisterOnPageChangeCallback(pageChangeCallback)
    }

    /**
     * Adds the time since startTime, then restarts the clock so the same span is not counted
     * twice.
     */
    private fun updateStudyTime() {
        (vm.currentPolicy.value as? IStageDataPolicy<*>)?.let {
            it.updateStageCostTime(System.currentTimeMillis() - startTime)
            startTime = System.currentTimeMillis()
        }
    }

    /**
     * Moves on only when the current tab has a positive score; a page change then flows back
     * through pageChangeCallback into currentIndex.
     */
    private fun nextPage(fromSkip: Boolean) {
        val currScore = binding.tabStarGroup.getPositionScore(currentIndex)
        LogUtil.d("nextPage: ${fromSkip}   currentIndex:${currentIndex}    currScore:${currScore}")
        StatisticsInfo("nextPage: ${fromSkip}   currentIndex:${currentIndex}   currScore: ${currScore}").write()
        if (currScore <= 0) return
        // Same as currentIndex + 1 < dataList.size.
        if (currentIndex + 1 in 0 until dataList.size) {
            binding.viewpager.setCurrentItem(currentIndex + 1, true)
        } else {
            if (fromSkip) {
                // After a skip on the last page, the stage is submitted at once through the
                // next-task click handler.
                binding.nextTaskCl.performClick()
            } else {
                // Otherwise the finish mask, the next-task control and its guide animation are
                // shown, and the user submits by tapping.
                binding.exFinishMaskView.visibility = View.VISIBLE
                binding.nextTaskCl.visible()
                activity?.let {
                    GuideUtils.showGuideNextAnim(it, it.lifecycleScope, binding.nextTaskCl)
                }
            }
        }
    }

    private val pageChangeCallback by lazy {
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                StatisticsInfo("pageChangeCallback:  currentIndex:${currentIndex}  position:${position}").write()
                currentIndex = position
            }

            /**
             * Clicks are blocked while the pager drags or settles, and allowed again once it is
             * idle.
             */
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                when (state) {
                    ViewPager2.SCROLL_STATE_IDLE -> {
                        isClickEnable = true
                    }
                    ViewPager2.SCROLL_STATE_DRAGGING, ViewPager2.SCROLL_STATE_SETTLING -> {
                        isClickEnable = false
                    }
                }
                StatisticsInfo("onPageScrollStateChanged:  state:$state-----isClickEnable:${isClickEnable}").write()
            }
        }
    }

    private val pageAdapter by lazy {
        // Uses childFragmentManager and this fragment's lifecycle, so the pages live inside this
        // fragment.
        object : FragmentStateAdapter(childFragmentManager, lifecycle) {
            override fun getItemCount(): Int {
                return dataList.size
            }

            override fun createFragment(position: Int): Fragment {
                val data = dataList[position]
                val exercise = StudyFlowExerciseFactory.createExerciseByPageType(data.pageType)
                exercise.evaluator = vm
                exercise.arguments = Bundle().apply {
                    // Each page reads its own position from this argument.
                    putInt("practice_index_v3", position)
                }
                return exercise
            }
        }
    }

    private fun updateTestLevelStar(life: Int) {
        if (vm.challengeType == ChallengeType.LEVEL_TEST) {
            // Hearts are checked right to left: with life 2, cbHeart3 and cbHeart2 are checked and
            // cbHeart1 is not.
            mutableListOf(binding.cbHeart3, binding.cbHeart2, binding.cbHeart1).forEachIndexed { i, cb ->
                cb.isChecked = life > i
            }
            activity?.let { act ->
                if (life <= 0) {
                    // When no lives remain, the first action resets the lives and reloads the
                    // exercises; the second closes the activity.
                    ChallengeFailedDialog.showChallengeDialog(
                        act,
                        {
                            vm.lifeChecker.resetLife()
                            vm.fetchExerciseData()
                        },
                        {
                            act.finish()
                        }
                    )
                }
            }
        }
    }
}
