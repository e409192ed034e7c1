/*
 * Defines what TaskScheduler drives: the scheduler checks taskEnable before it calls taskRun, and
 * its nextTask callback moves the queue on to the following task.
 */
package com.garrora.studyflow.helper.taskmanage

interface ITask {

    interface TaskStateChangeListener {
        fun nextTask()
        fun onTaskStateChange(task: ITask, oldState: TaskState, newState: TaskState)
    }

    fun registerTaskStateChangeListener(listener: TaskStateChangeListener)

    fun taskRun()

    fun taskEnable(): Boolean

    fun runNext()

    fun getTaskState(): TaskState

    fun getTaskName(): String
}
