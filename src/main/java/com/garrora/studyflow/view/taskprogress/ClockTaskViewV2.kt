/*
 * A full-screen overlay shows clock-in study tasks on the left and, on the right, a clock activity
 * with tabs, a background pager and a row of per-day rewards. showClockTaskView selects the
 * activity in the wrapper, builds the view and passes the data to setTaskData, which sorts the
 * tasks into the plan task and the list task. It then adds the view to the activity's content root
 * and calls show, which refreshes both columns, runs the entry animation and sends a tracking
 * event. The three lists are shared with their adapters by reference, so they are cleared and
 * refilled in place and then the adapters are notified. Every exit path goes through dismiss,
 * which removes the view from that same content root.
 */
package com.garrora.studyflow.view.taskprogress

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.animation.Animator
import android.animation.ValueAnimator
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.helper.SpannableHelper
import com.sylanix.lib.imageloader.ImageLoaderManager
import com.sylanix.lib_common.base.baseadapter.CommonAdapter
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder
import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.studyflow.R
import com.garrora.studyflow.databinding.FlowLayoutHomePageClockTaskLayV2Binding
import com.garrora.studyflow.dialog.ClockActivityRuleDialog
import com.garrora.studyflow.entity.ClockTaskBean
import com.garrora.studyflow.entity.RewardConf
import com.garrora.studyflow.entity.TaskDataWrapper
import com.garrora.studyflow.entity.UserTaskBean
import com.garrora.studyflow.utils.TaskJumpHelper

import java.util.HashMap
import java.util.HashSet

/**
 * The view is added as the last child of the content root, so it covers the page; the empty click
 * listener in setClickListener keeps taps on blank areas from reaching the views below.
 */
class ClockTaskViewV2 @JvmOverloads constructor(context: Context,attrs:AttributeSet? = null):FrameLayout(context,attrs) {

    /**
     * The binding is inflated with attachToRoot set to true, so the layout becomes a child of this
     * FrameLayout itself.
     */
    private lateinit var vb:FlowLayoutHomePageClockTaskLayV2Binding

    /**
     * This holds the task whose create_type is 1; if several have that type, the last one found by
     * setTaskData wins. When it is null, the make-a-plan group is shown in its place.
     */
    private var planTask:UserTaskBean? = null
    /**
     * TaskListAdapter gets this exact list instance in init, so it must only be changed in place
     * (clear/add); assigning a new list would leave the adapter on the old one.
     */
    private var taskList = arrayListOf<UserTaskBean>()
    /**
     * This is bound to AwardListAdapter the same way, and buildRewardData rebuilds it for the
     * activity currently selected.
     */
    private var rewardList = arrayListOf<RewardConf>()
    /**
     * This is an empty wrapper until setTaskData replaces it with the caller's data.
     */
    private var taskWrapper = TaskDataWrapper()
    private lateinit var taskJumpHelper:TaskJumpHelper

    /**
     * Property initializers and init blocks run in declaration order, so activityBgList and
     * subTitleSet (declared further down) are not yet set here; this block must not touch them.
     */
    init {
        taskJumpHelper = TaskJumpHelper(context)
        vb = FlowLayoutHomePageClockTaskLayV2Binding.inflate(LayoutInflater.from(context),this,true)
        vb.clockTaskLeftLay.clockTaskListRv.adapter = TaskListAdapter(context,taskList)
        vb.clockTaskLeftLay.clockTaskListRv.layoutManager = LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)
        vb.clockTaskRightLay.clockTaskAwardListRv.adapter = AwardListAdapter(context,rewardList)
        vb.clockTaskRightLay.clockTaskAwardListRv.layoutManager = LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false)
        setClickListener()
    }

    companion object{
        /**
         * The order matters: the activity is selected before setTaskData copies the data, and the
         * lists are filled before show reads them. selectedActivityId defaults to 0.
         */
        fun showClockTaskView(active:Activity,data:TaskDataWrapper,selectedActivityId:Int = 0){
            data.checkCurrentByActivityId(selectedActivityId)
            active.apply {
                val v = ClockTaskViewV2(this)
                v.setTaskData(data)
                findViewById<ViewGroup>(android.R.id.content).addView(v)
                v.show()
            }
        }

    }

    /**
     * The views are filled before the scale animation starts, so the panel never grows with stale
     * content.
     */
    fun show(){
        refreshView()
        startLayAnimation()
        StatisticsHelper.getHelper().customEventTrack("activityClockPlanView","",getBasePointParams())
    }

    /**
     * A new map is built on each call, so callers may add keys to it. activity_type gets the first
     * label when the wrapper has a clock task and the second label otherwise.
     */
    private fun getBasePointParams():HashMap<String,String>{
        return hashMapOf(
                Pair("activity_name",taskWrapper.getAllActivityNames()),
                Pair("activity_type",if (taskWrapper.hasClockTask()) "日常任务" else "运营配置活动")
        )
    }

    /**
     * This reports the name of the activity selected after the tab click, or an empty name when
     * there is no current activity.
     */
    private fun onTabClickPoint(){
        val act = taskWrapper.getCurrentActivity()
        val activityName = act?.name ?: ""
        val params = hashMapOf(
                Pair("activity_name",activityName)
        )
        StatisticsHelper.getHelper().customEventTrack("activityClockPlanTaskTabClick","",params)
    }

    private fun refreshView(){
        // The clock task row always uses this fixed label. Its coin count falls back to 0 when
        // clock_task is missing, and it passes 0 for both progress counts.
        vb.clockTaskLeftLay.clockTaskItemView.setTaskInfo("学习1本绘本",taskWrapper.clockTaskData?.clock_task?.coin_num ?: 0,taskWrapper.isClockTaskDone(),0,0)
        planTask?.apply {
            vb.clockTaskLeftLay.planTaskItemView.setTaskInfo(task_name ?: "",coin_reward,isTaskFinish(),task_finish_num,task_arrive_num,true,true)
        }
        // The plan row and the make-a-plan prompt are exclusive: exactly one of them is visible.
        vb.clockTaskLeftLay.planTaskGroup.visibility = if (planTask != null) View.VISIBLE else View.GONE
        vb.clockTaskLeftLay.goMakePlanGroup.visibility = if (planTask == null) View.VISIBLE else View.GONE
        vb.clockTaskLeftLay.clockTaskListRv.visibility = if (taskList.isNotEmpty()) View.VISIBLE else View.GONE
        if (taskList.isNotEmpty()){
            vb.clockTaskLeftLay.clockTaskListRv.adapter?.notifyDataSetChanged()
        }
        vb.clockTaskRightLay.activityNameListView.setActivityNameList(taskWrapper.getActivityNameList(),taskWrapper.getCurrentSelection())
        // A tab click updates the wrapper's selection first, so that refreshRightLay and
        // onTabClickPoint read the newly chosen activity.
        vb.clockTaskRightLay.activityNameListView.setClickListener(object :ClockTaskActivityNameListView.OnActivityNameClickListener{
            override fun onActivityNameClick(clickIndex: Int) {
                taskWrapper.setCurrentActivity(clickIndex)
                vb.clockTaskRightLay.activityBgPager.setCurrentItem(clickIndex,true)
                refreshRightLay()
                onTabClickPoint()
            }
        })
        // The pager adapter is recreated on every refresh over activityBgList. Swiping is turned
        // off, so the page changes only through tab clicks, which keeps the page index equal to
        // the wrapper's selection.
        vb.clockTaskRightLay.activityBgPager.adapter = BgListAdapter(context,activityBgList)
        vb.clockTaskRightLay.activityBgPager.setUserInputEnabled(false)
        vb.clockTaskRightLay.activityBgPager.setCurrentItem(taskWrapper.getCurrentSelection(),false)
        refreshRightLay()
    }

    private fun refreshRightLay(){
        // This must run first, because the notify call and the auto-scroll below both read
        // rewardList.
        buildRewardData()
        ImageLoaderManager.getInstance().loadImage(taskWrapper.getCurrentActivity()?.desc_pic,R.mipmap.bg_image_default,vb.clockTaskRightLay.clockTaskRightLayBg)
        // TextUtils.isEmpty is true for null as well as for "", so the rule icon shows only when
        // rule_pic has content.
        vb.clockTaskRightLay.clockActivityRuleIcon.visibility = if (!TextUtils.isEmpty(taskWrapper.getCurrentActivity()?.rule_pic)) View.VISIBLE else View.GONE
        vb.clockTaskRightLay.clockActivityNameTv.text = taskWrapper.getClockActivityName()
        vb.clockTaskRightLay.clockActivityLeftDayTv.text = "活动剩余${taskWrapper.getLeftDays()}天结束"
        vb.clockTaskRightLay.clockActivityLeftDayTv.visibility = if (!taskWrapper.needsShowLeftDaysTv()) View.GONE else View.VISIBLE
        vb.clockTaskRightLay.clockTaskAwardListRv.adapter?.notifyDataSetChanged()
        rewardAutoScrollToCurrent()
    }

    private fun rewardAutoScrollToCurrent(){
        val totalDays = rewardList.size
        val currentActivity = taskWrapper.getCurrentActivity()
        // today_condition falls back to 1, so the target position falls back to 0 when there is no
        // activity.
        val finishDays = currentActivity?.today_condition ?: 1
        var scrollDays = finishDays - 2 //滚到当前天数的位置，并且让当前天数位置放在中间
        if (scrollDays < 0){
            scrollDays = 0
        }
        // The target is today minus two, clamped at 0. For example, today 5 scrolls to position 3
        // and today 1 scrolls to 0. With 7 days and today 10, the target is 8, and since 8 ≥ 7 no
        // scroll happens; an empty list is never scrolled.
        if (scrollDays >= 0 && scrollDays < rewardList.size){
            vb.clockTaskRightLay.clockTaskAwardListRv.scrollToPosition(scrollDays)
        }
    }

    fun setTaskData(taskWrapper: TaskDataWrapper){
        this.taskWrapper = taskWrapper
        // The set holds Int? values, so tasks with a null create_type count as one group of their
        // own.
        val taskTypeSet = HashSet<Int?>()
        taskList.clear()
        taskWrapper.getTaskList().forEach {
            if (it.create_type == 1){
                planTask = it
            }else{
                taskList.add(it)
            }
        }
        // Only the index of the first task of each create_type is recorded. For example, types
        // [2,2,3,2] record indices 0 and 2.
        taskList.forEachIndexed { index, userTaskBean ->
            if (!taskTypeSet.contains(userTaskBean.create_type)){
                taskTypeSet.add(userTaskBean.create_type)
                subTitleSet.add(index)
            }
        }
        // This is refilled in place because BgListAdapter is built over this same list in
        // refreshView.
        activityBgList.clear()
        activityBgList.addAll(taskWrapper.getActivityBgList())
    }

    /**
     * The method builds one RewardConf per day from 1 to clock_day; a missing activity or
     * clock_day of 0 gives an empty list. A null day_condition is stored under -1, which the
     * 1-based loop never reads. A later entry with the same day replaces the earlier one.
     */
    private fun buildRewardData(){
        rewardList.clear()
        val totalDays = taskWrapper.getCurrentActivity()?.clock_day ?: 0
        val finishDays = taskWrapper.getCurrentActivity()?.done_day ?: 0
        val rewardsMap = hashMapOf<Int,ClockTaskBean.ClockActivityDTO.RewardConfDTO>()
        val rewardConfList = taskWrapper.getCurrentActivity()?.reward_conf ?: arrayListOf()
        rewardConfList.forEach {
            rewardsMap[it.day_condition ?: -1] = it
        }
        for (i in 1..totalDays){
            val reward = RewardConf(i,finishDays,totalDays,taskWrapper.getCurrentActivity()?.today_condition ?: 0)
            if (rewardsMap.containsKey(i)){
                reward.rewardImgUrl = rewardsMap[i]?.reward_img ?: ""
                reward.hasReward = true
                // For example, with done_day 3 and rewards on days 3 and 7, the day-3 reward is
                // marked as got and the day-7 reward is not.
                reward.isRewardGot = finishDays >= i
                reward.rewardProfile = rewardsMap[i]?.reward_text ?: ""
            }
            rewardList.add(reward)
        }
    }

    /**
     * The overlay is removed right after navigation starts, so it is gone when the user comes
     * back.
     */
    private fun goMakePlan(){
        StatisticsHelper.getHelper().customEventTrack("activityClockStudyPlanClick","",HashMap())
        ARouter.getInstance().build("/learningplan/study_plan_config_new_version").navigation()
        dismiss()
    }

    private fun setClickListener(){
        // 拦截点击，避免穿透到下层页面
        setOnClickListener {

        }
        vb.clockTaskLeftLay.planTaskLay.onceClick {
            taskJump(planTask)
        }
        vb.clockTaskLeftLay.goMakePlanPicView.onceClick {
            goMakePlan()
        }
        vb.clockTaskLeftLay.goMakePlanTv.onceClick {
            goMakePlan()
        }
        vb.clockTaskLeftLay.clockTaskLeftExitIv.onceClick {
            dismiss()
        }
        vb.clockTaskRightLay.clockActivityRightExitIv.onceClick {
            dismiss()
        }
        // Nothing happens once the clock task is done. Otherwise the app jumps through goToTask
        // with the fixed id shown, records the click under the same label used in refreshView, and
        // closes.
        vb.clockTaskLeftLay.clockTaskItemView.onceClick {
            if (!taskWrapper.isClockTaskDone()){
                taskJumpHelper.goToTask(20002)
                pointClick("学习1本绘本")
                dismiss()
            }
        }
        // The dialog shows the current activity's rule_pic; the icon is only visible when that
        // value is non-empty.
        vb.clockTaskRightLay.clockActivityRuleIcon.setOnClickListener {
            val dialog = ClockActivityRuleDialog(context)
            dialog.setImg(taskWrapper.getCurrentActivity()?.rule_pic ?: "")
            dialog.show()
        }
    }

    /**
     * Removal depends on the view's context being the Activity itself; with any other context the
     * overlay stays attached.
     */
    private fun dismiss(){
        if (context is Activity){
            (context as Activity).apply {
                findViewById<ViewGroup>(android.R.id.content).removeView(this@ClockTaskViewV2)
            }
        }
    }

    private fun startLayAnimation(){
        // With a clock task, the left exit icon is hidden and a second stage grows the right panel
        // after the scale ends. Without one, the second stage never runs and the left exit icon is
        // shown instead.
        val isClock = taskWrapper.hasClockTask()
        val animator = ValueAnimator.ofFloat(0f,1f).setDuration(500).apply {
            vb.clockTaskLeftLay.clockTaskLeftExitIv.visibility = if (isClock) View.GONE else View.VISIBLE
            addUpdateListener{
                val value = it.animatedValue as Float
                vb.clockTaskLay.scaleX = value
                vb.clockTaskLay.scaleY = value
                // Visibility is set on every frame, so the panel appears with the first animated
                // value rather than before the animation starts.
                vb.clockTaskLay.visibility = View.VISIBLE
            }
            addListener(object : Animator.AnimatorListener{
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    if (isClock){
                        startNextAnimation()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }

            })
            interpolator = AccelerateInterpolator(2f)
        }
        animator.start()
    }

    /**
     * Width and alpha of the right panel rise together and linearly over 500 ms, to a width of
     * dp_300 plus dp_80 in pixels. At value 0.5, for example, the panel is half that width and
     * half transparent.
     */
    private fun startNextAnimation() {
        val width1 = resources.getDimensionPixelOffset(R.dimen.dp_300) + resources.getDimensionPixelOffset(R.dimen.dp_80)
        val width2 = resources.getDimensionPixelOffset(R.dimen.dp_250)
        ValueAnimator.ofFloat(0f,1f).setDuration(500).apply {
            addUpdateListener{
                val value = it.animatedValue as Float
                style1(value,width1)
            }
            addListener(object : Animator.AnimatorListener{
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {

                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }

            })
            interpolator = LinearInterpolator()
        }.start()
    }

    /**
     * The layout params are assigned back to the view so that the new width triggers a relayout on
     * each frame.
     */
    private fun style1(value:Float,width:Int){
        vb.clockTaskRightLay.clockTaskRightRealLay.layoutParams = vb.clockTaskRightLay.clockTaskRightRealLay.layoutParams.apply {
            this.width = (value * (width)).toInt()
        }
        vb.clockTaskRightLay.clockTaskRightRealLay.alpha = value
        vb.clockTaskRightLay.clockTaskRightRealLay.visibility = View.VISIBLE
    }

    /**
     * A null or finished task does nothing. A null behavior_id is passed as 0.
     */
    private fun taskJump(task:UserTaskBean?){
        task?.apply {
            if (!isTaskFinish()){
                taskJumpHelper.goToTask(behavior_id ?: 0)
                pointClick(task_name ?: "")
                dismiss()
            }
        }
    }

    /**
     * Each call starts from fresh base params, so adding task_name never leaks into other events.
     */
    fun pointClick(taskName:String){
        val params = getBasePointParams()
        params["task_name"] = taskName
        StatisticsHelper.getHelper().customEventTrack("activityClockPlanTaskGoClick","",params)
    }

    private val activityBgList = arrayListOf<String>()

    inner class BgListAdapter(ctx:Context,datalist:List<String>):CommonAdapter<String>(ctx, R.layout.flow_clock_activity_bg_lay,datalist){
        override fun convert(holder: ViewHolder?, t: String?, position: Int) {
            if (holder == null || t == null) return
            val imgView = holder.getView<ImageView>(R.id.clock_activity_bg_iv)
            ImageLoaderManager.getInstance().loadImage(t,R.mipmap.bg_image_default,imgView)
        }

    }

    /**
     * This holds the indices in taskList where a new create_type starts; setTaskData fills it.
     */
    private val subTitleSet = hashSetOf<Int>()

    /**
     * Null fields fall back to an empty name and zero counts. The click listener is set on each
     * bind, so it always refers to the item currently bound.
     */
    inner class TaskListAdapter(ctx:Context,datalist:List<UserTaskBean>):CommonAdapter<UserTaskBean>(ctx,R.layout.flow_layout_clock_task_item_container_lay_v2,datalist){
        override fun convert(holder: ViewHolder?, t: UserTaskBean?, position: Int) {
            val taskView = holder?.getView<TaskItemViewV2>(R.id.task_item_view)
            val isFinished = t?.isTaskFinish() ?: false
            taskView?.setTaskInfo(t?.task_name ?: "",t?.coin_reward ?: 0,isFinished,t?.task_finish_num ?: 0,t?.task_arrive_num ?: 0)
            holder?.itemView?.setOnClickListener {
                taskJump(t)
            }
        }
    }

    inner class AwardListAdapter(ctx:Context,datalist:List<RewardConf>):CommonAdapter<RewardConf>(ctx,R.layout.flow_clock_task_daily_award_item_v2,datalist){

        private val textColorRemind = Color.parseColor("#F08E0E")
        private val textColorNormal = Color.parseColor("#8014A1E1")

        override fun convert(holder: ViewHolder?, t: RewardConf?, position: Int) {
            if (holder == null) return
            if (t != null) {
                val awardIconIv = holder.getView<ImageView>(R.id.clock_task_daily_award_iv)
                ImageLoaderManager.getInstance().loadImage(t.rewardImgUrl,R.mipmap.bg_image_default,awardIconIv)
                val spannableHelperBuilder = SpannableHelper.builder()
                val taskFinishIv = holder.getView<ImageView>(R.id.daily_task_finish_iv)
                val dateTv = holder.getView<TextView>(R.id.clock_task_daily_date_tv)
                val dateFlLay = holder.getView<FrameLayout>(R.id.award_remind_layout)
                val pulseLay = holder.getView<View>(R.id.award_remind_star)
                dateTv.setTextColor(if (t.isToday())Color.WHITE else Color.parseColor("#D0F2FF"))
                awardIconIv.visibility = if (t.hasReward) View.VISIBLE else View.GONE
                // Today's date uses the remind color and every other day uses the normal color.
                dateTv.setTextColor(if (t.isToday()) textColorRemind else textColorNormal)
                // Items that are not today hide the pulse and the frame through alpha 0, so every
                // item keeps the same layout size.
                pulseLay.alpha = if (t.isToday()) 0.5f else 0f
                dateFlLay.alpha = if (t.isToday()) 1f else 0f
                // The finish mark appears only when taskTone() is true. Its image depends on
                // whether the day carries a reward.
                taskFinishIv.visibility = if (!t.taskTone()) View.GONE else View.VISIBLE
                taskFinishIv.setImageResource(if (t.hasReward) R.mipmap.flow_clock_task_finish_alpha else R.mipmap.flow_clock_task_finish)
                // For day 3, the label is built from "第", then "3", then "天", with
                // setRelativeSize(0.9f) called right after the number is appended.
                spannableHelperBuilder
                        .appendStr("第")
                        .appendStr("${t.dayCondition}")
                        .setRelativeSize(0.9f)
                        .appendStr("天")
                dateTv.text = spannableHelperBuilder.build()
            }
            // The click listener is attached even when the item is null; onAwardClick ignores null
            // items and days without a reward.
            val itemLay = holder.getView<View>(R.id.clock_task_daily_item_lay)
            holder.itemView.onceClick {
                // 奖励模块
                onAwardClick(t,itemLay,this@ClockTaskViewV2,it)
            }
        }

        /**
         * The popup is anchored to the item's layout, not to the clicked view.
         */
        private fun onAwardClick(bean: RewardConf?, view: View, taskView: ClockTaskViewV2, clickedView: View){
            bean?.apply {
                if (bean.hasReward){
                    AwardPopView.showAwardView(view,taskView.context,bean)
                }
            }
        }

    }

}
