/*
 * Creates the AiService Retrofit client once per instance from the application's component, and
 * requests the task list with the current member id sent as user_id.
 */
package com.garrora.ai.tutor

import com.sylanix.businesslib.base.BaseApplication
import com.sylanix.businesslib.data.ApiResponse
import com.sylanix.businesslib.data.DataManagerV5
import com.sylanix.ktx.repository.BaseRepository
import com.sylanix.lib_common.utils.AppContext
import com.garrora.ai.tutor.data.AiTaskList

class AiRepository : BaseRepository() {
    private val aiService: AiService

    init {
        // The cast requires the application object to be a BaseApplication; any other type throws
        // ClassCastException here.
        aiService = (AppContext.get() as BaseApplication)
            .appComponent
            .retrofitHelper()
            .create(AiService::class.java)
    }

    suspend fun getTaskList(): ApiResponse<AiTaskList> {
        val map = buildMap {
            put("user_id", DataManagerV5.memberId)
        }
        return aiService.getTaskList(map)
    }
}
