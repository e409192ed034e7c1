/*
 * Fetches the AI task list by sending the current member id as "user_id" to the service's
 * getTaskList and returning its ApiResponse unchanged.
 */
package com.garrora.ai.tutor.task

import com.sylanix.businesslib.data.ApiResponse
import com.sylanix.businesslib.data.DataManagerV5
import com.sylanix.ktx.repository.BaseNetRepository
import com.garrora.ai.tutor.AiService
import com.garrora.ai.tutor.data.AiTaskList

class AiTopicListRepository : BaseNetRepository<AiService>() {
    /*
     * 获取AI任务列表
     */
    suspend fun getTaskList(): ApiResponse<AiTaskList> {
        val param = mapOf(
            "user_id" to DataManagerV5.getMemberId(),
        )
        return api.getTaskList(param)
    }

}
