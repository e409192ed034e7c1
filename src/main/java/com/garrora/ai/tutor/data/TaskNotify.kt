/*
 * Holds a total and a progress count as a plain value pair.
 */
package com.garrora.ai.tutor.data

data class TaskNotify(val total: Int, val progress: Int)
