/*
 * Builds the live-list request from the stored user profile and forwards list and subscribe calls
 * to the network API.
 */
package com.garrora.live

import com.sylanix.businesslib.data.ApiResponse
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.data.DataManagerV5
import com.sylanix.ktx.repository.BaseNetRepository
import com.garrora.live.data.LiveListRequest
import com.garrora.live.data.LiveListResponse
import com.garrora.studyflow.StudyFlowApi
import unnamed.LiveSubscribeRequest

class LiveRoomListRepo : BaseNetRepository<StudyFlowApi>() {


    suspend fun getLiveRoomList(): ApiResponse<LiveListResponse> {
        val userInfo = DataManager.getUserInfo()
        // Without a user profile no request is sent; a local response with code -1 and null data
        // is returned instead.
        if (userInfo == null) {
            val response = ApiResponse<LiveListResponse>()
            response.code = -1
            response.msg = "用户信息为空"
            response.data = null
            return response
        }

        val memberId = userInfo.member_id
        val userKeyBase = memberId.toString()
        val userName = DataManagerV5.getUserName()
        // Keeps only the last four digits of the member id, so 1234567 gives "4567" while 42 stays
        // "42".
        val suffix = if (userKeyBase.length > 4) {
            userKeyBase.substring(userKeyBase.length - 4)
        } else {
            userKeyBase
        }
        // With user name "amy" and the example above, the key is "amy4567"; a missing head image
        // becomes an empty avatar.
        val userKey = userName + suffix
        val avatar = userInfo.head_img ?: ""

        val request = LiveListRequest(
            memberId,
            userKey,
            avatar
        )
        return api.getLiveList(request)
    }

    suspend fun liveSubscribe(request: LiveSubscribeRequest): ApiResponse<Any> {
        return api.liveSubscribe(request)
    }
}
