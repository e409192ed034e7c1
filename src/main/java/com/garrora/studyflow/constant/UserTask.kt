/*
 * Integer task state codes: 1 means to-do and 2 means finished.
 */
package com.garrora.studyflow.constant

object UserTask{
    /**
     * 任务待办
     */
    public const val TASK_STATE_TODO = 1

    /**
     * 标识任务状态完成
     */
    public const val TASK_STATE_FINISH = 2
}
