/*
 * Pairs an integer task_id with a model string, compared and copied by value.
 */
package com.garrora.ai.tutor.data

data class NewTaskReq(
    val task_id: Int,
    val model: String
)
