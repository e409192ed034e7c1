/*
 * Fetches home data from StudyFlowApi through the inherited api instance, for use as banner
 * content.
 */
package com.garrora.studyflow.vm

import com.sylanix.businesslib.data.ApiResponse
import com.sylanix.businesslib.data.HomeBean
import com.sylanix.ktx.repository.BaseNetRepository
import com.garrora.studyflow.StudyFlowApi

class ActivityHubRepository: BaseNetRepository<StudyFlowApi>() {
    suspend fun getBanner(): ApiResponse<HomeBean> {
        return api.getHomeData()
    }
}
