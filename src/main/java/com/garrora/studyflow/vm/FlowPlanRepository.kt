/*
 * Holds the study-flow API client, built once per repository from the application's Retrofit
 * helper.
 */
package com.garrora.studyflow.vm

import com.sylanix.businesslib.base.BaseApplication
import com.sylanix.ktx.repository.BaseRepository
import com.sylanix.lib_common.utils.AppContext
import com.garrora.studyflow.StudyFlowApi

class FlowPlanRepository : BaseRepository() {

    val studyFlowApi: StudyFlowApi

    /**
     * The cast requires AppContext.get() to be a BaseApplication, or construction throws
     * ClassCastException.
     */
    init {
        studyFlowApi = (AppContext.get() as BaseApplication).appComponent
            .retrofitHelper()
            .create(StudyFlowApi::class.java)
    }
}
