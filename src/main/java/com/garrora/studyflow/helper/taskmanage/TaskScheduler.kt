/*
 * Runs a single shared, ordered queue of ITask objects one at a time, starting from a saved index.
 * Callers fill the queue with addTask or addTasks and must then call setTaskReady; until then
 * runTask reports success without running anything. runTasks scans forward from the index for the
 * first enabled task, runs it and records its position. When that task calls nextTask, the index
 * steps past it and the scan resumes. resetState empties the queue and clears the ready flag.
 */
package com.garrora.studyflow.helper.taskmanage

import android.text.TextUtils
import android.util.Log
import com.sylanix.businesslib.BuildConfig

object TaskScheduler: ITask.TaskStateChangeListener {

    private var taskList = ArrayList<ITask>()
    private var taskSet = HashSet<ITask>()
    private var currentTaskIndex = 0
    private var taskReady = false

    fun resetIndex() {
        currentTaskIndex = 0
    }

    fun resetToTask(name: String, force: Boolean = false) {
        if (TextUtils.isEmpty(name)) {
            return
        }
        taskList.forEachIndexed { index, task ->
            if (task.getTaskName() == name) {
                // Only moves the index backward unless force is set, and the first task with that
                // name wins. For example, with the index at 3, a match at 1 sets it to 1, while a
                // match at 5 leaves it at 3.
                if (index < currentTaskIndex || force) {
                    currentTaskIndex = index
                }
                return
            }
        }
    }

    fun setTaskReady() {
        taskReady = true
    }

    fun resetState() {
        currentTaskIndex = 0
        taskReady = false
        taskList.clear()
        taskSet.clear()
    }

    /**
     * Searches taskSet rather than taskList; addTask rebuilds that set from the list.
     */
    fun checkExist(taskName: String): Boolean {
        return taskSet.any { it.getTaskName() == taskName }
    }

    fun addTask(task: ITask, position: Int = -1) {
        task.registerTaskStateChangeListener(this)
        // -1 appends; any other position must be an existing index, or the task is not placed in
        // the list.
        if (position == -1) {
            taskList.add(task)
        } else if (position >= 0 && position < taskList.size) {
            taskList.add(position, task)
        }
        taskSet = taskList.toHashSet()
    }

    fun addTasks(task: List<ITask>) {
        taskList.clear()
        task.forEach {
            addTask(it)
        }
    }

    fun insertTask(task: ITask, position: Int) {
        if (position >= 0 && position < taskList.size) {
            task.registerTaskStateChangeListener(this)
            taskList.add(position, task)
        }
    }

    fun replaceTask(task: ITask, position: Int) {
        if (position >= 0 && position < taskList.size) {
            taskList[position] = task
        }
    }

    fun runTasks() {
        var i = currentTaskIndex
        val size = taskList.size
        // Disabled tasks make runTask return false, so they are skipped. The loop stops at the
        // first task that runs, or at once while the scheduler is not ready.
        while (i < size && !runTask(i)) {
            i++
        }
    }

    fun runTaskByName(name: String) {
        taskList.forEachIndexed { index, task ->
            if (task.getTaskName() == name) {
                runTask(index)
                return
            }
        }
    }

    fun runTask(position: Int): Boolean {
        // Returning true here stops the runTasks scan until setTaskReady has been called.
        if (!taskReady) {
            return true
        }
        if (position >= 0 && position < taskList.size) {
            val task = taskList[position]
            if (task.taskEnable()) {
                currentTaskIndex = position
                if (BuildConfig.DEBUG) {
                    val e = Exception().stackTrace
                    val sb = StringBuilder()
                    for (element in e) {
                        sb.append(element.toString())
                        sb.append("\n")
                    }
                    Log.d("TaskScheduler", "------taskRun------" + task.javaClass.simpleName)
                    Log.d("TaskScheduler", "------taskRun------" + sb)
                }
                task.taskRun()
                return true
            } else {
                return false
            }
        }
        return false
    }

    fun runNextTask() {
        currentTaskIndex++
        if (currentTaskIndex < taskList.size) {
            runTasks()
        }
    }

    override fun nextTask() {
        runNextTask()
    }

    override fun onTaskStateChange(task: ITask, oldState: TaskState, newState: TaskState) {

    }
}
