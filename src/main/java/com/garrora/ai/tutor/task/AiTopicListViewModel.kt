/*
 * Fetches the task list, groups tasks by level into a shared map, and posts the non-empty levels
 * along with the most recently completed task. requestTaskLevelList fills levelsMap, and the other
 * two methods only read it. They therefore see nothing until a request has succeeded. Any error or
 * empty response posts a page with no levels and null recent values.
 */
package com.garrora.ai.tutor.task

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.sylanix.ktx.base.BaseViewModel
import com.sylanix.ktx.net.await
import com.garrora.ai.tutor.data.TaskDetail
import com.garrora.ai.tutor.data.TaskLevel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AiTopicListViewModel : BaseViewModel<AiTopicListRepository>() {
    private val _taskLevelList: MutableLiveData<TaskListPageData> = MutableLiveData()
    val taskLevelList: LiveData<TaskListPageData> = _taskLevelList

    override fun initRepository(): AiTopicListRepository {
        return AiTopicListRepository()
    }

    var availableCount: Int = 0

    /**
     * Insertion order from PRE_A1 to C1 sets the order of the posted level list and decides which
     * level is the default.
     */
    private val levelsMap: Map<TaskLevel, MutableList<TaskDetail>> = mapOf(
        TaskLevel.PRE_A1 to mutableListOf(),
        TaskLevel.A1 to mutableListOf(),
        TaskLevel.A2 to mutableListOf(),
        TaskLevel.B1 to mutableListOf(),
        TaskLevel.B2 to mutableListOf(),
        TaskLevel.C1 to mutableListOf(),
    )


    fun requestTaskLevelList() {
        dispatchLaunch(
            onError = {
                _taskLevelList.postValue(TaskListPageData(emptyList(), null, null))
            }
        ) {
            val tasks = mRepository.getTaskList().await()
            availableCount = tasks?.available_count?.toInt() ?: 0

            // This covers a null response as well as an empty list, and availableCount has already
            // been set by this point.
            if (tasks?.list.isNullOrEmpty()) {
                _taskLevelList.postValue(TaskListPageData(emptyList(), null, null))
                return@dispatchLaunch
            }
            val taskList = tasks?.list ?: emptyList()
            var recentTaskDetail: TaskDetail? = null
            var recentTaskLevel: TaskLevel? = null
            withContext(Dispatchers.IO) {
                // 清空之后，重新赋值
                levelsMap.forEach { (_, u) -> u.clear() }

                for (t in taskList) {
                    // A task tagged with several levels is added to each of them, and unrecognised
                    // level strings are skipped.
                    val levels = t.level ?: continue
                    for (taskLevelString in levels) {
                        val taskLevel = TaskLevel.getLevelByLevel(taskLevelString) ?: continue
                        levelsMap[taskLevel]?.add(t)
                        if (recentTaskDetail == null) {
                            recentTaskDetail = t
                            recentTaskLevel = taskLevel
                        } else if (recentTaskDetail!!.complete_time < t.complete_time) {
                            recentTaskDetail = t
                            recentTaskLevel = taskLevel
                        }

                    }
                }


                // 按 id 升序排列
                for ((_, taskDetailList) in levelsMap.entries) {
                    if (taskDetailList.size <= 1) continue
                    taskDetailList.sortBy { it.id }
                }
            }


            val notEmptyList =
                levelsMap.filter { it.value.isNotEmpty() }.toMutableMap()

            val tempTaskList = notEmptyList.keys.toList()

            // A latest complete time of 0 means nothing has been finished, so the first task by id
            // in the first non-empty level is used. tempTaskList is non-empty whenever a recent
            // task exists, so first() is reached only then. If no task had a known level, the
            // check fails and the page has null recents.
            if (recentTaskDetail?.complete_time == 0L) {
                // 默认是，第一行
                recentTaskLevel = tempTaskList.first()
                // 也就是，第一个
                recentTaskDetail = levelsMap[recentTaskLevel]?.first()
            }

            _taskLevelList.postValue(
                TaskListPageData(
                    levelList = tempTaskList,
                    recentLevel = recentTaskLevel,
                    recentTask = recentTaskDetail,
                )
            )
        }

    }

    /**
     * This applies the same latest-completion rule to one level. The callback gets null if that
     * level has no tasks.
     */
    fun getRecentTaskByLevel(level: TaskLevel, callBack: (recentTaskDetail: TaskDetail?) -> Unit) {
        dispatchLaunch(onError = {
            callBack(null)
        }) {
            var recentTaskDetail: TaskDetail? = null
            withContext(Dispatchers.IO) {
                levelsMap[level]?.forEach {
                    if (recentTaskDetail == null) {
                        recentTaskDetail = it
                    } else if (recentTaskDetail!!.complete_time < it.complete_time) {
                        recentTaskDetail = it
                    }
                }
            }
            callBack(recentTaskDetail)
        }
    }

    /**
     * This returns the map's own list, so its contents change when the next request refills it.
     */
    fun getTaskDetailList(level: TaskLevel): List<TaskDetail> {
        return levelsMap[level] ?: emptyList()
    }
}
