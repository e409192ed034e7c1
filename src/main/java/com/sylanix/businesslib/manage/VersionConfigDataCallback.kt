/*
 * Receives config, study-plan or error results from AppVersionManager requests; config requests
 * only ever call onConfigResult.
 */
package com.sylanix.businesslib.manage

import com.sylanix.businesslib.data.ConfigResponse
import com.sylanix.businesslib.data.PlanInfo
import com.sylanix.lib_common.data.network.exception.ApiException

interface VersionConfigDataCallback {
    fun onStudyPlanResult(planInfo: PlanInfo)

    fun onConfigResult(conf: ConfigResponse)

    fun onResultErrors(apiException: ApiException)
}
