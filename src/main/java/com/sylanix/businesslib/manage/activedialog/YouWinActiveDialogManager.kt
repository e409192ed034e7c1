/*
 * Keeps per-page popup counters in step with the server's task list and decides when a task's
 * dialog is shown. handleTask filters a PopTaskList to the home or YouWin page and merges it with
 * the counters stored through DataManager. It then advances each counter by the server timestamp
 * and cycle, shows an ActiveDialog for the first task that reaches its show count, and writes the
 * map back. Each call therefore starts from what the previous call saved.
 */
package com.sylanix.businesslib.manage.activedialog

import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.aoplib.aspect.statistics.StatisticsMap
import com.sylanix.businesslib.LinkJumpHelper
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.data.PopTaskList
import com.sylanix.businesslib.dialog.ActiveDialog
import com.sylanix.businesslib.utils.PopCycleDelegate
import com.sylanix.lib_common.utils.LogUtil

/**
 * 主动任务 (主动弹窗处理)
 * 负责接收服务端传来的任务列表，写入到本地，处理任务的弹出
 */
class YouWinActiveDialogManager private constructor() {

    companion object {

        /**
         * Created lazily on the first getInstance call; the private constructor makes this the
         * only instance.
         */
        private var instance: YouWinActiveDialogManager? = null

        // 主页
        val TYPE_HOME = 1

        // YouWin页
        val TYPE_YOU_WIN = 2

        private fun getInstance(): YouWinActiveDialogManager? {
            if (instance == null) {
                instance = YouWinActiveDialogManager()
            }
            return instance
        }

        fun getInstances() = getInstance()!!
    }

    /**
     * While this is non-null no new dialog is created; both click callbacks reset it to null so a
     * later call can show another one.
     */
    var mTaskDialog: ActiveDialog? = null

    /**
     * YouWin页面的任务
     */
    var youWinPopTask: Map<String, PopTaskList.LocalTask>?
        get() = DataManager.getYouWinPopTask()
        set(value) {
            // Reads and writes go straight to DataManager, so the property keeps no copy of its
            // own; assigning null is how handleTask clears a page's tasks.
            DataManager.setYouWinPopTask(value)
        }

    /**
     * 主页的任务
     */
    var popTask: Map<String, PopTaskList.LocalTask>?
        get() = DataManager.getPopTask()
        set(value) {
            DataManager.setPopTask(value)
        }

    /**
     * 处理任务
     * 任务列表为空 = 清除本地缓存的任务
     */
    fun handleTask(pop: PopTaskList, context: AppCompatActivity, type: Int) {

        val tasks: List<PopTaskList.Task>? = pop.list
        var popupNo: String? = null
        // A null or empty list means the page has no tasks now, so that page's stored counters are
        // dropped.
        if (tasks.isNullOrEmpty()) {
            LogUtil.i("任务为空，\u0020清除本地任务\u0020")
            if (type == TYPE_HOME) {
                popTask = null
            } else if (type == TYPE_YOU_WIN) {
                youWinPopTask = null
            }
            return
        }

        // The return inside apply leaves handleTask itself because apply is inline, so an empty
        // filtered list clears storage and skips everything below.
        val taskList = when (type) {
            TYPE_HOME -> {
                tasks.filter { task -> task.isHomeTask() }
                    .apply {
                        if (this.isEmpty()) {
                            LogUtil.i("HomeTask任务为空，\u0020清除本地任务\u0020")
                            popTask = null
                            return
                        }
                    }
            }
            TYPE_YOU_WIN -> {
                tasks.filter { task -> task.isYouWinTask() }
                    .apply {
                        if (this.isEmpty()) {
                            youWinPopTask = null

                            LogUtil.i("YouWinTask任务为空，\u0020清除本地任务\u0020")
                            return
                        }
                    }
            }
            else -> {
                null
            }
        }

        val timestamp = pop.timestamp
        // The delegate is built from the server timestamp and is queried below for toDay,
        // isInvalid and getNextBegin.
        val delegate = PopCycleDelegate(timestamp)
        val currentPop = when (type) {
            TYPE_HOME -> {
                popTask
            }
            TYPE_YOU_WIN -> {
                youWinPopTask
            }
            else -> {
                null
            }
        }

        //新集合
        val mTask = mutableMapOf<String, PopTaskList.LocalTask>()

        if (currentPop != null) {
            LogUtil.i("任务同步前\u0020=\u0020$currentPop")
        }

        taskList!!.indices.forEach {
            val popup_no = taskList[it].popup_no

            // A task seen for the first time gets a fresh LocalTask whose begin is delegate.toDay;
            // a known one keeps its stored times and begin.
            if (currentPop.isNullOrEmpty() || !currentPop.containsKey(popup_no)) {
                //不存在
                val task = PopTaskList.LocalTask()
                task.begin = delegate.toDay
                mTask[taskList[it].popup_no] = task
            } else {
                mTask[taskList[it].popup_no] = currentPop[popup_no]!!
            }
        }

        LogUtil.i("任务同步后\u0020=\u0020$mTask")

        //遍历服务端任务列表
        for (service in taskList) {
            val localTask = mTask[service.popup_no]
            // A task counts only when the timestamp is past its begin. Example: with startup_show
            // 3 and a cycle still valid, three such calls raise times to 1, 2, 3, and the third
            // triggers. If isInvalid reports the cycle expired, times restarts at 1 with begin set
            // to this timestamp.
            if (timestamp > localTask!!.begin) {
                localTask.times++
                if (delegate.isInvalid(service.cycle, localTask.begin)) {
                    localTask.times = 1
                    localTask.begin = timestamp
                }
                // On a trigger the counter returns to 0 and begin moves to getNextBegin, so the
                // task stays quiet until then.
                if (service.startup_show == localTask.times) {
                    LogUtil.i("已满足弹出条件")
                    localTask.times = 0
                    localTask.begin = delegate.getNextBegin(service.cycle)
                    // 每次只弹出第一个满足条件的任务
                    if (TextUtils.isEmpty(popupNo)) {
                        LogUtil.i("弹出")
                        popupNo = service.popup_no
                        val link = service.link
                        val viewMap = StatisticsMap.create()
                            .put("dialog_title", link.action)
                            .put("dialog_id", service.popup_no)
                            .put("popup_id", service.id)
                        // Returning here skips the write-back at the end, so this call's counters
                        // are not saved.
                        if (context.isFinishing || context.isDestroyed) return
                        if (mTaskDialog == null) {
                            mTaskDialog = ActiveDialog()
                            mTaskDialog?.setClickCallback(object : ActiveDialog.ClickCallback {
                                    override fun goLook() {
                                        mTaskDialog = null
                                        LinkJumpHelper.link(context, link, getEventId(type))
                                        StatisticsHelper.getHelper().customEventTrack(
                                            "alertDialogClick",
                                            "",
                                            hashMapOf("click_type" to (service.target_title ?: "点击"))
                                        )
                                    }

                                    override fun close() {
                                        mTaskDialog = null
                                        StatisticsHelper.getHelper().customEventTrack(
                                            "alertDialogClick",
                                            "",
                                            hashMapOf("click_type" to "关闭")
                                        )
                                    }
                                })
                                ?.create(context, service.link.pic_path,service.close_button,service.target_title)
                                ?.show()
                        }
                        StatisticsHelper.getHelper().customEventTrack(
                            "alertDialogShow",
                            "",
                            viewMap.getMap()
                        )
                    }
                }
            }
        }

        LogUtil.i("任务处理后\u0020=\u0020$mTask")

        // Saving replaces the page's stored tasks, and the next call continues from these
        // counters.
        if (type == TYPE_HOME) {
            popTask = mTask
        } else if (type == TYPE_YOU_WIN) {
            youWinPopTask = mTask
        }


    }

    /**
     * 获取不同类型的页面对应的eventId
     */
    fun getEventId(type: Int): String {
        // Any type other than the two page constants gets the home event id.
        return when (type) {
            TYPE_HOME -> {
                "homepopup"
            }
            TYPE_YOU_WIN -> {
                "youwinpopup"
            }
            else -> {
                "homepopup"
            }
        }
    }

}
