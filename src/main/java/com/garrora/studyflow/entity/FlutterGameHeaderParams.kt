/*
 * Fills request header fields from DataManager and DataManagerV5 each time an instance is built,
 * then turns them into JSON through GsonUtil. member_id and uid both take the member id.
 */
package com.garrora.studyflow.entity

import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.data.DataManagerV5
import com.sylanix.lib_common.utils.GsonUtil

data class FlutterGameHeaderParams(
    var token: String = DataManager.getToken(),
    var member_id: Int = DataManagerV5.getMemberId(),
    var uid: Int = DataManagerV5.getMemberId(),
    var uuid: String = DataManagerV5.getDeviceInfo(),
    var version: String = DataManagerV5.getVersion(),
    var source: String = DataManagerV5.getSource(),
) {
    fun transformToJson(): String {
        return GsonUtil.GsonString(this)
    }

}
