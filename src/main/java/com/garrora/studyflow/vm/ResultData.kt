/*
 * Closed set of results a view model posts, and each case's payload defaults to null.
 */
package com.garrora.studyflow.vm

import com.sylanix.library.new_version.entity.PlanConfigEntity

sealed class ResultData {
    data class PlanConfigData(val data: PlanConfigEntity? = null) : ResultData()
    data class PlanData(val data: String? = null) : ResultData()
}
