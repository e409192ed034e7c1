/*
 * Holds one task's state in a single field: it starts at STATE_UNDO unless a state is passed to
 * the constructor, and taskRun sets it to STATE_RUNNING. Subclasses call super.taskRun() before
 * doing their own work.
 */
package com.garrora.studyflow.helper.taskmanage

open class BasicTask : ITask {

    private var currentState: TaskState = TaskState.STATE_UNDO

    private var taskStateChangeListener: ITask.TaskStateChangeListener? = null

    constructor()

    constructor(state: TaskState) {
        currentState = state
    }

    fun isTaskRunning() = currentState == TaskState.STATE_RUNNING

    fun setState(state: TaskState) {
        this.currentState = state
    }

    override fun taskRun() {
        currentState = TaskState.STATE_RUNNING
    }

    override fun getTaskState(): TaskState {
        return currentState
    }

    override fun registerTaskStateChangeListener(listener: ITask.TaskStateChangeListener) {

    }

    override fun runNext() {
        taskStateChangeListener?.nextTask()
    }

    /**
     * Enabled by default, so TaskScheduler.runTask will run it; a subclass can override this to
     * make the scheduler skip it.
     */
    override fun taskEnable(): Boolean {
        return true
    }

    override fun getTaskName(): String {
        return ""
    }
}
