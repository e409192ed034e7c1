/*
 * Shows a home-page panel of user tasks with a progress ring, a finished-count label and a list
 * that switches between one row and all rows. setData copies the tasks, sorts them by state, then
 * runs refreshExpandView and refreshProgressView. The toggle icon, the background mask, a tap on a
 * task title and the public expand and collapse methods all change expandState and rerun
 * refreshExpandView. refreshExpandView rebuilds the row list the adapter reads, then, once the
 * list has laid out, resizes the panel either at once or with an animation. Each unfinished row's
 * go button opens a screen chosen by the task's behavior_id and records a click event.
 */
package com.garrora.studyflow.view.taskprogress

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.arouter.RouteDelegate
import com.sylanix.lib_common.base.baseadapter.CommonAdapter
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder
import com.sylanix.lib_common.data.store.MMKVStore
import com.sylanix.unity.helper.UnityJumpHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.studyflow.R
import com.garrora.studyflow.constant.UserTask
import com.garrora.studyflow.databinding.FlowLayoutHomePageTaskProgressBinding
import com.garrora.studyflow.entity.UserTaskBean

class HomePageTaskProgressLayout constructor(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {
    /**
     * Inflated and attached to this layout by the property initializer, which runs before the init
     * block, so every bound view exists when init sets up listeners.
     */
    private val viewBinding: FlowLayoutHomePageTaskProgressBinding =
        FlowLayoutHomePageTaskProgressBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * false shows only the first task; true shows every task in a panel up to four rows tall and
     * shows the background mask.
     */
    private var expandState = false
    /**
     * Full task list from setData, sorted ascending by state; counts, progress and the collapsed
     * row all read from it.
     */
    private var taskList = arrayListOf<UserTaskBean>()
    /**
     * This same list object is handed to TaskAdapter, so it is only changed in place with clear
     * and addAll; reassigning it would leave the adapter on the old list.
     */
    private var itemShowList = arrayListOf<UserTaskBean>()
    private var testItemCount = 5
    /**
     * Title size in pixels, reapplied on every bind so a recycled row starts from the base size.
     */
    private val originTitleSize by lazy {
        context.resources.getDimension(R.dimen.dp_15)
    }

    constructor(context: Context) : this(context, null)

    init {
        setListener()
        viewBinding.taskContentRv.layoutManager = LinearLayoutManager(context)
        viewBinding.taskContentRv.adapter = TaskAdapter(itemShowList)
        viewBinding.homePageTaskLay.setOnClickListener {
            //点击主功能区时拦截向下传递点击事件
        }
        // Tapping the mask behind the expanded list collapses it with the animation.
        viewBinding.homePageTaskBgMask.setOnClickListener {
            expandState = false
            refreshExpandView()
        }

        // Stays hidden until the first setData call, which makes it VISIBLE, or GONE for an empty
        // list.
        visibility = View.INVISIBLE
    }

    /**
     * Replaces the tasks rather than merging. sortBy is stable, so tasks with equal state keep
     * their given order. An empty list hides the panel but the views are still refreshed.
     */
    fun setData(dataList: List<UserTaskBean>) {
        taskList.clear()
        taskList.addAll(dataList)

        if (taskList.size > 1) {
            taskList.sortBy { it.state }
        }

        visibility = if (taskList.isEmpty()) View.GONE else View.VISIBLE

        refreshExpandView()
        refreshProgressView()
    }

    /**
     * Returns the rect that getGlobalVisibleRect fills for the anchor view; the call's boolean
     * result is not checked.
     */
    fun getGuideAnchorRect(): Rect {
        val rect = Rect()
        viewBinding.anchorView.getGlobalVisibleRect(rect)
        return rect
    }

    private fun setListener() {
        // Each tap flips the state and animates to the new height.
        viewBinding.homePageTaskLayExpandIcon.setOnClickListener {
            expandState = !expandState
            refreshExpandView()
        }
    }

    private fun checkTaskFinish(): Boolean {
        // True when no task has TASK_STATE_TODO, including for an empty list, so an empty list counts as
        // all finished.
        return taskList.find { it.state == UserTask.TASK_STATE_TODO } == null
    }

    /**
     * Collapsed shows only taskList[0], which after sorting is a task with the lowest state value;
     * an empty task list yields no rows.
     */
    private fun getItemShow(): List<UserTaskBean> {
        val showList = arrayListOf<UserTaskBean>()

        if (taskList.isNotEmpty()) {
            if (expandState) {
                showList.addAll(taskList)
            } else {
                showList.add(taskList[0])
            }
        }
        return showList
    }

    private fun getFinishTaskCount(): Int {
        return taskList.count {
            it.state == UserTask.TASK_STATE_FINISH
        }
    }

    private fun getTaskProgress(): Float {
        val finishCount = getFinishTaskCount()
        return if (taskList.isEmpty()) {
            0f
        } else {
            // Share of tasks with TASK_STATE_FINISH, e.g. 2 of 5 gives 0.4.
            finishCount.toFloat() / taskList.size
        }
    }

    /**
     * Only setData calls this, so expanding or collapsing never changes the ring.
     */
    private fun refreshProgressView() {
        if (checkTaskFinish()) {
            // Full ring once no task is in TASK_STATE_TODO, even if some tasks have states other than
            // TASK_STATE_TODO or TASK_STATE_FINISH.
            viewBinding.circleProgressView.setProgress(1f)
        } else {
            viewBinding.circleProgressView.setProgress(getTaskProgress())
        }
    }

    /**
     * withAnim false sets the height at once, as collapseTaskView does. Texts and counters update
     * right away; sizing is posted so the RecyclerView has laid out its children after
     * notifyDataSetChanged.
     */
    private fun refreshExpandView(withAnim: Boolean = true) {
        itemShowList.clear()
        itemShowList.addAll(getItemShow())

        viewBinding.taskContentRv.adapter?.notifyDataSetChanged()

        // Read before the post, so the posted block uses the finish state from this call.
        val taskAllFinish = checkTaskFinish()
        //进度区域显示
        if (taskAllFinish) {
            viewBinding.progressTvLay.visibility = View.GONE
            viewBinding.taskCompletedIcon.visibility = View.VISIBLE
            viewBinding.taskProgressDescribeTv.text = "今日任务"
        } else {
            viewBinding.taskProgressDescribeTv.text = "任务进度"
            viewBinding.taskCompletedIcon.visibility = View.GONE
            viewBinding.progressTvLay.visibility = View.VISIBLE
            // Finished count and total are shown in two views, e.g. 2 of 5 finished reads as "2"
            // and "/5".
            viewBinding.progressCurrentTv.text = "${getFinishTaskCount()}"
            viewBinding.progressTotalTv.text = "/${taskList.size}"
        }

        viewBinding.taskContentRv.post {
            //task item区域尺寸调整及动画 & 是否显示任务完成界面
            val heightEnd = if (expandState && itemShowList.size > 1) {
                val firstItem = viewBinding.taskContentRv.getChildAt(0)
                val itemHeight = firstItem.height

                val maxShowItem = if (itemShowList.size > 4) 4 else itemShowList.size
                val realShowItem = maxShowItem

                val addSize =
                    resources.getDimensionPixelSize(R.dimen.dp_15)

                itemHeight * realShowItem + addSize
            } else {
                resources.getDimensionPixelSize(R.dimen.dp_56)
            }

            // && binds before ||, so the finished panel shows when all tasks are done and the list
            // is collapsed, or when there are no rows at all.
            if (taskAllFinish && !expandState || itemShowList.size == 0) {
                viewBinding.todayTaskFinishLay.visibility = View.VISIBLE
                viewBinding.taskContentRv.visibility = View.INVISIBLE
            } else {
                viewBinding.taskContentRv.visibility = View.VISIBLE
                viewBinding.todayTaskFinishLay.visibility = View.GONE
            }

            if (withAnim) {
                // Starting from the current measured height lets a toggle during a running
                // animation start from wherever the panel is.
                expandAnimation(viewBinding.homePageTaskLay.measuredHeight, heightEnd)
            } else {
                viewBinding.homePageTaskLay.layoutParams.height = heightEnd
                viewBinding.homePageTaskLay.requestLayout()
            }

            val expandIcon = R.mipmap.home_page_task_expand_icon
            val collapseIcon = R.mipmap.home_page_task_collapse_icon

            //是否展开
            val realIcon = if (expandState) {
                collapseIcon
            } else {
                expandIcon
            }

            // The mask exists only while expanded, so a tap outside the list collapses it.
            viewBinding.homePageTaskBgMask.visibility =
                if (expandState) View.VISIBLE else View.GONE

            // The description names the action the next tap will perform.
            viewBinding.homePageTaskLayExpandIcon.contentDescription =
                context.getString(if (expandState) R.string.flow_collapse else R.string.flow_expand)
            viewBinding.homePageTaskLayExpandIcon.setImageResource(realIcon)
        }
    }

    /**
     * No-op when already expanded, so repeated title taps do not restart the animation.
     */
    fun expandTaskView() {
        if (!expandState) {
            expandState = true
            refreshExpandView()
        }
    }

    /**
     * Collapses without animation.
     */
    fun collapseTaskView() {
        if (expandState) {
            expandState = false
            refreshExpandView(false)
        }
    }

    /**
     * Linear 300 ms height change, reassigning layoutParams each frame to relayout. At value 0.5
     * from 56 to 255: 56 + (199*0.5).toInt() = 56 + 99 = 155.
     */
    private fun expandAnimation(begin: Int, end: Int) {
        val valueAnim: ValueAnimator = ValueAnimator.ofFloat(0f, 1f)
        val changeDis = end - begin
        valueAnim.duration = 300
        valueAnim.addUpdateListener(ValueAnimator.AnimatorUpdateListener {
            val value = it.animatedValue as Float
            val realSize = begin + (changeDis * value).toInt()
            viewBinding.homePageTaskLay.layoutParams =
                viewBinding.homePageTaskLay.layoutParams.apply {
                    height = realSize
                }
        })

        valueAnim.interpolator = LinearInterpolator()
        valueAnim.start()
    }

    /**
     * Inner class so rows can use originTitleSize, packTaskName, expandTaskView and goToTask of
     * the enclosing layout.
     */
    inner class TaskAdapter(dataList: List<UserTaskBean>) :
        CommonAdapter<UserTaskBean>(context, R.layout.flow_layout_home_page_task_item, dataList) {

        /**
         * A null item leaves the row as it was bound before.
         */
        override fun convert(holder: ViewHolder?, t: UserTaskBean?, position: Int) {
            t?.let {
                val isFinish = t.state == UserTask.TASK_STATE_FINISH
                holder?.setVisible(R.id.home_page_task_go_tv, !isFinish)
                holder?.setVisible(R.id.home_page_task_finish_iv, isFinish)
                holder?.getView<TextView>(R.id.user_task_title_tv)?.apply {
                    // Text and size are reset on every bind because rows are reused between tasks.
                    text = ""
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, originTitleSize)
                    text = packTaskName(t)
                    // A title tap only expands; it never collapses.
                    setOnClickListener {
                        expandTaskView()
                    }
                }

                // Coin views show only for a reward above 0, though the "x" text is set either
                // way.
                holder?.setVisible(R.id.user_task_coin_tv, t.coin_reward > 0)
                holder?.setVisible(R.id.user_task_coin_iv, t.coin_reward > 0)
                holder?.setText(R.id.user_task_coin_tv, "x${t.coin_reward}")

                // Finished rows get no go listener here; their go view is hidden above.
                if (!isFinish) {
                    holder?.getView<View>(R.id.home_page_task_go_tv)?.setOnClickListener {
                        // A null behavior_id becomes 0, which matches no branch, so only the click
                        // event is recorded.
                        goToTask(t.behavior_id ?: 0)

                        addTaskClickPoint(t.task_name ?: "")
                    }
                }
            }
        }
    }

    /**
     * Adds a counter such as " (1/3)" only to unfinished tasks that need more than one completion.
     */
    private fun packTaskName(task: UserTaskBean): String {
        val nameStrBuilder = StringBuilder()

        nameStrBuilder.append(task.task_name)

        if (task.state == UserTask.TASK_STATE_TODO && task.task_arrive_num > 1) {
            nameStrBuilder.append(" (${task.task_finish_num}/${task.task_arrive_num})")
        }
        return nameStrBuilder.toString()
    }

    /**
     * Sends a custom statistics event carrying the task name.
     */
    private fun addTaskClickPoint(taskName: String) {
        val args = HashMap<String, String>()
        args["task_name"] = taskName
        StatisticsHelper.getHelper().customEventTrack("homeTaskbarClick", "点击首页任务栏[go]", args)
    }

    /**
     * Maps each listed behavior_id to a destination; several ids share one destination, and any id
     * not listed does nothing.
     */
    private fun goToTask(behaviorId: Int) {
        when (behaviorId) {
            20002 -> {
                toBookStudy()
            }
            20003 -> {
                toBookStudy()
            }
            20004 -> {
                goUnityPage(5)
            }
            20006 -> {
                goUnityPage(1)
            }
            20007 -> {
                goUnityPage(4)
            }

            20008 -> {
                goToShop()
            }

            20009 -> {
                RouteDelegate.build("/login/loginactivity_new_version").jump()
            }
            20010 -> {
                goUserCenter()
            }

            20011 -> {
                goToLevelConfig()
            }

            20013 -> {
                goToShop()
            }
            20014 -> {
                goToShop()
            }

            20015 -> {
                goToShop()
            }
        }
    }


    /**
     * Opens the page only when this view's context is an Activity; otherwise the tap does nothing.
     */
    private fun goUnityPage(pageLocationId: Int) {
        val tempContext = context
        if (tempContext is Activity) {
            UnityJumpHelper.openUnityPageGuestCheck(
                tempContext,
                pageLocationId
            )
        }
    }

    private fun goUserCenter() {
        RouteDelegate.jump("/usercenter/main_new_version")
    }

    /**
     * Reads the saved level setting; an empty value, the default, opens the config screen,
     * otherwise the value is passed to the modify screen.
     */
    private fun goToLevelConfig() {
        val levelSet = MMKVStore.getValue("USER_INFO_LEVEL", "")
        if (TextUtils.isEmpty(levelSet)) {
            ARouter.getInstance().build("/learningplan/config_b_new_version").navigation()
        } else {
            ARouter.getInstance().build("/learningplan/modify_read_level_b_new_version")
                .withString("level_config_key", levelSet).navigation()
        }
    }

    private fun toBookStudy() {
        RouteDelegate.build("/study/flow_transition_v2")
            .withString("from", "任务栏")
            .withBoolean("showBookInfoPage", true)
            .jump()

    }

    private fun goToShop(fromType: Int = 0) {
        RouteDelegate.build("/payment/main")
            .withInt("fromType", 1)
            .jump()
    }
}
