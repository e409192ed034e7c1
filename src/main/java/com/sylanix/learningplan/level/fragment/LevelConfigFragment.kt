/*
 * Shows the levels as a list with the first item at the bottom, a detail panel for the selected
 * level and a panel for the target level. When the fragment resumes it asks the activity-scoped
 * view model for the plan. The plan result starts a level-list fetch. The fetched list is passed
 * through `LevelDataConverter`, which holds the display list, the selected index and the target
 * index that every refresh method reads. Submitting a level reloads the plan, so the whole chain
 * runs again. Button clicks are reported as statistics events through `pointClick`.
 */
package com.sylanix.learningplan.level.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.ktx.base.BaseVBFragment
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.helper.SpannableHelper
import com.sylanix.learningplan.R
import com.sylanix.learningplan.databinding.LpLevelConfigFragmentBinding
import com.sylanix.learningplan.level.LevelConfigViewModel
import com.sylanix.learningplan.level.adapter.LevelAdapter
import com.sylanix.learningplan.level.util.LevelDataConverter
import com.alibaba.android.arouter.launcher.ARouter

class LevelConfigFragment : BaseVBFragment<LpLevelConfigFragmentBinding>() {
    /**
     * Stays null when there is no context in `initView`. Every use is null-safe, so the list and
     * level clicks simply stay inactive in that case.
     */
    private var levelAdapter: LevelAdapter? = null
    private var currentScrollY = 0
    /**
     * The adapter gets this converter's display list once. Later changes reach the screen only
     * through `notifyDataSetChanged` in `refreshListAndInfoDetail`.
     */
    private var levelDataConverter = LevelDataConverter()

    override fun getContentLayoutId() = R.layout.lp_level_config_fragment

    /**
     * Scoped to the host activity, so the host must be an `AppCompatActivity`. The state is shared
     * with anything else that uses this view model in the same activity.
     */
    private val viewModel: LevelConfigViewModel by lazy {
        ViewModelProvider(activity as AppCompatActivity).get(LevelConfigViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        observeData()
        setClickListener()
    }

    /**
     * Reloads on every resume, so a plan changed on the plan-config screen shows up when the user
     * comes back.
     */
    override fun onResume() {
        super.onResume()
        viewModel.getMyPlan()
    }

    private fun observeData() {
        viewModel.planInfoLiveData.observeInFragment(this, Observer {
            // `planInfoData` must be stored before the fetch, because the level-list observer
            // hands it to the converter.
            viewModel.planInfoData = it
            viewModel.fetchLevelListInfo()
        })

        viewModel.levelListInfo.observe(viewLifecycleOwner, Observer {
            if (context != null) {
                // A null result becomes an empty list, so the converter still runs and clears the
                // views.
                val levelList = it?.levelList ?: emptyList()
                levelDataConverter.convertLevel(viewModel.planInfoData, levelList)
                refreshListAndInfoDetail()
                // The scroll comes after the refresh, so the target position exists in the
                // adapter.
                scrollToDest(levelDataConverter.getCurrentSelectionLevelIndex())
                refreshTargetView()
            }
        })

        viewModel.submitPlanResult.observe(
            viewLifecycleOwner,
            Observer {
                // A successful submit reloads the plan. That sets off the level fetch, the
                // conversion and the scroll to the new selection.
                if (it) {
                    viewModel.getMyPlan()
                }
            }
        )

        viewModel.newerTestAction.observeInFragment(this) {
            onNewerTestClick()
        }
    }

    private fun scrollToDest(position: Int) {
        // The work is posted so it runs after layout, when the list height is known.
        binding.currentLevelRv.post {
            val levelY = resources.getDimensionPixelOffset(R.dimen.dp_53)
            val hr = binding.currentLevelRv.height
            val lm = binding.currentLevelRv.layoutManager
            if (lm is LinearLayoutManager) {
                // With reverse layout the offset is measured from the bottom edge. For example, a
                // 1000px list with a 159px `dp_53` puts the item 341px above the bottom, near the
                // middle of the list.
                lm.scrollToPositionWithOffset(position, hr / 2 - levelY)
            }
            // The visible range has changed, so the stage text and the bubbles are worked out
            // again.
            refreshBubbleAndOther()
        }
    }


    override fun initEvent(savedInstanceState: Bundle?) {
        super.initEvent(savedInstanceState)
    }

    private fun initView() {
        binding.currentLevelRv.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL,
            true)
        context?.run {
            levelAdapter = LevelAdapter(this, levelDataConverter.getLevelListShow())
            binding.currentLevelRv.adapter = levelAdapter
        }
        binding.currentLevelRv.addOnScrollListener(object : RecyclerView
        .OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                refreshBubbleAndOther()
            }
        })
    }

    private fun refreshBubbleAndOther() {
        //显示阶段描述
        val firMostIndex = (binding.currentLevelRv.layoutManager as
                LinearLayoutManager).findFirstVisibleItemPosition()
        val lastMostIndex = (binding.currentLevelRv.layoutManager as
                LinearLayoutManager).findLastVisibleItemPosition()
        // The loop walks from the topmost visible item downward. The first item whose bottom
        // reaches the top of `stageContentBgLay` supplies the stage description.
        for (i in lastMostIndex.downTo(firMostIndex)) {
            val mostView = binding.currentLevelRv.layoutManager?.findViewByPosition(i)

            // A view that isn't found counts as bottom 0.
            if ((mostView?.bottom ?: 0) >= binding.stageContentBgLay.top) {
                //说明是哪个需要显示的阶段
                binding.stageDescribeTv.text = levelDataConverter
                    .getStageDescribeByPosition(i)
                break
            }
        }
        val targetLevelIndex = levelDataConverter.getTargetLevelIndex()
        // An index of -1 means there is no target level.
        val hasTargetLevel = targetLevelIndex != -1
        //显示目前不同方向的气泡按钮
        binding.lpTargetBubbleTop.alpha = if (targetLevelIndex > lastMostIndex &&
            hasTargetLevel
        ) 1f else 0f
        binding.lpTargetBubbleBottom.alpha = if (targetLevelIndex < firMostIndex &&
            hasTargetLevel
        ) 1f else 0f
    }

    private fun setClickListener() {
        levelAdapter?.setOnLevelClickListener(object : LevelAdapter.LevelViewClickListener {
            override fun onLevelClick(position: Int) {
                // This changes only the selection and the detail panel. There is no scroll and no
                // target refresh.
                levelDataConverter.onSelectionChange(position)
                refreshListAndInfoDetail()
            }
        })

        binding.levelConfigNextStepLay.onceClick {
            levelDataConverter.getCurrentSelectionLevelInfo()?.let {
                // On the current level the user goes to the study page and this activity closes.
                // On any other level the selection is submitted, and the outcome arrives through
                // `submitPlanResult`.
                if (it.isCurrentLevel) {
                    pointClick("去学习")
                    ARouter.getInstance().build("/study/main_page").navigation()
                    activity?.finish()
                } else {
                    pointClick("切换Level")
                    viewModel.submitLevel(it.levelinfo?.lowerLevelDesc ?: "aa", 1, false)
                }

            }
        }

        binding.levelConfigTargetLevelTv.onceClick {
            // The event name depends on whether a target level exists.
            pointClick(if (levelDataConverter.getTargetLevelIndex() != -1)
                "调整计划" else "制定计划")
            ARouter.getInstance().build("/learningplan/study_plan_config_new_version")
                .withBoolean("IS_RESET_PLAN", true)
                .navigation()
        }

        binding.lpTargetBubbleBottom.onceClick {
            // The bubbles are hidden by alpha and can still be clicked, so this check ignores
            // clicks while a bubble is invisible.
            if (binding.lpTargetBubbleBottom.alpha == 1f) {
                scrollToDest(levelDataConverter.getTargetLevelIndex())
            }
        }

        binding.lpTargetBubbleTop.onceClick {
            if (binding.lpTargetBubbleTop.alpha == 1f) {
                scrollToDest(levelDataConverter.getTargetLevelIndex())
            }
        }
    }

    private fun refreshListAndInfoDetail() {
        // The whole list is redrawn so the selected item's look changes.
        levelAdapter?.notifyDataSetChanged()
        refreshSelectionLevelInfoView()
    }

    private fun refreshSelectionLevelInfoView() {
        val currentLevelInfoItemBean = levelDataConverter.getCurrentSelectionLevelInfo()
        if (currentLevelInfoItemBean != null) {
            currentLevelInfoItemBean.levelinfo?.let {
                binding.currentLevelContentTv.text = "Level ${it.lowerLevelDesc}"
                binding.currentLevelProgressView.setProgressInfo(
                    it.doneBookNum ?: 0,
                    it.bookNum ?: 0
                )
                // The count is `bookNum` minus `doneBookNum`, with null read as 0. For example, 12
                // and 5 show " 7 " in the highlight colour and a larger size.
                binding.currentProgressDescribeTv2.text = SpannableHelper.builder()
                    .appendStr("学完该等级还差")
                    .setForegroundColor(Color.parseColor("#845441"))
                    .appendStr(" ${(it.bookNum ?: 0) - (it.doneBookNum ?: 0)} ")
                    .setForegroundColor(Color.parseColor("#24D1AA"))
                    .setRelativeSize(1.17f)
                    .appendStr("本")
                    .setForegroundColor(Color.parseColor("#845441"))
                    .build()
                binding.lansContentTv.text = it.lexileScale ?: ""
                binding.newCurriculumContentTv.text = it.newCurriculum ?: ""
                binding.totalReadNumContentTv.text = it.getTWordNum()
            }
            // The next-step button appears only once a selection exists. With no selection it
            // keeps whatever state it had before.
            binding.levelConfigNextStepLay.visibility = View.VISIBLE
            // The button label and icon match the action taken in the next-step click handler.
            if (currentLevelInfoItemBean.isCurrentLevel) {
                binding.levelConfigNextStepIv.visibility = View.GONE
                binding.levelConfigNextStepTv.text = "去学习"
            } else {
                binding.levelConfigNextStepIv.visibility = View.VISIBLE
                binding.levelConfigNextStepTv.text = "切换Level"
            }
        }
    }

    private fun refreshTargetView() {
        val targetLevelItem = levelDataConverter.getTargetLevelInfo()
        // A null target gives the no-plan texts and colours.
        if (targetLevelItem != null) {
            binding.levelConfigTargetLevelTv.text =
                "目标等级Level ${targetLevelItem.levelinfo?.lowerLevelDesc}"
            binding.modifyTargetLevelTv.text = "修改计划"
            binding.modifyTargetLevelTv.setTextColor(Color.parseColor("#645E9A"))
            binding.modifyTargetLevelTv.delegate.backgroundColor =
                Color.parseColor("#80FFFFFF")
        } else {
            binding.levelConfigTargetLevelTv.text = "暂无学习计划"
            binding.modifyTargetLevelTv.text = "去制定"
            binding.modifyTargetLevelTv.setTextColor(Color.parseColor("#F08E0E"))
            binding.modifyTargetLevelTv.delegate.backgroundColor =
                Color.parseColor("#FFFFFF")
        }
    }

    private fun onNewerTestClick() {
        pointClick("入门测")
    }

    private fun pointClick(btnName: String) {
        // `book_level` comes from the selected level, not the target level.
        val bookLevel = levelDataConverter.getCurrentSelectionLevelInfo()?.levelinfo?.lowerLevelDesc
            ?: "aa"

        val eventMap: HashMap<String, String> = hashMapOf(
            "book_level" to bookLevel,
            "button_name" to btnName
        )
        StatisticsHelper.getHelper().customEventTrack(
            "homeChangeLevelButtonClick",
            "",
            eventMap
        )
    }
}
