/*
 * Fetches the available count for the current member from the AI service, sending the id from
 * DataManagerV5 under the single key user_id.
 */
package com.garrora.ai.tutor

import com.sylanix.businesslib.data.ApiResponse
import com.sylanix.businesslib.data.DataManagerV5
import com.sylanix.ktx.repository.BaseNetRepository
import com.garrora.ai.tutor.data.AvailableCountResp

class ChoiceRepository : BaseNetRepository<AiService>() {

    suspend fun getAvailableCount(): ApiResponse<AvailableCountResp> {
        return api.getAvailableCount(
            mapOf("user_id" to DataManagerV5.getMemberId())
        )
    }
}
