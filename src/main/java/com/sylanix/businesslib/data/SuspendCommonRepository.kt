/*
 * Wraps three suspend calls to the shared API service. getScoreStatus builds its request from the
 * stored member id, the app version code as text, the fixed value "2" and the current channel id.
 * getMemberRenewData reads its member id from DataManagerV5 instead.
 */
package com.sylanix.businesslib.data

import com.sylanix.ktx.repository.AbsBaseRepository
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.lib_common.utils.AppUtil
import com.sylanix.lib_common.utils.ChannelUtils

class SuspendCommonRepository :
    AbsBaseRepository<SuspendCommonApiServiceNew>(SuspendCommonApiServiceNew::class.java) {

    suspend fun getAreaList() = service.getAreaList()

    suspend fun getScoreStatus() = service.getScoreStatus(
        DataManager.getMemberid(),
        AppUtil.getVersionCode(AppContext.mAppContext).toString(),
        "2",
        ChannelUtils.getCurrentChannelId(AppContext.mAppContext)
    )

    suspend fun getMemberRenewData() = service.getMemberRenewData(DataManagerV5.getMemberId().toString())

}
