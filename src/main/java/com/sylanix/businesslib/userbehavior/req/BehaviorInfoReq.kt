package com.sylanix.businesslib.userbehavior.req

/**
 * desc   : 埋点
 */
class BehaviorInfoReq {
    /**
     * 9: 开始学习
     * 10: 进房
     * 11: 喂养打卡
     */
    var event_type = 0
    var uid = ""
    var oaid = ""
    var imei = ""//imei 信息
    /**
     * Nullable, but reportBehaviorInfo always assigns a string, empty when unknown.
     */
    var android_id: String? = null//android 的id
    var ua = ""
}
