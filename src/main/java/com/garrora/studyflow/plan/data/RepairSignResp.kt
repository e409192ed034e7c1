/*
 * Outcome flag with an optional error code and message, both defaulting to null.
 */
package com.garrora.studyflow.plan.data

data class RepairSignResp(
    val isSuccess: Boolean,
    val errorCode: Int? = null,
    val errorMessage: String? = null
)
