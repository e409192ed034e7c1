/*
 * Shows a vertical list of task levels beside a horizontal list of that level's tasks, and opens a
 * task's detail page through a routed intent. Each emission of the view model's level list either
 * shows the empty group or builds the level adapter and refills the shared taskDataList that the
 * task adapter draws. taskId records the last launched task, so the result callback can stamp it
 * completed and, on RESULT_OK, chain into the following task. Background music plays while visible
 * unless silent mode is on.
 */
package com.garrora.ai.tutor.task

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylanix.businesslib.arouter.ARouterURI
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.statistics.newversioin.SensorPoints
import com.sylanix.businesslib.statistics.newversioin.SensorStatisticsHelper
import com.sylanix.ktx.base.LayoutConfig
import com.sylanix.ktx.base.UIBaseVBActivity
import com.sylanix.ktx.extension.onceClick
import com.sylanix.lib_common.utils.mediaplayer.BGMPlayer
import com.garrora.ai.tutor.conversation.AiConversationActivity
import com.garrora.ai.tutor.data.AIConstants
import com.garrora.ai.tutor.data.TaskDetail
import com.garrora.ai.tutor.data.TaskLevel
import com.garrora.studyflow.R
import com.garrora.studyflow.databinding.FlowActivityAiTopicListBinding
import me.jessyan.autosize.internal.CustomAdapt

class AiTopicListActivity : UIBaseVBActivity<FlowActivityAiTopicListBinding, AiTopicListViewModel>(), CustomAdapt {
    /**
     * The task adapter holds this same list object, so refreshTaskList must clear and refill it in
     * place rather than replace it.
     */
    private val taskDataList = mutableListOf<TaskDetail>()
    /**
     * Id of the task last launched by next(); the result callback, haveNext and getNextDetail all
     * look it up. It stays 0 until the first launch.
     */
    private var taskId = 0

    private val startForResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data: Intent? = result.data
        // 若任务完成，则更新任务完成状态
        if (data?.getBooleanExtra(AiConversationActivity.KEY_CONVERSATION_FINISH, false) == true) {
            // Completion is stamped locally with the current time instead of refetching, and only
            // that row is redrawn.
            taskDataList.find { it.id == taskId }?.let {
                it.complete_time = System.currentTimeMillis()
                taskListAdapter.notifyItemChanged(taskDataList.indexOf(it))
            }
        }
        // For tasks [A, B, C] with taskId = B this launches C; after C, getNextDetail returns null
        // and next does nothing.
        if (result.resultCode == RESULT_OK) {
            //自动进入下一个任务详情页
            next(getNextDetail())
        }
    }

    private val taskListAdapter by lazy {
        AiTaskListAdapter(this, taskDataList).apply {
            setOnItemClickListener { _, holder, position ->
                getItemData(position)?.run {
                    //进入对应的详情页
                    next(this)
                    // The button label is read from the tapped row's tv_go view only for the
                    // statistics point.
                    val view: TextView? = (holder as RecyclerView.ViewHolder).itemView.findViewById(R.id.tv_go)
                    val buttonName: String = view?.text?.toString() ?: ""
                    SensorStatisticsHelper.addPoint(SensorPoints.aiTutorTaskModeSelectionClick, mapOf("task_name" to this.title, "button_name" to buttonName))
                }
            }
        }
    }

    override fun getLayoutConfig(): LayoutConfig {
        return LayoutConfig(R.layout.flow_activity_ai_topic_list).apply {
            themeModel = 2
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        vm.taskLevelList.observe(this) {
            if (it.levelList.isEmpty()) {
                binding.groupEmpty.visibility = View.VISIBLE
                binding.groupContent.visibility = View.GONE
                return@observe
            }
            binding.groupEmpty.visibility = View.GONE
            binding.groupContent.visibility = View.VISIBLE

            // A null recentLevel, or one not in levelList, gives indexOf -1, so the first level is
            // highlighted.
            val currentSelectedIndex = it.levelList.indexOf(it.recentLevel).let { index ->
                if (index == -1) 0 else index
            }
            // A new level adapter is built on every emission, including reloads started from the
            // empty view.
            binding.rvLevelList.adapter = TaskLeveListAdapter(this, it.levelList).apply {
                currentSelected = currentSelectedIndex
                setOnItemClickListener { _, _, pos ->
                    currentSelected = pos
                    getItemData(pos)?.run {
                        refreshTaskList(this)
                    }
                }
            }
            binding.rvLevelList.scrollToPosition(currentSelectedIndex)
            // The recent task is passed only on this first load; level clicks omit it, so
            // refreshTaskList asks the view model instead.
            refreshTaskList((it.recentLevel ?: it.levelList.first()), it.recentTask)
        }
        vm.requestTaskLevelList()
        // sensor
        SensorStatisticsHelper.addPoint(SensorPoints.aiTutorTaskModeSelectionView)
    }

    private fun refreshTaskList(level: TaskLevel, recentTask: TaskDetail? = null) {
        taskDataList.clear()
        taskDataList.addAll(vm.getTaskDetailList(level))
        taskListAdapter.notifyDataSetChanged()
        if (recentTask != null) {
            scrollToTarget(recentTask)
        } else {
          // The scroll waits for the view model's callback, which may deliver null.
          vm.getRecentTaskByLevel(level) {
              scrollToTarget(it)
          }
        }
    }

    /**
     * 滚动到选中的任务
     */
    private fun scrollToTarget(taskDetail: TaskDetail?) {
        // A null task, or one that indexOf cannot find in the current list, falls back to the
        // first position.
        if (taskDetail != null) {
            val index = taskDataList.indexOf(taskDetail)
            if (index != -1) {
                binding.rvTopicList.scrollToPosition(index)
            } else {
                binding.rvTopicList.scrollToPosition(0)
            }
        } else {
            binding.rvTopicList.scrollToPosition(0)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        binding.rvTopicList.apply {
            layoutManager = LinearLayoutManager(this@AiTopicListActivity, LinearLayoutManager.HORIZONTAL, false)
            adapter = taskListAdapter
        }
        binding.rvLevelList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.ivBack.onceClick {
            SensorStatisticsHelper.addPoint(SensorPoints.aiTutorTaskModeSelectionClick, mapOf("button_name" to "返回"))
            finish()
        }
        binding.vEmpty.onceClick {
            vm.requestTaskLevelList()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!DataManager.isSilent()) {
            BGMPlayer.play(R.raw.flow_ai_tutor_home_page_bgm)
        }
    }

    override fun onStop() {
        super.onStop()
        // Pairs with onResume, so music stops whenever the page is no longer visible.
        BGMPlayer.stop(R.raw.flow_ai_tutor_home_page_bgm)
    }

    /**
     * With isBaseOnWidth, the screen is scaled so its width equals 812 dp.
     */
    override fun getSizeInDp(): Float = 812F

    override fun isBaseOnWidth(): Boolean = true

    /**
     * 获取任务详情页Intent
     */
    private fun getDetailIntent(taskDetail: TaskDetail): Intent {
        return Intent(Intent.ACTION_VIEW, ARouterURI.formatUri("ai", "/aitutor/topicdetail", null)).apply {
            putExtra("data", taskDetail)
            putExtra(AiConversationActivity.KEY_CONVERSATION_HAVE_NEXT, haveNext())
            // The detail page receives the task, whether a next task exists and whether
            // availableCount is above zero.
            putExtra(AIConstants.AI_IS_AVAILABLE, vm.availableCount > 0)
        }
    }

    /**
     * 是否还有下个任务
     */
    private fun haveNext(): Boolean {
        val currentIndex = taskDataList.indexOfFirst { it.id == taskId }
        // True only when the launched task is found and is not last; for 3 tasks, index 1 gives
        // true and index 2 false.
        return currentIndex != -1 && currentIndex < taskDataList.lastIndex
    }

    /**
     * 获取下个任务
     */
    private fun getNextDetail(): TaskDetail? {
        val currentIndex = taskDataList.indexOfFirst { it.id == taskId }
        return if (currentIndex != -1 && currentIndex < taskDataList.lastIndex) {
            taskDataList[currentIndex + 1]
        } else {
            null
        }
    }

    /**
     * 进入任务详情页
     */
    private fun next(taskDetail: TaskDetail?) {
        // taskId is set before launching so the result callback and haveNext refer to this task.
        taskDetail?.let {
            taskId = taskDetail.id
            startForResult.launch(getDetailIntent(it))
        }
    }
}
