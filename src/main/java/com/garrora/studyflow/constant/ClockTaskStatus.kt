/*
 * Holds the clock-task status code 4, meaning the task is done.
 */
package com.garrora.studyflow.constant

object ClockTaskStatus {
    const val CLOCK_TASK_STATUS_DONE = 4 //已经完成
}
